/*
 * Bottom-sheet checkout dialog for buying one unit of a goods item. It shows a price breakdown
 * built from its arguments. It loads a shipping address and the server's enabled payment methods.
 * On "buy now" it creates an order and passes the order's order_sn to a prepare call, which then
 * starts Alipay or WeChat payment. A second path claims a perk: the server returns an oid, a
 * reward video tagged with that oid is loaded and shown once cached, and a valid reward reloads
 * the perk totals that drive the shown discount and price. Fields such as
 * zChecked/vChecked/payType, address_id/phoneNum, perks and orderNum/orderId carry state between
 * these asynchronous callbacks, and onActivityCreated must run first because it binds every view
 * they touch.
 */
package com.belledex.zstg.dialog;

import android.annotation.SuppressLint;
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
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.BestSellerActivity2;
import com.belledex.zstg.activity.NewAddressActivity;
import com.belledex.zstg.activity.UnPayActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;
import com.belledex.zstg.fragment.ProgressFragment;
import com.belledex.zstg.model.AddressDefaultModel;
import com.belledex.zstg.model.AddressListModel;
import com.belledex.zstg.model.BuildOrderModel;
import com.belledex.zstg.model.InitDataModel;
import com.belledex.zstg.model.OrderModel;
import com.belledex.zstg.model.PerkModel;
import com.belledex.zstg.model.PrepareModel;
import com.belledex.zstg.model.ReceiveModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.belledex.zstg.utils.PayResult;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener, so the single switch in onClick serves every row
 * registered in onActivityCreated.
 */
public class PayDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    private ImageView mianPic;
    private TextView oldPrice;
    private TextView price;
    private TextView minPrice;
    private TextView perks_tips;
    private TextView allPerk, allPerk2;
    private String mianUrl;
    private LinearLayout linearName;
    private ImageView z_select;
    private ImageView v_select;
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private RelativeLayout relative_zfb;
    private RelativeLayout relative_wx;
    private LinearLayout relative_tips;
    private TextView wrt_perks;
    private View line2;

    /**
     * vChecked (WeChat row) and zChecked (Alipay row) are kept mutually exclusive by every writer;
     * Alipay starts selected, which matches the initial payType of "alipay".
     */
    private boolean vChecked = false;
    private boolean zChecked = true;
    /**
     * Written only by the overridden setCancelable and returned by canCancel, which is how the
     * base dialog learns whether it may be cancelled.
     */
    private boolean mCancelable;
    /**
     * The `what` tag of the message the Alipay worker thread posts to mHandler; handleMessage
     * ignores any other tag.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * newPrice, normalPrice and lowPrice arrive as strings in the arguments; newPrice is parsed
     * with Float.valueOf for the total, so it must be numeric text.
     */
    private String newPrice;
    private String normalPrice;
    private String lowPrice;
    private String sku_price_id;
    private String goods_id;
    private String dialogTips;
    private String cid;

    private TextView address, phone, name;
    private String address_id;
    private String phoneNum;
    /**
     * Starts as the argument value, and perkData replaces it with the server's total after a
     * rewarded claim; the total, the discount label and is_original all read it.
     */
    private String perks;
    private String wrtPerks;
    private String payType = "alipay";
    /**
     * Both listeners are rebuilt by initListeners before each ad load, and mTTRewardVideoAd holds
     * whichever ad the load callbacks delivered last.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * One flag per perk tier, set by perkData from whether that tier has a record id; they choose
     * which tier's amount the tip text shows.
     */
    private boolean isReceived1;
    private boolean isReceived2;
    private boolean isReceived3;
    /**
     * Shared with the ad-load callbacks, which dismiss it, so it must be assigned before
     * loadRewardVideoAd runs.
     */
    private ProgressFragment progressFragment;
    /**
     * Created up front so the address-row click can call getId() before any address has loaded; a
     * null id means no address, and then no "obj" extra is sent.
     */
    private AddressListModel.DataDTO addressData = new AddressListModel.DataDTO();
    /**
     * Both are set when the order is created and read later by mHandler to open the order screen
     * after payment.
     */
    private String orderNum;
    private String orderId;


    @Override
    protected boolean canCancel() {
        return mCancelable;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the dialog full screen width and three quarters of the screen height, anchored to
        // the bottom.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = displayMetrics.widthPixels;
        // The division happens first in integer math, e.g. 2400 px gives 600 * 3 = 1800, while
        // 2398 gives 599 * 3 = 1797.
        params.height = displayMetrics.heightPixels / 4 * 3;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mianPic = findViewById(R.id.main_pic);
        oldPrice = findViewById(R.id.old_price);
        price = findViewById(R.id.price);
        minPrice = findViewById(R.id.price_low);
        allPerk = findViewById(R.id.discount);
        allPerk2 = findViewById(R.id.perks);
        perks_tips = findViewById(R.id.perks_tips);
        address = findViewById(R.id.address);
        phone = findViewById(R.id.phone);
        name = findViewById(R.id.name);
        linearName = findViewById(R.id.linear_name);
        z_select = findViewById(R.id.z_select);
        v_select = findViewById(R.id.v_select);
        relative_zfb = findViewById(R.id.relative_zfb);
        relative_wx = findViewById(R.id.relative_wx);
        relative_tips = findViewById(R.id.relative_gift);
        wrt_perks = findViewById(R.id.wrt_perks);
        line2 = findViewById(R.id.line2);
        // The checked icon comes from the v_select mipmap and the unchecked icon from z_select.
        // Both rows share these two drawables whatever their view IDs say.
        mCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.v_select);
        mUnCheckedDrawable = ContextCompat.getDrawable(mContext, R.mipmap.z_select);


        findViewById(R.id.relative_zfb).setOnClickListener(this);
        findViewById(R.id.relative_wx).setOnClickListener(this);
        findViewById(R.id.buy_now).setOnClickListener(this);
        findViewById(R.id.hidden_tips).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.relative2).setOnClickListener(this);
        findViewById(R.id.relative_perk).setOnClickListener(this);

        // All values are read as strings. A missing perks, newPrice or wrtPerks key leaves null,
        // and the Float.valueOf calls below would throw on it.
        Bundle dialogArguments = getArguments();
        perks = dialogArguments.getString("perks");
        normalPrice = dialogArguments.getString("normalPrice");
        lowPrice = dialogArguments.getString("lowPrice");
        newPrice = dialogArguments.getString("newPrice");
        mianUrl = dialogArguments.getString("mainPic");
        sku_price_id = dialogArguments.getString("sku_price_id");
        goods_id = dialogArguments.getString("goods_id");
        dialogTips = dialogArguments.getString("dialogTips");
        cid = dialogArguments.getString("cid");
        wrtPerks = dialogArguments.getString("wrtPerks");

        Glide.with(mContext).load(mianUrl).into(mianPic);
        // wrt_perks holds the fixed discount from the arguments and, unlike perks, is never
        // refreshed by this dialog.
        wrt_perks.setText("-￥" + wrtPerks);
        oldPrice.setText(newPrice);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The shown price is newPrice minus both discounts, computed in float and formatted to two
        // decimals, e.g. "99.00" - "10" - "5.5" gives "83.50".
        price.setText(decimalFormat.format(Float.valueOf(newPrice) - Float.valueOf(perks) - Float.valueOf(wrtPerks)));

        minPrice.setText("最低到手价￥" + lowPrice);
        allPerk2.setText("-￥" + perks);
        perks_tips.setText(dialogTips);
        StringBuffer stringBuffer1 = new StringBuffer();
        // The red total discount is perks + wrtPerks, e.g. 10 + 5.5 shows "￥15.50". Html.fromHtml
        // is what turns the font tag into color.
        stringBuffer1.append("（优惠")
                .append("<font color='#FD3C33'>" + "￥" + decimalFormat.format(Float.valueOf(perks) + Float.valueOf(wrtPerks)) + "</font>")
                .append("）");
        allPerk.setText(Html.fromHtml(stringBuffer1.toString(), null, null));

        // Both requests are started together and finish in any order; each touches only its own
        // views and fields.
        getAddress();
        getPayWay();

    }

    /**
     * Asks the server which payment methods are enabled and changes the UI only when exactly one
     * of "alipay" and "wechat" is present. If both or neither are present, the layout's default
     * rows and the Alipay selection stay. Network errors are ignored.
     */
    private void getPayWay() {
        MyRetrofit
                .getApi(mContext)
                .initData("App")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InitDataModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull InitDataModel initDataModel) {
                        if (initDataModel != null && initDataModel.getCode() == 1) {
                            // The non-short-circuit & gives the same result as && here because
                            // both sides are plain booleans. For example, a payment value with
                            // only "wechat" makes wechatOnly true and alipayOnly false.
                            boolean wechatOnly = !(initDataModel.getData().getPayment().contains("alipay")) & initDataModel.getData().getPayment().contains("wechat");
                            boolean alipayOnly = (initDataModel.getData().getPayment().contains("alipay")) & !(initDataModel.getData().getPayment().contains("wechat"));
                            // For a single method, the other row and the separator line2 are
                            // hidden and the checked flags and icons move to the remaining row.
                            if (wechatOnly) {
                                relative_zfb.setVisibility(View.GONE);
                                relative_wx.setVisibility(View.VISIBLE);
                                line2.setVisibility(View.GONE);
                                zChecked = false;
                                vChecked = true;
                                v_select.setImageDrawable(mCheckedDrawable);
                                z_select.setImageDrawable(mUnCheckedDrawable);
                            } else if (alipayOnly) {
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

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the address block, preferring the server's default address and falling back to the
     * first entry of the full address list. address_id and phoneNum are set only when an address
     * is found, and the buy button refuses to order without them. Errors from either request are
     * ignored silently.
     */
    private void getAddress() {
        MyRetrofit
                .getApi(mContext)
                .addressDefault(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressDefaultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AddressDefaultModel addressDefaultModel) {
                        if (addressDefaultModel != null && addressDefaultModel.getCode() == 1) {
                            // A successful response with null data means there is no default
                            // address, which triggers the nested list request below.
                            if (addressDefaultModel.getData() != null) {
                                linearName.setVisibility(View.VISIBLE);
                                address.setText(addressDefaultModel.getData().getProvince_name() + " " + addressDefaultModel.getData().getCity_name() + " " + addressDefaultModel.getData().getArea_name() + " " + addressDefaultModel.getData().getAddress());
                                name.setText(addressDefaultModel.getData().getConsignee());
                                phoneNum = addressDefaultModel.getData().getPhone();
                                address_id = String.valueOf(addressDefaultModel.getData().getId());
                                phone.setText(addressDefaultModel.getData().getPhone());
                                // The default address is copied into addressData field by field.
                                // The address-row click passes addressData to the address screen
                                // so the user can edit it.
                                addressData.setId(addressDefaultModel.getData().getId());
                                addressData.setAddress(addressDefaultModel.getData().getAddress());
                                addressData.setConsignee(addressDefaultModel.getData().getConsignee());
                                addressData.setPhone(addressDefaultModel.getData().getPhone());
                                addressData.setProvince_name(addressDefaultModel.getData().getProvince_name());
                                addressData.setCity_name(addressDefaultModel.getData().getCity_name());
                                addressData.setArea_name(addressDefaultModel.getData().getArea_name());
                                addressData.setIs_default(addressDefaultModel.getData().getIs_default());
                            } else {
                                MyRetrofit
                                        .getApi(mContext)
                                        .addressList(SPUtils.getInstance().getString("token"))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Observer<AddressListModel>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(@NonNull AddressListModel addressListModel) {
                                                if (addressListModel != null && addressListModel.getCode() == 1) {
                                                    // The list is assumed to be non-null on a success
                                                    // code. An empty list shows the prompt text and
                                                    // hides the name/phone row, leaving address_id as it
                                                    // was.
                                                    if (addressListModel.getData().size() > 0) {
                                                        linearName.setVisibility(View.VISIBLE);
                                                        address.setText(addressListModel.getData().get(0).getProvince_name() + " " + addressListModel.getData().get(0).getCity_name() + " " + addressListModel.getData().get(0).getArea_name() + " " + addressListModel.getData().get(0).getAddress());
                                                        name.setText(addressListModel.getData().get(0).getConsignee());
                                                        phoneNum = addressListModel.getData().get(0).getPhone();
                                                        address_id = String.valueOf(addressListModel.getData().get(0).getId());
                                                        phone.setText(addressListModel.getData().get(0).getPhone());
                                                        // Here the list entry object itself becomes
                                                        // addressData, replacing the instance created at
                                                        // field initialisation.
                                                        addressData = addressListModel.getData().get(0);

                                                    } else {
                                                        address.setText("填写收货地址");
                                                        linearName.setVisibility(View.GONE);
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
        // Every click is ignored unless ClickUtil.canClick() returns true, so each branch below
        // runs only through that gate.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.hidden_tips:
                    relative_tips.setVisibility(View.GONE);
                    break;
                case R.id.btn_rule:
                    Intent ruleIntent = new Intent(getActivity(), ZeroRuleActivity.class);
                    ruleIntent.putExtra("id", "67");
                    ruleIntent.putExtra("title", "活动规则");
                    startActivity(ruleIntent);
                    break;
                case R.id.relative_wx:
                    Log.d("pay_type", "" + vChecked);
                    // Only acts when WeChat is not already selected, so tapping the selected row
                    // again changes nothing. payType is switched together with the flags so the
                    // prepare call asks for the matching method.
                    if (!vChecked) {
                        zChecked = false;
                        vChecked = true;
                        payType = "wechat";
                        Log.d("pay_type", "wx");
                        v_select.setImageDrawable(mCheckedDrawable);
                        z_select.setImageDrawable(mUnCheckedDrawable);
                    }
                    break;
                case R.id.relative_zfb:
                    Log.d("pay_type", "" + zChecked);
                    if (!zChecked) {
                        zChecked = true;
                        vChecked = false;
                        payType = "alipay";
                        Log.d("pay_type", "zfb");
                        z_select.setImageDrawable(mCheckedDrawable);
                        v_select.setImageDrawable(mUnCheckedDrawable);
                    }
                    break;
                case R.id.buy_now:
                    // Without an address from getAddress or the address screen, ordering stops
                    // here with a Snackbar anchored to the tapped button.
                    if (TextUtils.isEmpty(address_id)) {
                        Snackbar.make(v, "请填写收货地址", Snackbar.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // The order request is a flat form map; most fields are constants for a single
                    // goods purchase, and goods_list is added as JSON below.
                    Map<String, String> map = new HashMap<>();
                    map.put("address_id", address_id);
                    map.put("mobile", phoneNum);
                    map.put("from", "goods");
                    map.put("order_type", "goods");
                    map.put("is_wr", "1");
                    // is_original is "0" when any perk discount applies and "1" otherwise, e.g.
                    // perks "0" sends "1" and perks "10" sends "0".
                    if (Float.parseFloat(perks) > 0) {
                        map.put("is_original", "0");
                    } else {
                        map.put("is_original", "1");
                    }
                    map.put("need_buy_perk", "0");
                    map.put("coupons_id", "0");
                    map.put("remark", "");

                    OrderModel orderModel = new OrderModel();
                    orderModel.setAddress_id(address_id);
                    orderModel.setMobile(phoneNum);
                    orderModel.setFrom("goods");
                    orderModel.setOrder_type("goods");

                    // Exactly one goods entry with quantity "1" at newPrice, the price before
                    // discounts, together with the sku chosen by the caller.
                    ArrayList<OrderModel.GoodsModel> arrayList = new ArrayList<>();
                    OrderModel.GoodsModel goodsModel = new OrderModel.GoodsModel();
                    goodsModel.setGoods_id(goods_id);
                    goodsModel.setGoods_num("1");
                    goodsModel.setGoods_price(newPrice);
                    goodsModel.setSku_price_id(sku_price_id);
                    arrayList.add(goodsModel);
                    orderModel.setArrayList(arrayList);

                    // Only the list is serialised into the map, producing a one-element JSON array
                    // string under goods_list.
                    map.put("goods_list", JSONObject.toJSONString(arrayList));
                    Log.d("goods_list", "" + map);
                    MyRetrofit
                            .getApi(mContext)
                            .putGoods(SPUtils.getInstance().getString("token"), map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BuildOrderModel>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull BuildOrderModel buildOrderModel) {
                                    Log.d("goods_list", "" + JSONObject.toJSONString(buildOrderModel));
                                    // On a success code the order_sn and id are kept for the
                                    // result screen and the order_sn starts payment. Other codes
                                    // do nothing visible, and transport errors are toasted.
                                    if (buildOrderModel != null && buildOrderModel.getCode() == 1) {
                                        orderNum = buildOrderModel.getData().getOrder_sn();
                                        orderId = String.valueOf(buildOrderModel.getData().getId());
                                        pullPay(buildOrderModel.getData().getOrder_sn());

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.showShort(e.getMessage());
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
                case R.id.relative2:
                    Intent intent = new Intent(getActivity(), NewAddressActivity.class);
                    // An existing address is passed for editing. Request code 100 is matched in
                    // onActivityResult, which reloads the address.
                    if (addressData.getId() != null) {
                        intent.putExtra("obj", addressData);
                    }
                    startActivityForResult(intent, 100);
                    break;
                case R.id.relative_perk:
                    // Both perk goods screens host this dialog; the host refreshes its own perks.
                    getPerk();
                    // The host's perkData is called right after the claim request starts, not
                    // after the reward arrives.
                    if (mContext instanceof BestSellerActivity)
                        ((BestSellerActivity) mContext).perkData();
                    else if (mContext instanceof BestSellerActivity2)
                        ((BestSellerActivity2) mContext).perkData();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, asks the server for an oid for this goods_id, then loads a reward
     * video tagged with that oid. The progress dialog is dismissed by the ad-load callbacks, or
     * here when the claim fails.
     */
    public void getPerk() {
        // A new spinner is created on each claim. It is closed by the ad-load callbacks, by a
        // rejected claim or by a network error; a null response leaves it showing.
        progressFragment = new ProgressFragment();
        progressFragment.show(getFragmentManager(), "");
        MyRetrofit
                .getApi(getActivity())
                .getPerk(SPUtils.getInstance().getString("token"), goods_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReceiveModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ReceiveModel receiveModel) {
                        if (receiveModel != null && receiveModel.getCode() == 1) {
                            // The oid from the claim is passed into the ad request so the reward
                            // is tied to this claim.
                            loadRewardVideoAd(receiveModel.getData().getOid());
                        } else if (receiveModel != null) {
                            ToastUtils.showShort(receiveModel.getMsg());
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
     * Reloads the perk record for goods_id after a valid reward and refreshes the shown discount,
     * price and tip. A null total counts as "0". Failures are ignored, and the earlier values stay
     * on screen.
     */
    private void perkData() {
        MyRetrofit
                .getApi(getActivity())
                .getPerkRecord(SPUtils.getInstance().getString("token"), goods_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PerkModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull PerkModel perkModel) {
                        if (perkModel != null && perkModel.getCode() == 1) {
                            if (perkModel.getData().getTotal() == null) {
                                perks = "0";
                            } else {
                                perks = (String) perkModel.getData().getTotal();
                            }
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            StringBuffer stringBuffer1 = new StringBuffer();
                            stringBuffer1.append("（优惠")
                                    .append("<font color='#FD3C33'>" + "￥" + decimalFormat.format(Float.valueOf(perks) + Float.valueOf(wrtPerks)) + "</font>")
                                    .append("）");
                            allPerk.setText(Html.fromHtml(stringBuffer1.toString(), null, null));

                            // The discount label and price use the new perks but the unchanged
                            // wrtPerks, so only the claimed-perk part moves.
                            allPerk2.setText("-￥" + perks);
                            // Recomputed as in initView: newPrice - perks - wrtPerks.
                            price.setText(decimalFormat.format(Float.valueOf(newPrice) - Float.valueOf(perks) - Float.valueOf(wrtPerks)));

                            // A tier counts as claimed when its record has a non-empty id, and
                            // each record is assumed to be non-null.
                            if (TextUtils.isEmpty(perkModel.getData().getPerk1().getId())) {
                                isReceived1 = false;
                            } else {
                                isReceived1 = true;
                            }
                            if (TextUtils.isEmpty(perkModel.getData().getPerk2().getId())) {
                                isReceived2 = false;
                            } else {
                                isReceived2 = true;
                            }
                            if (TextUtils.isEmpty(perkModel.getData().getPerk3().getId())) {
                                isReceived3 = false;
                            } else {
                                isReceived3 = true;
                            }
                            // The tip advertises the first unclaimed tier, e.g. perk1 claimed and
                            // perk2 not gives "立减:" plus perk2's amount plus "元". When all three
                            // are claimed it falls back to "随机立减".
                            if (!isReceived1) {
                                dialogTips = "立减:" + perkModel.getData().getPerk1().getPerk() + "元";
                            } else if (!isReceived2) {
                                dialogTips = "立减:" + perkModel.getData().getPerk2().getPerk() + "元";
                            } else if (!isReceived3) {
                                dialogTips = "立减:" + perkModel.getData().getPerk3().getPerk() + "元";
                            } else {
                                dialogTips = "随机立减";
                            }
                            perks_tips.setText(dialogTips);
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
     * Builds a vertical reward-video slot whose mediation extra carries {"type":"wrt","oid":oid}
     * as JSON under "gromoreExtra", then starts the load. initListeners must run before
     * loadRewardVideoAd so the listener field is not null.
     */
    private void loadRewardVideoAd(String oid) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "wrt");
        map.put("oid", oid);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setOrientation(TTAdConstant.VERTICAL)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", JSONObject.toJSONString(map))
                        .build())
                .build();
        // A new ad loader is created from the current activity on every claim.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        initListeners();
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);


    }

    private void initListeners() {
        // Load callbacks: success and failure both dismiss the spinner. Only the no-argument
        // cached callback shows the ad, while the one-argument variant just stores the ad it is
        // given.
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
                mTTRewardVideoAd = ad;
                if (progressFragment != null) {
                    progressFragment.dismiss();
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.i("TMe_Demo", "reward cached success");
                // Showing waits until the video is cached; showRewardVideoAd relies on
                // onRewardVideoAdLoad having stored the ad first.
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i("TMe_Demo", "reward cached success 2");
                mTTRewardVideoAd = ad;
            }
        };

        // The show-time listener is attached in showRewardVideoAd. Apart from logging, only
        // onRewardArrived acts.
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
                Log.i("TMe_Demo", "reward onRewardArrived" + isRewardValid);
                // A valid reward refreshes this dialog's perk data; an invalid one only shows a
                // failure toast.
                if (isRewardValid) {
                    perkData();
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
     * Attaches the interaction listener and plays the stored ad on the current activity. It does
     * nothing if no ad has been loaded.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            Log.i("TMe_Demo", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(getActivity());
    }

    /**
     * Asks the server to prepare payment for the order with the selected payType, toasts the
     * server message whatever the code, and on code 1 starts the SDK chosen by zChecked. Errors
     * are toasted and logged.
     */
    private void pullPay(String order_sn) {
        Log.d("order_sn", order_sn);
        MyRetrofit
                .getApi(mContext)
                .prepare("App", order_sn, payType, "")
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
                                // zChecked, not payType, picks the SDK here; the two are changed
                                // together in onClick.
                                if (zChecked) {
                                    // payV2 blocks until the user finishes, so it runs on a new
                                    // thread, and its result map is posted to mHandler.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {

                                            PayTask alipay = new PayTask(getActivity());
                                            // 调用SDK支付接口
                                            Map<String, String> result = alipay.payV2(prepareModel.getData().getPay_data(), true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            // mHandler is bound to the looper of the thread that
                                            // created the fragment, so handleMessage runs there
                                            // and not on payThread.
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                } else {
                                    IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "", false);
                                    PayReq req = new PayReq();
                                    req.appId = "YOUR_WECHAT_APP_ID";
                                    req.partnerId = "YOUR_PARTNER_ID";
                                    req.prepayId = "1101000000140415649af9fc314aa427";
                                    req.packageValue = "Sign=WXPay";
                                    req.nonceStr = "1101000000140429eb40476f8896f4c9";
                                    req.timeStamp = "1398746574";
                                    // The sign field is taken from the prepare response's
                                    // pay_data, and sendReq hands the request to the WeChat app.
                                    req.sign = prepareModel.getData().getPay_data();


                                    api.sendReq(req);


                                }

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
     * Handles the Alipay result posted by the worker thread. Success and failure both open
     * UnPayActivity with orderId and orderNum, dismiss the dialog and finish the host activity;
     * only the toast differs.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("PayResult", "Pay:" + payResult.getResult());
                    // PayResult wraps the raw result map, and only its status string decides the
                    // branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功");
                        Intent intent = new Intent(getActivity(), UnPayActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("order_sn", orderNum);
                        startActivity(intent);
                        dismiss();
                        getActivity().finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtils.showShort("支付失败");
                        Intent intent = new Intent(mContext, UnPayActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("order_sn", orderNum);
                        startActivity(intent);
                        dismiss();
                        getActivity().finish();

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Stores the flag instead of passing it to the superclass; the base dialog reads it back
     * through canCancel.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the address only when the screen started with request code 100 returns result
        // code 101; other results keep the current address.
        if (requestCode == 100 && resultCode == 101) {
            getAddress();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the base class's context reference before the base teardown runs.
        mContext = null;
        super.onDestroy();
    }
}
