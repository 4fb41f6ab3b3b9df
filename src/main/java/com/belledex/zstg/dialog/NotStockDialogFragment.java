/*
 * Out-of-stock notice: a centred, full-width card with an animated hand image. It reads no
 * arguments, and both of its buttons only close it, so it starts nothing in the host.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belledex.zstg.R;

/**
 * @Details 商品已抢光弹窗: shown by the goods screens when the stock is 0.
 */
public class NotStockDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_not_stock;
    }

    @Override
    protected boolean canCancel() {
        // mCancelable is false until the host calls setCancelable(true), so back and outside touch
        // do not close the notice by default.
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width so the close button below the card fits; the card itself is 290 dp.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView imgHand = findViewById(R.id.img_hand);
        Glide.with(mContext).load("file:///android_asset/hand.gif").into(imgHand);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_submit falls through to btn_close, so either one just dismisses.
            case R.id.btn_submit:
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
        mContext = null;
        super.onDestroy();
    }

}
