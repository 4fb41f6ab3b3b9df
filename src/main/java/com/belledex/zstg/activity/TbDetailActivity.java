/*
 * Shows one item's details from the Intent extras and, below them, a two-column grid of related
 * items fetched by keyword. onCreate fills the header: the coupon rows and days left when "coupon"
 * is set, the plain buy button otherwise, and the store badge by "type". The grid adapter reads
 * the shared list field, which initData fills from the network page named by pager. Tapping a grid
 * item opens another instance of this screen with the same set of extras. The receive and buy
 * controls show a dialog for one second, then open url in whatever installed app handles it.
 */
package com.belledex.zstg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.dialog.TbDialogFragment;
import com.belledex.zstg.model.TbGoodsModel;
import com.belledex.zstg.net.MyRetrofit;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TbDetailActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Link opened by the receive and buy controls. From a grid tap it is the coupon share link
     * with "https:" in front, or the item link when there is no coupon link.
     */
    private String url;
    private TextView price;
    private TextView normalPrice;
    private TextView saleNum;
    private TextView btn_buy;
    private ImageView typePic;
    private ImageView mainPic;
    private TextView title;
    private TextView discount;
    private TextView coupon_amount;


    private TextView date_time;
    private LinearLayout linear_coupon;
    private LinearLayout linear_normal;
    /**
     * Search keyword from the extras. It is the query for the related list and is passed on
     * unchanged to the next screen.
     */
    private String content;
    private SmartRefreshLayout refreshLayout;
    private RecyclerAdapter<TbGoodsModel.DataDTO> adapter;
    /**
     * Backing list shared with the adapter; initData changes it in place and then notifies the
     * adapter.
     */
    private List<TbGoodsModel.DataDTO> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; it is stepped back by one when a later page
     * comes back empty.
     */
    private int pager = 1;
    /**
     * Selects which indicator finishRefresh closes: 100 for pull-to-refresh and 101 for load-more.
     * A value of 100 also makes a response replace the list rather than extend it.
     */
    private int flag = 0;
    private TbGoodsModel.DataDTO tbData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb_detail);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        url = getIntent().getStringExtra("url");
        price = findViewById(R.id.price);
        normalPrice = findViewById(R.id.normal_price);
        saleNum = findViewById(R.id.sale_num);
        mainPic = findViewById(R.id.img_head);
        price = findViewById(R.id.price);
        typePic = findViewById(R.id.type_pic);

        linear_coupon=findViewById(R.id.linear_coupon);
        coupon_amount=findViewById(R.id.coupon_amount);
        date_time=findViewById(R.id.date_time);

        linear_normal=findViewById(R.id.linear_normal);
        btn_buy=findViewById(R.id.btn_buy);

        discount=findViewById(R.id.discount);
        title=findViewById(R.id.title);


        content=getIntent().getStringExtra("content");
        // An empty or missing coupon hides the coupon row, the original-price row and the discount
        // label, and shows the plain buy button in their place.
        if(TextUtils.isEmpty(getIntent().getStringExtra("coupon"))){
            linear_coupon.setVisibility(View.GONE);
            linear_normal.setVisibility(View.GONE);
            discount.setVisibility(View.GONE);
            btn_buy.setVisibility(View.VISIBLE);
        }else {
            // end_date must be in yyyy-MM-dd HH:mm:ss form. A ParseException is rethrown
            // unchecked, and onCreate does not catch it.
            String endTime = getIntent().getStringExtra("end_date");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                long diff = sdf.parse(endTime).getTime() - System.currentTimeMillis();//这样得到的差值是毫秒级别
                // Milliseconds become whole days by truncating division. For example, 36 hours
                // left is 129,600,000 ms; that gives 36,000, then 1,500, then 1 day. Less than 24
                // hours left shows 0, and a past date shows 0 or a negative number.
                int days = (int) (diff / 3600 / 24 / 1000);
                date_time.setText(String.valueOf(days)+"天后到期");

            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            // The same coupon text fills both the coupon row and the discount label.
            coupon_amount.setText(getIntent().getStringExtra("coupon"));
            linear_coupon.setVisibility(View.VISIBLE);
            linear_normal.setVisibility(View.VISIBLE);
            discount.setVisibility(View.VISIBLE);
            btn_buy.setVisibility(View.GONE);
            discount.setText(getIntent().getStringExtra("coupon"));
        }
        saleNum.setText("月销" + getIntent().getStringExtra("saleNum"));
        title.setText(getIntent().getStringExtra("title"));
        Glide.with(this).load(getIntent().getStringExtra("pic")).into(mainPic);
        // The "type" extra is required, since equals is called on it. "1" shows the img_tm badge
        // and only the new price. Any other value shows img_tb and also fills the original-price
        // label.
        if (getIntent().getStringExtra("type").equals("1")) {
            typePic.setImageResource(R.mipmap.img_tm);
            price.setText(getIntent().getStringExtra("newPrice"));
        } else {
            typePic.setImageResource(R.mipmap.img_tb);
            price.setText(getIntent().getStringExtra("newPrice"));
            normalPrice.setText("淘宝价" + getIntent().getStringExtra("price"));
        }


        // btn_receive and linear_btn lead to the same action in onClick.
        findViewById(R.id.btn_receive).setOnClickListener(this);
        findViewById(R.id.linear_home).setOnClickListener(this);
        findViewById(R.id.linear_btn).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        // Two columns, scrolling vertically, in normal item order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        refreshLayout = findViewById(R.id.refreshLayout);

        adapter = new RecyclerAdapter<>(R.layout.item_tb, list, new RecyclerAdapter.BindView<TbGoodsModel.DataDTO>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, TbGoodsModel.DataDTO data, int pos) {
                holder.setText(R.id.title, data.getTitle());
                // The price is rounded to two decimals as text, then parsed back to Float. For
                // example, 19.9 − 5 gives "14.90", which displays as 14.9. Both fields must parse
                // as numbers, or Float.valueOf throws NumberFormatException. The text is always
                // written with a decimal point, whatever the device's locale.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                Float newPrice = 0f;
                if (TextUtils.isEmpty(data.getCoupon_amount())) {
                    newPrice = Float.valueOf(data.getZk_final_price());
                } else {
                    newPrice = Float.valueOf(df.format(Float.valueOf(data.getZk_final_price()) - Float.valueOf(data.getCoupon_amount())));
                }

                // getUser_type must be non-null here. "1" picks the img_tm badge and its price
                // label; any other value picks img_tb.
                if (data.getUser_type().equals("1")) {
                    holder.setImg(R.id.img_type, R.mipmap.img_tm);
                    holder.setText(R.id.normal_price, "天猫价￥" + data.getZk_final_price());
                } else {
                    holder.setImg(R.id.img_type, R.mipmap.img_tb);
                    holder.setText(R.id.normal_price, "淘宝价￥" + data.getZk_final_price());
                }
                holder.setText(R.id.price, String.valueOf(newPrice));
                holder.setText(R.id.shop_name, data.getShop_title());
                holder.setText(R.id.sale_num, "月销" + data.getVolume());
                holder.setImageResources(R.id.img_head, data.getPict_url());
                // newPrice is reassigned above, so it is not effectively final; this copy lets the
                // click listener capture the value.
                Float finalNewPrice = newPrice;
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // These extras match the ones onCreate reads, as SearchActivity sends them.
                        Intent intent = new Intent(TbDetailActivity.this,TbDetailActivity.class);
                        // With a coupon share link, "https:" is put in front of it; otherwise the
                        // item link is used as is.
                        intent.putExtra("url", TextUtils.isEmpty(data.getCoupon_share_url()) ? data.getItem_url() : "https:" + data.getCoupon_share_url());
                        intent.putExtra("end_date", data.getCoupon_end_time());
                        intent.putExtra("title", data.getTitle());
                        intent.putExtra("type", data.getUser_type());
                        intent.putExtra("coupon", data.getCoupon_amount());
                        intent.putExtra("price", data.getZk_final_price());
                        // The rounded price computed above is passed on as text, so the next
                        // screen shows the same value as this grid cell.
                        intent.putExtra("newPrice", String.valueOf(finalNewPrice));
                        intent.putExtra("pic", data.getPict_url());
                        intent.putExtra("saleNum", data.getVolume());
                        intent.putExtra("content",content);
                        startActivity(intent);
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);



        // Loads the first page, since pager starts at 1.
        initData();
    }

    private void initData() {
        // Asks for page pager, 10 items, matching the keyword content; the last two arguments are
        // sent empty. The request runs on the io scheduler and results arrive on the main thread,
        // where the views can be touched.
        MyRetrofit.getApi(this).getTbList(String.valueOf(pager), "10", content, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TbGoodsModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull TbGoodsModel data) {
                        // Code 1 marks success. A null body or any other code leaves the list as
                        // it is, but still ends the refresh indicator.
                        if (data != null && data.getCode() == 1) {
                            List<TbGoodsModel.DataDTO> datas = data.getData();
                            // An empty page undoes the page step, so the same page number is
                            // requested again next time; page 1 is never stepped below 1.
                            if (datas == null || datas.size() == 0) {
                                if (pager > 1) {
                                    pager--;
                                }
                            } else {
                                // Page 1 or a pull-to-refresh replaces the list; later pages from
                                // load-more are added to the end.
                                if (flag == 100 || pager == 1) {
                                    list.clear();
                                }
                                list.addAll(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request only ends the indicator; the list and pager stay
                        // unchanged.
                        finishRefresh();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void finishRefresh() {
        // Any other flag value, including the starting 0, closes no indicator.
        switch (flag) {
            case 100:
                refreshLayout.finishRefresh();
                break;
            case 101:
                refreshLayout.finishLoadMore();
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_receive:
            case R.id.linear_btn:
                // The dialog stays up for one second; the delayed runnable then dismisses it and
                // opens url.
                TbDialogFragment dialogFragment = new TbDialogFragment();
                dialogFragment.show(getSupportFragmentManager(), "");
                // Created on the main thread inside onClick, so this Handler runs its Runnable on
                // the main looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogFragment.dismiss();
                        toTaobao(url);

                    }
                }, 1000);
                break;
            case R.id.linear_home:
                // Starts MainActivity without finishing this screen, so this screen stays in the
                // back stack.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    /**
     * Opens url with ACTION_VIEW, but only when queryIntentActivities finds at least one installed
     * activity that can handle it. Otherwise it shows a short toast.
     */
    private void toTaobao(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "请安装浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void stipUrl(String url) {

        WebView webView = new WebView(this);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 开启DOM存储
        webView.getSettings().setDomStorageEnabled(true);
        //禁止过度滚动效果
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        // 设置是否开启缩放工具
        webView.getSettings().setBuiltInZoomControls(true);
        //提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Draws this WebView with software rendering instead of the hardware layer.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            // URLs with the listed app schemes go to an outside app through ACTION_VIEW. Any other
            // URL is loaded in this same WebView. Returning true in both cases tells WebView that
            // the navigation has been handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮件
                            || url.startsWith("tel://")//电话
                            || url.startsWith("dianping://")//大众点评
                            || url.startsWith("tbopen://")//打开淘宝
                            || url.startsWith("openapp.jdmobile://")//打开京东
                            || url.startsWith("tmast://")
                            || url.startsWith("pinduoduo://")//拼多多
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                    // 会导致crash)
                    return true;//没有安装该app时，返回true，表示拦截自定义链接，但不跳转
                }
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Uses the loaded page's title as the activity title.
                setTitle(view.getTitle());
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        webView.getSettings().setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21 (LOLLIPOP) on, so the call is guarded by
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the status-bar settings that ImmersionBar applied in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
