/*
 * Runs a weekly sign-in screen. It fetches the week's sign-in state and the user's coin balance,
 * draws seven day slots, and puts signing in behind a rewarded video ad. Tapping the sign button
 * or calling signIn records advType, shows a progress dialog and loads an ad whose mediation extra
 * carries the type and uid as JSON; the ad is shown once it is cached. The ad's interaction
 * listener stores whether the reward was valid in isReward, and onResume reads advType and
 * isReward together to refresh the data and show a result dialog once. sign() calls either the
 * sign-in endpoint or the coin endpoint, chosen by advType.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.belledex.zstg.R;
import com.belledex.zstg.dialog.SignInDoubleFragment;
import com.belledex.zstg.dialog.SignInSuccessDialogFragment;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.model.SignInModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.model.WeekSignModel;
import com.belledex.zstg.net.MyRetrofit;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends AppCompatActivity {
    private ImageView imge_1, imge_2, imge_3, imge_4, imge_5, imge_6, imge_7;
    private TextView coin1, coin2, coin3, coin4, coin5, coin6, coin7;
    private TextView status1, status2, status3, status4, status5, status6, status7;
    private ImageView btn_back, btn_sign;
    private TextView my_coins, tips, tips2;
    private ProgressFragment progressFragment;
    /**
     * Only initData sets this, from the server's today flag; while it is true, taps on the sign
     * button do nothing.
     */
    private boolean isSign;//今日是否已经签到
    /**
     * A boxed Boolean that starts as false, so the && checks in onResume never unbox null.
     * onRewardArrived sets it, and onResume clears it after showing a dialog.
     */
    private Boolean isReward = false;
    /**
     * advType starts as an empty string so the equals calls in sign and onResume never run on
     * null. coin holds today's reward from the weekly list; initData fills it and the dialogs in
     * onResume receive it, and it stays null until the first successful weekSign response.
     */
    private String advType = "", coin;
    /**
     * Holds the coin value from a successful getCoin response in sign(), converted with
     * String.valueOf.
     */
    private String doubleCoin;

    /**
     * 激励广告
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * 激励广告监听
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * 激励视频展示监听
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because findViewById searches the content view.
        // initView must run before initData, because the network callbacks write into the views it
        // binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Pairs with the destroy call in onDestroy; statusBarDarkFont(false) asks for light status
        // bar text over this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        initView();
        initData();

    }

    /**
     * Binds the seven day slots (image, coin text, status text for each); initData maps slot 1 to
     * Monday through slot 7 to Sunday.
     */
    private void initView() {
        imge_1 = findViewById(R.id.imge_1);
        imge_2 = findViewById(R.id.imge_2);
        imge_3 = findViewById(R.id.imge_3);
        imge_4 = findViewById(R.id.imge_4);
        imge_5 = findViewById(R.id.imge_5);
        imge_6 = findViewById(R.id.imge_6);
        imge_7 = findViewById(R.id.imge_7);

        coin1 = findViewById(R.id.coin1);
        coin2 = findViewById(R.id.coin2);
        coin3 = findViewById(R.id.coin3);
        coin4 = findViewById(R.id.coin4);
        coin5 = findViewById(R.id.coin5);
        coin6 = findViewById(R.id.coin6);
        coin7 = findViewById(R.id.coin7);

        status1 = findViewById(R.id.status1);
        status2 = findViewById(R.id.status2);
        status3 = findViewById(R.id.status3);
        status4 = findViewById(R.id.status4);
        status5 = findViewById(R.id.status5);
        status6 = findViewById(R.id.status6);
        status7 = findViewById(R.id.status7);

        btn_sign = findViewById(R.id.btn_sign);

        my_coins = findViewById(R.id.my_coins);

        tips = findViewById(R.id.tips);
        tips2 = findViewById(R.id.tips2);

        btn_back = findViewById(R.id.btn_back);
        // Back only closes this activity; no request or ad is cancelled.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tap that gets through creates a new ProgressFragment. The ad load listener
        // dismisses it on success or error, so it never waits for the video itself.
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSign) {
                    advType = "signIn";
                    progressFragment = new ProgressFragment();
                    progressFragment.show(getSupportFragmentManager(), "");
                    //加载广告
                    loadRewardVideoAd("sign_in");
                }
            }
        });

    }

    /**
     * type goes into the mediation extra object, not the slot ID, so every ad request here uses
     * the same slot. Only the JSON payload tells "sign_in" apart from "sign_in_adv".
     */
    private void loadRewardVideoAd(String type) {

        // fastjson serialises this map into one JSON object with type and uid keys, attached under
        // the "gromoreExtra" name below.
        Map<String,String> map = new HashMap<>();
        map.put("type",type);
        map.put("uid", SPUtils.getInstance().getString("uid"));

        //获取GroMore广告ID
        String slotID = "102499890";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotID)
                .setOrientation(TTAdConstant.VERTICAL) //期望视频播放方向：竖屏

                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", JSONObject.toJSONString(map))
                        .build()
                )
                .build();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建监听
        initListeners();
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // Load callbacks: success and failure both dismiss the progress dialog, but the ad is
        // shown only after the no-argument cache callback.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure nothing else changes: isReward keeps its value, so onResume shows no
                // dialog for this attempt.
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                if(progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                mTTRewardVideoAd = ad;
                if(progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoCached() {//缓存完成，展示广告
                Log.i("TMe_Demo", "reward cached success");
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward cached success 2");
                mTTRewardVideoAd = ad;
            }
        };



        // Display callbacks: every method only logs, except onRewardArrived, which sets isReward.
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

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("TMe_Demo", "reward onRewardArrived"+isRewardValid+"---"+extraInfo);
                // isRewardValid tells whether the reward is valid. This value alone decides whether
                // onResume shows a dialog.
                isReward = isRewardValid;
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };

    }


    //展示激励视频广告api
    private void showRewardVideoAd() {
        // Guards the case where the cache callback fires without a stored ad; the log then asks to
        // load first or wait for the load to finish, and nothing is shown.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The interaction listener must be attached before showing, or onRewardArrived would never
        // reach isReward.
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts two independent requests whose results are handled on the main thread. Errors are
        // dropped silently, so on a failure the views keep their earlier contents.
        MyRetrofit.getApi(this)
                .weekSign(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekSignModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WeekSignModel model) {
                        if (model != null) {
                            // Only code 1 updates the screen. In that case getData() must be
                            // non-null and getWeekinfo() must have at least seven entries, or the
                            // get calls below throw.
                            if (model.getCode() == 1) {
                                // A today value of 0 means not yet signed; any other value counts
                                // as signed.
                                if (model.getData().getToday() == 0) {
                                    //未签到
                                    btn_sign.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.btn_sign_in));
                                    tips.setVisibility(View.VISIBLE);
                                    tips2.setVisibility(View.INVISIBLE);
                                    isSign = false;
                                } else {
                                    //已签到
                                    btn_sign.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.btn_signed));
                                    tips.setVisibility(View.INVISIBLE);
                                    tips2.setVisibility(View.VISIBLE);
                                    isSign = true;
                                }
                                // Slots 1–6 read list entries 1–6 and slot 7 reads entry 0, so the
                                // screen runs Monday to Sunday.
                                coin1.setText(model.getData().getWeekinfo().get(1).getCoin() + "金币");//星期一
                                coin2.setText(model.getData().getWeekinfo().get(2).getCoin() + "金币");//星期二
                                coin3.setText(model.getData().getWeekinfo().get(3).getCoin() + "金币");//星期三
                                coin4.setText(model.getData().getWeekinfo().get(4).getCoin() + "金币");//星期四
                                coin5.setText(model.getData().getWeekinfo().get(5).getCoin() + "金币");//星期五
                                coin6.setText(model.getData().getWeekinfo().get(6).getCoin() + "金币");//星期六
                                coin7.setText(model.getData().getWeekinfo().get(0).getCoin() + "金币");//星期日
                                //今日金币（列表下标0为周日，1~6为周一至周六）
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For a
                                // Wednesday, week is 4, so entry 3 (Wednesday) is chosen. For a
                                // Sunday, the first branch picks entry 0.
                                int week = calendar.get(Calendar.DAY_OF_WEEK);
                                if (week == Calendar.SUNDAY) {
                                    coin = model.getData().getWeekinfo().get(0).getCoin();
                                } else {
                                    coin = model.getData().getWeekinfo().get(week - 1).getCoin();
                                }
                                //星期一
                                if (model.getData().getWeekinfo().get(1).getIs_sign() == 0) {
                                    imge_1.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status1.setText("周一");
                                } else {
                                    imge_1.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status1.setText("已领取");
                                }
                                //星期二
                                if (model.getData().getWeekinfo().get(2).getIs_sign() == 0) {
                                    imge_2.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status2.setText("周二");
                                } else {
                                    imge_2.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status2.setText("已领取");
                                }
                                //星期三
                                if (model.getData().getWeekinfo().get(3).getIs_sign() == 0) {
                                    imge_3.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status3.setText("周三");
                                } else {
                                    imge_3.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status3.setText("已领取");
                                }
                                //星期四
                                if (model.getData().getWeekinfo().get(4).getIs_sign() == 0) {
                                    imge_4.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status4.setText("周四");
                                } else {
                                    imge_4.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status4.setText("已领取");
                                }
                                //星期五
                                if (model.getData().getWeekinfo().get(5).getIs_sign() == 0) {
                                    imge_5.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status5.setText("周五");
                                } else {
                                    imge_5.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status5.setText("已领取");
                                }
                                //星期六
                                if (model.getData().getWeekinfo().get(6).getIs_sign() == 0) {
                                    imge_6.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status6.setText("周六");
                                } else {
                                    imge_6.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status6.setText("已领取");
                                }
                                //星期日
                                if (model.getData().getWeekinfo().get(0).getIs_sign() == 0) {
                                    imge_7.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.un_sign));
                                    status7.setText("周日");
                                } else {
                                    imge_7.setImageDrawable(ContextCompat.getDrawable(SignInActivity.this, R.mipmap.signed));
                                    status7.setText("已领取");
                                }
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
        // Runs alongside weekSign on a new thread rather than the io pool. The two may finish in
        // either order, which is harmless because they write to different views.
        MyRetrofit.getApi(this)
                .getUserInfo(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        // The balance updates only when code is 1. Otherwise the previous text
                        // stays.
                        if (bean.getCode() == 1) {
                            my_coins.setText(String.valueOf(bean.getData().getCoin()));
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

    //记录广告类型并加载激励广告
    public void signIn(String type) {
        // type decides which dialog onResume shows after a valid reward; only "signIn" and
        // "signDouble" have branches there. Whatever type is passed, the ad is requested with
        // "sign_in_adv".
        advType = type;
        progressFragment = new ProgressFragment();
        progressFragment.show(getSupportFragmentManager(), "");
        loadRewardVideoAd("sign_in_adv");
    }

    /**
     * 调取接口使用
     */
    private void sign() {
        // Which endpoint runs is chosen only by the advType recorded before the ad was loaded.
        if (advType.equals("signIn")) {
            //签到
            MyRetrofit.getApi(this)
                    .signIn(SPUtils.getInstance().getString("token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SignInModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SignInModel model) {
                            if (model != null) {
                                // A response with no data leads to a new progress dialog and
                                // another "sign_in" ad load, with advType still "signIn". A
                                // response with data only shows its message.
                                if (model.getData() == null) {
                                    progressFragment = new ProgressFragment();
                                    progressFragment.show(getSupportFragmentManager(), "");
                                    loadRewardVideoAd("sign_in");
                                } else {

                                    ToastUtils.showShort(model.getMsg());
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
        } else {
            //领取金币
            MyRetrofit.getApi(this)
                    .getCoin(SPUtils.getInstance().getString("token"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SignInModel>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(SignInModel model) {
                            if (model != null) {
                                // On code 1 the message is shown, the returned coin is kept, and
                                // initData re-fetches the week and the balance. Any other code
                                // only shows the message.
                                if (model.getCode() == 1) {

                                    ToastUtils.showShort(model.getMsg());
                                    // Assumes getData() is non-null whenever code is 1.
                                    doubleCoin = String.valueOf(model.getData().getCoin());
                                    initData();
                                } else {
                                    ToastUtils.showShort(model.getMsg());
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


    }


    @Override
    protected void onResume() {
        super.onResume();
        // A dialog needs both a matching advType and a valid reward. isReward is cleared first, so
        // a later resume cannot show the same dialog again. initData is asynchronous, so coin here
        // still holds the value from the earlier weekSign response.
        if (advType.equals("signIn") && isReward) {
            isReward = false;
            initData();
            SignInSuccessDialogFragment signInSuccessDialogFragment = new SignInSuccessDialogFragment();
            // show's second argument is the fragment tag, so today's coin text is passed as that
            // tag.
            signInSuccessDialogFragment.show(getSupportFragmentManager(),coin);
        } else if (advType.equals("signDouble") && isReward) {
            isReward = false;
            initData();
            SignInDoubleFragment signInDoubleFragment = new SignInDoubleFragment();
            signInDoubleFragment.show(getSupportFragmentManager(),coin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up by init in onCreate for this activity.
        ImmersionBar.with(this).destroy();
    }
}
