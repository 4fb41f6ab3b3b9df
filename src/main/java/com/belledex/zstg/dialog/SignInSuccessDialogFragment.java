/*
 * Shows a fixed-size, centered dialog whose text is taken from the fragment's tag, with two
 * buttons that either just close it or first ask the hosting activity to sign in again. Layout,
 * style and size come from the AbsDialogFragment hooks overridden here, and views are bound in
 * onActivityCreated, so the tag must be given when the dialog is shown. Cancelability is kept in
 * mCancelable and handed to the base class through canCancel.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belledex.zstg.R;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SignInActivity;
import com.belledex.zstg.utils.DensityUtil;

/**
 * @Details 签到成功弹窗
 */
public class SignInSuccessDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView icon;
    private String signCoin;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in_success;
    }

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    /**
     * Starts false and changes only through setCancelable below, which stores the value here
     * instead of passing it to the superclass.
     */
    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 319 by 430 dp converted to pixels for the current screen density, so the dialog keeps
        // the same dp size on every screen.
        attributes.width = DensityUtil.dp2px(getContext(), 319);
        attributes.height = DensityUtil.dp2px(getContext(), 430);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        icon = findViewById(R.id.icon);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // getTag returns the tag supplied when the fragment was shown, or null if none was given.
        signCoin = getTag();
        icon.setText(signCoin);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                // The sign-in key sent depends on which activity hosts the dialog; with any other
                // host no request is made, but the dialog still closes.
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).signIn("sign_in_adv");
                else if (mContext instanceof SignInActivity)
                    ((SignInActivity) mContext).signIn("signDouble");
                dismiss();
            }
            break;
            case R.id.btn_close: {
                dismiss();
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
        // Clearing mContext drops the dialog's reference to the host activity once it is
        // destroyed.
        mContext = null;
        super.onDestroy();
    }

}
