/*
 * Abstract base for activities that adds a short toast helper and a transparent, edge-to-edge
 * status bar setup.
 */
package com.belledex.zstg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Android invokes this two-argument overload only for activities whose persistableMode is
     * persistAcrossReboots, so the status bar styling below runs only in that case.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setSystemBarTransparent();
    }

    /**
     * 设置状态栏透明
     */
    private void setSystemBarTransparent() {
        // These layout flags let content draw under the status bar with stable insets;
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 显示短暂的Toast
     */
    protected void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
