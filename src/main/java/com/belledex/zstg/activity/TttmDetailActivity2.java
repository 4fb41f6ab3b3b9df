/*
 * Shows one sale item's detail page with a two-column grid of other items from the same category
 * below it. onCreate binds the views and starts three independent requests: the item detail, the
 * coupon-perk status and page one of the grid list. Their responses arrive on the main thread in
 * no fixed order. The detail response fills the price fields and the image that the buy button
 * later passes to TtPayDialogFragment. Grid clicks open another detail screen or a best-seller
 * screen depending on the item's is_wr value.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.dialog.TtPayDialogFragment;
import com.belledex.zstg.model.GoodsDetailModel;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.PerkStatusModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 天天特卖新版
 */
public class TttmDetailActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView imageView;
    private TextView price, stock, title, discount, discount2, oldPrice, newPrice, text_content, coupon;
    private RelativeLayout relative_coupon;
    private TextView text_detail;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Apart from id, which comes from the launching intent, these stay null until initData
     * succeeds, so a buy tap before then hands nulls to the pay dialog.
     */
    private String id, mainPic, normalPrice, nowPrice, sku_price_id;
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    /**
     * The adapter's backing list; initGoods mutates it in place and then calls
     * notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();

    /**
     * Page number sent to getGoodsList; each failed or empty response decrements it, so page 1
     * failing leaves it at 0.
     */
    private int pager = 1;
    /**
     * Only read in this class and starts at 0, so finishRefresh stops neither indicator and
     * initGoods clears the list only when pager is 1.
     */
    private int flag = 0;   // 100:刷新    101:加载

    private String perkPrice;

    /**
     * Formats price differences with exactly two decimals, e.g. 19.1 becomes "19.10".
     */
    private DecimalFormat df;
    private Disposable detail;   // the detail request, cancelled at destroy
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttm_detail);

        // Paired with the ImmersionBar destroy call in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        df = new DecimalFormat("0.00");

        id = getIntent().getStringExtra("id");
        imageView = findViewById(R.id.img_head);
        price = findViewById(R.id.price);
        stock = findViewById(R.id.stock);
        title = findViewById(R.id.title);
        discount = findViewById(R.id.discount);
        discount2 = findViewById(R.id.discount2);
        oldPrice = findViewById(R.id.old_price);
        coupon = findViewById(R.id.coupon);
        oldPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
        newPrice = findViewById(R.id.price_submit);
        text_content = findViewById(R.id.text_content);
        relative_coupon = findViewById(R.id.relative_coupon);
        text_detail = findViewById(R.id.text_detail);

        // Read once from SharedPreferences and forwarded unchanged to the next detail screen and
        // to the pay dialog.
        perkPrice = SPUtils.getInstance().getString("perkPrice");   // 优惠券发放标准

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.linear).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(TttmDetailActivity2.this, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout = findViewById(R.id.refreshLayout);
        adapter = new RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2>(R.layout.item_tttm, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {

            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {

                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.old_price, "原价:￥" + obj.getOriginal_price());
                holder.setText(R.id.price, "￥" + obj.getPrice());
                // Both strings are parsed as doubles, so a non-numeric price throws; e.g. original
                // "99.00" and price "79.90" show "19.10".
                holder.setText(R.id.discount, df.format(Double.valueOf(obj.getOriginal_price()) - Double.valueOf(obj.getPrice())));
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comparing from the Integer side keeps a null is_wr from throwing, so
                        // null or any non-zero value falls to the best-seller branch.
                        if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                            Intent intent = new Intent(TttmDetailActivity2.this, TttmDetailActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            intent.putExtra("perkPrice", perkPrice);
                            // Passes on this screen's own category so the opened screen lists the
                            // same category.
                            intent.putExtra("cid", getIntent().getStringExtra("cid"));
                            startActivity(intent);
                            // This screen is closed, so hopping between items replaces it instead
                            // of stacking screens; the best-seller branch keeps it.
                            finish();
                        } else {
                            Intent intent = new Intent(TttmDetailActivity2.this, BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(obj.getId()));
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        recyclerView.setAdapter(adapter);

        // The three calls run concurrently and none waits for another.
        initData();
        getPerkStatus();
        initGoods();
    }

    private void initData() {
        // Reads the id extra again instead of the id field; both hold the same value.
        MyRetrofit.getApi(TttmDetailActivity2.this).goodsDetail(getIntent().getStringExtra("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsDetailModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can cancel this request; the other two requests keep no
                // handle.
                detail = d;
            }

            @Override
            public void onNext(GoodsDetailModel goodsDetailModel) {
                // A null body or a non-1 code returns silently, leaving the layout's default texts
                // and no purchase data.
                if (goodsDetailModel == null) {
                    return;
                }

                if (goodsDetailModel.getCode() != 1) {
                    return;
                }

                // Always takes the first SKU entry, so the list must hold at least one; the
                // displayed price comes from data.price while the dialog's nowPrice comes from
                // that SKU.
                sku_price_id = String.valueOf(goodsDetailModel.getData().getSku_price().get(0).getId());
                mainPic = goodsDetailModel.getData().getImage();
                normalPrice = goodsDetailModel.getData().getOriginal_price();
                nowPrice = goodsDetailModel.getData().getSku_price().get(0).getPrice();

                price.setText(goodsDetailModel.getData().getPrice());
                newPrice.setText(goodsDetailModel.getData().getPrice());
                oldPrice.setText(goodsDetailModel.getData().getOriginal_price());
                // The same original-minus-current difference feeds four views, each with its own
                // wording around the formatted number.
                discount.setText("直降" + df.format(Double.valueOf(goodsDetailModel.getData().getOriginal_price()) - Double.valueOf(goodsDetailModel.getData().getPrice())) + "元");
                coupon.setText("优惠" + df.format(Double.valueOf(goodsDetailModel.getData().getOriginal_price()) - Double.valueOf(goodsDetailModel.getData().getPrice())) + "元");
                discount2.setText( df.format(Double.valueOf(goodsDetailModel.getData().getOriginal_price()) - Double.valueOf(goodsDetailModel.getData().getPrice())));
                text_content.setText("购买商品立减" + df.format(Double.valueOf(goodsDetailModel.getData().getOriginal_price()) - Double.valueOf(goodsDetailModel.getData().getPrice())) + "元");
                stock.setText("还剩" + goodsDetailModel.getData().getStock() + "件");
                StringBuffer stringBuffer = new StringBuffer();
                // The img src holds a drawable resource id as decimal text; getImageGetter turns
                // it back into a Drawable placed before the title.
                stringBuffer.append("<img src='" + R.drawable.action_zero + "'>").append(" ").append(goodsDetailModel.getData().getTitle());
                title.setText(Html.fromHtml(String.valueOf(stringBuffer), getImageGetter(), null));

                // 头图
                Glide.with(TttmDetailActivity2.this).load(goodsDetailModel.getData().getImage()).into(imageView);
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
     * Only decides whether the coupon banner is shown; it is subscribed on a new thread rather
     * than the io scheduler.
     */
    private void getPerkStatus() {
        MyRetrofit.getApi(this).perkStatus(
                SPUtils.getInstance().getString("token")

        ).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PerkStatusModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PerkStatusModel perkStatusModel) {
                // A non-1 code or a failed request leaves the banner at whatever visibility the
                // layout gave it.
                if(perkStatusModel.getCode() == 1){
                    if(perkStatusModel.getData() != null){
                        if (perkStatusModel.getData().getStatus() == 1) {  // 开启
                            // end_time is compared in seconds: with now at 1000 and end_time 1500
                            // the difference is -500, so the banner shows; at or past end_time it
                            // hides.
                            if ((System.currentTimeMillis() / 1000 - perkStatusModel.getData().getEnd_time()) < 0) {  // 未过期
                                relative_coupon.setVisibility(View.VISIBLE);
                            } else {
                                relative_coupon.setVisibility(View.GONE);
                            }
                        } else {
                            relative_coupon.setVisibility(View.GONE);
                        }
                    }else{
                        relative_coupon.setVisibility(View.GONE);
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
     * Loads one page of the category list; an empty third argument is sent as-is.
     */
    private void initGoods() {
        MyRetrofit.getApi(TttmDetailActivity2.this).getGoodsList(pager, getIntent().getStringExtra("cid"), "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GoodsListModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GoodsListModel goodsListModel) {
                // A null body, a non-1 code, an empty page and an error each undo the page step
                // and stop any indicator, leaving the list unchanged.
                if (goodsListModel == null) {
                    pager--;
                    finishRefresh();
                    return;
                }

                if (goodsListModel.getCode() != 1) {
                    pager--;
                    finishRefresh();
                    return;
                }

                List<GoodsListModel.DataDTO.DataDTO2> dataDTOList = goodsListModel.getData().getData();

                if (dataDTOList == null || dataDTOList.size() == 0) {
                    pager--;
                    finishRefresh();
                    return;
                }

                // A refresh (flag 100) always replaces the list; otherwise only page 1 replaces it
                // and later pages append.
                if (flag == 100) {  // 下拉刷新
                    list.clear();
                } else
                {
                    // 上拉加载
                    if (pager == 1) {
                        list.clear();
                    }
                }

                list.addAll(dataDTOList);

                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                pager--;
                finishRefresh();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Ends whichever SmartRefreshLayout animation matches flag; any other flag value does nothing.
     */
    private void finishRefresh() {
        if (flag == 100) {
            refreshLayout.finishRefresh();
        } else if (flag == 101) {
            refreshLayout.finishLoadMore();
        }
    }

    private Html.ImageGetter getImageGetter(){
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Expects a numeric src as built in initData; a non-numeric src throws
                // NumberFormatException.
                int id = Integer.parseInt(source);
                Drawable drawable = TttmDetailActivity2.this.getDrawable(id);
                // Every inline image gets the same fixed 80 by 42 pixel bounds, whatever the
                // drawable's own size.
                drawable.setBounds(0, 0, 80, 42);
                return drawable;
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped whenever ClickUtil.canClick() returns false, before any button is
        // handled.
        if (!ClickUtil.canClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_rule:
                Intent intent = new Intent(this, ZeroRuleActivity.class);
                // The rule screen receives a fixed id and title, not this item's id.
                intent.putExtra("id", "68");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.linear:   // 购买
                // Values are read from the fields at tap time, so they reflect the last successful
                // detail response.
                TtPayDialogFragment payDialogFragment = new TtPayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mainPic", mainPic);   // 图片
                bundle.putString("normalPrice", normalPrice);   // 原价
                bundle.putString("nowPrice", nowPrice); // 现价
                bundle.putString("goods_id", id);   // 商品id
                bundle.putString("sku_price_id", sku_price_id); // 商品属性id  写死的第一个
                bundle.putString("perkPrice", perkPrice);   // 优惠券发放标准
                payDialogFragment.setArguments(bundle);
                payDialogFragment.setCancelable(true);
                payDialogFragment.show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * Shows a short toast only; nothing else is done here.
     */
    public void submit() {
        ToastUtils.showShort("立即购买");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels the detail request so its callback cannot touch views after the screen is gone.
        if (detail != null) {
            detail.dispose();
        }
    }
}
