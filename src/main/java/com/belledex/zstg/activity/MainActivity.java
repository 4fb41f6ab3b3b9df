/*
 * Hosts the app's three bottom tabs and runs the start-up network calls, ads and the back-key
 * exit. onCreate wires the tab group. When a token is stored, it also preloads an interstitial ad
 * and asks for the weekly sign-in state. It always checks for an app update, today's sign-in coins
 * and the per-point price. Sign-in flows enter through signIn, which loads a reward video; the ad
 * callbacks record in isReward whether the reward was valid, and onResume reads advType and
 * isReward to show the matching dialog. These async steps meet only through shared fields, so the
 * order in which the callbacks fire decides what the user sees.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.belledex.zstg.R;
import com.belledex.zstg.database.DataBaseManager;
import com.belledex.zstg.dialog.SignInDialogFragment;
import com.belledex.zstg.dialog.SignInDoubleFragment;
import com.belledex.zstg.dialog.SignInSuccessDialogFragment;
import com.belledex.zstg.fragment.MineFragment;
import com.belledex.zstg.fragment.NewHomeFragment;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.fragment.TttmFragment;
import com.belledex.zstg.model.SystemModel;
import com.belledex.zstg.model.WeekSignModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.net.OkGoUpdateHttpUtil;
import com.belledex.zstg.single.GsonInstance;
import com.belledex.zstg.utils.AppStartUpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fManager;
    /**
     * The tab fragments are created once in onCreate and reused, so each tab switch puts the same
     * instance back into the container.
     */
    private Fragment fg1, fg2, fg3;
    /**
     * Today's sign-in coin amount, filled by getSignCoin; it stays null until that request returns
     * code 1, and onResume passes it to the dialogs as their tag.
     */
    private String signCoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //使用ImmersionBar状态栏库
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        fManager = getSupportFragmentManager();
        fg1 = NewHomeFragment.newInstance();
        fg2 = TttmFragment.newInstance();
        fg3 = MineFragment.newInstance();

        RadioGroup group = findViewById(R.id.rg_tab_bar);
        group.setOnCheckedChangeListener(this);
        RadioButton rb = findViewById(R.id.rb_home);
        // Checking the home button fires onCheckedChanged, which puts the home fragment into the
        // container; the listener has to be set first or the first tab would open empty.
        rb.setChecked(true);

        // Must be set before loadInterstitialFullAd runs, because that method reads it as the ad
        // slot code.
        mMediaId = "YOUR_FULLSCREEN_CODE_ID";

        // The interstitial is preloaded only for a logged-in user; otherwise mTTFullScreenVideoAd
        // stays null and the delayed show scheduled in update() only logs and returns.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            loadInterstitialFullAd();
        }

        //首页领积分弹窗
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            showSignDialog();
        }

        // These three requests run independently and can finish in any order, so no step here may
        // rely on another's result.
        update();
        getSignCoin();
        getPerPrice();

    }

    //每积分换人民币
    private void getPerPrice() {
        // The result is only written to SharedPreferences under perkPrice; errors are swallowed,
        // so a failed request leaves any earlier stored value in place.
        MyRetrofit.getApi(MainActivity.this).systemSetting()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SystemModel model) {
                        if (model.getCode() == 1) {
                            SPUtils.getInstance().put("perkPrice", model.getData().getPerk_price());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //本日签到金币
    private void getSignCoin() {
        // Sends the same weekSign request as showSignDialog but separately; this one only extracts
        // today's coin amount into signCoin.
        MyRetrofit.getApi(MainActivity.this).weekSign(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekSignModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeekSignModel model) {
                        if (model != null) {
                            if (model.getCode() == 1) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7 and weekinfo
                                // is Sunday-first, so today is index DAY_OF_WEEK - 1. weekinfo
                                // must hold at least 7 entries.
                                int day = calendar.get(Calendar.DAY_OF_WEEK);
                                //今天签到领金币
                                signCoin = model.getData().getWeekinfo().get(day - 1).getCoin();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //版本更新
    private void update() {

        // The update check fetches common/sys_info through OkGoUpdateHttpUtil, and parseJson turns
        // the reply into an UpdateAppBean whose update flag decides whether the update dialog
        // appears.
        new UpdateAppManager
                .Builder()
                .setActivity(this)
                .setUpdateUrl(getString(R.string.base_url) + "common/sys_info")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setHttpManager(new OkGoUpdateHttpUtil())
                .build()
                .checkNewApp(new UpdateCallback(){
                    @Override
                    protected UpdateAppBean parseJson(String json) {

                        UpdateAppBean appBean = new UpdateAppBean();

                        SystemModel systemModel = GsonInstance.getGson().fromJson(json, SystemModel.class);

                        // An empty or unparseable reply reports that no update is available.
                        if (systemModel == null) {
                            appBean.setUpdate("No");
                            appBean.setConstraint(true);
                            return appBean;
                        }

                        if (systemModel.getCode() == 1) {
                            SystemModel.DataDTO data = systemModel.getData();
                            appBean
                                    .setUpdateLog(data.getVersion_a_msg());
                            String version_a = data.getVersion_a();

                            // Positive when the server's version_a is newer than the installed
                            // version name; for example, server 1.10.0 against installed 1.9 gives
                            // 1, so update becomes Yes.
                            int version = compareVersion(version_a, AppUtils.getAppVersionName());

                            if (version > 0) {
                                appBean
                                        .setUpdate("Yes");
                                // An is_true_update of "1" makes the update mandatory; any other
                                // value, including null, leaves it optional.
                                if ("1".equals(data.getIs_true_update())) {
                                    //强制更新
                                    appBean.setConstraint(true);
                                } else {
                                    appBean.setConstraint(false);
                                }
                            } else {
                                appBean
                                        .setUpdate("No");
                                //不是强制更新
                                appBean.setConstraint(false);
                            }

                            appBean
                                    .setNewVersion(version_a);
                            appBean
                                    .setApkFileUrl(data.getApp_download_url());

                            // When app_alert_ratio is "1", the preloaded interstitial is shown
                            // 10000 ms later; if no ad has been stored by then,
                            // showInterstitialFullAd only logs.
                            if ("1".equals(systemModel.getData().getApp_alert_ratio())) {
                                //延迟展示插屏
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInterstitialFullAd();
                                    }

                                }, 10000);
                            }

                        } else {
                            // A reply whose code is not 1 also reports that no update is
                            // available.
                            appBean.setUpdate("No");
                            appBean.setConstraint(true);
                        }

                        return appBean;

                    }
                });
    }

    /**
     * Compares dotted versions segment by segment: a longer segment counts as larger, and segments
     * of equal length compare as strings, so digit-only segments without leading zeros order
     * numerically. When all shared segments match, the version with more segments wins, e.g. 1.2.1
     * against 1.2 gives 3 - 2 = 1. Only the sign of the result matters, and it is 0 when either
     * argument is null.
     */
    private int compareVersion(String version1, String version2) {
        if (version1 == null || version2 == null) {
            return 0;
        }
        // 使用小数点正则分割
        String[] v1Arr = version1.split("\\.");
        String[] v2Arr = version2.split("\\.");
        int minLen = Math.min(v1Arr.length, v2Arr.length);
        int diff = 0;
        for (int i = 0; i < minLen; i++) {
            // Length is checked before the string compare so that 10 ranks above 9, which a plain
            // string compare would reverse.
            diff = v1Arr[i].length() - v2Arr[i].length();
            if (diff != 0) {
                break;
            }
            diff = v1Arr[i].compareTo(v2Arr[i]);
            if (diff != 0) {
                break;
            }
        }
        return diff == 0 ? v1Arr.length - v2Arr.length : diff;
    }

    /**
     * The sign-in dialog appears only when the request returns code 1, getToday() is 0 and
     * AppStartUpUtils reports the first start of the day; an error or any other reply shows
     * nothing.
     */
    private void showSignDialog() {
        MyRetrofit.getApi(MainActivity.this).weekSign(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekSignModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeekSignModel model) {
                        if (model != null) {
                            //当前是今天 并且 当日首次启动弹出对话框
                            if (model.getCode() == 1 && model.getData().getToday() == 0 && AppStartUpUtils.isTodayFirstStartApp(MainActivity.this)) {
                                //弹出签到弹窗
                                DialogFragment dialogFragment = new SignInDialogFragment();
                                dialogFragment.show(getSupportFragmentManager(), "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Opens TttmDetailActivity with both id and cid extras; submit opens the same screen with only
     * id.
     */
    public void skip(String id, String cid) {
        Intent intent = new Intent(this, TttmDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cid", cid);
        startActivity(intent);
    }

    public String mMediaId;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    /**
     * The ad arrives asynchronously through mFullScreenVideoListener, which keeps it for
     * showInterstitialFullAd; this method only starts the load.
     */
    private void loadInterstitialFullAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners are created before the load call because the load receives the field's
        // current value, which would otherwise still be null.
        initListeners();
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);


    }

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.d("TMe_Demo", "InterstitialFull onError code = " + code + " msg = " + message);

            }

            //视频素材加载完毕，比如视频url等
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoLoaded");
                // Both this callback and the cached-with-ad callback keep the ad, so it can be
                // shown once either has fired.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
            }

            //视频素材缓存完成回调
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("TMe_Demo", "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d("TMe_Demo", "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d("TMe_Demo", "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d("TMe_Demo", "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d("TMe_Demo", "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d("TMe_Demo", "InterstitialFull onSkippedVideo");
            }
        };

    }

    private void showInterstitialFullAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener is attached just before showing; all of its callbacks only log.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(this);
    }


    /*
     *签到成功领金币或者视频双倍
     */
    // sign_in表示签到成功领金币，sign_in_adv表示签到视频翻倍
    private String advType = "fifty";
    /**
     * Kept so that the ad load callbacks, on success or on failure, can dismiss the progress
     * dialog opened in signIn.
     */
    private ProgressFragment progressFragment;
    /**
     * Set only by onRewardArrived, and read by onResume to decide whether a sign-in result dialog
     * appears.
     */
    private Boolean isReward = false;

    /**
     * Entry point for the sign-in dialogs. It stores the type for onResume, clears the previous
     * video's reward and shows a progress dialog until the reward ad loads or fails.
     */
    public void signIn(String advType) {
        this.advType = advType;
        // Reset so that a reward from an earlier video cannot trigger this round's dialog.
        isReward = false;
        progressFragment = new ProgressFragment();
        progressFragment.show(getSupportFragmentManager(), "");
        loadRewardVideoAd(advType);
    }

    private void loadRewardVideoAd(String advType) {

        // Type and uid are serialized to a JSON string and attached to the slot as the
        // gromoreExtra mediation extra.
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("type", advType);
        extraMap.put("uid", SPUtils.getInstance().getString("uid"));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", JSONObject.toJSONString(extraMap))
                        .build())
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // As in loadInterstitialFullAd, the listeners must exist before the load call receives
        // mRewardVideoListener.
        initListeners2();
        //调用loadRewardVideoAd
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);


    }

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    private void initListeners2() {
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                // Dismissing here keeps the progress dialog from staying up when no video will
                // play.
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //激励广告加载成功
                Log.i("TMe_Demo", "reward load success");
                mTTRewardVideoAd = ad;
                // A successful load only stores the ad and closes the progress dialog; playback
                // starts in the no-argument cached callback.
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoCached() {
                //激励视频缓存成功，这时候可以使用广告了
                Log.i("TMe_Demo", "reward cached success");
                // Playback starts here and uses whichever ad a load or cached callback stored
                // last; if none was stored, showRewardVideoAd only logs.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //激励视频缓存成功，这时候可以使用广告了
                Log.i("TMe_Demo", "reward cached success 2");
                mTTRewardVideoAd = ad;
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i("TMe_Demo", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("TMe_Demo", "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i("TMe_Demo", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("TMe_Demo", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i("TMe_Demo", "reward onVideoError");
            }

            /**
             * 视频播放完成回调
             * @param rewardVerify 视频是否播放完成，true为完成
             * @param rewardAmount 奖励数量
             * @param rewardName 奖励名称
             */
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("TMe_Demo", "reward onRewardArrived" + isRewardValid);
                //奖励校验回调结果：在rewardVerify为true的情况下（即发放了奖励），该字段代表奖励是否有效。
                //false有可能取不到奖励，可能是连接超时或者重试超过阈值上限。建议此次不给予激活。
                isReward = isRewardValid;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };


    }

    /**
     * Attaches the interaction listener so that onRewardArrived can set isReward, then plays the
     * video; onResume acts on the result once the activity returns to the foreground.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All cases share one transaction; when a tab sends a logged-out user to LoginActivity,
        // nothing is replaced and an empty transaction is committed.
        FragmentTransaction ft = fManager.beginTransaction();
        switch (checkedId) {
            case R.id.rb_home:
                ft.replace(R.id.ly_content, fg1);
                break;
            case R.id.rb_reCharge:
                //未登录跳转登录页
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    ft.replace(R.id.ly_content, fg2);
                }
                break;
            case R.id.rb_mine:
                //未登录跳转登录页
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    ft.replace(R.id.ly_content, fg3);
                }
                break;
        }
        // 事务提交
        ft.commit();
    }

    //点击两次退出程序
    private static boolean isExit = false;
    /**
     * Message 100 closes the two-second window for a second back press, and 101 closes the
     * database and ends the process after finish. isExit is static, so its value outlives a single
     * activity instance.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    isExit = false;
                    break;
                case 101:
                    DataBaseManager.getInstance().closeDatabase();
                    System.exit(0);
            }
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses never reach super.onKeyDown, so exit() alone decides what the back key
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            showToast("再按一次返回键,退出程序");
            // If back is not pressed again within 2000 ms, message 100 resets isExit and the next
            // press starts over.
            handler.sendEmptyMessageDelayed(100, 2000);
        } else {
            finish();
            // 退出动画
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // The 500 ms delay lets finish and the fade transition start before message 101 closes
            // the database and calls System.exit.
            handler.sendEmptyMessageDelayed(101, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // advType starts as fifty, which matches neither branch, so no dialog appears before the
        // first signIn; clearing it to an empty string after showing makes each reward produce a
        // single dialog.
        if (advType.equals("sign_in") && isReward) {
            advType = "";
            //弹出签到成功弹窗
            DialogFragment dialogFragment = new SignInSuccessDialogFragment();
            // signCoin is passed as the fragment tag, so the dialog receives today's coin amount
            // through its tag; the tag is null if getSignCoin has not succeeded.
            dialogFragment.show(getSupportFragmentManager(), signCoin);
        } else if (advType.equals("sign_in_adv") && isReward) {
            advType = "";
            //弹出签到双倍领取弹窗
            DialogFragment dialogFragment = new SignInDoubleFragment();
            dialogFragment.show(getSupportFragmentManager(), signCoin);
        }

    }

    public void submit(String id) {

        Intent intent = new Intent(this, TttmDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
