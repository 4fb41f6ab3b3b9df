/*
 * Perk offer dialog that fills two labels from its arguments. On claim it forwards to whichever of
 * the two goods screens hosts it, then closes. Both buttons end in dismiss, and the window is full
 * width, centred and as tall as its content.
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
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.BestSellerActivity2;

/**
 * First perk offer on the goods screens, shown while no perk is claimed yet. Args "perk1" (the
 * first tier's amount) and "lowPrice". Claiming starts the host's getPerk.
 */
public class CouponDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView perk, lowPrice;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon;
    }

    @Override
    protected boolean canCancel() {
        // mCancelable is false until the host calls setCancelable(true), so back and outside touch
        // do not close the offer by default.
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
        perk = findViewById(R.id.perk);
        lowPrice = findViewById(R.id.low_price);
        findViewById(R.id.btn_receive).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        // Arguments must be set before showing. A missing "perk1" leaves the perk label blank, and
        // a missing "lowPrice" shows "null" after the ￥ sign.
        Bundle data = getArguments();
        perk.setText(data.getString("perk1"));
        lowPrice.setText("最低到手价￥" + data.getString("lowPrice"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // getPerk is given an empty string. Any host other than the two goods screens claims
            // nothing, but the dialog still closes.
            case R.id.btn_receive: {
                //领取补贴
                if (mContext instanceof BestSellerActivity)
                    ((BestSellerActivity) mContext).getPerk("");
                else if (mContext instanceof BestSellerActivity2)
                    ((BestSellerActivity2) mContext).getPerk("");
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
        mContext = null;
        super.onDestroy();
    }

}
