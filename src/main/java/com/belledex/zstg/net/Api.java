package com.belledex.zstg.net;

import com.belledex.zstg.model.AccountInfoModel;
import com.belledex.zstg.model.AddressDefaultModel;
import com.belledex.zstg.model.AddressDelModel;
import com.belledex.zstg.model.AddressListModel;
import com.belledex.zstg.model.BannerModel;
import com.belledex.zstg.model.BtOrderModel;
import com.belledex.zstg.model.BuildOrderModel;
import com.belledex.zstg.model.CancelModel;
import com.belledex.zstg.model.CashOutModel;
import com.belledex.zstg.model.CashRecordModel;
import com.belledex.zstg.model.CodeModel;
import com.belledex.zstg.model.CoinRecordModel;
import com.belledex.zstg.model.ExchangeModel;
import com.belledex.zstg.model.ConfirmModel;
import com.belledex.zstg.model.GoodsDetailModel;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.GoodsTabModel;
import com.belledex.zstg.model.InitDataModel;
import com.belledex.zstg.model.LoginModel;
import com.belledex.zstg.model.OrderDelModel;
import com.belledex.zstg.model.OrderDetail;
import com.belledex.zstg.model.OrderListModel;
import com.belledex.zstg.model.PerkModel;
import com.belledex.zstg.model.PerkStatusModel;
import com.belledex.zstg.model.PhoneBillModel;
import com.belledex.zstg.model.PrepareModel;
import com.belledex.zstg.model.QuestionModel;
import com.belledex.zstg.model.QuestionTypeModel;
import com.belledex.zstg.model.ReceiveModel;
import com.belledex.zstg.model.RichModel;
import com.belledex.zstg.model.SignInModel;
import com.belledex.zstg.model.SubOrderModel;
import com.belledex.zstg.model.SystemModel;
import com.belledex.zstg.model.TabModel;
import com.belledex.zstg.model.TbGoodsModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.model.UserDataModel;
import com.belledex.zstg.model.WeekSignModel;
import com.belledex.zstg.model.ZeroRecordModel;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend API. Paths are relative to the base URL (R.string.base_url). Every answer is JSON
 * {code, msg, data}; code 1 means success. token is the login token ("" when logged out).
 */
public interface Api {

    // ---- common ----

    /** System settings: perk price and the app's newest version. */
    @GET("common/sys_info")
    Observable<SystemModel> systemSetting();

    /** App settings for a platform ("App"): the pay types offered. */
    @GET("common/init")
    Observable<InitDataModel> initData(@Query("platform") String platform);

    /** A rich-text page by id ("1" user agreement, "2" privacy, "3" about us, "67"/"68" rules, "69" disclaimer). */
    @GET("common/rich_text")
    Observable<RichModel> getRichText(@Query("id") String id);

    /** Banners of one place ("112" = home). */
    @GET("common/banner")
    Observable<BannerModel> bannerData(@Query("id") String id);

    /** Question types of the service center. */
    @GET("common/question_type")
    Observable<QuestionTypeModel> getQuestionType();

    /** The questions and answers of one question type. */
    @GET("common/question_list")
    Observable<QuestionModel> getQuestionList(@Query("type_id") int type_id);

    // ---- login and user ----

    /** Sends an SMS code to mobile; event is "mobilelogin". */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<CodeModel> getCode(@Field("mobile") String mobile, @Field("event") String event);

    /** Logs in with mobile and the SMS code. */
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginModel> login(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<LoginModel> loginOut(@Field("token") String token);

    /** Profile and balances (coins, money). */
    @GET("user/info")
    Observable<UserBean> getUserInfo(@Query("token") String token);

    /** Order counts per state. */
    @GET("user/data")
    Observable<UserDataModel> getUserData(@Query("token") String token);

    // ---- sign-in and coins ----

    /** This week's sign-in state and coins per day. */
    @GET("sign/week")
    Observable<WeekSignModel> weekSign(@Query("token") String token);

    @FormUrlEncoded
    @POST("sign/sign_in")
    Observable<SignInModel> signIn(@Field("token") String token);

    /** Doubles today's sign-in coins. */
    @FormUrlEncoded
    @POST("sign/double")
    Observable<SignInModel> getCoin(@Field("token") String token);

    /** Exchanges the user's coins for cash at the backend's rate; recorded as a type "7" coin record. */
    @FormUrlEncoded
    @POST("coin/exchange")
    Observable<ExchangeModel> exchange(@Field("token") String token);

    /** Coin records of a type ("0" all details, "7" exchanges), from row offset on, limit rows. */
    @GET("coin/record")
    Observable<CoinRecordModel> coinRecord(@Query("token") String token, @Query("type") String type,
                                           @Query("offset") String offset, @Query("limit") String limit);

    // ---- goods ----

    /** Home category tabs. */
    @GET("goods/tab")
    Observable<TabModel> getTab();

    /** A category ("28" = special sale) with its child categories. */
    @GET("goods/category")
    Observable<GoodsTabModel> getGoodsTab(@Query("id") String id);

    /** Goods of category cid, paged. */
    @GET("goods/list")
    Observable<GoodsListModel> getGoodsList(@Query("page") int page, @Query("cid") String cid,
                                            @Query("keyword") String keyword);

    /** Goods by type ("0" special sale, "1" perk goods, empty or absent: all) matching keyword, paged. */
    @GET("goods/list_by_type")
    Observable<GoodsListModel> getGoodsListByType(@Query("page") int page, @Query("type") String type,
                                                  @Query("keyword") String keyword);

    /** Random goods ("guess you like"). */
    @GET("goods/random")
    Observable<GoodsListModel> getRandomGoods();

    @GET("goods/detail")
    Observable<GoodsDetailModel> goodsDetail(@Query("id") String id);

    /**
     * Taobao coupon goods matching keyword, paged. sort: "" / "total_sales" / "price";
     * is_asc: "" / "asc" / "des".
     */
    @GET("tb/list")
    Observable<TbGoodsModel> getTbList(@Query("page") String page, @Query("limit") String limit,
                                       @Query("keyword") String keyword, @Query("sort") String sort,
                                       @Query("is_asc") String is_asc);

    // ---- perks (subsidies) ----

    /** The perk tiers of goods_id and the total the user has claimed. */
    @GET("perk/record")
    Observable<PerkModel> getPerkRecord(@Query("token") String token, @Query("goods_id") String goods_id);

    /** Claims the next perk tier of goods_id; the answer's oid goes with the reward video. */
    @FormUrlEncoded
    @POST("perk/receive")
    Observable<ReceiveModel> getPerk(@Field("token") String token, @Field("goods_id") String goods_id);

    /** The user's shopping subsidy (status, end time, price). */
    @GET("perk/status")
    Observable<PerkStatusModel> perkStatus(@Query("token") String token);

    /** Makes a subsidy order, paid or granted by a reward video. */
    @FormUrlEncoded
    @POST("perk/order")
    Observable<BtOrderModel> btOrder(@Field("token") String token);

    /** The user's subsidies with their end times, from row offset on, limit rows. */
    @GET("perk/list")
    Observable<SubOrderModel> getSubOrderList(@Query("token") String token, @Query("offset") String offset,
                                              @Query("limit") String limit);

    /** The user's 0-yuan grab records. */
    @GET("zero/record")
    Observable<ZeroRecordModel> getRecord(@Query("token") String token);

    // ---- addresses ----

    @GET("address/list")
    Observable<AddressListModel> addressList(@Query("token") String token);

    /** The default address (data null when there is none). */
    @GET("address/default")
    Observable<AddressDefaultModel> addressDefault(@Query("token") String token);

    @FormUrlEncoded
    @POST("address/del")
    Observable<AddressDelModel> delAddress(@Field("token") String token, @Field("id") String id);

    /** Adds an address (empty id) or edits the address with that id; is_default "1" makes it the default. */
    @FormUrlEncoded
    @POST("address/save")
    Observable<AddressDelModel> saveAddress(@Field("token") String token, @Field("id") String id,
                                            @Field("consignee") String consignee, @Field("phone") String phone,
                                            @Field("province_name") String province_name,
                                            @Field("city_name") String city_name,
                                            @Field("area_name") String area_name,
                                            @Field("address") String address,
                                            @Field("is_default") String is_default);

    // ---- orders and payment ----

    /**
     * Builds an order from form fields: address_id, mobile, from, order_type, is_wr, is_original,
     * need_buy_perk, coupons_id, remark, goods_list (JSON array of goods_id, goods_num,
     * goods_price, sku_price_id).
     */
    @FormUrlEncoded
    @POST("order/build")
    Observable<BuildOrderModel> putGoods(@Field("token") String token, @FieldMap Map<String, String> map);

    /**
     * Prepares the payment of order_sn. platform "App"; pay_type "alipay" / "wechat";
     * order_type "discount_order" for a subsidy order, "" for a goods order.
     */
    @FormUrlEncoded
    @POST("pay/prepare")
    Observable<PrepareModel> prepare(@Field("platform") String platform, @Field("order_sn") String order_sn,
                                     @Field("pay_type") String pay_type, @Field("order_type") String order_type);

    /** Orders of a type ("all", "nopay", "nosend", "noget", "finish"), paged. */
    @GET("order/list")
    Observable<OrderListModel> getOrderList(@Query("token") String token, @Query("page") int page,
                                            @Query("type") String type);

    @GET("order/detail")
    Observable<OrderDetail> orderDetail(@Query("token") String token, @Query("id") String id,
                                        @Query("order_sn") String order_sn);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<CancelModel> cancel(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("order/delete")
    Observable<OrderDelModel> orderDel(@Field("token") String token, @Field("id") String id);

    /** Confirms receipt of item_id of order id. */
    @FormUrlEncoded
    @POST("order/confirm")
    Observable<ConfirmModel> confirmOrder(@Field("token") String token, @Field("id") String id,
                                          @Field("item_id") String item_id);

    // ---- cash-out and phone bills ----

    /** The user's payout account of a type ("alipay"). */
    @GET("account/info")
    Observable<AccountInfoModel> accountInfo(@Query("type") String type, @Query("token") String token);

    /** Saves the payout account of a type; bank_name is "" for alipay. */
    @FormUrlEncoded
    @POST("account/edit")
    Observable<AccountInfoModel> editAccount(@Field("token") String token, @Field("type") String type,
                                             @Field("real_name") String real_name, @Field("bank_name") String bank_name,
                                             @Field("card_no") String card_no);

    /** Requests a cash-out of money (yuan) to the account of a type. */
    @FormUrlEncoded
    @POST("cash/apply")
    Observable<CashOutModel> cashOut(@Field("token") String token, @Field("type") String type,
                                     @Field("money") String money);

    @GET("cash/record")
    Observable<CashRecordModel> cashRecord(@Query("token") String token);

    /** Phone-bill coupons of a status (the app asks for "0" and "2"). */
    @GET("phone_bill/list")
    Observable<PhoneBillModel> phoneBills(@Query("token") String token, @Query("status") String status);
}
