/*
 * Shows one product with an image carousel, two countdown views, three subsidy tiers the user
 * claims, and a two-column grid of other products below. onCreate wires the views and starts
 * initData and initGoods; initData loads the product detail and then calls perkData, which marks
 * claimed tiers and fills the tips and price strings that the buy, tips and pay dialogs receive. A
 * claim runs getPerk, then loadRewardVideoAd, and the listeners built in initListeners show the ad
 * once it is cached. A valid reward re-runs initData and sets isReward, so the next onResume opens
 * the pay tips dialog. The product grid shares pager and flag between pull-to-refresh, load-more
 * and initGoods, and every network result is handled on the main thread.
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

import androidx.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class BestSellerActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "TMe_Demo";
    /**
     * Written only by onRewardArrived and read by onResume, which shows the pay tips dialog once
     * and then resets it to false.
     */
    private Boolean isReward=false;
    private TextView discount1,discount2,discount3,title,title1,title2,title3,name1,name2,name3,allPerk,minPrice,
            nextPerk,mPerk,oldPrice2,stock,wrt_perks,num,mCurrent,all,lowestPrice,oldPrice;
    /**
     * The four amounts start as "0" so they can go into dialog bundles before any response
     * arrives; strTips, topTips and dialogTips stay null until perkData assigns them.
     */
    private String perks="0",normalPrice="0",lowPrice="0",newPrice="0",strTips,topTips,mainPic,goodsId,sku_price_id;
    /**
     * Each flag is true when perkData found a non-empty id for that tier; the flags decide which
     * tier images still react to clicks and whether buy_now opens the pay dialog directly.
     */
    private boolean isReceived1,isReceived2,isReceived3;
    private RushBuyCountDownTimerView countDownTimerView;
    private RushBuyCountDownTimerView3 countDownTimerView2;
    private ImageView imgOne,imgTwo,imgThree,image_hand;
    private RelativeLayout relative_one,relativeLayout;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * wrtPerks is filled by initData and must be set before perkData parses it as a number; cid
     * comes from the launching intent and is reused for the list query and the detail screens.
     */
    private String wrtPerks,dialogTips,cid;
    ViewPager2 viewPager2;
    /**
     * The pager adapter is built on this same list, so initData refills it in place and notifies
     * the adapter rather than replacing the reference.
     */
    private List<String> url=new ArrayList<>();
    private ViewPagerAdapter viewPagerAdapter;
    private ProgressFragment progressFragment;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    /**
     * Stays null until a detail response with code 1 arrives, and buy_now treats null as a product
     * that cannot be bought.
     */
    private Integer stockNum;
    private ImageView imageView;
    /**
     * Created on the main thread, so the carousel runnable runs there and may touch the
     * ViewPager2.
     */
    private Handler mHandler=new Handler();
    // 自动轮播：每5秒切换到下一页
    private final Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // The index always moves forward by one; the displayed page number wraps because
            // onPageSelected reduces the position modulo the image count.
            int next = viewPager2.getCurrentItem() + 1;
            viewPager2.setCurrentItem(next, true);
            // This self-post does not build up repeated runs: the animated scroll leaves the idle
            // state, which removes pending callbacks, and the return to idle posts a fresh one.
            mHandler.postDelayed(BestSellerActivity.this.runnable, 5000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_seller);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        viewPager2=findViewById(R.id.vp);
        // Other requests in this class read the "id" extra again from the intent rather than from
        // this field; goodsId itself is only handed to the pay dialog.
        goodsId=getIntent().getStringExtra("id");
        cid=getIntent().getStringExtra("cid");
        lowestPrice=findViewById(R.id.price);
        oldPrice=findViewById(R.id.old_price);
        oldPrice2=findViewById(R.id.old_price2);
        stock=findViewById(R.id.stock);
        imgOne=findViewById(R.id.img_one);
        imgTwo=findViewById(R.id.img_two);
        imgThree=findViewById(R.id.img_three);
        relative_one=findViewById(R.id.relative_one);
        discount1=findViewById(R.id.discount1);
        discount2=findViewById(R.id.discount2);
        discount3=findViewById(R.id.discount3);
        title=findViewById(R.id.title);
        title1=findViewById(R.id.title1);
        title2=findViewById(R.id.title2);
        title3=findViewById(R.id.title3);
        name1=findViewById(R.id.name1);
        name2=findViewById(R.id.name2);
        name3=findViewById(R.id.name3);
        allPerk=findViewById(R.id.all_perk);
        minPrice=findViewById(R.id.min_price);
        nextPerk=findViewById(R.id.next_perk);
        mPerk=findViewById(R.id.perks);
        countDownTimerView=findViewById(R.id.count_timer);
        countDownTimerView2=findViewById(R.id.timer);
        relativeLayout=findViewById(R.id.relative_gift);
        mCurrent=findViewById(R.id.current);
        all=findViewById(R.id.all);
        wrt_perks=findViewById(R.id.wrt_perks);
        num=findViewById(R.id.num);
        image_hand=findViewById(R.id.hand);
        // Loads the animated image from the app assets through Glide.
        Glide.with(this).load("file:///android_asset/hand.gif").into(image_hand);

        recyclerView=findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout=findViewById(R.id.refreshLayout);
        // Binds each grid item; subsidy and price are only written when is_wr is present,
        // otherwise those two views keep whatever the holder showed before.
        adapter = new RecyclerAdapter<>(R.layout.item_jrbk, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                holder.setText(R.id.title,obj.getTitle());
                holder.setText(R.id.man_num,obj.getGet_num()+"人参与减价中");
                if(obj.getIs_wr()!=null){
                    // All five strings must parse as numbers; Double.parseDouble throws on null or
                    // non-numeric text.
                    BigDecimal perk1BigDecimal=BigDecimal.valueOf(Double.parseDouble(obj.getPerk1()));
                    BigDecimal perk2BigDecimal=BigDecimal.valueOf(Double.parseDouble(obj.getPerk2()));
                    BigDecimal perk3BigDecimal=BigDecimal.valueOf(Double.parseDouble(obj.getPerk3()));
                    BigDecimal priceBigDecimal = BigDecimal.valueOf(Double.parseDouble(obj.getOriginal_price()));
                    BigDecimal nowPriceBigDecimal = BigDecimal.valueOf(Double.parseDouble(obj.getPrice()));
                    // With is_wr 0 the subsidy is original minus current price, e.g. 99 and 80
                    // give ￥19.0; otherwise it is the sum of the three perks and the shown price
                    // is original minus that sum, e.g. 99 with perks 10, 5, 3 gives ￥18.0 and
                    // 81.0.
                    if(obj.getIs_wr()==0){
                        holder.setText(R.id.subsidy,"￥"+priceBigDecimal.subtract(nowPriceBigDecimal));
                        holder.setText(R.id.now_price,obj.getPrice());
                    }else{
                        holder.setText(R.id.subsidy,"￥"+(perk1BigDecimal.add(perk2BigDecimal).add(perk3BigDecimal)));
                        holder.setText(R.id.now_price,String.valueOf((priceBigDecimal.subtract(perk1BigDecimal.add(perk2BigDecimal).add(perk3BigDecimal)))));
                    }
                }
                holder.setImageResources(R.id.img_head,obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Comparing from Integer.valueOf(0) tolerates a null is_wr; null and every
                        // non-zero value open BestSellerActivity2 instead.
                        if(Integer.valueOf(0).equals(obj.getIs_wr())){
                            Intent intent=new Intent(BestSellerActivity.this, TttmDetailActivity.class);
                            intent.putExtra("id",String.valueOf(obj.getId()));
                            intent.putExtra("cid",String.valueOf(cid));
                            startActivity(intent);
                        }else{
                            Intent intent=new Intent(BestSellerActivity.this, BestSellerActivity2.class);
                            intent.putExtra("id",String.valueOf(obj.getId()));
                            startActivity(intent);
                            // Finishing here replaces this screen with the other product screen
                            // instead of stacking it.
                            finish();
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // flag 100 tells initGoods to replace the list and finishRefresh to end the
                // refresh animation.
                flag = 100;
                pager=1;
                initGoods();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; initGoods steps it back if that page
                // brings nothing.
                flag = 101;
                pager=pager+1;
                initGoods();
            }
        });

        findViewById(R.id.buy_now).setOnClickListener(this);
        findViewById(R.id.img_one).setOnClickListener(this);
        findViewById(R.id.img_two).setOnClickListener(this);
        findViewById(R.id.img_three).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.relative_continue).setOnClickListener(this);
        findViewById(R.id.tips_del).setOnClickListener(this);
        findViewById(R.id.linear_page).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        // Both requests run independently; initData chains perkData itself once the detail has
        // arrived.
        initData();
        initGoods();

        viewPagerAdapter=new ViewPagerAdapter(this,url);
        viewPager2.setAdapter(viewPagerAdapter);
        // Starts far from zero; every position is later reduced modulo the image count, so the
        // starting index itself does not pick an image.
        viewPager2.setCurrentItem(500000000);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // position代表正在展示的位置
                if(url.size()>0){
                    // For example position 500000003 with 4 images gives 500000003 % 4 = 3, so the
                    // counter shows 4.
                    final int pos = position % url.size();
                    mCurrent.setText(String.valueOf(pos+1));
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // state有三种状态，静止，拖拽，自动滚动
                // 判断当前页面是否空闲
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    mHandler.postDelayed(runnable, 5000);
                    Log.v("22222","页面空闲状态");
                } else {
                    Log.v("22222","页面空闲状态被改变");
                    // 消除handler
                    mHandler.removeCallbacks(runnable);
                }
            }
        });
    }

    private int pager=1;
    private int flag = 0;
    private RecyclerView recyclerView;
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    /**
     * Requests page pager of the list for cid; the first call runs with flag 0, so the list is
     * replaced because pager is 1 and finishRefresh does nothing.
     */
    private void initGoods(){
        MyRetrofit.getApi(this)
                .getGoodsList(pager,String.valueOf(cid),"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GoodsListModel mResultModel) {
                        // A null body, a non-1 code, or an empty page each undo the page step,
                        // e.g. load-more moves 2 to 3 and an empty page brings it back to 2; a
                        // failed first page leaves pager at 0, so the next load-more asks for page
                        // 1 and replaces the list.
                        if(mResultModel==null){
                            pager=pager-1;
                        }else{
                            if(mResultModel.getCode() == 1){
                                List<GoodsListModel.DataDTO.DataDTO2> data=mResultModel.getData().getData();
                                if(data==null || data.size()==0){
                                    pager=pager-1;
                                }else{
                                    // Only a refresh or the first page clears the list; a later
                                    // page is appended.
                                    if ((flag == 100) || (pager == 1)) {
                                        list.clear();
                                    }
                                    list.addAll(data);
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                pager=pager-1;
                            }
                        }
                        // Called on every onNext path and on error, so the refresh or load-more
                        // indicator always stops.
                        finishRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pager=pager-1;
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Ends whichever gesture set flag last; any other value, such as the initial 0, is ignored.
     */
    private void finishRefresh() {
        switch (flag) {
            case 100:
                refreshLayout.finishRefresh();
                break;
            case 101:
                refreshLayout.finishLoadMore();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the user's claimed subsidy tiers for the product, updates the three tier cards and
     * totals, and picks the next tier texts used by nextPerk and the dialogs.
     */
    public void perkData(){
        MyRetrofit.getApi(this)
                .getPerkRecord(SPUtils.getInstance().getString("token"),getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerkModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull PerkModel mResultModel) {

                        if(mResultModel!=null){
                            if(mResultModel.getCode()==1){
                                // A null total is treated as nothing claimed yet: perks becomes
                                // "0" and a coupon dialog offers tier one with lowPrice.
                                if(mResultModel.getData().getTotal()==null){
                                    perks="0";
                                    CouponDialogFragment dialogFragment=new CouponDialogFragment();
                                    Bundle data=new Bundle();
                                    data.putString("perk1",mResultModel.getData().getPerk1().getPerk());
                                    data.putString("lowPrice",lowPrice);
                                    dialogFragment.setArguments(data);
                                    dialogFragment.setCancelable(true);
                                    dialogFragment.show(getSupportFragmentManager(),"");
                                }else{
                                    // The cast requires the total to arrive as text; any other
                                    // type throws ClassCastException.
                                    perks=(String) mResultModel.getData().getTotal();
                                }
                                // Adds the claimed total to the amount from the detail, e.g. perks
                                // "3.5" and wrtPerks "2" show 5.5, with BigDecimal avoiding double
                                // rounding in the sum.
                                BigDecimal perkBigDecimal=BigDecimal.valueOf(Double.parseDouble(perks));
                                BigDecimal wrtPerkBigDecimal=BigDecimal.valueOf(Double.parseDouble(wrtPerks));
                                allPerk.setText("当前已累计补贴:"+perkBigDecimal.add(wrtPerkBigDecimal)+"元");
                                discount1.setText(mResultModel.getData().getPerk1().getPerk());
                                discount2.setText(mResultModel.getData().getPerk2().getPerk());
                                discount3.setText(mResultModel.getData().getPerk3().getPerk());
                                // An empty or null tier id means unclaimed: the card is drawn red
                                // and stays clickable; a non-empty id greys it out.
                                if(TextUtils.isEmpty(mResultModel.getData().getPerk1().getId())){
                                    isReceived1=false;
                                    imgOne.setImageResource(R.mipmap.bg_two);
                                    title1.setTextColor(Color.parseColor("#FFFC2216"));
                                    name1.setTextColor(Color.parseColor("#FFFC2216"));
                                    discount1.setTextColor(Color.parseColor("#FFFC2216"));
                                }else{
                                    isReceived1=true;
                                    imgOne.setImageResource(R.mipmap.bg_three);
                                    title1.setTextColor(Color.parseColor("#FF979797"));
                                    name1.setTextColor(Color.parseColor("#FF979797"));
                                    discount1.setTextColor(Color.parseColor("#FF979797"));
                                }
                                if(TextUtils.isEmpty(mResultModel.getData().getPerk2().getId())){
                                    isReceived2=false;
                                    imgTwo.setImageResource(R.mipmap.bg_two);
                                    title2.setTextColor(Color.parseColor("#FFFC2216"));
                                    name2.setTextColor(Color.parseColor("#FFFC2216"));
                                    discount2.setTextColor(Color.parseColor("#FFFC2216"));
                                }else{
                                    isReceived2=true;
                                    imgTwo.setImageResource(R.mipmap.bg_three);
                                    title2.setTextColor(Color.parseColor("#FF979797"));
                                    name2.setTextColor(Color.parseColor("#FF979797"));
                                    discount2.setTextColor(Color.parseColor("#FF979797"));
                                }
                                if(TextUtils.isEmpty(mResultModel.getData().getPerk3().getId())){
                                    isReceived3=false;
                                    imgThree.setImageResource(R.mipmap.bg_two);
                                    title3.setTextColor(Color.parseColor("#FFFC2216"));
                                    name3.setTextColor(Color.parseColor("#FFFC2216"));
                                    discount3.setTextColor(Color.parseColor("#FFFC2216"));
                                }else{
                                    isReceived3=true;
                                    imgThree.setImageResource(R.mipmap.bg_three);
                                    title3.setTextColor(Color.parseColor("#FF979797"));
                                    name3.setTextColor(Color.parseColor("#FF979797"));
                                    discount3.setTextColor(Color.parseColor("#FF979797"));
                                    // Only a claimed third tier reveals the gift layout; tips_del
                                    // hides it again.
                                    relativeLayout.setVisibility(View.VISIBLE);
                                }
                                // The first unclaimed tier in order one, two, three drives the
                                // texts; tier one leaves topTips untouched, so it keeps any value
                                // from an earlier call.
                                if(!isReceived1){
                                    nextPerk.setText("立减:"+mResultModel.getData().getPerk1().getPerk()+"元");
                                    strTips="一重礼立减"+mResultModel.getData().getPerk1().getPerk()+"元";
                                    dialogTips="立减:"+mResultModel.getData().getPerk1().getPerk()+"元";
                                }else if(!isReceived2){
                                    nextPerk.setText("立减:"+mResultModel.getData().getPerk2().getPerk()+"元");
                                    strTips="二重礼再减"+mResultModel.getData().getPerk2().getPerk()+"元";
                                    dialogTips="立减:"+mResultModel.getData().getPerk2().getPerk()+"元";
                                    topTips="一重礼";
                                }else if(!isReceived3){
                                    nextPerk.setText("立减:"+mResultModel.getData().getPerk3().getPerk()+"元");
                                    strTips="三重礼再减"+mResultModel.getData().getPerk3().getPerk()+"元";
                                    dialogTips="立减:"+mResultModel.getData().getPerk3().getPerk()+"元";
                                    topTips="二重礼";
                                }else{
                                    nextPerk.setText("随机补贴");
                                    // topTips carries over between calls: a previous "二重礼" becomes
                                    // "三重礼" on the call that finds all three claimed, and any
                                    // later call with all three claimed turns it into "随机立减".
                                    if("二重礼".equals(topTips)){
                                        topTips="三重礼";
                                    }else{
                                        topTips="随机立减";
                                    }
                                    strTips="随机立减";
                                    dialogTips="随机立减";
                                }
                                mPerk.setText(perks+"元");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Loads the product detail, fills prices, stock, images and title, starts both countdowns,
     * then calls perkData; it runs again after each valid reward to refresh the whole screen.
     */
    private void initData() {
        //商品详情
        MyRetrofit.getApi(this)
                .goodsDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull GoodsDetailModel mResultModel) {
                        if(mResultModel!=null){
                            if(mResultModel.getCode()==1){
                                // Zero stock only shows the dialog; the rest of the screen is
                                // still filled and stockNum becomes 0, which buy_now checks.
                                if(mResultModel.getData().getStock()==0){
                                    NotStockDialogFragment dialogFragment=new NotStockDialogFragment();
                                    dialogFragment.show(getSupportFragmentManager(),"");
                                }
                                stockNum=mResultModel.getData().getStock();
                                num.setText(mResultModel.getData().getGet_num()+"人");
                                wrt_perks.setText(mResultModel.getData().getWr_perk()+"元");
                                wrtPerks=String.valueOf(mResultModel.getData().getWr_perk());
                                // Images replace the contents of the list the pager adapter
                                // holds, and all shows their count.
                                url.clear();
                                url.addAll(mResultModel.getData().getImages());
                                all.setText(String.valueOf(url.size()));
                                viewPagerAdapter.notifyDataSetChanged();
                                mainPic=(mResultModel.getData().getImage());
                                lowPrice=mResultModel.getData().getMin_price();
                                normalPrice=mResultModel.getData().getOriginal_price();
                                newPrice=mResultModel.getData().getPrice();
                                // Takes the id of the first SKU price entry, so the list must not
                                // be empty or get(0) throws.
                                sku_price_id=String.valueOf(mResultModel.getData().getSku_price().get(0).getId());
                                lowestPrice.setText(mResultModel.getData().getMin_price());
                                oldPrice.setText("原价:￥"+mResultModel.getData().getOriginal_price());
                                oldPrice2.setText(mResultModel.getData().getOriginal_price()+"元");
                                stock.setText("剩余库存:"+mResultModel.getData().getStock());
                                minPrice.setText("最低到手价:"+mResultModel.getData().getMin_price()+"元");

                                //时间戳转日期
                                Date date = new Date(mResultModel.getData().getWr_time());
                                countDownTimerView.addTime((int)(date.getTime() - new Date().getTime() / 1000));
                                countDownTimerView.start();
                                countDownTimerView2.addTime((int)(date.getTime() - new Date().getTime() / 1000));
                                countDownTimerView2.start();
                                StringBuffer tBuffer = new StringBuffer();
                                // Each img src is a decimal integer that getImageGetter parses as
                                // a drawable resource id, giving two inline images before the
                                // product title.
                                tBuffer.append("<img src='2131492965'>")
                                        .append(" ")
                                        .append("<img src='2131492948'>")
                                        .append(" ")
                                        .append(mResultModel.getData().getTitle());
                                title.setText(Html.fromHtml(tBuffer.toString(),getImageGetter(),null));
                                // Called last so that wrtPerks and lowPrice, which perkData reads,
                                // are already set.
                                perkData();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Turns each img src into a drawable by parsing it as a resource id and sizes it to 85 by 50
     * pixels; a non-numeric src would throw NumberFormatException.
     */
    private Html.ImageGetter getImageGetter() {
        return source -> {
            Drawable drawable = getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, 85, 50);
            return drawable;
        };
    }
    @Override
    public void onClick(View view) {
        // ClickUtil decides whether this click is handled at all; refused clicks do nothing.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.buy_now:
                    // Null means the detail never arrived with code 1, so there is no stock figure
                    // to check.
                    if(stockNum==null){
                        ToastUtils.showShort("商品不存在或已下架");
                        return;
                    }
                    if(stockNum==0){
                        NotStockDialogFragment dialogFragment=new NotStockDialogFragment();
                        dialogFragment.show(getSupportFragmentManager(),"");
                        return;
                    }else{
                        // Until tier three is claimed, buy shows the tips dialog with the current
                        // amounts; once it is claimed, the pay dialog opens directly.
                        if(!isReceived3){
                            PayTipsDialogFragment dialogFragment=new PayTipsDialogFragment();
                            Bundle data=new Bundle();
                            data.putString("strTips",strTips);
                            data.putString("perks",perks);
                            data.putString("normalPrice",normalPrice);
                            data.putString("lowPrice",lowPrice);
                            data.putString("newPrice",newPrice);
                            data.putString("wrtPerks",wrtPerks);
                            dialogFragment.setArguments(data);
                            dialogFragment.setCancelable(true);
                            dialogFragment.show(getSupportFragmentManager(),"");
                            return;
                        }else{
                            showPay();
                            return;
                        }
                    }
                // All three tier images send the same claim request; none of them tells the server
                // which tier was tapped.
                case R.id.img_one:
                    if(isReceived1){
                        return;
                    }else{
                        getPerk("");
                        return;
                    }
                case R.id.img_two:
                    if(isReceived2){
                        return;
                    }else{
                        getPerk("");
                        return;
                    }
                case R.id.img_three:
                    if(isReceived3){
                        return;
                    }else{
                        getPerk("");
                        return;
                    }
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.orders:
                    //我的订单
                    startActivity(new Intent(this,MyOrdersActivity.class));
                    break;
                // Starts the same claim flow as an unclaimed tier image.
                case R.id.relative_continue:
                    //继续领取补贴
                    getPerk("");
                    break;
                case R.id.tips_del:
                    // Hides the gift layout that perkData shows once the third tier is claimed.
                    relativeLayout.setVisibility(View.GONE);
                    break;
                case R.id.btn_rule:
                    //活动规则
                    Intent gMallRules=new Intent(this, ZeroRuleActivity.class);
                    gMallRules.putExtra("id", "67");
                    gMallRules.putExtra("title", "活动规则");
                    startActivity(gMallRules);
                    break;
            }

        }
    }
    private String type;
    /**
     * Starts a claim: stores type, shows a loading dialog and asks the server for a claim id; on
     * code 1 the loading dialog stays open until the ad load callback closes it.
     */
    public void getPerk(String type){
        Log.d("领取补贴次数","11111111");
        this.type=type;
        //显示loading
        progressFragment=new ProgressFragment();
        progressFragment.show(getSupportFragmentManager(),"");
        MyRetrofit.getApi(this)
                .getPerk(SPUtils.getInstance().getString("token"),getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReceiveModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ReceiveModel mResultModel) {
                        if(mResultModel!=null){
                            if(mResultModel.getCode()==1){
                                //激励视频广告
                                loadRewardVideoAd(mResultModel.getData().getOid());
                            }else{
                                // A non-1 code shows the server message and closes loading; no ad
                                // is loaded.
                                ToastUtils.showShort(mResultModel.getMsg());
                                //关闭loading视图
                                if(progressFragment!=null){
                                    progressFragment.dismiss();
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        //关闭loading视图
                        if(progressFragment!=null){
                            progressFragment.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds an ad slot for a vertical reward video and passes type and the claim oid as JSON in
     * the mediation extra object, then starts the load with freshly created listeners.
     */
    private void loadRewardVideoAd(String oid) {
        Map<String,Object> map=new HashMap<>();
        map.put("type","wrt");
        map.put("oid",oid);
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId("102499890")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", JSONObject.toJSONString(map))
                        .build())
                .build();
        TTAdNative ttan = TTAdSdk.getAdManager().createAdNative(this);
        // Must run before the load so mRewardVideoListener is not null; the interaction listener
        // it builds is attached later in showRewardVideoAd.
        initListeners();
        ttan.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    private void initListeners() {
        // Load callbacks: a load error or successful load closes the loading dialog, the loaded ad
        // is stored, and the ad is shown only from the no-argument cached callback.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
                if(progressFragment!=null){
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                mTTRewardVideoAd = ad;
                if(progressFragment!=null){
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
                // showRewardVideoAd returns without showing if no ad has been stored by the load
                // or cached callbacks.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ad;
            }
        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived"+ isRewardValid);
                isReward=isRewardValid;
                if(isRewardValid){
                    //领取成功
                    initData();
                }else{
                    ToastUtils.showShort("领取失败，请稍后再试");
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "显示页面");
        if(isReward){
            PayTipsDialogFragment dialogFragment=new PayTipsDialogFragment();
            Bundle data=new Bundle();
            data.putString("strTips",strTips);
            data.putString("topTips",topTips);
            data.putString("perks",perks);
            data.putString("normalPrice",normalPrice);
            data.putString("lowPrice",lowPrice);
            data.putString("newPrice",newPrice);
            data.putString("wrtPerks",wrtPerks);
            dialogFragment.setArguments(data);
            dialogFragment.setCancelable(true);
            dialogFragment.show(getSupportFragmentManager(),"");
            // Reset after showing so later resumes do not reopen the dialog.
            isReward=false;
        }
    }

    /**
     * Attaches the interaction listener, whose onRewardArrived drives the refresh, right before
     * showing the stored ad on this activity.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }

    /**
     * Opens the pay dialog with the product, SKU, category and the amounts and tip computed by
     * initData and perkData.
     */
    public void showPay(){
        PayDialogFragment dialogFragment=new PayDialogFragment();
        Bundle data=new Bundle();
        data.putString("perks",perks);
        data.putString("normalPrice",normalPrice);
        data.putString("lowPrice",lowPrice);
        data.putString("newPrice",newPrice);
        data.putString("mainPic",mainPic);
        data.putString("goods_id",goodsId);
        data.putString("sku_price_id",sku_price_id);
        data.putString("dialogTips",dialogTips);
        data.putString("cid",cid);
        data.putString("wrtPerks",wrtPerks);
        dialogFragment.setArguments(data);
        dialogFragment.setCancelable(true);
        dialogFragment.show(getSupportFragmentManager(),"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Releases the mediation ad if one was loaded, stops both countdown views started in
        // initData and the carousel's self-posting run.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
        countDownTimerView.stop();
        countDownTimerView2.stop();
        mHandler.removeCallbacks(runnable);
    }

}
