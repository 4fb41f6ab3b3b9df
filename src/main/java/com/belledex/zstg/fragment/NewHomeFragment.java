/*
 * Builds the shopping home screen: onCreateView binds the views, routes clicks, then starts
 * several independent Retrofit requests for the tabs, the banner, user info, the weekly sign
 * state, the participant count and two goods lists. Each request runs on a background scheduler
 * and delivers its result on the main thread, and errors are silently dropped. The three tab lists
 * filled by the tab response are shared with the tab selection listener, which redraws custom tab
 * views through the pager adapter. Goods ids and banner items captured from responses are read
 * later by the click handlers, and every click is gated on the stored "token" being non-empty.
 */
package com.belledex.zstg.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.BestSellerActivity;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.SearchGoodsActivity;
import com.belledex.zstg.activity.SignInActivity;
import com.belledex.zstg.activity.TttmActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.activity.ZeroGrabActivity;
import com.belledex.zstg.adapter.MyFragmentPager3Adapter;
import com.belledex.zstg.model.BannerModel;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.GoodsTabModel;
import com.belledex.zstg.model.TabModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.model.WeekSignModel;
import com.belledex.zstg.model.ZeroRecordModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.RoundImageView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ixrotia.textbanner.TextBanner;
import me.ixrotia.textbanner.adapter.SimpleTextBannerAdapter;

/**
 * Home screen fragment that acts as the click listener for its own views, so onClick tells the
 * sources apart by view id.
 */
public class NewHomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Icon URLs for the selected look of each tab; index i in this list, offList and nameList
     * always describes the same tab, because all three are filled in one loop.
     */
    private List<String> onList = new ArrayList<>();
    /**
     * Icon URLs for the unselected look of each tab, and the list whose size bounds the tab redraw
     * loops.
     */
    private List<String> offList = new ArrayList<>();
    /**
     * Tab titles in server order, also read by the handler when it relabels a tab.
     */
    private List<String> nameList = new ArrayList<>();
    private int tabNum = 0;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Stays null until the tab response arrives, and is replaced each time that response is
     * handled.
     */
    private MyFragmentPager3Adapter myFragmentPagerAdapter;
    private TextBanner textBanner;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing is read back from it in this
     * class.
     */
    public static NewHomeFragment newInstance() {
        Bundle args = new Bundle();
        NewHomeFragment fragment = new NewHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears the tab data, requests the tab list and the banner, and registers the tab selection
     * listener; tabLayout and viewPager must already be bound because the listener is attached to
     * tabLayout right away.
     */
    private void initData(final View view) {

        // Clearing first keeps a repeated call from appending a second copy of every tab to the
        // lists handed to the adapter.
        onList.clear();
        offList.clear();
        nameList.clear();

        //请求顶部Tab
        MyRetrofit.getApi(getActivity()).getTab()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabModel tabModel) {

                        // Copies each tab's two icons and its name into the three parallel lists
                        // in the same pass, so their indices stay aligned.
                        for (int i = 0; i < tabModel.getData().size(); i++) {
                            onList.add(tabModel.getData().get(i).getIcon_on());
                            offList.add(tabModel.getData().get(i).getIcon_off());
                            nameList.add(tabModel.getData().get(i).getType_name());
                        }

                        // One DaydayFragment per tab, built from that tab's cid, so page i of the
                        // pager shows the content for tab i.
                        ArrayList<Fragment> list = new ArrayList<>();
                        for (int i = 0; i < nameList.size(); i++) {
                            // If the fragment was detached while the request was in flight, the
                            // method stops here, since getChildFragmentManager below needs an
                            // attached fragment.
                            if (!isAdded()){
                                return;
                            }
                            list.add(DaydayFragment.newInstance(tabModel.getData().get(i).getCid()));
                        }
                        if (!isAdded()){
                            return;
                        }
                        // The page count comes from onList.size(), which matches nameList and the
                        // fragment list because all are filled from the same data.
                        myFragmentPagerAdapter = new MyFragmentPager3Adapter(getChildFragmentManager(), view.getContext(), onList.size(), onList, offList, nameList, list);
                        viewPager.setAdapter(myFragmentPagerAdapter);
                        // Links the tabs to the pager so the tab strip is created from the
                        // adapter's pages; the custom tab views are only swapped in later by the
                        // selection listener.
                        tabLayout.setupWithViewPager(viewPager);

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        /**
         * 顶部banner区域
         * */
        MyRetrofit.getApi(getActivity()).bannerData("112")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerModel bannerModel) {
                        // Keeps only the first template's item list, stored in the field so the
                        // banner click handler can index it by position.
                        bannerList = bannerModel.getData().getTemplate().get(0).getContent().getList();
                        // Called on every banner response, so the banner is reconfigured and
                        // restarted with the new list.
                        banner();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Registered before the tab response arrives; it only fires once setupWithViewPager has
        // created tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override

            public void onTabSelected(TabLayout.Tab tab) {

                // Redraws every tab so that only the newly selected position gets the selected
                // look.
                setUpTabBadge(myFragmentPagerAdapter, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                for (int i = 0; i < offList.size(); i++) {
                    @SuppressLint("ResourceType")
                    View view = tab.getCustomView();
                    // A View can have only one parent, so the current custom view is detached
                    // before a new one is set in its place.
                    if (view != null) {
                        ViewParent parent = view.getParent();
                        if (parent != null) {
                            ((ViewGroup) parent).removeView(view);
                        }
                    }
                    // The reselected tab gets its own title back, in its selected look.
                    tab.setCustomView(myFragmentPagerAdapter.getTabView2(tab.getPosition(), tab.getPosition()));
                }
            }
        });
    }

    /**
     * Replaces the custom view of each tab index from 0 to offList.size() - 1 with the adapter's
     * view for that index, given which position is selected; it relies on a tab existing at every
     * such index, which holds once setupWithViewPager has built one tab per page.
     */
    private void setUpTabBadge(MyFragmentPager3Adapter adapter, int selectedPosition) {
        for (int i = 0; i < offList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            @SuppressLint("ResourceType")
            View view = tab.getCustomView();
            // Detaching the old view first lets setCustomView insert a fresh view into the tab
            // without the old one staying attached elsewhere.
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
            }
            // For example, with three tabs and selectedPosition 1, calls are getTabView2(0, 1),
            // getTabView2(1, 1) and getTabView2(2, 1).
            tab.setCustomView(adapter.getTabView2(i, selectedPosition));
        }
    }

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        relative_login = rootView.findViewById(R.id.relative_login);
        btn_login = rootView.findViewById(R.id.btn_login);
        mBanner = rootView.findViewById(R.id.banner);
        textBanner = rootView.findViewById(R.id.search);
        number = rootView.findViewById(R.id.number);
        img_one = rootView.findViewById(R.id.img_one);
        img_two = rootView.findViewById(R.id.img_two);
        img_three = rootView.findViewById(R.id.img_three);
        img_four = rootView.findViewById(R.id.img_four);
        img_five = rootView.findViewById(R.id.img_five);
        img_six = rootView.findViewById(R.id.img_six);
        img_seven = rootView.findViewById(R.id.img_seven);
        home_sign = rootView.findViewById(R.id.home_sign);
        normal = rootView.findViewById(R.id.normal);
        normal2 = rootView.findViewById(R.id.normal2);

        home_sign.setOnClickListener(this);

        rootView.findViewById(R.id.linear_1).setOnClickListener(this);
        rootView.findViewById(R.id.linear_2).setOnClickListener(this);
        rootView.findViewById(R.id.relative_search).setOnClickListener(this);

        // Glide loads the animated sign-in image from the app assets, decoded at 800 by 800.
        Glide.with(this).load("file:///android_asset/sign.gif").override(800, 800).into(home_sign);

        rootView.findViewById(R.id.btn_zero).setOnClickListener(this);
        // SPUtils returns an empty string for a missing key, so both a missing and an empty token
        // count as logged out and show the login prompt.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            relative_login.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.VISIBLE);

        } else {
            relative_login.setVisibility(View.GONE);
            btn_login.setVisibility(View.GONE);
        }

        img_four.setOnClickListener(this);
        img_three.setOnClickListener(this);
        img_five.setOnClickListener(this);

        img_six.setOnClickListener(this);

        img_seven.setOnClickListener(this);

        relative_login.setOnClickListener(this);


        //banner点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // bannerList starts as an empty list and is only replaced by a banner response, so
                // clicks before that fall through the bounds check below.
                if (bannerList != null) {
                    // Logged-out users are sent to login instead of the banner target.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    } else {
                        // Guards against a position outside the current list, e.g. if the banner
                        // list was replaced with a shorter one.
                        if (position >= 0 && position < bannerList.size()) {
                            BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO listDTO = bannerList.get(position);
                            if (listDTO != null) {
                                // The item's path is a JSON string parsed by fastjson; "isOut"
                                // equal to "Y" wins over "type", and any type other than "tm" or
                                // "qg" does nothing.
                                JSONObject jsonObject = JSON.parseObject(listDTO.getPath());
                                if ("Y".equals(jsonObject.get("isOut"))) {
                                    //外部链接

                                    WebViewActivity.forward(getActivity(), jsonObject.getString("url"));

                                } else if ("tm".equals(jsonObject.get("type"))) {
                                    Intent intent = new Intent(getActivity(), TttmDetailActivity.class);
                                    // String.valueOf turns a numeric gid into text, e.g. gid 7
                                    // gives extra "7"; a missing gid gives the text "null".
                                    intent.putExtra("id", String.valueOf(jsonObject.get("gid")));
                                    startActivity(intent);
                                } else if ("qg".equals(jsonObject.get("type"))) {
                                    Intent intent = new Intent(getActivity(), BestSellerActivity.class);
                                    intent.putExtra("id", String.valueOf(jsonObject.get("gid")));
                                    startActivity(intent);
                                }
                            }
                        }

                    }
                }
            }
        });


        // These calls only start requests, so their responses may arrive in any order; each
        // handler touches only its own views and fields.
        initData(rootView);
        getUserInfo();
        initSimpleAdapter();
        showSignImg(rootView);

        getNumber();

        initImg(rootView);

        initZeroImg();

        return rootView;
    }

    //是否显示签到按钮
    private void showSignImg(View v) {
        // Sends the stored token, possibly empty, and uses the result only to show or hide the
        // sign-in image.
        MyRetrofit.getApi(v.getContext()).weekSign(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WeekSignModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WeekSignModel weekSignModel) {
                        // A code of 1 is treated as success here, as in the other handlers; any
                        // other code leaves the image as inflated.
                        if (weekSignModel != null && weekSignModel.getCode() == 1) {
                            // A today value of 0 shows the sign-in image, and any other value
                            // hides it.
                            if (weekSignModel.getData().getToday() == 0) {
                                home_sign.setVisibility(View.VISIBLE);
                            } else {
                                home_sign.setVisibility(View.GONE);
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
     * Requests page 1 of the goods list with category "35" and fills the five small images from
     * fixed indices of the result.
     */
    private void initZeroImg() {

        MyRetrofit.getApi(getContext()).getGoodsList(1, String.valueOf(35), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel goodsListModel) {
                        if (goodsListModel != null && goodsListModel.getCode() == 1) {

                            // getActivity returns null once the fragment is detached, so the Glide
                            // calls below are skipped in that case.
                            if (!isAdded()){
                                return;
                            }

                            List<GoodsListModel.DataDTO.DataDTO2> dataList = goodsListModel.getData().getData();

                            // Indices map to views as 0 to img_three, 1 to img_four, 2 to
                            // img_five, 4 to img_six and 5 to img_seven; the list must hold at
                            // least six items because index 5 is read.
                            Glide.with(getActivity()).load(dataList.get(0).getImage()).into(img_three);
                            Glide.with(getActivity()).load(dataList.get(1).getImage()).into(img_four);
                            Glide.with(getActivity()).load(dataList.get(2).getImage()).into(img_five);
                            Glide.with(getActivity()).load(dataList.get(4).getImage()).into(img_six);
                            Glide.with(getActivity()).load(dataList.get(5).getImage()).into(img_seven);

                            // These ids are what the image clicks in onClick pass as the "goodsId"
                            // extra.
                            goodsId3 = String.valueOf(dataList.get(0).getId());
                            goodsId4 = String.valueOf(dataList.get(1).getId());
                            goodsId5 = String.valueOf(dataList.get(2).getId());
                            goodsId6 = String.valueOf(dataList.get(4).getId());
                            goodsId7 = String.valueOf(dataList.get(5).getId());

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
     * Requests goods tab "28", then page 1 of the goods list for its first child category, and
     * fills the two featured items with their images and savings.
     */
    private void initImg(View v) {
        MyRetrofit.getApi(getActivity()).getGoodsTab("28")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsTabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsTabModel goodsTabModel) {

                        // With no children no second request is made, leaving the two featured
                        // items empty and their ids null.
                        if (goodsTabModel.getData().getChildren().size() > 0) {
                            // The nested request starts only after the outer one delivers, because
                            // it needs the first child's id.
                            MyRetrofit.getApi(getContext()).getGoodsList(1, String.valueOf(goodsTabModel.getData().getChildren().get(0).getId()), "")
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<GoodsListModel>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(GoodsListModel goodsListModel) {
                                            if (goodsListModel != null && goodsListModel.getCode() == 1) {
                                                // Items 0 and 1 are read, so the list must hold at
                                                // least two entries.
                                                List<GoodsListModel.DataDTO.DataDTO2> dataList = goodsListModel.getData().getData();
                                                DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

                                                // Savings are original price minus price, both
                                                // parsed from strings, formatted to two decimals;
                                                // e.g. "59.9" and "39.9" give 20.000000000000004,
                                                // shown as "20.00".
                                                perkPrice = mDecimalFormat.format(Double.valueOf(dataList.get(0).getOriginal_price()) - Double.valueOf(dataList.get(0).getPrice()));
                                                perkPrice2 = mDecimalFormat.format(Double.valueOf(dataList.get(1).getOriginal_price()) - Double.valueOf(dataList.get(1).getPrice()));

                                                // The savings text gets a yuan sign prefix, e.g.
                                                // "￥20.00".
                                                normal.setText("￥" + perkPrice);
                                                normal2.setText("￥" + perkPrice2);

                                                // Read by the linear_1 and linear_2 clicks in
                                                // onClick.
                                                goodsId = String.valueOf(dataList.get(0).getId());
                                                goodsId2 = String.valueOf(dataList.get(1).getId());

                                                // Glide.with(v) ties these loads to the root view
                                                // rather than to the activity.
                                                Glide.with(v).load(dataList.get(0).getImage()).into(img_one);
                                                Glide.with(v).load(dataList.get(1).getImage()).into(img_two);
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

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests the participant record with the stored token and shows the total, or 0 when the
     * server sends no total.
     */
    private void getNumber() {

        MyRetrofit.getApi(getActivity()).getRecord(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ZeroRecordModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZeroRecordModel zeroRecordModel) {
                        // Only a code of 1 updates the count; otherwise the label keeps its
                        // inflated text.
                        if (zeroRecordModel.getCode() == 1) {
                            if (zeroRecordModel.getData().getTotal_num() != null) {
                                number.setText("累计" + zeroRecordModel.getData().getTotal_num() + "人参与");
                            } else {
                                number.setText("累计0人参与");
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
     * Feeds the fixed hot words into the scrolling text banner; a click anywhere on it opens
     * search.
     */
    private void initSimpleAdapter() {

        // Arrays.asList wraps hotWordArray as a fixed-size list backed by the array.
        SimpleTextBannerAdapter adapter = new SimpleTextBannerAdapter(getActivity(), R.layout.item_text_banner, Arrays.asList(hotWordArray));
        textBanner.setAdapter(adapter);
        textBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
            }
        });

    }

    /**
     * Configures the banner from the current bannerList; the list items are model objects, not
     * URLs, so MyImageLoader extracts each image.
     */
    private void banner() {

        // 图片加载自定义ImageLoader 类
        MyImageLoader imageLoader = new MyImageLoader();
        // A new loader is made on each call, which is harmless since it holds no state.
        mBanner.setImageLoader(imageLoader);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // 轮播图片过渡效果
        mBanner.setBannerAnimation(Transformer.Stack);
        // 自动轮播时间间隔
        mBanner.setDelayTime(2000);
        //传入图片地址
        mBanner.setImages(bannerList);
        // start is called last so the loader, style, animation, delay and images all apply from
        // the first frame.
        mBanner.start();
    }

    /**
     * Fetches the user with the stored token and caches avatar and mobile number under "avatar"
     * and "phoneNumber".
     */
    private void getUserInfo() {

        MyRetrofit.getApi(getActivity()).getUserInfo(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean user) {
                        // Responses with any code other than 1 leave the cached values untouched.
                        if (user.getCode() == 1) {
                            // The avatar is stored only when it is non-empty, the phone number
                            // always.
                            if (!TextUtils.isEmpty(user.getData().getAvatar())) {
                                SPUtils.getInstance().put("avatar", user.getData().getAvatar());
                            }
                            SPUtils.getInstance().put("phoneNumber", user.getData().getMobile());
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
     * Every registered view first checks the token, so while logged out any of them opens login
     * instead of its target.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (v.getId()) {
                case R.id.btn_zero:
                    startActivity(new Intent(getActivity(), ZeroGrabActivity.class));
                    break;
                case R.id.btn_discount:
                    startActivity(new Intent(getActivity(), TttmActivity.class));
                    break;
                // The five image cases differ only in the goods id they pass; each also sends cid
                // "29", and the id is null if the list response has not arrived yet.
                case R.id.img_three:
                    Intent intentThree = new Intent(getActivity(), ZeroGrabActivity.class);
                    intentThree.putExtra("goodsId", goodsId3);
                    intentThree.putExtra("cid", "29");
                    startActivity(intentThree);
                    break;
                case R.id.img_four:
                    Intent intentFour = new Intent(getActivity(), ZeroGrabActivity.class);
                    intentFour.putExtra("goodsId", goodsId4);
                    intentFour.putExtra("cid", "29");
                    startActivity(intentFour);
                    break;
                case R.id.img_five:
                    Intent intentFive = new Intent(getActivity(), ZeroGrabActivity.class);
                    intentFive.putExtra("goodsId", goodsId5);
                    intentFive.putExtra("cid", "29");
                    startActivity(intentFive);
                    break;

                case R.id.img_six:
                    Intent intentSix = new Intent(getActivity(), ZeroGrabActivity.class);
                    intentSix.putExtra("goodsId", goodsId6);
                    intentSix.putExtra("cid", "29");
                    startActivity(intentSix);
                    break;

                case R.id.img_seven:
                    Intent intentSeven = new Intent(getActivity(), ZeroGrabActivity.class);
                    intentSeven.putExtra("goodsId", goodsId7);
                    intentSeven.putExtra("cid", "29");
                    startActivity(intentSeven);
                    break;

                // linear_1 and linear_2 pass the ids of the two featured items filled by initImg.
                case R.id.linear_1:
                    Intent intent1 = new Intent(getActivity(), TttmActivity.class);
                    intent1.putExtra("goodsId", goodsId);
                    startActivity(intent1);
                    break;

                case R.id.linear_2:
                    Intent intent2 = new Intent(getActivity(), TttmActivity.class);
                    intent2.putExtra("goodsId", goodsId2);
                    startActivity(intent2);
                    break;

                //搜索框跳转
                case R.id.relative_search:
                    startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
                    break;

                case R.id.home_sign:
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                    break;

                case R.id.relative_login:
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Downloads an image synchronously from the URL and decodes it into a Drawable, returning null
     * when an IOException occurs or decoding fails; as a blocking network call it must run off the
     * main thread.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable;
        try {
            drawable = Drawable.createFromStream(new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
            drawable = null;
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }
        return drawable;
    }

    private RelativeLayout relative_login;
    private Banner mBanner;
    /**
     * All bound in onCreateView, so they are only valid between onCreateView and the end of the
     * view's life.
     */
    private ImageView img_one, img_two, img_three, img_four, img_five, img_six, img_seven, home_sign;
    private TextView number, normal, normal2, btn_login;
    private Drawable drawable;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; on each message it sets the icon and title of tab num from the drawable field
     * and nameList, both of which must be set first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tabLayout.getTabAt(num).setIcon(drawable);
            tabLayout.getTabAt(num).setText(nameList.get(num));
        }
    };
    /**
     * Tab index the handler updates; must be a valid tab position and a valid index into nameList.
     */
    private int num;
    private int oldPosition = 0;
    private int currentPosition = 0;
    /**
     * Starts empty rather than null so the click handler's size check works before any response.
     */
    private List<BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO> bannerList = new ArrayList<>();
    /**
     * Words shown in the scrolling text banner above the search box.
     */
    private String[] hotWordArray = {"办公、文化", "鞋", "童装", "内衣", "服饰配件、饰品", "汽车配件"};
    /**
     * Formatted savings for the two featured items, set by initImg.
     */
    private String perkPrice, perkPrice2;

    /**
     * Goods ids captured from the list responses; each stays null until its response arrives and
     * is passed as an intent extra in onClick.
     */
    private String goodsId, goodsId2, goodsId3, goodsId4,
            goodsId5, goodsId6, goodsId7;


    /**
     * Banner image loader: the banner calls displayImage with each item from setImages, which here
     * are banner list items, and createImageView to make each page's view.
     */
    private class MyImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The cast holds because banner() passes bannerList, whose items are all this type.
            Glide.with(context).load(((BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO) path).getImage()).into(imageView);

        }

        @Override
        public ImageView createImageView(Context context) {
            // Each banner page uses a RoundImageView instead of a plain ImageView.
            return new RoundImageView(context);
        }
    }
}
