package com.belledex.zstg.dialog;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.BestSellerActivity2;

import java.text.DecimalFormat;

/**
 * Shown by the goods screens before buying while perk tier three is still open, and after each
 * claimed perk. Names the next perk and the prices; btn_next claims the next perk, btn_buy goes
 * to payment.
 * Args: strTips (the next perk), topTips (the tier just claimed; BestSellerActivity.onResume
 * only), perks, normalPrice, lowPrice, newPrice, wrtPerks.
 */
public class PayTipsDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private TextView tips, name, content, price, oldPrice;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_tips;
    }

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Full width so the close button below the card fits; the card itself is 300 dp.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tips = findViewById(R.id.tips);
        name = findViewById(R.id.name);
        content = findViewById(R.id.content);
        price = findViewById(R.id.price);
        oldPrice = findViewById(R.id.old_price);
        ImageView imgHand = findViewById(R.id.img_hand);
        Glide.with(mContext).load("file:///android_asset/hand.gif").into(imgHand);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_buy).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        Bundle data = getArguments();
        String strTips = data.getString("strTips");
        String topTips = data.getString("topTips");
        String perks = data.getString("perks");
        String normalPrice = data.getString("normalPrice");
        String lowPrice = data.getString("lowPrice");
        String newPrice = data.getString("newPrice");
        String wrtPerks = data.getString("wrtPerks");

        // Without topTips (buy tapped, or BestSellerActivity2) the header keeps the layout's
        // "还有补贴未领取".
        if (!TextUtils.isEmpty(topTips)) {
            tips.setText("恭喜领取" + topTips);
        }
        name.setText("继续领取：" + strTips);
        content.setText("领取后最低到手价￥" + lowPrice);
        // Current price as in PayDialogFragment: newPrice - perks - wrtPerks; all three must be
        // numeric.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        price.setText("￥" + decimalFormat.format(Float.valueOf(newPrice) - Float.valueOf(perks) - Float.valueOf(wrtPerks)));
        oldPrice.setText("￥" + normalPrice);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next: {
                //继续领取补贴
                if (mContext instanceof BestSellerActivity)
                    ((BestSellerActivity) mContext).getPerk("");
                else if (mContext instanceof BestSellerActivity2)
                    ((BestSellerActivity2) mContext).getPerk("");
                dismiss();
            }
            break;
            case R.id.btn_buy: {
                //直接购买
                if (mContext instanceof BestSellerActivity)
                    ((BestSellerActivity) mContext).showPay();
                else if (mContext instanceof BestSellerActivity2)
                    ((BestSellerActivity2) mContext).showPay();
                dismiss();
            }
            break;
            case R.id.btn_close: {
                dismiss();
            }
            break;
        }
    }

    /**
     * The flag is stored without calling super and is only read back through canCancel().
     */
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
