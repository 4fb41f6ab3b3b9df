/*
 * Payment way sheet for TttmActivity. It takes no arguments and wires three rows once the views
 * exist. Each choice calls the host's pay with a short code, then closes. The window sits at the
 * bottom at full width.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.belledex.zstg.R;
import com.belledex.zstg.activity.TttmActivity;

/**
 * Payment way chooser shown by TttmActivity when it offers more than one way: WeChat or Alipay,
 * paid through the host's pay("wx") / pay("zfb").
 */
public class PayTypeDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected boolean canCancel() {
        // mCancelable is false until the host calls setCancelable(true), so back and outside touch
        // do not close the sheet by default.
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A full-width sheet at the bottom, as tall as its rows.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(R.id.relative_wx).setOnClickListener(this);
        findViewById(R.id.relative_zfb).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host must be a TttmActivity. "wx" picks WeChat, and pay runs before dismiss
            // while mContext is still set.
            case R.id.relative_wx: {
                //微信支付
                ((TttmActivity) mContext).pay("wx");
                dismiss();
            }
            break;
            // "zfb" picks Alipay and goes through the same cast and order as the WeChat row.
            case R.id.relative_zfb: {
                //支付宝支付
                ((TttmActivity) mContext).pay("zfb");
                dismiss();
            }
            break;
            // Cancel only closes the sheet; no pay call is made.
            case R.id.btn_cancel: {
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
        mContext = null;
        super.onDestroy();
    }

}
