/*
 * Consent dialog hosted by SplashActivity. Its window is 7/8 of the screen width, and its four
 * buttons are wired once the views exist. A click opens a policy page, records consent and hands
 * control back to the splash, or finishes the splash. Agree and disagree cast mContext to
 * SplashActivity, so the host must be one.
 */
package com.belledex.zstg.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.SplashActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;

/**
 * First-run consent to the user agreement and the privacy policy, shown by SplashActivity.
 * Agreeing stores "agree" and lets the splash go on; disagreeing closes the splash, since the app
 * does not run without consent.
 */
public class AgreeDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agree;
    }

    @Override
    protected boolean canCancel() {
        // mCancelable is false until the host calls setCancelable(true). By default, back and
        // outside touch leave the dialog open and the user must pick a button.
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        // The division runs before the multiply: a 1080 px screen gives 135 * 7 = 945 px, and 1083
        // px also gives 945 because the remainder is dropped.
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 7/8 of the screen width; the height follows the text.
        attributes.width = (metric.widthPixels / 8) * 7;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The root view was inflated in onCreateDialog, so the buttons can be found here.
        findViewById(R.id.btn_agreement).setOnClickListener(this);
        findViewById(R.id.btn_privacy).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_agreement: {
                //用户协议
                Intent intent = new Intent(mContext, ZeroRuleActivity.class);
                // ZeroRuleActivity gets the id and title extras: id 1 for the agreement, 2 for the
                // privacy policy. The dialog is not dismissed, so it is still there on return.
                intent.putExtra("id", "1");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
            break;
            case R.id.btn_privacy: {
                //隐私政策
                Intent intent = new Intent(mContext, ZeroRuleActivity.class);
                intent.putExtra("id", "2");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
            break;
            case R.id.btn_agree: {
                // A non-empty "agree" makes later launches skip this dialog.
                SPUtils.getInstance().put("agree", "1");
                ((SplashActivity) mContext).enterApp();
                dismiss();
            }
            break;
            // There is no dismiss here; the dialog goes with the finished splash. Nothing is put
            // under "agree", so the next launch asks again.
            case R.id.btn_disagree: {
                ((SplashActivity) mContext).finish();
            }
            break;
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onDestroy() {
        mContext = null;
        super.onDestroy();
    }

}
