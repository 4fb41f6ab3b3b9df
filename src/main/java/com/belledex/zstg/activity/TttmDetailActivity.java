/*
 * Shows one goods item's detail page (prices, discount, stock, perk-coupon status) above a
 * two-column grid of other goods from the same category. onCreate binds the views and then starts
 * three separate Rx requests: goods detail, perk status and the goods list. Each request fills
 * only its own views on the main thread, so they can finish in any order. The detail response
 * stores the image, prices and first SKU id in fields, and a tap on the buy area later packs those
 * fields into the arguments of TtPayDialogFragment. The detail subscription is kept so that
 * onDestroy can cancel it.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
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

public class TttmDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list shared with the grid adapter. Only initGoods changes it, and it calls
     * notifyDataSetChanged after each change.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    private RecyclerView recyclerView;

    private SmartRefreshLayout refreshLayout;


    private TextView price, title, discount, oldPrice, stock, coupon, text_content,text_detail,discount2;
    private TextView newPrice;
    private RelativeLayout relative_coupon;
    private ImageView imageView, coupon_status;

    private DecimalFormat df;
    /**
     * Only this request's Disposable is stored. The perk-status and goods-list subscriptions keep
     * no handle.
     */
    private Disposable detail;   // the detail request, cancelled at destroy

    private String id;

    /**
     * Page number sent to getGoodsList. It is decremented when a page comes back empty or fails,
     * so the counter goes back to the last page that loaded.
     */
    private int pager = 1;
    /**
     * Selects how finishRefresh ends the refresh layout: 100 ends a pull-to-refresh, 101 ends a
     * load-more, and any other value does nothing. It starts at 0.
     */
    private int flag = 0;

    /**
     * Filled from the detail response, except perkPrice, which is read from SPUtils in onCreate.
     * Until the detail arrives these fields are null and reach the pay dialog as null.
     */
    private String sku_price_id,mainPic,nowPrice,normalPrice,perkPrice;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tttm_detail);
        // Sets light status-bar icons through ImmersionBar. onDestroy releases this with
        // ImmersionBar.destroy().
        ImmersionBar.with(this).statusBarDarkFont(false).init();


        df = new DecimalFormat("0.00");

        // The goods id passed in by the caller. It is kept for the pay dialog, and initData reads
        // the same extra again for its request.
        id = getIntent().getStringExtra("id");
        perkPrice = SPUtils.getInstance().getString("perkPrice");

        imageView = findViewById(R.id.img_head);
        price = findViewById(R.id.price);
        stock = findViewById(R.id.stock);
        title = findViewById(R.id.title);
        discount = findViewById(R.id.discount);
        discount2 = findViewById(R.id.discount2);
        oldPrice = findViewById(R.id.old_price);
        coupon = findViewById(R.id.coupon);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        newPrice = findViewById(R.id.price_submit);
        text_content = findViewById(R.id.text_content);
        relative_coupon = findViewById(R.id.relative_coupon);
        coupon_status = findViewById(R.id.coupon_status);
        text_detail = findViewById(R.id.text_detail);



        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.linear).setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        // Two-column vertical grid for the related-goods list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        refreshLayout = findViewById(R.id.refreshLayout);



        // Each cell shows the title, the original and current price, and a saving computed as
        // original_price minus price. For example, "59.90" and "39.90" give 20.0, which is
        // formatted as "20.00".
        adapter = new RecyclerAdapter<>(R.layout.item_tttm, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int pos) {
                holder.setText(R.id.title, obj.getTitle());
                holder.setText(R.id.old_price, "原价:￥" + obj.getOriginal_price());
                holder.setText(R.id.price, "￥" + obj.getPrice());
                holder.setText(R.id.discount, df.format(Double.valueOf(obj.getOriginal_price()) - Double.valueOf(obj.getPrice())));
                holder.setImageResources(R.id.img_head, obj.getImage());

                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When is_wr is 0, the tap opens TttmDetailActivity2, forwards this
                        // screen's cid and finishes this activity. Any other value opens
                        // BestSellerActivity with only the id and leaves this screen on the back
                        // stack.
                        if (Integer.valueOf(0).equals(obj.getIs_wr())){
                            Intent intent = new Intent(TttmDetailActivity.this,TttmDetailActivity2.class);
                            intent.putExtra("id",String.valueOf(obj.getId()));
                            intent.putExtra("cid",getIntent().getStringExtra("cid"));
                            startActivity(intent);
                            finish();
                        }else {
                            Intent intent = new Intent(TttmDetailActivity.this,BestSellerActivity.class);
                            intent.putExtra("id",String.valueOf(obj.getId()));
                            startActivity(intent);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);

        // All three calls only subscribe and return at once. None of them waits for another.
        initData();
        getPerkStatus();
        initGoods();

    }

    private void initData() {
        // Requests the detail for the intent's id. The Disposable is captured in onSubscribe so
        // onDestroy can cancel the request.
        MyRetrofit.getApi(this).goodsDetail(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detail = d;
                    }

                    @Override
                    public void onNext(GoodsDetailModel model) {
                        // Views are filled only when the response is non-null with code 1. Any
                        // other result, or an error, leaves the layout's default texts.
                        if (model != null) {
                            if (model.getCode() == 1) {
                                // The order data uses the first SKU price entry: its id becomes
                                // sku_price_id and its price becomes nowPrice. The headline price
                                // fields use the item-level price instead.
                                sku_price_id=String.valueOf(model.getData().getSku_price().get(0).getId());
                                mainPic=model.getData().getImage();
                                normalPrice=model.getData().getOriginal_price();
                                nowPrice=model.getData().getSku_price().get(0).getPrice();
                                price.setText(model.getData().getPrice());
                                newPrice.setText(model.getData().getPrice());
                                oldPrice.setText("￥" + model.getData().getOriginal_price());
                                // The same saving, original_price minus price formatted to two
                                // decimals, is shown in four places with different labels. For
                                // example, 100 minus 85.5 gives "14.50".
                                discount.setText("直降" + df.format(Double.valueOf(model.getData().getOriginal_price()) - Double.valueOf(model.getData().getPrice())) + "元");
                                coupon.setText("优惠" + df.format(Double.valueOf(model.getData().getOriginal_price()) - Double.valueOf(model.getData().getPrice())) + "元");
                                discount2.setText(df.format(Double.valueOf(model.getData().getOriginal_price()) - Double.valueOf(model.getData().getPrice())) + "");


                                text_content.setText("购买商品立减" + df.format(Double.valueOf(model.getData().getOriginal_price()) - Double.valueOf(model.getData().getPrice())) + "元");
                                stock.setText("还剩" + model.getData().getStock() + "件");
                                // the img source is a drawable resource id, resolved by getImageGetter()
                                StringBuffer str_content1=new StringBuffer();
                                // Builds HTML with an inline image tag before the title.
                                // Html.fromHtml hands the src value to getImageGetter, which
                                // parses it as an int.
                                str_content1.append("<img src='2131492948'>").append(" ").append(model.getData().getTitle());
                                title.setText(Html.fromHtml(str_content1.toString(), getImageGetter(), null));


                                Glide.with(TttmDetailActivity.this)
                                        .load(model.getData().getImage())
                                        .into(imageView);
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

    private void getPerkStatus(){
        // Loads the perk status for the token stored in SPUtils. The result only selects which
        // badge image coupon_status shows.
        MyRetrofit.getApi(this).perkStatus(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerkStatusModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PerkStatusModel model) {
                        // A code other than 1 leaves the badge unchanged. Code 1 with null data,
                        // or with a status other than 1, shows img_un_buy.
                        if (model.getCode()==1){
                            if (model.getData()!=null){
                                if (model.getData().getStatus()==1){

                                    // end_time is compared in seconds, so the current time is
                                    // divided by 1000. For example, now=1000 and end_time=1500
                                    // give -500, which is negative, so img_un_use is shown. An
                                    // end_time equal to now or earlier shows img_un_buy.
                                    if (System.currentTimeMillis()/1000-model.getData().getEnd_time()<0){//未过期
                                        coupon_status.setImageDrawable(ContextCompat.getDrawable(TttmDetailActivity.this,R.mipmap.img_un_use));
                                    }else {//已过期
                                        coupon_status.setImageDrawable(ContextCompat.getDrawable(TttmDetailActivity.this,R.mipmap.img_un_buy));
                                    }
                                }else {
                                    coupon_status.setImageDrawable(ContextCompat.getDrawable(TttmDetailActivity.this,R.mipmap.img_un_buy));
                                }
                            }else {
                                coupon_status.setImageDrawable(ContextCompat.getDrawable(TttmDetailActivity.this,R.mipmap.img_un_buy));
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

    private void initGoods() {
        // Requests page `pager` of the goods list for the cid passed in the intent.
        MyRetrofit.getApi(this).getGoodsList(pager, getIntent().getStringExtra("cid"), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel model) {
                        if (model != null) {
                            if (model.getCode() == 1) {

                                List<GoodsListModel.DataDTO.DataDTO2> temp = model.getData().getData();
                                if (temp != null && temp.size() != 0) {
                                    // The list is replaced on a refresh (flag 100) or on the first
                                    // page. Otherwise the new items are appended after the
                                    // existing ones.
                                    if (flag == 100 || pager == 1) {
                                        list.clear();
                                    }
                                    list.addAll(temp);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // Every non-success path, including onError, undoes the page
                                    // number and still calls finishRefresh so the refresh
                                    // indicator stops.
                                    pager--;
                                }
                            } else {
                                pager--;
                            }

                        } else {
                            pager--;
                        }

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
     * Ends whichever refresh-layout action the current flag marks. With the starting flag of 0 it
     * does nothing.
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
     * Resolves each img src as a drawable resource id through Integer.parseInt. A non-numeric src
     * would throw NumberFormatException. Each drawable is given fixed 80x52 pixel bounds, because
     * Html needs bounds set before it can draw an image inline.
     */
    private Html.ImageGetter getImageGetter() {
        return new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = TttmDetailActivity.this.getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, 80, 52);
                return drawable;
            }
        };
    }



    @Override
    public void onClick(View view) {

        // Returns at once when ClickUtil.canClick() is false, so a rejected tap opens nothing.
        if (!ClickUtil.canClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_rule:

                // Opens the rule page with a fixed id and title extra.
                Intent intent = new Intent(TttmDetailActivity.this, ZeroRuleActivity.class);
                intent.putExtra("id", "68");
                intent.putExtra("title", "活动规则");
                startActivity(intent);
                break;
            case R.id.linear:
                // Packs the stored detail fields and perkPrice into the dialog's arguments. If the
                // detail request has not finished yet, the price, image and SKU values are still
                // null.
                TtPayDialogFragment payDialogFragment = new TtPayDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mainPic",mainPic);
                bundle.putString("normalPrice",normalPrice);
                bundle.putString("nowPrice",nowPrice);
                bundle.putString("goods_id",id);
                bundle.putString("sku_price_id",sku_price_id);
                bundle.putString("perkPrice",perkPrice);
                payDialogFragment.setArguments(bundle);
                payDialogFragment.setCancelable(true);
                payDialogFragment.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a short toast and nothing else.
     */
    public void submit() {
        ToastUtils.showShort("立即购买");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        // Cancels the detail request if it is still running, so its callback cannot update views
        // after the activity is destroyed.
        if (detail != null) {
            detail.dispose();
        }
    }
}
