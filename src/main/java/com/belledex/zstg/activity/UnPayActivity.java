/*
 * Shows one order's detail screen and runs the actions allowed on it. initData fetches the order
 * by the "id" and "order_sn" intent extras and the stored token, then fills the views and picks
 * the header icon, tips and buttons from the status name and the server's btns list. That response
 * also stores id and itemId, which the confirm, delete and cancel requests send, so those fields
 * stay null until a detail response with code 1 arrives. Payment goes from pullPay through a
 * background Alipay PayTask to mHandler on the main thread, which reloads the order. Cancel also
 * reloads it, while confirm and delete set result 101 and finish.
 */
package com.belledex.zstg.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.model.CancelModel;
import com.belledex.zstg.model.ConfirmModel;
import com.belledex.zstg.model.OrderDelModel;
import com.belledex.zstg.model.OrderDetail;
import com.belledex.zstg.model.PrepareModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.PayResult;
import com.belledex.zstg.view.RushBuyCountDownTimerView3;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Every click is routed through the single onClick switch below, keyed on the view id.
 */
public class UnPayActivity extends BaseActivity implements View.OnClickListener {

    private ImageView img_head;
    private TextView price;
    private TextView title;
    private TextView normal_price;
    private TextView order_num;
    private TextView text_date;
    private TextView text_pay;
    private TextView pay_way;
    private TextView text_send;//配送方式
    private TextView text_money;//订单金额
    private TextView text_total;//应付金额
    private TextView discount_money;//优惠减免
    private TextView address;
    private TextView name;
    private TextView phone;
    private TextView btn_cancel;
    private TextView btn_confirm;
    private RelativeLayout relative_info;
    private TextView text_discount;
    private LinearLayout linear_content;
    private TextView titleView;
    private LinearLayout linear_tips;
    private LinearLayout linear_tips2;
    private LinearLayout linear_tips3;
    private ImageView head_img;
    private RushBuyCountDownTimerView3 rushBuyCountDownTimerView3;
    private TextView btn_del;
    private TextView btn_kefu;
    private TextView btn_sale;
    private LinearLayout linear_num;
    private TextView send_num;
    private TextView btn_pay;
    //订单号
    private String id;
    /**
     * Id of the first item in the order, set from the detail response and sent with the
     * confirm-receipt request.
     */
    private String itemId;
    private String titleName;
    private String orderStatus;
    /**
     * The "what" value the payment thread puts on its Message so that mHandler's switch picks it
     * up.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Created in a field initializer while the activity is being constructed on the main thread,
     * so it binds to the main looper and handleMessage may touch views after the payment thread
     * posts to it.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2, handed over unchanged by the
                    // payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.i("PayResult", "Pay:" + payResult.getResult());

                    String resultStatus = payResult.getResultStatus();

                    // Only the status string "9000" takes the success branch; any other string, or
                    // null, shows the failure toast. Both branches call initData so the screen is
                    // redrawn from the server's view of the order.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        // Result code 1001 is set only after a successful payment.
                        setResult(1001);
                        initData();
                    } else {
                        ToastUtils.showShort("支付失败");
                        initData();
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_un_pay);
        // Status bar settings made here are released by the destroy call in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        img_head = findViewById(R.id.img_head);
        price = findViewById(R.id.price);
        address = findViewById(R.id.address);
        discount_money = findViewById(R.id.discount_money);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        normal_price = findViewById(R.id.normal_price);
        order_num = findViewById(R.id.order_num);
        text_date = findViewById(R.id.text_date);
        text_pay = findViewById(R.id.text_pay);
        pay_way = findViewById(R.id.pay_way);
        text_send = findViewById(R.id.text_send);
        text_money = findViewById(R.id.text_money);
        text_discount = findViewById(R.id.text_discount);
        text_total = findViewById(R.id.text_total);
        linear_content = findViewById(R.id.linear_content);
        titleView = findViewById(R.id.titleView);
        linear_tips = findViewById(R.id.linear_tips);
        linear_tips2 = findViewById(R.id.linear_tips2);
        linear_tips3 = findViewById(R.id.linear_tips3);
        relative_info = findViewById(R.id.relative_info);
        head_img = findViewById(R.id.head_img);
        btn_del = findViewById(R.id.btn_del);
        btn_kefu = findViewById(R.id.btn_kefu);
        btn_sale = findViewById(R.id.btn_sale);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_pay = findViewById(R.id.btn_pay);
        btn_confirm = findViewById(R.id.btn_confirm);
        linear_num = findViewById(R.id.linear_num);
        send_num = findViewById(R.id.send_num);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Same view as the btn_confirm field, found again by id only to attach the listener.
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.relative_info).setOnClickListener(this);
        findViewById(R.id.text_copy).setOnClickListener(this);
        findViewById(R.id.num_copy).setOnClickListener(this);
        btn_del.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);
        btn_sale.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        rushBuyCountDownTimerView3 = findViewById(R.id.count_timer);
        // Runs last, after every view field is bound, because the response callback writes into
        // those fields.
        initData();
    }

    /**
     * Requests the order detail on the io scheduler and handles the reply on the main thread. It
     * is called on create, after each payment result and after a successful cancel. Each call
     * rebuilds the texts and the button visibility from the new response.
     */
    private void initData() {
        Log.d("orderDetail", getIntent().getStringExtra("id") + "-" + getIntent().getStringExtra("order_sn"));
        MyRetrofit.getApi(this).orderDetail(SPUtils.getInstance().getString("token"), getIntent().getStringExtra("id"), getIntent().getStringExtra("order_sn"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        // A null body or any code other than 1 leaves the screen as it is; errors
                        // are ignored in onError.
                        if (orderDetail == null) {
                            return;
                        }
                        if (orderDetail.getCode() == 1) {
                            // These two fields are what the confirm, delete and cancel requests
                            // send. Only the first item's id is kept, so a multi-item order
                            // confirms by its first item.
                            id = String.valueOf(orderDetail.getData().getId());
                            itemId = String.valueOf(orderDetail.getData().getItem().get(0).getId());
                            // The first item's status name wins; the order-level status name is
                            // used only when the item's is null or empty.
                            if (!TextUtils.isEmpty(orderDetail.getData().getItem().get(0).getStatus_name())) {
                                titleName = orderDetail.getData().getItem().get(0).getStatus_name();
                            } else {
                                titleName = orderDetail.getData().getStatus_name();
                            }
                            // "已评价" is shown in the title as "已完成", but the branches below still
                            // compare against the raw titleName.
                            if (titleName.equals("已评价")) {
                                titleView.setText("已完成");
                            } else {
                                titleView.setText(titleName);
                            }

                            // A status name that matches none of these strings leaves the header
                            // icon and the tip rows as the layout set them.
                            if (titleName.equals("交易关闭")) {
                                head_img.setImageResource(R.mipmap.icon_close);

                            } else if (titleName.equals("待发货")) {
                                linear_tips.setVisibility(View.VISIBLE);
                                head_img.setImageResource(R.mipmap.icon_time);
                                btn_kefu.setVisibility(View.VISIBLE);
                                btn_sale.setVisibility(View.VISIBLE);
                            } else if (titleName.equals("已评价")) {
                                // The express number placed in send_num is what the num_copy
                                // button copies and what the tracking page receives.
                                send_num.setText(String.valueOf(orderDetail.getData().getItem().get(0).getExpress_no()));
                                linear_tips.setVisibility(View.GONE);
                                head_img.setImageResource(R.mipmap.icon_box);
                                linear_num.setVisibility(View.VISIBLE);
                                linear_tips3.setVisibility(View.VISIBLE);
                            } else if (titleName.equals("待收货")) {
                                send_num.setText(String.valueOf(orderDetail.getData().getItem().get(0).getExpress_no()));
                                linear_tips2.setVisibility(View.VISIBLE);
                                head_img.setImageResource(R.mipmap.head_car);
                                linear_num.setVisibility(View.VISIBLE);
                                btn_confirm.setVisibility(View.VISIBLE);
                            } else if (titleName.equals("已取消")) {
                                head_img.setImageResource(R.mipmap.icon_cancel);
                            } else if (titleName.equals("待付款")) {
                                head_img.setImageResource(R.mipmap.un_pay_money);
                                // The countdown runs only when the other-discount amount parses
                                // above zero. addTime gets the seconds left, found as expired_time
                                // minus the current epoch seconds; for example, 5000 − 4400 gives
                                // 600. A past expiry gives a negative count.
                                if (Float.parseFloat(orderDetail.getData().getOther_discount_amount()) > 0) {
                                    linear_content.setVisibility(View.VISIBLE);
                                    discount_money.setText(orderDetail.getData().getOther_discount_amount());
                                    rushBuyCountDownTimerView3.addTime((int) (orderDetail.getData().getExt_arr().getExpired_time() - (new Date().getTime() / 1000)));
                                    rushBuyCountDownTimerView3.start();
                                }
                            }
                            // Button visibility comes only from the server's btns list, not from
                            // the status name.
                            if (orderDetail.getData().getBtns().contains("pay")) {
                                btn_cancel.setVisibility(View.VISIBLE);
                                btn_pay.setVisibility(View.VISIBLE);
                            } else {
                                btn_cancel.setVisibility(View.GONE);
                                btn_pay.setVisibility(View.GONE);
                            }
                            // This check runs after the "pay" check, so when btns holds both "pay"
                            // and "delete" the pay button ends up hidden while cancel stays
                            // visible.
                            if (orderDetail.getData().getBtns().contains("delete")) {
                                btn_del.setVisibility(View.VISIBLE);
                                btn_pay.setVisibility(View.GONE);
                            } else {
                                btn_del.setVisibility(View.GONE);
                            }
                            // The tracking row is shown only when btns contains "express";
                            // clicking it opens the tracking page for send_num.
                            if (orderDetail.getData().getBtns().contains("express")) {
                                relative_info.setVisibility(View.VISIBLE);
                            } else {
                                relative_info.setVisibility(View.GONE);
                            }
                            // Province, city, area and street are joined with single spaces.
                            address.setText(orderDetail.getData().getProvince_name() + " " + orderDetail.getData().getCity_name() + " " + orderDetail.getData().getArea_name() + " " + orderDetail.getData().getAddress());
                            name.setText(orderDetail.getData().getConsignee());
                            phone.setText(orderDetail.getData().getPhone());
                            title.setText(orderDetail.getData().getItem().get(0).getGoods_title());
                            Glide.with(UnPayActivity.this).load(orderDetail.getData().getItem().get(0).getGoods_image()).into(img_head);
                            price.setText(orderDetail.getData().getItem().get(0).getPay_price());
                            normal_price.setText("原价:￥" + orderDetail.getData().getGoods_original_amount());
                            // setFlags replaces the paint's existing flags with the strike-through
                            // flag rather than adding to them.
                            normal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            order_num.setText(orderDetail.getData().getOrder_sn());
                            // createtime holds seconds; the long literal makes the product a long,
                            // so a value like 1,700,000,000 × 1000 does not wrap around as an int
                            // product would.
                            long lt = orderDetail.getData().getCreatetime() * 1000L;
                            Date date = new Date(lt);
                            // Formatted in the device's default time zone.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time = simpleDateFormat.format(date);
                            text_date.setText(time);
                            // Pay types other than "wechat" and "alipay" leave text_pay unchanged.
                            // A null type hides both the label and the value, any other shows them.
                            if (orderDetail.getData().getPay_type() != null) {
                                pay_way.setVisibility(View.VISIBLE);
                                text_pay.setVisibility(View.VISIBLE);
                                if (String.valueOf(orderDetail.getData().getPay_type()).equals("wechat")) {
                                    text_pay.setText("微信支付");
                                } else if (String.valueOf(orderDetail.getData().getPay_type()).equals("alipay")) {
                                    text_pay.setText("支付宝");
                                }
                            } else {
                                pay_way.setVisibility(View.GONE);
                                text_pay.setVisibility(View.GONE);
                            }
                            // Only the first item's dispatch fee decides the label: above zero
                            // shows the courier text, zero or below shows the free-shipping text.
                            if (Float.parseFloat(orderDetail.getData().getItem().get(0).getDispatch_fee()) > 0) {
                                text_send.setText("普通快递");
                            } else {
                                text_send.setText("包邮");
                            }
                            // The server's amount strings are shown as they are, each with a
                            // currency prefix added.
                            text_money.setText("￥" + orderDetail.getData().getTotal_amount());
                            text_discount.setText("减￥" + orderDetail.getData().getOther_discount_amount());
                            text_total.setText("￥" + orderDetail.getData().getTotal_fee());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.text_copy:
                // Copies whatever the order number view currently shows.
                copy(order_num.getText().toString());
                break;
            case R.id.btn_confirm:
                // Sends the id and itemId kept from the last detail response. On code 1 it sets
                // result 101 and closes the screen; any other reply or error does nothing.
                MyRetrofit.getApi(this)
                        .confirmOrder(SPUtils.getInstance().getString("token"), id, itemId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ConfirmModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ConfirmModel confirmModel) {
                                if (confirmModel != null && confirmModel.getCode() == 1) {
                                    ToastUtils.showShort("已确认收货");
                                    setResult(101);
                                    finish();

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.relative_info:
                // Opens the in-app web page with the current send_num text appended as the
                // tracking number query value.
                WebViewActivity.forward(UnPayActivity.this, "https://m.kuaidi100.com/result.jsp?nu=" + send_num.getText().toString(), "物流信息");
                break;
            case R.id.btn_del:
                // Deletes the order by the stored id. On code 1 it sets result 101 and closes; any
                // other reply or error leaves the screen open.
                MyRetrofit.getApi(this)
                        .orderDel(SPUtils.getInstance().getString("token"), id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<OrderDelModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(OrderDelModel orderDelModel) {
                                if (orderDelModel != null && orderDelModel.getCode() == 1) {
                                    ToastUtils.showShort("订单已删除");
                                    setResult(101);
                                    finish();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                break;
            case R.id.num_copy:
                copy(send_num.getText().toString());
                break;
            case R.id.btn_sale:
            // Both buttons fall through to the same customer-service web page.
            case R.id.btn_kefu:
                WebViewActivity.forward(UnPayActivity.this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                break;
            case R.id.btn_pay:
                //1.拉起支付
                pullPay();

                break;
            case R.id.btn_cancel:
                // On code 1 the cancel reply triggers initData, so the buttons are rebuilt from
                // the new btns list.
                MyRetrofit.getApi(this)
                        .cancel(SPUtils.getInstance().getString("token"), id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CancelModel>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(CancelModel cancelModel) {
                                if (cancelModel == null) {
                                    return;
                                }
                                if (cancelModel.getCode() == 1) {
                                    //刷新页面
                                    initData();

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
        }
    }

    /**
     * Asks the server to prepare an Alipay payment for the "order_sn" intent extra, not the stored
     * id. The reply's message is toasted whatever the code. On code 1, payV2 runs on a new thread
     * because it blocks until the payment UI returns. Its result map then goes to mHandler, which
     * updates the screen on the main thread.
     */
    private void pullPay() {
        MyRetrofit.getApi(this)
                .prepare("App", getIntent().getStringExtra("order_sn"), "alipay", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PrepareModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PrepareModel prepareModel) {
                        if (prepareModel != null) {
                            ToastUtils.showShort(prepareModel.getMsg());
                            if (prepareModel.getCode() == 1) {
                                Log.d("order_sn", "拉起支付成功");

                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(UnPayActivity.this);
                                        Map<String, String> result = alipay.payV2(prepareModel.getData().getPay_data(), true);
                                        // The message carries SDK_PAY_FLAG; a different "what"
                                        // value would fall through the handler's switch and the
                                        // result would be dropped.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures of the prepare request land here; a failed payment itself
                        // is reported through mHandler.
                        ToastUtils.showShort(e.getMessage());
                        Log.d("order_sn", "拉起支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 复制单号
     */
    private void copy(String content) {
        // Puts the text on the clipboard as plain text labelled "text", replacing the current
        // clip, then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", content);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets result code 103 as the activity is destroyed.
        setResult(103);
        ImmersionBar.with(this).destroy();

    }
}
