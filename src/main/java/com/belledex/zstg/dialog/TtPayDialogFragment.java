/*
 * Shows a bottom-sheet checkout for one goods item, opened with its prices, image and ids in the
 * arguments bundle, and carries it from order creation to Alipay payment. onActivityCreated binds
 * the views, fills the price texts and starts three independent Retrofit requests: the receiving
 * address, the shopping-subsidy state and the enabled payment channels. Their replies arrive on
 * the main thread in any order and fill shared fields such as address_id, phoneNum and
 * is_original. The pay button posts an order built from those fields, then pullPay fetches pay
 * data and runs PayTask on a worker thread, whose result comes back through mHandler. The free
 * button instead fetches an order id, plays a rewarded video and, once the reward arrives, reads
 * the subsidy state again.
 */
package com.belledex.zstg.dialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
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
import com.belledex.zstg.activity.NewAddressActivity;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;
import com.belledex.zstg.model.AddressDefaultModel;
import com.belledex.zstg.model.AddressListModel;
import com.belledex.zstg.model.BtOrderModel;
import com.belledex.zstg.model.BuildOrderModel;
import com.belledex.zstg.model.InitDataModel;
import com.belledex.zstg.model.OrderModel;
import com.belledex.zstg.model.PerkStatusModel;
import com.belledex.zstg.model.PrepareModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.PayResult;
import com.belledex.zstg.view.RushBuyCountDownTimerView5;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout, dialog style and cancel behaviour are supplied to AbsDialogFragment through the
 * getLayoutId, getDialogStyle and canCancel overrides; findViewById and mContext used below come
 * from that base class.
 */
public class TtPayDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private ImageView mianPic;
    /**
     * Image address taken from the mainPic argument and loaded into mianPic with Glide.
     */
    private String mianUrl;
    /**
     * Formats every displayed amount with exactly two decimals, so 29.8 prints as 29.80 and 0.5 as
     * 0.50.
     */
    private DecimalFormat df;
    private TextView oldPrice, price, minPrice, allPerk, allPerk2, name, phone, address, pay_price, new_price, text_detail, tips, coupon;
    private RelativeLayout relative_img, relative_price, relative_content;
    private LinearLayout linear_tips;
    private ImageView img_detail, pay_select, z_select, v_select;
    private TextView content2;
    /**
     * Which payment row carries the checkmark: zChecked for the alipay row, vChecked for the
     * wechat row. Every assignment in getPayWay and onClick sets one true and the other false.
     */
    private boolean zChecked = true, vChecked = false;
    private View line2;

    private LinearLayout linearName;

    /**
     * isShowDetail tracks whether the fee breakdown text_detail is expanded; isSelected says
     * whether the subsidy is bought with the goods and is sent as need_buy_perk 1 or 0.
     */
    private boolean isShowDetail, isSelected = true;   // pay_select starts checked
    /**
     * address_id and phoneNum are filled by getAddress and required by the pay button; goods_id
     * and sku_price_id come from the arguments and go into goods_list; orderNum holds the order_sn
     * returned when the order is created.
     */
    private String orderNum, phoneNum, address_id, goods_id, sku_price_id;

    /**
     * Price strings exactly as passed in the normalPrice and nowPrice arguments; they are parsed
     * with Double or Float every time a sum or difference is shown, and shown unformatted where
     * printed directly.
     */
    private String normalPrice, newPrice;
    private RelativeLayout relative_zfb, relative_wx;

    /**
     * is_original is sent unchanged in the order map; getPerkStatus sets it to "0" while a live
     * countdown runs and to "1" otherwise. perkPrice is the subsidy amount from the arguments,
     * used when the server returns no subsidy data and by the pay_select toggle.
     */
    private String is_original, perkPrice;
    private String need_buy_perk;
    /**
     * Returned by canCancel; it is written only by the setCancelable override, so it stays false
     * until that is called.
     */
    private boolean mCancelable;
    private RushBuyCountDownTimerView5 rushBuyCountDownTimerView5;
    /**
     * Server id of the created order, passed with orderNum to UnPayActivity after payment.
     */
    private String orderId;

    /**
     * Message.what that marks a PayTask result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;

    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    /**
     * Checked and unchecked icons shared by pay_select, z_select and v_select; loaded in
     * onActivityCreated before the network replies can update any selector.
     */
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    /**
     * Address handed to NewAddressActivity for editing; getAddress copies the default address into
     * it field by field, or replaces it with the first list entry.
     */
    private AddressListModel.DataDTO addressData = new AddressListModel.DataDTO();

    /**
     * Sizes the window to the full screen width and three quarters of the height, pinned to the
     * bottom.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;
        // Integer division runs before the multiplication: a height of 2340 gives 2340 / 4 = 585,
        // times 3 = 1755 pixels; a height of 2339 gives 584 * 3 = 1752.
        params.height = dm.heightPixels / 4 * 3;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Views and click listeners are bound before the arguments are read, because the price texts
     * set next need those views, and the three requests start last so their callbacks find every
     * view bound. Example: normalPrice "99.00" and nowPrice "19.90" give tips "已减79.10元", coupon
     * "79.10" and the same amount in allPerk.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        df = new DecimalFormat("0.00");
        mianPic = findViewById(R.id.main_pic);
        oldPrice = findViewById(R.id.old_price);
        price = findViewById(R.id.price);
        minPrice = findViewById(R.id.price_low);
        allPerk = findViewById(R.id.discount);
        allPerk2 = findViewById(R.id.perks);
        address = findViewById(R.id.address);
        phone = findViewById(R.id.phone);
        name = findViewById(R.id.name);
        linearName = findViewById(R.id.linear_name);
        relative_img = findViewById(R.id.relative_img);
        linear_tips = findViewById(R.id.linear_tips);
        relative_price = findViewById(R.id.relative_price);
        relative_content = findViewById(R.id.relative_content);
        pay_price = findViewById(R.id.pay_price);
        new_price = findViewById(R.id.new_price);
        text_detail = findViewById(R.id.text_detail);
        img_detail = findViewById(R.id.img_detail);
        tips = findViewById(R.id.tips);
        coupon = findViewById(R.id.coupon);
        rushBuyCountDownTimerView5 = findViewById(R.id.count_timer);
        pay_select = findViewById(R.id.pay_select);
        content2 = findViewById(R.id.content2);
        z_select = findViewById(R.id.z_select);
        v_select = findViewById(R.id.v_select);
        line2 = findViewById(R.id.line2);
        // The checked icon is the v_select mipmap and the unchecked one the z_select mipmap;
        // pay_select starts checked to match the initial isSelected of true.
        mCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.v_select);
        mUnCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.z_select);
        pay_select.setImageDrawable(mCheckedDrawable);
        relative_zfb = findViewById(R.id.relative_zfb);
        relative_wx = findViewById(R.id.relative_wx);
        line2 = findViewById(R.id.line2);
        // Every one of these views sends its taps to onClick, which tells them apart by id.
        findViewById(R.id.relative_zfb).setOnClickListener(this);
        findViewById(R.id.relative_wx).setOnClickListener(this);
        findViewById(R.id.linear_detail).setOnClickListener(this);
        findViewById(R.id.text_rule).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
        findViewById(R.id.pay_select).setOnClickListener(this);
        findViewById(R.id.btn_free).setOnClickListener(this);
        findViewById(R.id.relative2).setOnClickListener(this);

        // The caller must supply this bundle; without it the first getString call throws.
        Bundle bundle = getArguments();
        normalPrice = bundle.getString("normalPrice");
        newPrice = bundle.getString("nowPrice");
        mianUrl = bundle.getString("mainPic");
        goods_id = bundle.getString("goods_id");
        sku_price_id = bundle.getString("sku_price_id");
        perkPrice = bundle.getString("perkPrice");
        // Glide loads the image asynchronously into mianPic.
        Glide.with(mContext).load(mianUrl).into(mianPic);
        oldPrice.setText(normalPrice);
        // The discount is normal price minus current price, computed in double and formatted to
        // two places.
        tips.setText("已减" + df.format(Double.valueOf(normalPrice) - Double.valueOf(newPrice)) + "元");
        // The same discount wrapped in a font tag, so Html.fromHtml colours the amount red inside
        // the parentheses.
        StringBuffer stringBuffer = new StringBuffer()
                .append("（优惠")
                .append("<font color='#FD3C33'>￥" + df.format(Double.valueOf(normalPrice) - Double.valueOf(newPrice)) + "</font>")
                .append("）");
        allPerk.setText(Html.fromHtml(stringBuffer.toString(), null, null));
        coupon.setText(df.format(Double.valueOf(normalPrice) - Double.valueOf(newPrice)));
        // The three requests do not depend on each other; each updates only its own views and
        // fields when it answers.
        getAddress();
        getPerkStatus();
        getPayWay();
    }

    /**
     * Reads the enabled payment channels from initData("App"). When only one of alipay and wechat
     * is listed, it hides the other row and the divider line2 and moves the checkmark to the
     * remaining row. With both listed, or neither, the layout and the default alipay selection
     * stay as they are; a code other than 1 and any error also leave them.
     */
    private void getPayWay() {
        MyRetrofit.getApi(mContext)
                .initData("App")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InitDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InitDataModel initDataModel) {
                        if (initDataModel != null) {
                            if (initDataModel.getCode() == 1) {
                                // Both membership tests run before any branch is chosen, so each
                                // flag reflects the payment list on its own.
                                boolean zfb = initDataModel.getData().getPayment().contains("alipay");
                                boolean wx = initDataModel.getData().getPayment().contains("wechat");
                                // & on two booleans evaluates both sides but yields the same
                                // result as &&; only the wechat-only case enters here.
                                if (!zfb & wx) {
                                    relative_zfb.setVisibility(View.GONE);
                                    relative_wx.setVisibility(View.VISIBLE);
                                    line2.setVisibility(View.GONE);
                                    zChecked = false;
                                    vChecked = true;
                                    v_select.setImageDrawable(mCheckedDrawable);
                                    z_select.setImageDrawable(mUnCheckedDrawable);
                                } else if (zfb & !wx) {
                                    relative_zfb.setVisibility(View.VISIBLE);
                                    relative_wx.setVisibility(View.GONE);
                                    line2.setVisibility(View.GONE);
                                    zChecked = true;
                                    vChecked = false;
                                    z_select.setImageDrawable(mCheckedDrawable);
                                    v_select.setImageDrawable(mUnCheckedDrawable);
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
     * Asks the server for the subsidy state and picks one of three displays. Status 1 with the end
     * time still ahead starts a countdown and charges only the goods price (is_original "0",
     * isSelected false). Status 1 but expired, or any other status, shows the subsidy row with
     * goods plus the server amount (is_original "1"). No data shows the same row but takes the
     * amount from perkPrice. Called again after a rewarded video pays out, so the display can
     * switch to the countdown.
     */
    private void getPerkStatus() {
        MyRetrofit.getApi(getActivity())
                .perkStatus(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerkStatusModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PerkStatusModel perkStatusModel) {
                        // Any code other than 1 changes nothing, leaving the texts set in
                        // onActivityCreated.
                        if (perkStatusModel.getCode() == 1) {
                            if (perkStatusModel.getData() != null) {
                                if (perkStatusModel.getData().getStatus() == 1) {
                                    // Both sides are in seconds: the current Unix time minus
                                    // end_time, so a negative s means the end is still ahead.
                                    // Example: now 1000 and end_time 1600 give s = -600.
                                    long s = (System.currentTimeMillis() / 1000) - perkStatusModel.getData().getEnd_time();
                                    if (s < 0) {
                                        // Clearing isSelected makes the next order send
                                        // need_buy_perk 0, and the next pay_select tap goes to its
                                        // checked branch.
                                        isSelected = false;
                                        // Remaining seconds, 1600 - 1000 = 600 in the example,
                                        // cast to int before the timer view starts counting down;
                                        // onDestroy stops it.
                                        rushBuyCountDownTimerView5.addTime((int) (perkStatusModel.getData().getEnd_time() - (System.currentTimeMillis() / 1000)));
                                        rushBuyCountDownTimerView5.start();
                                        // The countdown image, tips and price rows show while the
                                        // subsidy purchase row is hidden.
                                        relative_img.setVisibility(View.VISIBLE);
                                        linear_tips.setVisibility(View.VISIBLE);
                                        relative_price.setVisibility(View.VISIBLE);
                                        relative_content.setVisibility(View.GONE);
                                        is_original = "0";
                                        need_buy_perk = "0";
                                        // The breakdown lists only the goods price, printed as
                                        // given: nowPrice "19.9" gives "需支付19.9元：含商品19.9元" once
                                        // Html.fromHtml drops the font tags.
                                        StringBuffer stringBuffer = new StringBuffer()
                                                .append("需支付")
                                                .append("<font color='#FD4039'>" + newPrice + "元</font>")
                                                .append("：含商品")
                                                .append("<font color='#FD4039'>" + newPrice + "元</font>");
                                        text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));
                                        price.setText(newPrice);
                                        pay_price.setText(newPrice);
                                        minPrice.setText("实付价￥" + newPrice);
                                        new_price.setText("￥" + newPrice);
                                    } else {
                                        // Expired subsidy: the countdown rows hide and the subsidy
                                        // purchase row shows instead.
                                        relative_img.setVisibility(View.GONE);
                                        linear_tips.setVisibility(View.GONE);
                                        relative_price.setVisibility(View.GONE);
                                        relative_content.setVisibility(View.VISIBLE);
                                        is_original = "1";
                                        // The server amount is inserted unformatted into the offer
                                        // text.
                                        content2.setText("超值购买（全场均可使用，" + perkStatusModel.getData().getAmount() + "元购买2000元补贴）");
                                        // The total adds newPrice and the server amount as floats
                                        // and formats to two places: "19.9" and "9.9" give 29.8,
                                        // printed 29.80, followed by the goods part and the
                                        // subsidy part.
                                        StringBuffer stringBuffer = new StringBuffer()
                                                .append("需支付")
                                                .append("<font color='#FD4039'>" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())) + "元</font>")
                                                .append("：含商品")
                                                .append("<font color='#FD4039'>" + newPrice + "元</font>")
                                                .append("、购物补贴金")
                                                .append("<font color='#FD4039'>" + perkStatusModel.getData().getAmount() + "元</font>");
                                        text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));
                                        // The same sum is recomputed from the strings for each of
                                        // the four price views.
                                        price.setText("" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                        pay_price.setText("" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                        minPrice.setText("实付价￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                        new_price.setText("￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                    }

                                } else {
                                    // A status other than 1 gets the same layout and amounts as
                                    // the expired case above.
                                    relative_img.setVisibility(View.GONE);
                                    linear_tips.setVisibility(View.GONE);
                                    relative_price.setVisibility(View.GONE);
                                    relative_content.setVisibility(View.VISIBLE);
                                    is_original = "1";
                                    content2.setText("超值购买（全场均可使用，" + perkStatusModel.getData().getAmount() + "元购买2000元补贴）");
                                    StringBuffer stringBuffer = new StringBuffer()
                                            .append("需支付")
                                            .append("<font color='#FD4039'>" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())) + "元</font>")
                                            .append("：含商品")
                                            .append("<font color='#FD4039'>" + newPrice + "元</font>")
                                            .append("、购物补贴金")
                                            .append("<font color='#FD4039'>" + perkStatusModel.getData().getAmount() + "元</font>");
                                    text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));
                                    price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                    pay_price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                    minPrice.setText("实付价￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                    new_price.setText("￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkStatusModel.getData().getAmount())));
                                }
                            } else {
                                // No subsidy data: the same layout as above, but the amount comes
                                // from the perkPrice argument instead of the server.
                                relative_img.setVisibility(View.GONE);
                                linear_tips.setVisibility(View.GONE);
                                relative_price.setVisibility(View.GONE);
                                relative_content.setVisibility(View.VISIBLE);
                                is_original = "1";
                                // This local df shadows the field and uses the same "0.00"
                                // pattern.
                                DecimalFormat df = new DecimalFormat("0.00");
                                StringBuffer stringBuffer = new StringBuffer()
                                        .append("需支付")
                                        .append("<font color='#FD4039'>" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)) + "元</font>")
                                        .append("：含商品")
                                        .append("<font color='#FD4039'>" + newPrice + "元</font>")
                                        .append("、购物补贴金")
                                        .append("<font color='#FD4039'>" + perkPrice + "元</font>");
                                text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));

                                // Example: newPrice "19.9" and perkPrice "9.9" give 29.80 in all
                                // four price views.
                                price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                                pay_price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                                minPrice.setText("实付价￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                                new_price.setText("￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without the subsidy state the prices and is_original stay unset, so
                        // the sheet closes rather than send an order without them.
                        ToastUtils.showShort(e.getMessage());
                        dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the receiving address: the user's default if the server returns one, otherwise the
     * first entry of the full list through a nested request. Either way it fills the address, name
     * and phone views and sets phoneNum, address_id and addressData, which the pay button and the
     * address editor need. With an empty list the address line reads "填写收货地址", the name row hides
     * and address_id is left unchanged, so the pay button stays blocked if none was loaded before.
     * Errors are ignored. Runs again from onActivityResult after the editor returns.
     */
    private void getAddress() {
        MyRetrofit.getApi(mContext)
                .addressDefault(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDefaultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressDefaultModel addressDefaultModel) {
                        if (addressDefaultModel != null) {
                            if (addressDefaultModel.getCode() == 1) {
                                if (addressDefaultModel.getData() != null) {
                                    // Province, city, area and street are joined with single
                                    // spaces into one line.
                                    address.setText(addressDefaultModel.getData().getProvince_name() + " "
                                            + addressDefaultModel.getData().getCity_name() + " "
                                            + addressDefaultModel.getData().getArea_name() + " "
                                            + addressDefaultModel.getData().getAddress());
                                    name.setText(addressDefaultModel.getData().getConsignee());
                                    phoneNum = addressDefaultModel.getData().getPhone();
                                    // The numeric id is kept as a string because the order map
                                    // holds only strings.
                                    address_id = String.valueOf(addressDefaultModel.getData().getId());
                                    phone.setText(addressDefaultModel.getData().getPhone());


                                    // Fields are copied into the existing addressData rather than
                                    // replacing it, so the object handed to NewAddressActivity
                                    // carries the id checked in the relative2 case.
                                    addressData.setId(addressDefaultModel.getData().getId());
                                    addressData.setAddress(addressDefaultModel.getData().getAddress());
                                    addressData.setConsignee(addressDefaultModel.getData().getConsignee());
                                    addressData.setPhone(addressDefaultModel.getData().getPhone());
                                    addressData.setProvince_name(addressDefaultModel.getData().getProvince_name());
                                    addressData.setCity_name(addressDefaultModel.getData().getCity_name());
                                    addressData.setArea_name(addressDefaultModel.getData().getArea_name());
                                    addressData.setIs_default(addressDefaultModel.getData().getIs_default());


                                } else {
                                    // No default address: fall back to the full list with the same
                                    // token.
                                    MyRetrofit.getApi(mContext)
                                            .addressList(SPUtils.getInstance().getString("token"))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<AddressListModel>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                public void onNext(AddressListModel addressListModel) {
                                                    if (addressListModel != null) {
                                                        if (addressListModel.getCode() == 1) {
                                                            // Only a non-empty list fills the views, and index 0
                                                            // is taken as the address.
                                                            if (addressListModel.getData().size() > 0) {
                                                                address.setText(addressListModel.getData().get(0).getProvince_name() + " "
                                                                        + addressListModel.getData().get(0).getCity_name() + " "
                                                                        + addressListModel.getData().get(0).getArea_name() + " "
                                                                        + addressListModel.getData().get(0).getAddress());
                                                                name.setText(addressListModel.getData().get(0).getConsignee());
                                                                phoneNum = addressListModel.getData().get(0).getPhone();
                                                                address_id = String.valueOf(addressListModel.getData().get(0).getId());
                                                                phone.setText(addressListModel.getData().get(0).getPhone());
                                                                // Here the list entry itself becomes addressData,
                                                                // unlike the default branch, which copies fields.
                                                                addressData = addressListModel.getData().get(0);
                                                            } else {
                                                                // Prompt shown when the user has no address at all;
                                                                // the name and phone row is hidden.
                                                                address.setText("填写收货地址");
                                                                linearName.setVisibility(View.GONE);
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
     * Dispatches every registered tap by view id: order and payment, the free path, the breakdown
     * toggle, the subsidy toggle, the address editor, the two payment rows and the rules page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The free path does not check address_id or the payment row; it goes straight to
            // getOrder.
            case R.id.btn_free:
                getOrder();
                break;
            case R.id.btn_pay:
                // address_id is set only once getAddress finds an address, so this stops an order
                // with no destination; the snackbar is anchored on the tapped button.
                if (TextUtils.isEmpty(address_id)) {
                    Snackbar.make(v, "请填写收货地址", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Form fields for putGoods: from and order_type are fixed to goods, is_wr,
                // coupons_id and remark to constant values, and is_original comes from the latest
                // getPerkStatus reply.
                Map<String, String> map = new HashMap<>();
                map.put("address_id", address_id);
                map.put("mobile", phoneNum);
                map.put("from", "goods");
                map.put("order_type", "goods");
                map.put("is_wr", "0");
                map.put("is_original", is_original);
                // need_buy_perk follows the pay_select checkmark: checked sends 1, so the subsidy
                // is bought with the order.
                if (isSelected) {
                    map.put("need_buy_perk", "1");
                } else {
                    map.put("need_buy_perk", "0");
                }
                map.put("coupons_id", "0");
                map.put("remark", "");
                // OrderModel mirrors the same values; only its goods list reaches the request, as
                // goods_list.
                OrderModel orderModel = new OrderModel();
                orderModel.setAddress_id(address_id);
                orderModel.setMobile(phoneNum);
                orderModel.setFrom("goods");
                orderModel.setOrder_type("goods");
                ArrayList<OrderModel.GoodsModel> arrayList = new ArrayList<>();
                // A single item: quantity "1" at the current price with the sku chosen by the
                // caller.
                OrderModel.GoodsModel goodsModel = new OrderModel.GoodsModel();
                goodsModel.setGoods_id(goods_id);
                goodsModel.setGoods_num("1");
                goodsModel.setGoods_price(newPrice);
                goodsModel.setSku_price_id(sku_price_id);
                arrayList.add(goodsModel);
                orderModel.setArrayList(arrayList);
                // fastjson serializes the one-item list into a JSON array string inside the form
                // map.
                map.put("goods_list", JSONObject.toJSONString(arrayList));
                Log.d("goods_list", "" + map);
                MyRetrofit.getApi(mContext)
                        .putGoods(SPUtils.getInstance().getString("token"), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BuildOrderModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BuildOrderModel buildOrderModel) {
                                // The whole reply is logged as JSON before it is checked.
                                Log.d("goods_list", JSONObject.toJSONString(buildOrderModel));
                                // The server message is toasted for every reply; only code 1
                                // stores the order identifiers and starts payment.
                                if (buildOrderModel != null) {
                                    ToastUtils.showShort(buildOrderModel.getMsg());
                                    if (buildOrderModel.getCode() == 1) {
                                        ToastUtils.showShort("订单创建成功");
                                        // orderNum and orderId must be set before pullPay, because
                                        // mHandler passes them to UnPayActivity once payment
                                        // returns.
                                        orderNum = buildOrderModel.getData().getOrder_sn();
                                        orderId = String.valueOf(buildOrderModel.getData().getId());
                                        pullPay(buildOrderModel.getData().getOrder_sn());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request shows only the error text; the sheet stays open
                                // so the user can tap pay again.
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                break;
            // Toggles the breakdown text and swaps the arrow icon to match.
            case R.id.linear_detail:
                if (!isShowDetail) {
                    isShowDetail = true;
                    text_detail.setVisibility(View.VISIBLE);
                    img_detail.setImageResource(R.mipmap.img_down);
                } else {
                    isShowDetail = false;
                    text_detail.setVisibility(View.GONE);
                    img_detail.setImageResource(R.mipmap.img_up);
                }
                break;
            // Toggles buying the subsidy. Checked shows goods plus perkPrice (newPrice "19.9" and
            // perkPrice "9.9" give 29.80) and the normal-minus-current discount in tips. Unchecked
            // shows normalPrice as given, "已减0元" and a breakdown listing only that price. The
            // change reaches the order through isSelected.
            case R.id.pay_select:
                if (!isSelected) {
                    isSelected = true;
                    pay_select.setImageDrawable(mCheckedDrawable);
                    price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                    pay_price.setText(df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                    minPrice.setText("实付价￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                    new_price.setText("￥" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)));
                    tips.setText("已减" + df.format(Double.valueOf(normalPrice) - Double.valueOf(newPrice)) + "元");
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("需支付")
                            .append("<font color='#FD4039'>" + df.format(Float.parseFloat(newPrice) + Float.parseFloat(perkPrice)) + "元</font>")
                            .append("：含商品")
                            .append("<font color='#FD4039'>" + newPrice + "元</font>")
                            .append("、购物补贴金")
                            .append("<font color='#FD4039'>" + perkPrice + "元</font>");
                    text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));
                } else {
                    isSelected = false;
                    pay_select.setImageDrawable(mUnCheckedDrawable);
                    // Without the subsidy the full normal price is shown unformatted, exactly as
                    // passed in.
                    price.setText(normalPrice);
                    pay_price.setText(normalPrice);
                    minPrice.setText("实付价￥" + normalPrice);
                    new_price.setText("￥" + normalPrice);
                    tips.setText("已减0元");
                    StringBuffer stringBuffer = new StringBuffer()
                            .append("需支付")
                            .append("<font color='#FD4039'>" + normalPrice + "元</font>")
                            .append("：含商品")
                            .append("<font color='#FD4039'>" + normalPrice + "元</font>");
                    text_detail.setText(Html.fromHtml(stringBuffer.toString(), null, null));
                }
                break;
            // Opens the address editor with request code 100; the current address is attached only
            // when its id is set, and onActivityResult reloads on result 101.
            case R.id.relative2:
                Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                if (addressData.getId() != null) {
                    intent.putExtra("obj", addressData);
                }
                startActivityForResult(intent, 100);
                break;
            // Tapping a payment row moves the checkmark to it; tapping the row already checked
            // does nothing.
            case R.id.relative_wx:
                if (!vChecked) {
                    zChecked = false;
                    vChecked = true;
                    v_select.setImageDrawable(mCheckedDrawable);
                    z_select.setImageDrawable(mUnCheckedDrawable);
                }
                break;
            case R.id.relative_zfb:
                if (!zChecked) {
                    zChecked = true;
                    vChecked = false;
                    z_select.setImageDrawable(mCheckedDrawable);
                    v_select.setImageDrawable(mUnCheckedDrawable);
                }
                break;
            // Opens the rules page with fixed id and title extras.
            case R.id.text_rule:
                Intent ruleIntent = new Intent(getActivity(), ZeroRuleActivity.class);
                ruleIntent.putExtra("id", "68");
                ruleIntent.putExtra("title", "活动规则");
                startActivity(ruleIntent);
                break;
        }
    }


    /**
     * First step of the free path: fetches an order id with the user token and, on code 1, passes
     * its oid to loadRewardVideoAd. Other codes and errors end without any message.
     */
    private void getOrder() {
        MyRetrofit.getApi(getActivity())
                .btOrder(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BtOrderModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BtOrderModel btOrderModel) {
                        if (btOrderModel.getCode() == 1) {
                            loadRewardVideoAd(btOrderModel.getData().getOid());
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
     * The loaded ad and both listeners are replaced on every free request; mTTRewardVideoAd stays
     * null until a load callback stores an ad.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    public static final String APPID = "YOUR_ALIPAY_APP_ID";

    /**
     * Builds the ad request for a vertical rewarded video. The oid and type "perk" are serialized
     * to JSON and attached to the mediation slot as the gromoreExtra object. initListeners must
     * run before the load call, because loadRewardVideoAd receives mRewardVideoListener as it is
     * at that moment.
     */
    private void loadRewardVideoAd(String id) {
        // 激励广告的代码位ID
        Map userMap = new HashMap<>();
        userMap.put("type", "perk");
        userMap.put("oid", id);
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder().setExtraObject("gromoreExtra", JSONObject.toJSONString(userMap)).build();
        // build请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102499890")
                // 竖屏
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(mediationAdSlot)
                .build();
        // A new ad loader is created from the current activity for each request.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // 初始化reward ad的listener,用于处理加载成功、失败等回调
        initListeners();
        // 加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }


    /**
     * sdk加载广告的监听器，可通过广告的回调处理加载状态，处理缓存是否成功、广告是否可以展示等
     */
    private void initListeners() {

        // 激励视频的广告监听
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged, so the free path ends here with no reward and no
                // message to the user.
                Log.i("TMe_Demo", "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            /**
             * 对于单独的激励视频直出广告来说，onRewardVideoAdLoad 返回广告。
             */
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward load success");
                // The ad from this callback is stored but not shown; showing waits for the cached
                // callback.
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("TMe_Demo", "reward cached success");
                // Display starts from the no-argument cached callback and uses the ad stored by an
                // earlier callback; showRewardVideoAd returns early if none was stored.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward cached success 2");
                // This overload only stores the ad it receives and does not show it.
                mTTRewardVideoAd = ad;
            }
        };

        // 激励广告的交互监听,视频播放、点击、跳过、发放奖励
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
                // Closing, completing, erroring or skipping the video is only logged; the reward
                // decision happens in onRewardArrived.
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
                Log.i("TMe_Demo", "reward onRewardArrived" + isRewardValid);
                // A valid reward re-runs getPerkStatus, so the sheet can switch to the countdown
                // and goods-only price; an invalid one shows only a toast.
                if (isRewardValid) {
                    getPerkStatus();
                } else {
                    ToastUtils.showShort("领取失败，请稍后再试");
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i("TMe_Demo", "reward onSkippedVideo");
            }
        };
    }


    /**
     * Attaches the interaction listener before showing, so reward callbacks reach onRewardArrived.
     */
    private void showRewardVideoAd() {


        // Called before any ad was stored: the attempt is logged and skipped.
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    /**
     * Requests pay data for the order with channel "alipay" and, on code 1, runs PayTask.payV2 on
     * a new thread because that call blocks until the payment flow finishes. The result map is
     * posted to mHandler as SDK_PAY_FLAG, so it is handled on the handler's looper. The server
     * message is toasted on every reply; other codes stop here.
     */
    private void pullPay(String order_sn) {
        Log.d("order_sn", order_sn);
        MyRetrofit.getApi(mContext)
                .prepare("App", order_sn, "alipay", "")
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
                                // 构造PayTask 对象
                                Runnable payRunnable = new Runnable() {

                                    @Override
                                    public void run() {
                                        // PayTask is built from the activity it uses to launch the
                                        // payment flow.
                                        PayTask alipay = new PayTask(getActivity());
                                        //调用支付接口，获取支付结果
                                        Map<String, String> result = alipay.payV2(prepareModel.getData().getPay_data(), true);
                                        // A fresh Message carries the result map; mHandler casts
                                        // it back to a Map.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }

                                };

                                // 启动线程
                                Thread payThread = new Thread(payRunnable);
                                // Each successful prepare reply starts its own thread.
                                payThread.start();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                        Log.d("order_sn", "拉起支付失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that builds the fragment. For SDK_PAY_FLAG it reads the result status: "9000" is treated as
     * success and anything else as failure. Both paths open UnPayActivity with orderId and
     * orderNum and close the sheet; they differ only in the toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult reads the status and result text out of the map posted by the
                    // payment thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("PayResult", "Pay:" + payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("order_sn", orderNum);
                        startActivity(intent);
                        TtPayDialogFragment.this.dismiss();
                    } else {
                        ToastUtils.showShort("支付失败");
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("order_sn", orderNum);
                        startActivity(intent);
                        TtPayDialogFragment.this.dismiss();

                    }
                    break;
                }

                // Messages with other what values are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * Overrides the DialogFragment setter without calling super; the value takes effect only
     * through canCancel.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_tt;
    }

    /**
     * Reloads the address only when the editor opened with request code 100 returns result code
     * 101; other results leave the current address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            getAddress();
        }
    }

    /**
     * Clears mContext and stops the countdown view before the base class teardown; stop is called
     * whether or not the countdown was started.
     */
    @Override
    public void onDestroy() {
        mContext = null;
        rushBuyCountDownTimerView5.stop();
        super.onDestroy();

    }
}
