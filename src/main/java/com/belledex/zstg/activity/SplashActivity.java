/*
 * Shows a full-screen splash ad before handing over to MainActivity. When no "agree" value is
 * stored, onCreate only shows AgreeDialogFragment; otherwise it calls enterApp. enterApp sets up
 * and starts the ad SDK, then posts a delayed message whose handler calls loadAndShowSplashAd.
 * That method builds the ad request, creates both listeners and loads the ad. The load listener
 * draws the rendered ad into the root container; closing the ad, a render failure or a load
 * failure each start MainActivity and finish this screen. The rendered ad is kept in a field so
 * onDestroy can release its mediation resources.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.belledex.zstg.R;
import com.belledex.zstg.dialog.AgreeDialogFragment;
import com.belledex.zstg.utils.UIUtils;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set only once an ad has rendered; it stays null when loading or rendering fails, which
     * onDestroy checks before releasing it.
     */
    private CSJSplashAd mCsjSplashAd;
    /**
     * Root view of the layout; the rendered ad view is placed into it.
     */
    private FrameLayout mSplashContainer;
    /**
     * Created by initListeners, so it is null until loadAndShowSplashAd has run.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    /**
     * Attached to the ad on render success, so that closing the ad leads on to MainActivity.
     */
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        mSplashContainer = findViewById(R.id.root);
        // A non-empty stored "agree" value skips the dialog. The ad SDK is then set up and the ad
        // request scheduled straight from here.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString("agree"))){
            enterApp();
        }else {
            AgreeDialogFragment agreeDialogFragment=new AgreeDialogFragment();
            agreeDialogFragment.show(getSupportFragmentManager(),null);
        }

    }


    /**
     * Public so it can be called from outside this class as well as from onCreate. The start
     * callback only logs its result. The ad request is not tied to it and is timed by a fixed 1000
     * ms delay on the handler instead. Each call posts another message, and so causes another ad
     * request.
     */
    public void enterApp() {
        TTAdSdk.init(this.getApplicationContext(), new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("购惠省")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .useMediation(true)
                .build());
        //初始化完成后才可请求广告
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d("TTAdSdk", "TTAdSdk.start success.");
            }

            @Override
            public void fail(int code, String msg) {
                Log.d("TTAdSdk", "TTAdSdk.start fail. code=" + code + ", msg=" + msg);
            }
        });

        // The handler does not read the value 100; any message it receives triggers the ad load.
        handler.sendEmptyMessageDelayed(100,1000);

    }



    private void loadAndShowSplashAd() {

        // Extra request info for the mediation layer, attached to the slot below through
        // MediationAdSlot.
        final MediationSplashRequestInfo mMediationSplashRequestInfo = new MediationSplashRequestInfo("pangle", "YOUR_ADN_SLOT_ID", "YOUR_APP_ID", "") {};

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), UIUtils.getScreenHeightInPx(this))
                .setMediationAdSlot(new MediationAdSlot.Builder().setMediationSplashRequestInfo(mMediationSplashRequestInfo).build())
                .build();
        //请求广告
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // The listener fields must be built before the load call, because their current values are
        // handed to the SDK there; calling loadSplashAd first would pass null.
        this.initListeners();


        // 3500 is passed as the load's time limit in milliseconds; when the ad does not arrive in
        // time, the load-fail path below leads on to MainActivity.
        ttAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);

    }

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d("mCSJSplashAdListener", "splash render success");
                // Kept so onDestroy can destroy the ad's mediation manager.
                mCsjSplashAd = ad;
                ad.setSplashAdListener(mCSJSplashInteractionListener);

                View splashView = ad.getSplashView();
                // A view can have only one parent, and addView throws IllegalStateException for a
                // view that is still attached, so it is detached first.
                UIUtils.removeFromParent(splashView);
                // Clears what the layout put into the root, so that only the ad view shows.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // With no ad to show, the app goes straight on to the main screen; finish takes
                // the splash off the back stack, so Back does not return to it.
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }

            public void onSplashLoadSuccess() {

            }

            // Nothing is shown at load time; the view is added only after rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {

                // The log line joins the error message, the error code and the SDK version.
                Log.d("mCSJSplashAdListener", error.getMsg() + error.getCode() + "-" + TTAdSdk.getAdManager().getSDKVersion());
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();

            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                // Close type 1 and every other type (the countdown's end, a click into the ad)
                // open MainActivity.
                if (closeType == 1) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();

                }
                finish();
            }
        };

    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            loadAndShowSplashAd();
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // A message still queued would load an ad into this destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // The manager is released only for an ad that rendered; after a failed load or render
        // there is nothing to destroy.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
