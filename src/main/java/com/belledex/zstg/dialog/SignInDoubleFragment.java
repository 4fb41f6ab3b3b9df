/*
 * Shows the doubled sign-in coins in a centred dialog whose text view takes the fragment tag as
 * its text. Both buttons only dismiss it. canCancel reports the flag stored by setCancelable.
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
import com.belledex.zstg.utils.DensityUtil;

/**
 * @Details 签到翻倍成功弹窗: shown by MainActivity and SignInActivity after the doubling video.
 */
public class SignInDoubleFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Set in onActivityCreated, so it is null before the view exists.
     */
    private TextView icon;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sign_in_double;
    }

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    /**
     * False until setCancelable is called, so by default canCancel reports the dialog as not
     * cancelable.
     */
    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 319 dp wide like the sign-in success dialog; the height follows the content.
        attributes.width = DensityUtil.dp2px(getContext(), 319);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        icon = findViewById(R.id.icon);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // The callers pass the coin amount as the fragment tag.
        icon.setText(getTag());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirm and close share one branch; neither sends anything back to the caller.
            case R.id.btn_confirm:
            case R.id.btn_close: {
                dismiss();
            }
            break;
        }
    }

    /**
     * Overrides DialogFragment.setCancelable without calling super, so only this flag changes.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onDestroy() {
        // Clears the context the base class holds once the fragment is destroyed.
        mContext = null;
        super.onDestroy();
    }

}
