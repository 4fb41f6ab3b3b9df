/*
 * Builds the signed-in user's profile page. onCreateView first fills the header from values cached
 * in SPUtils. It then starts three separate requests: user info for the header and balances, order
 * counts for four badges, and random goods for a two-column grid. None of these waits on another.
 * Clicks go through one switch to other screens. The order screens are started with request 1002
 * and cash-out with 1001, and onActivityResult reruns getTabNum or initData when those screens
 * return the matching result codes. The fields coin and cash hold the last user-info response and
 * are handed to the exchange and cash-out screens.
 */
package com.belledex.zstg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AddressManageActivity;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.CashOutActivity;
import com.belledex.zstg.activity.ExchangeActivity;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.MyOrdersActivity;
import com.belledex.zstg.activity.PhoneBillsActivity;
import com.belledex.zstg.activity.ServiceCenterActivity;
import com.belledex.zstg.activity.SettingActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.activity.ZeroRuleActivity;
import com.belledex.zstg.adapter.RecyclerAdapter;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.model.UserDataModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.PhoneNumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every view registered in onCreateView, so a new button needs
 * both a registration there and a case in onClick.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private RoundedImageView avatar;
    /**
     * num1 to num4 are badges for the unpaid, unsent, awaiting-receipt and finished order counts,
     * in that order, as getTabNum maps them.
     */
    private TextView phone_num, num1, num2, num3, num4;
    private TextView coins, money;
    /**
     * Set only by initData from the user-info response, and also written to SPUtils under the key
     * uid so the value outlives this fragment.
     */
    private String uid;
    //猜你喜欢
    private RecyclerView recyclerView;
    /**
     * Holds the same list object as the field below, so changes made to that list in place reach
     * the grid after notifyDataSetChanged.
     */
    private RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2> adapter;
    /**
     * Owned by this fragment and mutated only in initListData; it is never reassigned, so the
     * adapter keeps seeing the current contents.
     */
    private List<GoodsListModel.DataDTO.DataDTO2> list = new ArrayList<>();
    private ImageView img_empty;

    /**
     * Strings from the last user-info response with code 1; both stay null until such a response
     * arrives.
     */
    private String coin, cash;

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments and loads everything itself in
     * onCreateView.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine1, container, false);
        avatar = view.findViewById(R.id.avatar);
        phone_num = view.findViewById(R.id.phone_num);
        coins = view.findViewById(R.id.coins);
        money = view.findViewById(R.id.money);
        num1 = view.findViewById(R.id.num1);
        num2 = view.findViewById(R.id.num2);
        num3 = view.findViewById(R.id.num3);
        num4 = view.findViewById(R.id.num4);

        // Clicks on every view below are sent to onClick; an id with no matching case there does
        // nothing.
        view.findViewById(R.id.linear_address).setOnClickListener(this);
        view.findViewById(R.id.relative_orders).setOnClickListener(this);
        view.findViewById(R.id.btn_kefu).setOnClickListener(this);
        view.findViewById(R.id.btn_kefu2).setOnClickListener(this);
        view.findViewById(R.id.btn_setting).setOnClickListener(this);
        view.findViewById(R.id.btn_setting2).setOnClickListener(this);
        view.findViewById(R.id.btn_un_pay).setOnClickListener(this);
        view.findViewById(R.id.btn_un_send).setOnClickListener(this);
        view.findViewById(R.id.btn_un_receive).setOnClickListener(this);
        view.findViewById(R.id.btn_complete).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.btn_center).setOnClickListener(this);
        view.findViewById(R.id.linear_coin).setOnClickListener(this);
        view.findViewById(R.id.linear_money).setOnClickListener(this);
        view.findViewById(R.id.line_phone_coupon).setOnClickListener(this);
        // Uses the cached avatar and masked phone number so the header is filled before the
        // network answers; initData later overwrites both with fresh values.
        Glide.with(getActivity()).load(SPUtils.getInstance().getString("avatar")).into(avatar);
        phone_num.setText(PhoneNumberUtils.hideMiddleDigits(SPUtils.getInstance().getString("phoneNumber")));

        img_empty = view.findViewById(R.id.img_empty);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Two columns that scroll vertically, so items fill left to right and then move down a
        // row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Called for each visible row; the click listener is set again on every bind, so it always
        // acts on the item at that position.
        adapter = new RecyclerAdapter<GoodsListModel.DataDTO.DataDTO2>(R.layout.item_home, list, new RecyclerAdapter.BindView<GoodsListModel.DataDTO.DataDTO2>() {
            @Override
            public void bindView(RecyclerAdapter.ViewHolder holder, GoodsListModel.DataDTO.DataDTO2 obj, int position) {
                DecimalFormat df = new DecimalFormat("0.00");
                // setImgText also receives the is_wr flag, which the click handler below uses to
                // choose the detail screen.
                holder.setImgText(R.id.title, obj.getTitle(), obj.getIs_wr());
                holder.setText(R.id.old_price, "原价:￥" + obj.getOriginal_price());
                holder.setText(R.id.price, "￥" + obj.getMin_price());
                holder.setImageResources(R.id.img_head, obj.getImage());
                holder.setOnItemClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked when the item is tapped, not when it is bound, so a
                        // user who logs in later can open items without reloading the grid.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            // Comparing through Integer.valueOf(0).equals is null-safe: is_wr 0
                            // opens TttmDetailActivity, while 1, any other value or null opens
                            // BestSellerActivity.
                            if (Integer.valueOf(0).equals(obj.getIs_wr())) {
                                Intent intent = new Intent(getActivity(), TttmDetailActivity.class);
                                intent.putExtra("id", String.valueOf(obj.getId()));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), BestSellerActivity.class);
                                intent.putExtra("id", String.valueOf(obj.getId()));
                                startActivity(intent);
                            }
                        }

                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);

        // The three requests run at the same time and finish in any order, which is harmless
        // because each one writes to different views.
        initData();
        getTabNum();
        initListData();
        return view;
    }

    private void initListData() {
        // This request sends no token, so the grid loads for signed-out users too; work runs on
        // the IO scheduler and results arrive on the main thread, where views may be touched.
        MyRetrofit
                .getApi(getContext())
                .getRandomGoods()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GoodsListModel goodsListModel) {
                        if (goodsListModel != null) {
                            // A response whose code is not 1 leaves the grid and the placeholder
                            // as they were.
                            if (goodsListModel.getCode() == 1) {
                                List<GoodsListModel.DataDTO.DataDTO2> data = goodsListModel.getData().getData();
                                // The empty-state image is shown only when the server returns zero
                                // items; any non-empty result hides it again.
                                if (data.size() == 0) {
                                    img_empty.setVisibility(View.VISIBLE);
                                } else {
                                    img_empty.setVisibility(View.GONE);
                                }
                                // A view built again loads the grid again; it replaces the old one.
                                list.clear();
                                list.addAll(data);
                                adapter.notifyDataSetChanged();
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


    private void getTabNum() {
        // Sends the stored token as it is, even when it is empty.
        MyRetrofit
                .getApi(getActivity())
                .getUserData(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDataModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserDataModel userDataModel) {
                        if (userDataModel.getCode() == 1) {
                            // Each count becomes a string so it can be compared with "0" and shown
                            // directly; for example, nopay 3 shows "3" on num1, while 0 hides it.
                            String nopay = String.valueOf(userDataModel.getData().getOrder_num().getNopay());
                            String nosend = String.valueOf(userDataModel.getData().getOrder_num().getNosend());
                            String noget = String.valueOf(userDataModel.getData().getOrder_num().getNoget());
                            String finish = String.valueOf(userDataModel.getData().getOrder_num().getFinish());

                            if (!TextUtils.isEmpty(nopay) && !nopay.equals("0")) {
                                num1.setText(nopay);
                                num1.setVisibility(View.VISIBLE);
                            } else {
                                // INVISIBLE rather than GONE keeps the badge's space, so the order
                                // buttons do not shift when a count drops to zero.
                                num1.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(nosend) && !nosend.equals("0")) {
                                num2.setText(nosend);
                                num2.setVisibility(View.VISIBLE);
                            } else {
                                num2.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(noget) && !noget.equals("0")) {
                                num3.setText(noget);
                                num3.setVisibility(View.VISIBLE);
                            } else {
                                num3.setVisibility(View.INVISIBLE);
                            }
                            if (!TextUtils.isEmpty(finish) && !finish.equals("0")) {
                                num4.setText(finish);
                                num4.setVisibility(View.VISIBLE);
                            } else {
                                num4.setVisibility(View.INVISIBLE);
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

    private void initData() {
        MyRetrofit
                .getApi(getActivity())
                .getUserInfo(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // Fields update only when code is 1; the avatar loads only when it is
                    // non-empty. Otherwise coin and cash keep their earlier values, which are null
                    // before the first such response and are passed as-is to the exchange and
                    // cash-out screens.
                    @Override
                    public void onNext(@NonNull UserBean userBean) {
                        if (userBean.getCode() == 1) {
                            //判断是否是MineFragment的生命周期里面
                            if (!isAdded()) {
                                return;
                            }
                            // An empty avatar URL keeps whatever image is already shown, such as
                            // the cached one set in onCreateView.
                            if (!TextUtils.isEmpty(userBean.getData().getAvatar())) {
                                Glide.with(getActivity()).load(userBean.getData().getAvatar()).into(avatar);
                            }
                            phone_num.setText(PhoneNumberUtils.hideMiddleDigits(userBean.getData().getMobile()));

                            uid = String.valueOf(userBean.getData().getUser_id());
                            // Persisted each time a successful response arrives, overwriting any
                            // earlier value.
                            SPUtils.getInstance().put("uid", uid);

                            // The coin count goes to the text view and to coin as the same string,
                            // so the exchange screen receives exactly what is displayed.
                            coins.setText(String.valueOf(userBean.getData().getCoin()));
                            coin = String.valueOf(userBean.getData().getCoin());

                            // Money already arrives as a string, so it is stored and shown without
                            // any formatting.
                            cash = userBean.getData().getMoney();
                            money.setText(userBean.getData().getMoney());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_us:
                Intent intent = new Intent(getActivity(), ZeroRuleActivity.class);
                // Passes a fixed id and a title for the about page that ZeroRuleActivity shows.
                intent.putExtra("id", "3");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.btn_center:
                startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                break;
            case R.id.line_phone_coupon:
                startActivity(new Intent(getActivity(), PhoneBillsActivity.class));
                break;
            // Both support buttons open the same chat page in WebViewActivity, with the title as
            // the second argument.
            case R.id.btn_kefu:
            case R.id.btn_kefu2:
                WebViewActivity.forward(getActivity(), "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                break;
            case R.id.btn_setting:
            case R.id.btn_setting2:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // All five order entries use request code 1002, so one branch in onActivityResult
            // refreshes the badges whichever tab was opened.
            case R.id.btn_complete:
                Intent intent04 = new Intent(getActivity(), MyOrdersActivity.class);
                intent04.putExtra("type", "success");
                startActivityForResult(intent04, 1002);
                break;
            case R.id.btn_un_receive:
                Intent intent03 = new Intent(getActivity(), MyOrdersActivity.class);
                intent03.putExtra("type", "receive");
                startActivityForResult(intent03, 1002);
                break;
            case R.id.btn_un_send:
                Intent intent02 = new Intent(getActivity(), MyOrdersActivity.class);
                intent02.putExtra("type", "send");
                startActivityForResult(intent02, 1002);
                break;
            case R.id.btn_un_pay:
                Intent intent01 = new Intent(getActivity(), MyOrdersActivity.class);
                intent01.putExtra("type", "pay");
                startActivityForResult(intent01, 1002);
                break;
            // Leaves out the type extra, leaving MyOrdersActivity to pick its own default tab.
            case R.id.relative_orders: // 全部
                Intent intentAllOrder = new Intent(getActivity(), MyOrdersActivity.class);
                startActivityForResult(intentAllOrder, 1002);
                break;
            case R.id.linear_coin:     //  兑换
                Intent intent1 = new Intent(getActivity(), ExchangeActivity.class);
                // Passes null if the user-info response has not yet arrived.
                intent1.putExtra("coin", coin);
                startActivity(intent1);
                break;
            case R.id.linear_money:    //  提现
                Intent intent2 = new Intent(getActivity(), CashOutActivity.class);
                intent2.putExtra("money", cash);
                // Request 1001 lets onActivityResult tell a return from cash-out apart from a
                // return from the order screens.
                startActivityForResult(intent2, 1001);
                break;
            case R.id.linear_address:
                startActivity(new Intent(getActivity(), AddressManageActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are checked together: cash-out returning result 1002 reloads
        // the balances, and an order screen returning 1003 reloads the badges. Any other pair,
        // including RESULT_OK, changes nothing.
        if (requestCode == 1001 && resultCode == 1002) {
            initData();
        } else if (requestCode == 1002 && resultCode == 1003) {
            getTabNum();
        }
    }
}
