/*
 * Shows a centered dialog that plays a looping Lottie animation loaded from the app's assets. The
 * animation view is found and started in onActivityCreated and cancelled in onDestroy, so
 * onDestroy depends on onActivityCreated having already run. Clicks do nothing, and cancelability
 * is kept in mCancelable and handed to the base class through canCancel.
 */
package com.belledex.zstg.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.belledex.zstg.R;

public class TbDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tb;
    }

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    private boolean mCancelable;

    @Override
    protected void setWindowAttributes(Window window) {
        //获取屏幕信息
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is two thirds of the screen width and height is half of it; a 1080-pixel-wide
        // screen gives 360 times 2 = 720 by 540 pixels.
        attributes.width = (metric.widthPixels / 3) * 2;
        attributes.height = metric.widthPixels / 2;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        animationView = findViewById(R.id.lot_view);
        // The animation JSON is read from the assets file data.json, and the images it refers to
        // come from the assets folder images/.
        animationView.setAnimation("data.json");
        animationView.loop(true);
        animationView.setProgress(0.5f);
        animationView.setImageAssetsFolder("images/");
        animationView.playAnimation();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onDestroy() {
        mContext = null;
        // animationView is set only in onActivityCreated, so this call needs that method to have
        // run first.
        animationView.cancelAnimation();
        super.onDestroy();

    }

    private LottieAnimationView animationView;
}
