/*
 * Runs a subsidy page that either shows an active subsidy (expiry date and a use button) or offers
 * it for purchase (price, countdown, pay button and ad button), chosen from the server's perk
 * status. onCreate fires three independent requests: perk status, the goods tabs and the payment
 * methods. The tabs response builds the pager, opens a discount dialog for the first goods item of
 * the first tab, then fetches the perk price and may open the detail screen. Buying by ad goes
 * getOrder, loadRewardVideoAd, then the ad callbacks; buying by payment goes pay, pullPay, a
 * background PayTask, then mHandler. Both refresh the perk status afterwards, and they share oid,
 * adv_id, perkPrice and cid.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyFragmentPager2Adapter;
import com.belledex.zstg.dialog.DiscountDialogFragment;
import com.belledex.zstg.dialog.PayTypeDialogFragment;
import com.belledex.zstg.fragment.DaysSpecialFragment;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.model.BtOrderModel;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.GoodsTabModel;
import com.belledex.zstg.model.InitDataModel;
import com.belledex.zstg.model.PerkStatusModel;
import com.belledex.zstg.model.PrepareModel;
import com.belledex.zstg.model.SystemModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.PayResult;
import com.belledex.zstg.view.RushBuyCountDownTimerView4;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TttmActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Only ever assigned its initial value in this class.
     */
    private int tabNum = 0;

    /**
     * Tab titles, one per child category of the tabs response; its size also sets the tab and
     * fragment count passed to the adapter.
     */
    private List<String> nameList = new ArrayList<>();

    /**
     * Handed to the adapter together with offList; this class only clears it and never adds to it.
     */
    private List<String> onList = new ArrayList<>();

    /**
     * Handed to the adapter; its size bounds the loop in setUpTabBadge, so that loop does nothing
     * while the list stays empty.
     */
    private List<String> offList = new ArrayList<>();

    private ViewPager viewPager;

    private TabLayout tabLayout;

    private MyFragmentPager2Adapter myFragmentPagerAdapter;

    /**
     * Last tab position whose custom views were rebuilt; starts at 0 because the tabs are first
     * drawn with position 0 selected.
     */
    private int oldPosition = 0;

    private int currentPosition = 0;

    /**
     * True when the server offers more than one payment method, so the buy button opens a chooser
     * instead of paying directly. It stays false until getPayWay answers.
     */
    private boolean payTypeShow = false;

    private TextView text_price;

    private ImageView buy_only;

    private ImageView btn_adv;

    private ImageView btn_use;

    private TextView end_date;

    private TextView tips;

    private TextView tips2;

    /**
     * Countdown shown only in the purchase state; getPerkStatus adds 300 to it and starts it each
     * time that state is shown.
     */
    RushBuyCountDownTimerView4 rushBuyCountDownTimerView4;

    /**
     * Two-decimal pattern used to format the discount amount in showGood.
     */
    private DecimalFormat df ;

    /**
     * Ad instance stored by the load or cached callbacks; showRewardVideoAd returns early while it
     * is null.
     */
    private TTRewardVideoAd mTTRewardVideoAd;

    private TTAdNative.RewardVideoAdListener mRewardVideoListener;

    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    /**
     * The dialog shown by the most recent getOrder; the order and ad-load failure paths dismiss
     * it.
     */
    private ProgressFragment progressFragment;

    /**
     * Perk price string from the system settings, passed to the detail screen by skip and submit;
     * it stays null until getPerPrice succeeds.
     */
    public String perkPrice;

    /**
     * Order id from the most recent btOrder response, set by both getOrder and pay.
     */
    private String oid;

    private String adv_id;

    /**
     * The single payment method name, set only when the server returns exactly one method; it
     * stays null otherwise.
     */
    private String payType;

    //支付宝支付
    private static final int SDK_PAY_FLAG =   1001;

    /**
     * Id of the first child category, set when the tabs load and sent by submit as the cid extra.
     */
    private int cid;

    private AppBarLayout appBarLayout;

    private Toolbar toolbar;  //标题栏

    private Toolbar toolbar2;  //标题栏


    /**
     * Binds views and click listeners first, because the three requests started below write to
     * those views when they answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttm);

        // Light status bar text over this page's header; onDestroy releases it.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        // Pattern "0.00" rounds to two decimals, so a difference of 20.0 is shown as "20.00".
        df = new DecimalFormat("0.00");

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        text_price = findViewById(R.id.price);

        buy_only = findViewById(R.id.buy_only);

        btn_adv = findViewById(R.id.btn_adv);

        btn_use = findViewById(R.id.btn_use);

        tips = findViewById(R.id.tips);

        tips2 = findViewById(R.id.tips2);

        end_date = findViewById(R.id.end_date);

        rushBuyCountDownTimerView4 = findViewById(R.id.count_timer);

        findViewById(R.id.btn_back).setOnClickListener(this);

        findViewById(R.id.btn_back2).setOnClickListener(this);

        findViewById(R.id.orders).setOnClickListener(this);

        findViewById(R.id.btn_adv).setOnClickListener(this);

        findViewById(R.id.address).setOnClickListener(this);

        findViewById(R.id.buy_only).setOnClickListener(this);

        findViewById(R.id.answer).setOnClickListener(this);

        findViewById(R.id.play_ways).setOnClickListener(this);

        findViewById(R.id.linear_ways2).setOnClickListener(this);

        findViewById(R.id.linear_answer2).setOnClickListener(this);

        findViewById(R.id.linear_address2).setOnClickListener(this);

        findViewById(R.id.linear_order).setOnClickListener(this);

        btn_use.setOnClickListener(this);

        // These three calls run asynchronously with no order between them. A tap on the buy button
        // before getPayWay answers does nothing, since payTypeShow is false and payType is null.
        getPerkStatus();
        initData();
        getPayWay();

        toolbar = findViewById(R.id.toolbar);
        toolbar2 = findViewById(R.id.toolbar2);
        appBarLayout = findViewById(R.id.appBarLayout);
        // Fades in the second toolbar as the header collapses.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            /**
             * verticalOffset 未折叠时为0，随着向上滚动逐渐变为 -getTotalScrollRange()，
             * 据此设置 toolbar2 的透明度
             * @param appBarLayout  AppBarLayout
             * @param verticalOffset AppBarLayout 垂直方向上的偏移值
             */
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.d("appBarLayout", verticalOffset + "-" +(-verticalOffset / (float) appBarLayout.getTotalScrollRange()) + "-" + (int) (-verticalOffset / (float) appBarLayout.getTotalScrollRange() * 255));
                // The offset goes from 0 down to minus the scroll range. For a range of 300, an
                // offset of -150 gives alpha 0.5 and -300 gives 1, so toolbar2 is fully shown once
                // the header is collapsed.
                toolbar2.setAlpha(-verticalOffset / (float) appBarLayout.getTotalScrollRange());
            }
        });
    }

    /**
     * Opens the detail screen for a goods id with an explicit category id, unlike submit, which
     * uses the first tab's cid.
     */
    public void skip(String id, String cid){
        Intent intent = new Intent(TttmActivity.this, TttmDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cid", cid);
        intent.putExtra("perkPrice", perkPrice);
        startActivity(intent);
    }

    /**
     * Loads the app's payment methods and decides whether the buy button shows a chooser or pays
     * directly.
     */
    private void getPayWay() {
        MyRetrofit.getApi(this).initData("App")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InitDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void  onNext(InitDataModel initDataModel) {
                        if (initDataModel != null) {
                            if (initDataModel.getCode() == 1) {
                                // With exactly one method, that method is stored for a direct
                                // payment. Any other count, including zero, sets payTypeShow, so
                                // an empty list also leads to the chooser.
                                if (initDataModel.getData().getPayment().size() == 1 ) {
                                    payTypeShow = false;
                                    payType = initDataModel.getData().getPayment().get(0);
                                } else {
                                    payTypeShow = true;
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
    }

    /**
     * Fetches the user's subsidy state with the saved token and switches the page between the
     * active and purchase layouts. It runs again after a payment result and after a valid ad
     * reward.
     */
    private  void getPerkStatus() {
        MyRetrofit.getApi(this).perkStatus(SPUtils.getInstance().getString("token")).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PerkStatusModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void  onNext(PerkStatusModel perkStatusModel) {
                // A code other than 1 changes nothing, so the page keeps whatever layout it showed
                // before.
                if (perkStatusModel.getCode() == 1) {
                    if (perkStatusModel.getData() != null) {
                        if (perkStatusModel.getData().getStatus() == 1) {
                            // Compares the current time in seconds with end_time. With now at 1000
                            // and end_time at 1500 the result is -500, so the subsidy counts as
                            // active; an end_time equal to or earlier than now falls through to
                            // the purchase layout.
                            if (System.currentTimeMillis() / 1000L - perkStatusModel.getData().getEnd_time() < 0L) {
                                btn_use.setVisibility(View.VISIBLE);
                                end_date.setVisibility(View.VISIBLE);
                                btn_adv.setVisibility(View.GONE);
                                buy_only.setVisibility(View.GONE);
                                text_price.setVisibility(View.GONE);
                                tips.setVisibility(View.GONE);
                                rushBuyCountDownTimerView4.setVisibility(View.GONE);
                                // end_time is in seconds, so it is multiplied by 1000 to get the
                                // milliseconds Date expects. It is then printed as year-month-day
                                // after the "valid until" label.
                                Date date= new Date(perkStatusModel.getData().getEnd_time() * 1000L);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String format = sdf.format(date);
                                end_date.setText("有效期至:" + format);
                                tips2.setText("购物补贴金余额（购买商品可使用补贴）");
                            } else {
                                // An expired subsidy gets the same purchase layout as no subsidy
                                // (status not 1) and missing data, in the two branches below.
                                btn_adv.setVisibility(View.VISIBLE);
                                buy_only.setVisibility(View.VISIBLE);
                                // Each time this purchase layout is shown, the countdown receives
                                // another 300 and is started again.
                                rushBuyCountDownTimerView4.addTime(300);
                                rushBuyCountDownTimerView4.start();
                                text_price.setVisibility(View.VISIBLE);
                                tips.setVisibility(View.VISIBLE);
                                rushBuyCountDownTimerView4.setVisibility(View.VISIBLE);
                                tips2.setText("可得补贴金（购买商品可使用补贴）");
                            }
                        } else {
                            btn_adv.setVisibility(View.VISIBLE);
                            buy_only.setVisibility(View.VISIBLE);
                            rushBuyCountDownTimerView4.addTime(300);
                            rushBuyCountDownTimerView4.start();
                            text_price.setVisibility(View.VISIBLE);
                            tips.setVisibility(View.VISIBLE);
                            rushBuyCountDownTimerView4.setVisibility(View.VISIBLE);
                            tips2.setText("可得补贴金（购买商品可使用补贴）");
                        }
                    } else {
                        btn_adv.setVisibility(View.VISIBLE);
                        buy_only.setVisibility(View.VISIBLE);
                        rushBuyCountDownTimerView4.addTime(300);
                        rushBuyCountDownTimerView4.start();
                        text_price.setVisibility(View.VISIBLE);
                        tips.setVisibility(View.VISIBLE);
                        rushBuyCountDownTimerView4.setVisibility(View.VISIBLE);
                        tips2.setText("可得补贴金（购买商品可使用补贴）");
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
     * Loads the perk price into the price label and into perkPrice, then opens the detail screen
     * if the activity was started with a goodsId extra.
     */
    private void getPerPrice() {
        MyRetrofit.getApi(this).systemSetting()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SystemModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void  onNext(SystemModel systemModel) {
                        if (systemModel.getCode() == 1) {
                            perkPrice = systemModel.getData().getPerk_price();
                            text_price.setText(systemModel.getData().getPerk_price() + "元");

                            // Runs on every successful price load, so a valid ad reward, which
                            // calls this method again, also reopens the detail screen when the
                            // goodsId extra is present.
                            if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))){
                                submit(getIntent().getStringExtra("goodsId"));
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
     * Builds one tab and one DaysSpecialFragment per child category of category "28". It then
     * shows the first category's discount dialog and finally loads the perk price.
     */
    private void initData()
    {

        // The lists are cleared before the request starts, and the response then appends to
        // nameList.
        onList.clear();
        offList.clear();
        nameList.clear();

        MyRetrofit.getApi(this).getGoodsTab("28")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsTabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void  onNext(GoodsTabModel goodsTabModel) {
                        // Uses the child categories in server order, so tab i, title i and
                        // fragment i all refer to the same child.
                        for(int i=0;i<goodsTabModel.getData().getChildren().size(); i++) {
                            nameList.add(goodsTabModel.getData().getChildren().get(i).getName());
                        }

                        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

                        for (int i = 0; i < nameList.size(); i++) {
                            // Each fragment gets its child's id and its tab index.
                            fragmentArrayList.add(DaysSpecialFragment.newInstance(goodsTabModel.getData().getChildren().get(i).getId(), i));
                        }

                        myFragmentPagerAdapter = new MyFragmentPager2Adapter(getSupportFragmentManager(), TttmActivity.this, nameList.size(), onList, offList, nameList, fragmentArrayList);

                        viewPager.setAdapter(myFragmentPagerAdapter);

                        // Tabs are created from the adapter's pages, so the tab count equals the
                        // number of children.
                        tabLayout.setupWithViewPager(viewPager);


                        // Draws every custom tab view with position 0 selected; this matches
                        // oldPosition's initial value.
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(myFragmentPagerAdapter.getTabView(i, 0));
                            }
                        }

                        // With no children there is no tab, no dialog, and cid keeps its default
                        // of 0.
                        if (goodsTabModel.getData().getChildren().size() > 0) {
                            cid = goodsTabModel.getData().getChildren().get(0).getId();
                            showGood(String.valueOf(goodsTabModel.getData().getChildren().get(0).getId()));
                        }
                         // The price is requested only after the tabs arrive, so a failed tabs
                         // request also leaves perkPrice null.
                         getPerPrice();
                    }
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });


        // Registered right away, but tabs exist only after the response, so the adapter is set
        // before any selection can reach setUpTabBadge.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPosition = tab.getPosition();

                // Skips the rebuild when the same position is reported again, for example when
                // position 0 is selected as the tabs are first attached.
                if (currentPosition != oldPosition) {
                    oldPosition = currentPosition;

                    setUpTabBadge(myFragmentPagerAdapter, tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Requests page 1 of a category's goods and shows a discount dialog for the first item only;
     * an empty list shows nothing.
     */
    private void showGood(String id) {
        MyRetrofit.getApi(this).getGoodsList(1, id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void  onNext(GoodsListModel data) {
                        if (data != null) {
                            if (data.getCode() == 1) {
                                List<GoodsListModel.DataDTO.DataDTO2> dataDTO2List = data.getData().getData();
                                if (dataDTO2List.size() > 0) {

                                    DiscountDialogFragment discountDialogFragment = new DiscountDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", dataDTO2List.get(0).getTitle());
                                    bundle.putString("price", dataDTO2List.get(0).getPrice());
                                    // The discount is the original price minus the sale price,
                                    // both parsed from strings. For example, 59.9 and 39.9 give
                                    // 20.0, shown as "20.00".
                                    bundle.putString("discount", df.format(Double.valueOf(dataDTO2List.get(0).getOriginal_price()) - Double.valueOf(dataDTO2List.get(0).getPrice())));

                                    bundle.putString("imgUrl", dataDTO2List.get(0).getImage());
                                    bundle.putString("id", String.valueOf(dataDTO2List.get(0).getId()));
                                    discountDialogFragment.setArguments(bundle);
                                    // The dialog gets the item's id as a string, along with its
                                    // title, price, discount and image.
                                    discountDialogFragment.show(getSupportFragmentManager(), "");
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
    }


    /**
     *  tab 切换后刷新各 tab 的自定义视图
     * @param adapter 提供 tab 视图的适配器
     * @param selectedPosition 当前选中的位置
     */
    private void setUpTabBadge(MyFragmentPager2Adapter adapter, int selectedPosition) {
        // Runs once per entry in offList; tabs beyond that size are not redrawn here.
        for (int i = 0; i < offList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View currView = tab.getCustomView();
            if (currView != null) {
                // A view that still has a parent cannot be attached elsewhere, so it is detached
                // first in case the adapter hands back the same instance.
                ViewParent parent = currView.getParent();
                if (parent != null) {
                    ViewGroup currentParent = (ViewGroup) parent;
                    currentParent.removeView(currView);
                }
            }

            // Asks the adapter for a view that reflects the newly selected position.
            tab.setCustomView(adapter.getTabView(i, selectedPosition));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.btn_back2:
                finish();
                break;
            case R.id.btn_adv:
                getOrder();
                break;
            case R.id.btn_use:
                // Collapsing the header also drives toolbar2's alpha to 1 through the offset
                // listener.
                appBarLayout.setExpanded(false);
                break;
            case R.id.orders:
            case R.id.linear_order:
                startActivity(new Intent(TttmActivity.this, MyOrdersActivity.class));
                break;
            case R.id.address:
            case R.id.linear_address2:
                startActivity(new Intent(TttmActivity.this, AddressManageActivity.class));
                break;
            case R.id.answer:
            case R.id.linear_answer2:
                String url = "https://tb.53kf.com/code/client/YOUR_CLIENT_ID/1";
                WebViewActivity.forward(TttmActivity.this, url, "客服咨询");
                break;
            case R.id.play_ways:
            case R.id.linear_ways2:
                Intent intent = new Intent(TttmActivity.this, ZeroRuleActivity.class);
                // The rule page is requested by the fixed id "68".
                intent.putExtra("id", "68");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.buy_only:
                // The chooser is shown only when several methods were offered. Otherwise payType
                // picks the channel, and a value other than "wechat" or "alipay", including null,
                // makes the tap do nothing.
                if (payTypeShow) {
                    PayTypeDialogFragment payTypeDialogFragment = new PayTypeDialogFragment();
                    payTypeDialogFragment.setCancelable(true);
                    payTypeDialogFragment.show(getSupportFragmentManager(), "");
                } else {
                    if ("wechat".equals(payType)) {
                        pay("wx");
                    } else if("alipay".equals(payType)) {
                        pay("zfb");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Created on the main thread, so its messages are handled there; this lets the payment thread
     * report a result that updates the UI.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("PayResult","Pay:"+payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the "9000" status counts as success; every other status, including
                        // a cancelled payment, shows the failure toast.
                        ToastUtils.showShort("支付成功");
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    // Runs on both outcomes, so a successful payment switches the page to the
                    // active subsidy layout.
                    getPerkStatus();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates a subsidy order with the saved token, stores its oid and adv_id, and passes the oid
     * to pullPay. A code other than 1 or a request error ends the flow silently.
     */
    public void pay(String payway) {

        MyRetrofit.getApi(this).btOrder(SPUtils.getInstance().getString("token"))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BtOrderModel>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BtOrderModel btOrderModel) {
                    if (btOrderModel.getCode() == 1) {
                        oid = btOrderModel.getData().getOid();
                        adv_id = btOrderModel.getData().getAdv_id();
                        pullPay(oid);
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
     * Asks the server to prepare an "alipay" payment for the order. On code 1 it runs the Alipay
     * PayTask off the main thread and posts the result to mHandler.
     */
    private void pullPay(String order_sn) {
        Log.d("order_sn",order_sn);

        MyRetrofit.getApi(this).prepare("App", order_sn, "alipay", "discount_order")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrepareModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrepareModel prepareModel) {

                        if(prepareModel != null){
                            // The server message is shown whatever the code, so a refusal is
                            // reported as well.
                            ToastUtils.showShort(prepareModel.getMsg());


                            if(prepareModel.getCode() == 1){
                                Log.d("order_sn","拉起支付成功");

                                // 必须异步调用
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(TttmActivity.this);
                                        // payV2 blocks until the payment screen finishes, and
                                        // returns the result map that PayResult reads.
                                        Map<String, String> result = alipay.payV2(prepareModel.getData().getPay_data(), true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        // The result goes back to the main thread, where
                                        // SDK_PAY_FLAG selects the handling case.
                                        mHandler.sendMessage(msg);
                                    }
                                };

                                // A fresh thread is started for each payment, since the blocking
                                // call above must stay off the main thread.
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        Log.d("order_sn","拉起支付失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status bar setup made in onCreate.
        ImmersionBar.with(this).destroy();
    }


    /**
     * Shows a progress dialog, creates an order, and then loads a reward ad tagged with its oid.
     * The dialog is dismissed by the ad load callbacks, or here when the order fails.
     */
    private void getOrder(){
        // A new dialog replaces the field on each tap, so the callbacks dismiss only the newest
        // one.
        progressFragment = new ProgressFragment();
        progressFragment.show(getSupportFragmentManager(), "");

        MyRetrofit.getApi(this).btOrder(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BtOrderModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BtOrderModel btOrderModel) {
                        // On success the order id is put on the ad request so the ad's reward can
                        // be linked to the order; any other code shows the server message.
                        if (btOrderModel.getCode() == 1) {
                            oid = btOrderModel.getData().getOid();
                            adv_id = btOrderModel.getData().getAdv_id();
                            loadRewardVideoAd(btOrderModel.getData().getOid());
                        } else {
                            ToastUtils.showShort(btOrderModel.getMsg());
                            progressFragment.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        progressFragment.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    // 广告逻辑
    private void loadRewardVideoAd(String oid) {
        /**
         *  通过 setMediationAdSlot 将 type 与 oid 作为 gromoreExtra 透传给聚合广告SDK
         */
        Map<String,String> map = new HashMap<>();
        // These two entries are serialized into a single JSON string, for example
        // {"type":"perk","oid":"..."}, and sent as the extra object on the ad request.
        map.put("type","perk");  // 类型
        map.put("oid",oid);      // 订单id

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID") //奖励广告位代码
                .setOrientation(TTAdConstant.VERTICAL) //设置期望的视频播放方向：TTAdConstant.HORIZONTAL或TTAdConstant.VERTICAL
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("gromoreExtra", JSONObject.toJSONString(map)).build())
                .build();
        // A new loader is created for each request.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // The listeners are rebuilt before loading because the load call below uses
        // mRewardVideoListener, and the show step later uses the interaction listener.
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 定义广告回调
     */
    private void initListeners() {
        // The load listener dismisses the progress dialog on failure and on load, and starts
        // showing the ad once it is cached.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                // Stores the ad so the cached callback can show it; the dialog closes here, before
                // playback.
                mTTRewardVideoAd = ad;
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("TMe_Demo", "reward cached success");
                // Showing is started from this no-argument cached callback, and only if an ad was
                // already stored; otherwise showRewardVideoAd logs and returns.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward cached success 2");
                // This variant only stores the ad and does not start playback.
                mTTRewardVideoAd = ad;
            }
        };
        // Of these callbacks, only onRewardArrived changes state; the others only log.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                // 展示
                Log.i("TMe_Demo", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                // 点击视频
                Log.i("TMe_Demo", "reward click");
            }

            @Override
            public void onAdClose() {
                // 关闭
                Log.i("TMe_Demo", "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i("TMe_Demo", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                // 发生错误！！！
                Log.i("TMe_Demo", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("TMe_Demo", "reward onRewardArrived" + isRewardValid);
                // 领取奖励
                if (isRewardValid) {
                    // A valid reward refreshes the subsidy layout and the price. The price reload
                    // may open the detail screen again when a goodsId extra is present.
                    getPerkStatus();
                    getPerPrice();
                } else {
                    ToastUtils.showShort("领取失败，请稍后再试");
                }
            }

            @Override
            public void onSkippedVideo() {
                // 跳过视频
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }

    /**
     * Plays the stored ad after attaching the interaction listener, so that reward callbacks reach
     * this activity.
     */
    private void showRewardVideoAd() {

        if (this.mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The listener is set before the show call so that callbacks are in place once playback
        // starts.
        this.mTTRewardVideoAd.setRewardAdInteractionListener(this.mRewardVideoAdInteractionListener);
        this.mTTRewardVideoAd.showRewardVideoAd(this);

    }


    /**
     * Opens the detail screen for a goods id using the first tab's cid and the current perkPrice.
     * It is called automatically by getPerPrice when a goodsId extra is present.
     */
    public void submit(String id) {
        Intent intent = new Intent(TttmActivity.this, TttmDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cid", String.valueOf(cid));
        intent.putExtra("perkPrice", perkPrice);
        startActivity(intent);
    }
}
