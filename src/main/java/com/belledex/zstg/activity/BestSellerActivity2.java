/*
 * Shows one goods item with a three-level subsidy ladder, a self-advancing image carousel and a
 * two-column grid of related goods. onCreate binds the views and starts two independent requests.
 * initData fills prices, stock, images and countdowns, then calls perkData, which reads the
 * account's claimed subsidies and picks the level offered next. Tapping an unclaimed level calls
 * getPerk; a successful claim loads a reward video, and a valid reward re-runs initData so that
 * onResume can show the tips dialog. Buying goes through the stock check and isReceived3 to either
 * the tips dialog or showPay, and every dialog reads the same string fields filled by these loads.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.adapter.ViewPagerAdapter;
import com.belledex.zstg.dialog.CouponDialogFragment;
import com.belledex.zstg.dialog.NotStockDialogFragment;
import com.belledex.zstg.dialog.PayDialogFragment;
import com.belledex.zstg.dialog.PayTipsDialogFragment;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.model.GoodsDetailModel;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.PerkModel;
import com.belledex.zstg.model.ReceiveModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.belledex.zstg.view.RushBuyCountDownTimerView;
import com.belledex.zstg.view.RushBuyCountDownTimerView3;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so every button registered in onCreate is handled by the
 * single onClick switch.
 */
public class BestSellerActivity2 extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the intent extra "id" in onCreate and passed on to the pay dialog; initData,
     * perkData and getPerk read the same extra straight from the intent.
     */
    private String goodsId; //商品id
    /**
     * Category id from the "cid" extra; it selects the related-goods page in initGoods and is
     * forwarded to the detail screen and the pay dialog.
     */
    private String cid;
    private TextView lowestPrice, oldPrice, oldPrice2, stock, minPrice, nextPerk, mPerk, title1, title2, title3; //最低价格,原价,剩余库存
    //一重礼，二重礼，三重礼
    private ImageView imgOne, imgTwo, imgThree, image_hand;
    private RelativeLayout relative_one; //一重礼
    private TextView discount1, discount2, discount3, title, name1, name2, name3;
    private TextView allPerk, mCurrent, all, wrt_perks;
    private TextView num;
    private RushBuyCountDownTimerView countDownTimerView;
    private RushBuyCountDownTimerView3 countDownTimerView2; //超级补贴倒计时
    private SmartRefreshLayout refreshLayout;
    //三重礼领取后弹出是否继续补贴
    private RelativeLayout relativeLayout;
    /**
     * Set only by perkData, from whether each level's id is non-empty. onClick uses them to skip
     * requests for claimed levels, and isReceived3 also decides whether buying opens the tips
     * dialog or payment.
     */
    private boolean isReceived1, isReceived2, isReceived3;
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Stays null until initData receives a successful detail response, which is why buy_now checks
     * for null before checking for zero.
     */
    private Integer stockNum; //判断库存是否为0
    /**
     * initData fills lowPrice, normalPrice, newPrice, sku_price_id, mainPic and wrtPerks, and
     * perkData fills perks and strTips. They go unchanged into the tips, coupon and pay dialogs,
     * so those dialogs only get full values once both loads have finished.
     */
    private String strTips, lowPrice, perks, sku_price_id, normalPrice, newPrice, mainPic, wrtPerks;
    /**
     * dialogTips is written by perkData next to strTips and read only by showPay; type keeps the
     * last argument passed to getPerk.
     */
    private String dialogTips, type;
    /**
     * Set from the reward callback and read once by onResume, which resets it to false after
     * showing the tips dialog.
     */
    private Boolean isReward = false;
    /**
     * Backing list shared with the grid adapter; initGoods replaces or extends it and then
     * notifies the adapter.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    private RecyclerView recyclerView;
    /**
     * pager is the page number sent to getGoodsList and is decremented when a load returns nothing
     * or fails. flag selects which indicator finishRefresh closes: 100 for pull-down refresh, 101
     * for load-more.
     */
    private int pager = 1, flag = 0;
    /**
     * Each getPerk call creates a new one, and the ad listeners dismiss whichever one is current.
     */
    private ProgressFragment progressFragment;
    /**
     * Carousel image addresses, handed by reference to viewPagerAdapter, so initData refills this
     * same list in place rather than replacing it.
     */
    private List<String> url = new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager2 viewPager2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_seller);
        // Light status-bar icons; the matching ImmersionBar destroy call is in onDestroy.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        viewPager2 = findViewById(R.id.vp);
        goodsId = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        lowestPrice = findViewById(R.id.price);
        oldPrice = findViewById(R.id.old_price);
        oldPrice2 = findViewById(R.id.old_price2);
        stock = findViewById(R.id.stock);
        imgOne = findViewById(R.id.img_one);
        imgTwo = findViewById(R.id.img_two);
        imgThree = findViewById(R.id.img_three);
        relative_one = findViewById(R.id.relative_one);
        discount1 = findViewById(R.id.discount1);
        discount2 = findViewById(R.id.discount2);
        discount3 = findViewById(R.id.discount3);
        title = findViewById(R.id.title);
        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);
        allPerk = findViewById(R.id.all_perk);
        minPrice = findViewById(R.id.min_price);
        nextPerk = findViewById(R.id.next_perk);
        mPerk = findViewById(R.id.perks);
        countDownTimerView = findViewById(R.id.count_timer);
        countDownTimerView2 = findViewById(R.id.timer);
        relativeLayout = findViewById(R.id.relative_gift);
        mCurrent = findViewById(R.id.current);
        all = findViewById(R.id.all);
        wrt_perks = findViewById(R.id.wrt_perks);
        num = findViewById(R.id.num);
        image_hand = findViewById(R.id.hand);
        // The hand pointer is an animated GIF bundled in the app assets and loaded through Glide
        // so that it plays.
        Glide.with(this).load("file:///android_asset/hand.gif").into(image_hand);
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Each row shows the title, participant count and image. The subsidy and current price
        // depend on is_wr, and when is_wr is null both texts keep whatever they were last bound
        // to.
        adapter = new RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2>(R.layout.item_jrbk, list, (holder, obj, position) -> {
            holder.setText(R.id.title, obj.getTitle());
            holder.setText(R.id.man_num, obj.getGet_num() + "人参与减价中");
            if (obj.getIs_wr() != null) {
                BigDecimal perk1 = BigDecimal.valueOf(Double.parseDouble(obj.getPerk1()));
                BigDecimal perk2 = BigDecimal.valueOf(Double.parseDouble(obj.getPerk2()));
                BigDecimal perk3 = BigDecimal.valueOf(Double.parseDouble(obj.getPerk3()));
                BigDecimal original_price = BigDecimal.valueOf(Double.parseDouble(obj.getOriginal_price()));
                BigDecimal price = BigDecimal.valueOf(Double.parseDouble(obj.getPrice()));
                // With is_wr 0 the subsidy is the gap between the original and current price.
                // Original "99" and price "79.9" become 99.0 and 79.9 through
                // BigDecimal.valueOf(double), so the row shows ￥19.1 and 79.9.
                if (obj.getIs_wr() == 0) {
                    holder.setText(R.id.subsidy, "￥" + original_price.subtract(price));
                    holder.setText(R.id.now_price, obj.getPrice());
                } else {
                    // Otherwise the subsidy is the sum of the three perk levels and the price is
                    // the original minus that sum: perks "5", "3" and "2" on original "99" show
                    // ￥10.0 and 89.0. Every one of these strings must parse as a double, or
                    // Double.parseDouble throws during binding.
                    holder.setText(R.id.subsidy, "￥" + perk1.add(perk2).add(perk3));
                    holder.setText(R.id.now_price, original_price.subtract(perk1.add(perk2).add(perk3)) + "");
                }
            }
            holder.setImageResources(R.id.img_head, obj.getImage());
            holder.setOnItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calling equals on Integer.valueOf(0) keeps a null is_wr from throwing; null
                    // and every non-zero value take the else branch.
                    if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                        Intent intent = new Intent(BestSellerActivity2.this, TttmDetailActivity.class);
                        intent.putExtra("id", String.valueOf(obj.getId()));
                        intent.putExtra("cid", String.valueOf(cid));
                        startActivity(intent);
                    } else {
                        // A non-zero or null is_wr opens BestSellerActivity for the chosen item
                        // without the category id, and finish() removes this screen so only the
                        // new one stays on top.
                        Intent intent = new Intent(BestSellerActivity2.this, BestSellerActivity.class);
                        intent.putExtra("id", String.valueOf(obj.getId()));
                        startActivity(intent);
                        finish();
                    }
                }
            });
        });
        recyclerView.setAdapter(adapter);
        // Each button below is handled by this activity's onClick switch.
        findViewById(R.id.buy_now).setOnClickListener(this); //立即购买
        findViewById(R.id.img_one).setOnClickListener(this); //一重礼
        findViewById(R.id.img_two).setOnClickListener(this); //二重礼
        findViewById(R.id.img_three).setOnClickListener(this); //三重礼
        findViewById(R.id.btn_back).setOnClickListener(this); //返回
        findViewById(R.id.relative_continue).setOnClickListener(this); //继续领取补贴
        findViewById(R.id.tips_del).setOnClickListener(this); //关闭弹窗
        findViewById(R.id.linear_page).setOnClickListener(this); //分页
        findViewById(R.id.btn_rule).setOnClickListener(this); //规则
        // Both requests run in parallel and deliver their results later on the main thread, after
        // onCreate has returned, so viewPagerAdapter (created below) already exists when
        // initData's callback refreshes it.
        initData();
        initGoods();

        //轮播图适配器
        viewPagerAdapter = new ViewPagerAdapter(this, url);
        // The adapter holds the url list by reference; it is empty here and is filled once
        // initData succeeds.
        viewPager2.setAdapter(viewPagerAdapter);

        //设置当前滑动的下标
        viewPager2.setCurrentItem(500000000);
        //页面监听器
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            //滑到某页
            @Override
            public void onPageSelected(int position) {
                // The page position grows without limit, so the shown index is the position modulo
                // the image count: starting at 500000000 with three images gives 500000000 % 3 =
                // 2, displayed as 3. The size check avoids dividing by zero before any images
                // arrive.
                super.onPageSelected(position);
                //因为无限轮播，设置可以无限滑动到某页，并且对于页面的数对viewPager2求余
                if (url.size() > 0) {
                    //图片的下标
                    int imgIndex = position % url.size();
                    //更新下标
                    mCurrent.setText(String.valueOf(imgIndex + 1));
                }
            }


            //页面的滑动状态的改变 0：静止 1：正在滑动 2：滑动后
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                //是否空闲,空闲时才允许下次滑动
                if (ViewPager2.SCROLL_STATE_IDLE == state) {
                    // Each time scrolling settles, the auto-advance runnable is posted for five
                    // seconds later. Any drag or animation cancels the pending post, so a manual
                    // swipe restarts the five-second wait.
                    mHandler.postDelayed(runnable, 5000);
                    Log.v("22222", "页面空闲状态");
                } else {
                    Log.v("22222", "页面空闲状态被改变");
                    mHandler.removeCallbacks(runnable);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Loads page pager of goods for cid and merges it into list on the main thread; every response
     * and error ends in finishRefresh.
     */
    private void initGoods() {
        MyRetrofit.getApi(this)
                .getGoodsList(pager, String.valueOf(cid), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel model) {
                        // A null model, a non-1 code, an empty page and a network error each
                        // decrement pager and leave the list untouched.
                        if (model == null) {
                            pager--;
                        } else {
                            if (model.getCode() == 1) {
                                List<GoodsListModel.DataDTO.DataDTO2> data = model.getData().getData();
                                if (data == null || data.size() == 0) { //如果加载为空，则页码恢复加载前
                                    pager--;
                                } else {
                                    //100：下拉刷新
                                    if (flag == 100 || pager == 1) {
                                        // A pull-down refresh (flag 100) or the first page
                                        // replaces the list; any other page is appended after the
                                        // existing rows.
                                        list.clear();
                                    }
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();

                                }
                            } else {  //如果加载失败，则页码恢复加载前
                                pager--;

                            }
                        }
                        // Runs after both successful and empty responses, so the refresh indicator
                        // is closed either way.
                        finishRefresh();

                    }

                    @Override
                    public void onError(Throwable e) {
                        pager--; //访问失败页码恢复加载前
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void finishRefresh() {
        // Only flags 100 and 101 touch the layout; with any other flag, including the initial 0,
        // nothing is closed.
        switch (flag) {
            case 100: //下拉刷新
                refreshLayout.finishRefresh();
                break;
            case 101: //加载更多
                refreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }


    //查询当前账号商品补贴次数
    public void perkData() {
        // Asks the server for this account's claimed subsidies on the current item, using the
        // saved token, then rebuilds the three level cards, the running total and the next-level
        // texts from the reply.
        MyRetrofit.getApi(this)
                .getPerkRecord(SPUtils.getInstance().getString("token"), getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerkModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PerkModel model) {
                        if (model != null && model.getCode() == 1) {
                            // A null total means no level has been claimed yet. perks becomes "0",
                            // and the coupon dialog offers the first level's amount against
                            // lowPrice.
                            if (model.getData().getTotal() == null) {
                                perks = "0";
                                // 未领取任何补贴提示
                                CouponDialogFragment fragment = new CouponDialogFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("perk1", model.getData().getPerk1().getPerk());
                                bundle.putString("lowPrice", lowPrice);
                                fragment.setArguments(bundle);
                                fragment.setCancelable(true); //点击外部是否可以关闭
                                fragment.show(getSupportFragmentManager(), "");
                            } else {
                                // A non-null total is cast straight to String, so the response
                                // must hold it as a string.
                                perks = (String) model.getData().getTotal();
                            }
                            // Adds the claimed total to wrtPerks: perks "3.5" plus wrtPerks "1.2"
                            // shows 4.7. wrtPerks must already be set, and in this class perkData
                            // is called only from initData's success path, after wrtPerks is
                            // assigned.
                            BigDecimal perkBigDecimal = BigDecimal.valueOf(Double.parseDouble(perks));
                            BigDecimal wrtPerkBigDecimal = BigDecimal.valueOf(Double.parseDouble(wrtPerks));
                            allPerk.setText("当前已累计补贴:" + perkBigDecimal.add(wrtPerkBigDecimal) + "元");

                            // The three amounts are shown whether or not the levels are claimed;
                            // only the colors and flags below change.
                            discount1.setText(model.getData().getPerk1().getPerk());
                            discount2.setText(model.getData().getPerk2().getPerk());
                            discount3.setText(model.getData().getPerk3().getPerk());
                            // A non-empty id on a level means it has been claimed, so the card
                            // turns grey and its flag is set; otherwise the card is drawn red and
                            // stays claimable. The same rule repeats for levels two and three.
                            if (!TextUtils.isEmpty(model.getData().getPerk1().getId())) {
                                isReceived1 = true;
                                imgOne.setImageResource(R.mipmap.bg_three);
                                title1.setTextColor(Color.parseColor("#FF979797"));
                                name1.setTextColor(Color.parseColor("#FF979797"));
                                discount1.setTextColor(Color.parseColor("#FF979797"));
                            } else {
                                isReceived1 = false;
                                imgOne.setImageResource(R.mipmap.bg_two);
                                title1.setTextColor(Color.parseColor("#FFFC2216"));
                                name1.setTextColor(Color.parseColor("#FFFC2216"));
                                discount1.setTextColor(Color.parseColor("#FFFC2216"));
                            }
                            if (!TextUtils.isEmpty(model.getData().getPerk2().getId())) {
                                isReceived2 = true;
                                imgTwo.setImageResource(R.mipmap.bg_three);
                                title2.setTextColor(Color.parseColor("#FF979797"));
                                name2.setTextColor(Color.parseColor("#FF979797"));
                                discount2.setTextColor(Color.parseColor("#FF979797"));
                            } else {
                                isReceived2 = false;
                                imgTwo.setImageResource(R.mipmap.bg_two);
                                title2.setTextColor(Color.parseColor("#FFFC2216"));
                                name2.setTextColor(Color.parseColor("#FFFC2216"));
                                discount2.setTextColor(Color.parseColor("#FFFC2216"));
                            }
                            if (!TextUtils.isEmpty(model.getData().getPerk3().getId())) {
                                isReceived3 = true;
                                imgThree.setImageResource(R.mipmap.bg_three);
                                title3.setTextColor(Color.parseColor("#FF979797"));
                                name3.setTextColor(Color.parseColor("#FF979797"));
                                discount3.setTextColor(Color.parseColor("#FF979797"));
                                // Claiming the third level also shows the continue-subsidy panel.
                                // This branch does not hide the panel when the level is unclaimed;
                                // only the close button hides it.
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                isReceived3 = false;
                                imgThree.setImageResource(R.mipmap.bg_two);
                                title3.setTextColor(Color.parseColor("#FFFC2216"));
                                name3.setTextColor(Color.parseColor("#FFFC2216"));
                                discount3.setTextColor(Color.parseColor("#FFFC2216"));
                            }
                            // The next offer is the first unclaimed level in the order one, two,
                            // three; once all three are claimed it falls back to a random
                            // reduction. strTips feeds the tips dialog and dialogTips feeds the
                            // pay dialog.
                            if (!isReceived1) {
                                nextPerk.setText("立减:" + model.getData().getPerk1().getPerk() + "元");
                                strTips = "一重礼立减" + model.getData().getPerk1().getPerk() + "元";
                                dialogTips = "立减:" + model.getData().getPerk1().getPerk() + "元";
                            } else if (!isReceived2) {
                                nextPerk.setText("立减:" + model.getData().getPerk2().getPerk() + "元");
                                strTips = "二重礼再减" + model.getData().getPerk2().getPerk() + "元";
                                dialogTips = "立减:" + model.getData().getPerk2().getPerk() + "元";
                            } else if (!isReceived3) {
                                nextPerk.setText("立减:" + model.getData().getPerk3().getPerk() + "元");
                                strTips = "三重礼再减" + model.getData().getPerk3().getPerk() + "元";
                                dialogTips = "立减:" + model.getData().getPerk3().getPerk() + "元";
                            } else {
                                nextPerk.setText("随机补贴");
                                strTips = "随机立减";
                                dialogTips = "随机立减";
                            }
                            // Shows only the server's claimed total, without wrtPerks, unlike the
                            // accumulated line above.
                            mPerk.setText(perks + "元");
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
     * Loads the item detail and fills the price, stock, carousel and countdown views. It runs on
     * create and again after each valid reward, and it is the only caller of perkData, so the
     * subsidy cards refresh along with it.
     */
    private void initData() {
        MyRetrofit.getApi(this)
                .goodsDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsDetailModel model) {
                        // On a null model or a non-1 code nothing is updated and perkData is not
                        // called.
                        if (model != null && model.getCode() == 1) {
                            //库存为0时提示无库存
                            if (model.getData().getStock() == 0) {
                                NotStockDialogFragment fragment = new NotStockDialogFragment();
                                fragment.show(getSupportFragmentManager(), "");
                            }
                            // Zero stock shows the no-stock dialog above, but the page is still
                            // filled; stockNum keeps the value for buy_now.
                            stockNum = model.getData().getStock();
                            num.setText(model.getData().getGet_num() + "人");
                            wrt_perks.setText(model.getData().getWr_perk() + "元");
                            wrtPerks = String.valueOf(model.getData().getWr_perk());
                            // Clearing and refilling keeps the same list object that
                            // viewPagerAdapter holds, so notifyDataSetChanged picks up the new
                            // images.
                            url.clear();
                            url.addAll(model.getData().getImages());
                            all.setText(String.valueOf(url.size()));
                            viewPagerAdapter.notifyDataSetChanged();
                            mainPic = model.getData().getImage();
                            lowPrice = model.getData().getMin_price();
                            normalPrice = model.getData().getOriginal_price();
                            newPrice = model.getData().getPrice();
                            // Only the first SKU price entry is used, so the detail must contain
                            // at least one entry.
                            sku_price_id = String.valueOf(model.getData().getSku_price().get(0).getId());
                            lowestPrice.setText(model.getData().getMin_price());
                            oldPrice.setText("原价:￥" + model.getData().getOriginal_price());
                            oldPrice2.setText(model.getData().getOriginal_price() + "元");
                            stock.setText("剩余库存:" + model.getData().getStock());
                            minPrice.setText("最低到手价:" + model.getData().getMin_price() + "元");
                            //wr_time为秒级时间戳，倒计时按秒计算
                            Date startTime = new Date(model.getData().getWr_time());
                            // new Date(x).getTime() returns x unchanged, so the remaining time is
                            // wr_time minus the current time in whole seconds. With wr_time
                            // 1000060 and a clock of 1000000000 ms, that gives 1000060 - 1000000 =
                            // 60 seconds. Both timers get the same value.
                            countDownTimerView.addTime((int) (startTime.getTime() - (new Date().getTime() / 1000)));
                            countDownTimerView.start();
                            countDownTimerView2.addTime((int) (startTime.getTime() - (new Date().getTime() / 1000)));
                            countDownTimerView2.start();
                            // The title is HTML: two inline badge images whose src is a drawable
                            // resource id, each followed by a space, then the item title, all
                            // rendered through getImageGetter.
                            StringBuffer str = new StringBuffer();
                            str.append("<img src='" + R.drawable.best_seller_ming + "'>");
                            str.append(" ");
                            str.append("<img src='" + R.drawable.best_seller_te + "'>");
                            str.append(" ");
                            str.append(model.getData().getTitle());
                            title.setText(Html.fromHtml(str.toString(), getImageGetter(), null));
                            // Called last, after wrtPerks and lowPrice are set, because perkData
                            // parses wrtPerks and passes lowPrice to the coupon dialog.
                            perkData();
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

    //img标签的src为资源id
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                // Every src must be a decimal resource id, as written by initData; any other text
                // makes Integer.parseInt throw.
                Drawable drawable = BestSellerActivity2.this.getDrawable(Integer.parseInt(source));
                // Fixed bounds of 85 by 50 pixels give both badges the same size, whatever the
                // drawable's intrinsic size.
                drawable.setBounds(0, 0, 85, 50);
                return drawable;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored entirely whenever ClickUtil.canClick() returns false.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.orders:
                    startActivity(new Intent(this, MyOrdersActivity.class));
                    break;
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.img_one: //一重礼
                    // Tapping a claimed level does nothing, and tapping an unclaimed one starts
                    // the claim flow. All three levels send the same request with no level number
                    // in it.
                    if (!isReceived1) {
                        getPerk("");
                    }
                    break;
                case R.id.img_two: //二重礼
                    if (!isReceived2) {
                        getPerk("");
                    }
                    break;
                case R.id.img_three: //三重礼
                    if (!isReceived3) {
                        getPerk("");
                    }
                    break;
                // Requests another subsidy without checking any of the level flags.
                case R.id.relative_continue: //继续领取补贴
                    getPerk("");
                    break;
                case R.id.tips_del: //关闭弹窗
                    relativeLayout.setVisibility(View.GONE);
                    break;
                case R.id.btn_rule:
                    Intent intent = new Intent(this, ZeroRuleActivity.class);
                    // The rules page is opened with the fixed id "67" and a fixed title.
                    intent.putExtra("id", "67");
                    intent.putExtra("title", "活动规则");
                    startActivity(intent);
                    break;
                case R.id.buy_now:
                    // With no stock, only the no-stock dialog is shown. Otherwise, until the third
                    // level is claimed, buying first shows the tips dialog with the price fields.
                    // After that it opens payment directly. Null means no detail has arrived yet.
                    if (stockNum == null) {
                        ToastUtils.showShort("商品不存在或已下架");
                        return;
                    }
                    if (stockNum == 0) {
                        NotStockDialogFragment fragment = new NotStockDialogFragment();
                        fragment.show(getSupportFragmentManager(), "");
                    } else {
                        //如果第三次补贴没有领取，则点击购买需要提示组合使用优惠
                        if (!isReceived3) {
                            // Packs the current price and subsidy strings as they stand; perks and
                            // strTips stay null until perkData has answered.
                            PayTipsDialogFragment fragment = new PayTipsDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("strTips", strTips);
                            bundle.putString("perks", perks);
                            bundle.putString("normalPrice", normalPrice);
                            bundle.putString("lowPrice", lowPrice);
                            bundle.putString("newPrice", newPrice);
                            bundle.putString("wrtPerks", wrtPerks);
                            fragment.setArguments(bundle);
                            fragment.setCancelable(true); //点击外部是否可以关闭
                            fragment.show(getSupportFragmentManager(), "");
                        } else {
                            showPay();
                        }
                    }
                    break;
            }
        }
    }


    //申请补贴，成功后加载激励视频
    public void getPerk(String stype) {
        Log.d("领取补贴次数", "11111111");
        type = stype;
        // A new progress dialog is shown for every claim. It stays up until the ad loads or fails,
        // the request errors, or the server replies with a non-1 code.
        progressFragment = new ProgressFragment();
        progressFragment.show(getSupportFragmentManager(), "");
        MyRetrofit.getApi(this)
                .getPerk(SPUtils.getInstance().getString("token"), getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReceiveModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReceiveModel model) {
                        // A code 1 response carries an order id that is attached to the ad
                        // request; any other code shows the server message and closes the progress
                        // dialog.
                        if (model != null && model.getCode() == 1) {
                            loadRewardVideoAd(model.getData().getOid());
                        } else if (model != null) {
                            ToastUtils.showShort(model.getMsg());
                            progressFragment.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressFragment.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Builds a vertical reward-video slot whose mediation extra is the JSON text of a map holding
     * type "wrt" and the claim's oid, so the claim travels with the ad request.
     */
    private void loadRewardVideoAd(String oid) {
        //穿山甲广告位id
        String codeId = "YOUR_AD_CODE_ID";
        Map<String, Object> map = new HashMap<>();
        map.put("type", "wrt");
        map.put("oid", oid);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.VERTICAL) //竖屏
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", JSONObject.toJSONString(map)).build())
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //请求广告
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void initListeners() {
        // A load failure only logs and closes the progress dialog; the user sees no message.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                //广告请求错误或无填充回调
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //激励视频广告物料加载完成回调
                Log.i("TMe_Demo", "reward load success");
                // The loaded ad is kept but not shown here; it is shown later, from the cache
                // callback.
                mTTRewardVideoAd = ad;
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }

            }

            @Override
            public void onRewardVideoCached() {
                //激励视频广告物料视频缓存完成回调，缓存完成后展示广告
                Log.i("TMe_Demo", "reward cached success");
                // The no-argument cache callback shows the ad stored by onRewardVideoAdLoad;
                // showRewardVideoAd returns early if none was stored.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                //激励视频广告物料视频缓存完成回调
                Log.i("TMe_Demo", "reward cached success 2");
                // This variant only replaces the stored ad and does not show it.
                mTTRewardVideoAd = ad;
            }
        };

        // Attached to the ad just before it is shown. Only onRewardArrived changes state; the
        // other callbacks only log.
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                //激励视频广告显示回调
                Log.i("TMe_Demo", "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                //激励视频广告广告点击回调
                Log.i("TMe_Demo", "reward click");
            }

            @Override
            public void onAdClose() {
                //激励视频广告关闭回调
                Log.i("TMe_Demo", "reward close");
            }

            @Override
            public void onVideoComplete() {
                //激励视频广告视频播放完成回调
                Log.i("TMe_Demo", "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                //激励视频广告视频播放错误回调
                Log.i("TMe_Demo", "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                //激励视频广告奖励校验回调
                Log.i("TMe_Demo", "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                //激励视频广告奖励回调
                //奖励发放次数判断要根据isReward判断
                Log.i("TMe_Demo", "reward onRewardArrived" + isRewardValid);
                // Storing the result lets onResume show the tips dialog when this activity returns
                // to the front after the ad.
                isReward = isRewardValid;
                if (isRewardValid) { //是否获取奖励
                    // A valid reward reloads the detail, which re-reads the claimed subsidies and
                    // recolors the level cards.
                    initData();
                } else {
                    ToastUtils.showShort("领取失败，请稍后再试");
                }
            }

            @Override
            public void onSkippedVideo() {
                //激励视频广告跳过视频回调
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("TMe_Demo", "显示页面");
            //领取奖励后显示弹窗继续领取补贴
            if (isReward) {
                // Shown at most once per reward, since isReward is cleared right after; the
                // strings are whatever initData and perkData last stored.
                PayTipsDialogFragment fragment = new PayTipsDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("strTips", strTips);
                bundle.putString("perks", perks);
                bundle.putString("normalPrice", normalPrice);
                bundle.putString("lowPrice", lowPrice);
                bundle.putString("newPrice", newPrice);
                bundle.putString("wrtPerks", wrtPerks);
                fragment.setArguments(bundle);
                fragment.setCancelable(true); //点击外部是否可以关闭
                fragment.show(getSupportFragmentManager(), "");
                isReward = false;
            }
    }

    private void showRewardVideoAd() {
        // Without a stored ad, only a log line is written.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置视频激励的监听器，必设
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // The interaction listener is set first so the reward callback is in place before playback
        // starts.
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    //弹出支付
    public void showPay() {
        // Bundles the prices, the first SKU id, the goods and category ids and the next-level text
        // for the payment dialog, taken from the last initData and perkData responses.
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("perks", perks);
        bundle.putString("normalPrice", normalPrice);
        bundle.putString("lowPrice", lowPrice);
        bundle.putString("newPrice", newPrice);
        bundle.putString("mainPic", mainPic);
        bundle.putString("goods_id", goodsId);
        bundle.putString("sku_price_id", sku_price_id);
        bundle.putString("dialogTips", dialogTips);
        bundle.putString("wrtPerks", wrtPerks);
        bundle.putString("cid", cid);
        fragment.setArguments(bundle);
        fragment.setCancelable(true); //点击外部是否可以关闭
        fragment.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the ImmersionBar init in onCreate.
        ImmersionBar.with(this).destroy();
        // The ad's mediation resources are released only if an ad was loaded. Both timers and the
        // carousel's self-posting run are stopped so they no longer tick for this screen.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        countDownTimerView.stop();
        countDownTimerView2.stop();
        mHandler.removeCallbacks(runnable);
    }

    //轮播图
    //创建handler
    private Handler mHandler = new Handler();
    /**
     * Advances the carousel one animated page and reposts itself every five seconds. The
     * idle-state callback also posts it, and any scroll start and onDestroy remove the pending
     * runs. Field initializers run when the activity is constructed, so the handler and runnable
     * exist before any callback uses them.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //当前滑动到的位置
            int currentItem = viewPager2.getCurrentItem();
            // 需要滑到的位置
            int toItem = currentItem + 1;
            // 滑动
            viewPager2.setCurrentItem(toItem, true);
            // 循环发消息
            mHandler.postDelayed(runnable, 5000);
        }
    };
}
