/*
 * Goods offer dialog for TttmActivity. It reads five string arguments into the card and keeps the
 * goods id. btn_start hands that id to the host's submit before closing, and btn_close only
 * dismisses. The window is full width and centred.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.TttmActivity;

/**
 * Special-price offer shown by TttmActivity for the first goods of its first category. String args
 * name, price, discount, imgUrl, id; btn_start opens the goods through the host's submit(id).
 */
public class DiscountDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * Set from the "id" argument in onActivityCreated and read only when btn_start is tapped.
     */
    private String id;

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discount;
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
        // Full width so the close button below the card fits; the card itself is 300 x 430 dp.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView mainPic = findViewById(R.id.main_pic);
        TextView name = findViewById(R.id.name);
        TextView price = findViewById(R.id.price);
        TextView discount = findViewById(R.id.discount);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        Bundle data = getArguments();
        // Arguments must be set before showing. The id is stored for the click handler, and the
        // picture loads from imgUrl with Glide on the host context.
        id = data.getString("id");
        Glide.with(mContext).load(data.getString("imgUrl")).into(mainPic);
        name.setText(data.getString("name"));
        price.setText(data.getString("price"));
        // A discount of 20 shows as 直降20元, and a missing key shows 直降null元.
        discount.setText("直降" + data.getString("discount") + "元");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host must be a TttmActivity. submit runs before dismiss, while mContext is still
            // set.
            case R.id.btn_start: {
                //立即抢购
                ((TttmActivity) mContext).submit(id);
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
