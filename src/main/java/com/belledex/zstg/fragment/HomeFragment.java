/*
 * Builds the home screen: a tab strip over a ViewPager of per-category goods lists, an image
 * carousel, a rotating text banner of hot words, and shortcut buttons. onCreateView binds the
 * views and shows the login prompt when no token is stored. It then calls initData, which fires
 * two requests whose results arrive on the main thread. The tab result fills the parallel onList,
 * offList and nameList and builds the pager adapter from them, and the banner result fills
 * bannerList and starts the carousel. Button and text-banner clicks go through onClick, which
 * sends users without a stored token to login before any other screen.
 */
package com.belledex.zstg.fragment;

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
import com.belledex.zstg.activity.SearchActivity;
import com.belledex.zstg.activity.SignInActivity;
import com.belledex.zstg.activity.TttmActivity;
import com.belledex.zstg.activity.TttmDetailActivity;
import com.belledex.zstg.activity.WebViewActivity;
import com.belledex.zstg.activity.ZeroGrabActivity;
import com.belledex.zstg.adapter.MyFragmentPagerAdapter;
import com.belledex.zstg.model.BannerModel;
import com.belledex.zstg.model.TabModel;
import com.belledex.zstg.model.UserBean;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.ixrotia.textbanner.TextBanner;
import me.ixrotia.textbanner.adapter.SimpleTextBannerAdapter;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout relative_login;
    private TextView btn_login;

    private int tabNum = 0;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private Banner mBanner;
    private TextBanner textBanner;

    /**
     * onList, offList and nameList are parallel: index i holds tab i's selected icon URL,
     * unselected icon URL and name, in the order the server returns the categories.
     */
    private List<String> onList = new ArrayList<>();
    private List<String> offList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    /**
     * num and drawable carry a tab index and its loaded icon from setupTabIcons' worker thread to
     * handler.
     */
    private int num;
    private Drawable drawable;
    /**
     * handleMessage ignores the message contents and reads num and drawable as they stand when it
     * runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            tabLayout.getTabAt(num).setIcon(drawable);
            tabLayout.getTabAt(num).setText(nameList.get(num));
        }
    };
    public HomeFragment() {
    }

    /**
     * oldPosition remembers the last selected tab so onTabSelected redraws only on a real change.
     * Both positions start at 0, matching the first tab.
     */
    private int oldPosition = 0;
    private int currentPosition = 0;

    public static HomeFragment newInstance() {

        // The argument bundle is empty; the fragment needs no arguments.
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initData(View view) {
        // Clearing the three lists first keeps a second call, made when the view is created again,
        // from appending a duplicate set of tabs.
        onList.clear();
        offList.clear();
        nameList.clear();
        // The request runs on a new thread and its callbacks run on the main thread, so views can
        // be touched in onNext. onError is empty, so a failed request leaves the pager without an
        // adapter.
        MyRetrofit.getApi(getActivity()).getTab()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TabModel tabModel) {
                        for (int i = 0; i < tabModel.getData().size(); i++){
                            onList.add(tabModel.getData().get(i).getIcon_on());
                            offList.add(tabModel.getData().get(i).getIcon_off());
                            nameList.add(tabModel.getData().get(i).getType_name());
                        }

                        ArrayList<Fragment> fragments = new ArrayList<>();
                        // One JrbkFragment per category, built from that category's cid, so page i
                        // lists the goods of tab i. nameList.size() equals the server list size
                        // because the lists were cleared before filling.
                        for (int i = 0; i < nameList.size(); i++){
                            fragments.add(JrbkFragment.newInstance(tabModel.getData().get(i).getCid()));
                        }

                        // The adapter gets the page count plus the three parallel lists, and it
                        // later builds each tab's custom view from them.
                        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), onList.size(),onList,offList,nameList,fragments);
                        viewPager.setAdapter(myFragmentPagerAdapter);
                        // setupWithViewPager creates one tab per adapter page. Each tab's view is
                        // then replaced with getTabView(i, 0), where 0 is the same
                        // selected-position argument setUpTabBadge passes, so the first tab starts
                        // drawn as selected.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null){
                                tab.setCustomView(myFragmentPagerAdapter.getTabView(i,0));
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

        // Only the first template's content list is used. Each response replaces bannerList and
        // calls banner(), which sets the images again and restarts the carousel.
        MyRetrofit.getApi(getActivity()).bannerData("112")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BannerModel bannerModel) {
                        bannerList = bannerModel.getData().getTemplate().get(0).getContent().getList();
                        banner();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // The listener is added before the tab request returns. If selection of tab 0 is reported
        // when tabs are first set up, currentPosition 0 equals oldPosition 0, so no redraw happens
        // and the views set in onNext stay.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                currentPosition = tab.getPosition();
                if (currentPosition != oldPosition) {
                    oldPosition = currentPosition;
                    setUpTabBadge(myFragmentPagerAdapter, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * @param viewPagerAdapter 点击后按选中位置刷新各 Tab 的自定义视图
     */
    private void setUpTabBadge(MyFragmentPagerAdapter viewPagerAdapter, int position) {
        // Every tab is redrawn with the new selected position. offList.size() is the number of
        // tabs because the tabs were built from the same lists.
        for (int i = 0; i < offList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            // The old custom view is detached from its parent first. If getTabView hands back a
            // view that is still attached, adding it again would otherwise fail because a view can
            // have only one parent.
            if (customView != null) {
                ViewParent customParent = customView.getParent();
                if (customParent != null) {
                    ((ViewGroup) customParent).removeView(customView);
                }
            }
            tab.setCustomView(viewPagerAdapter.getTabView(i, position));
        }

    }

    //设置图标与文字
    private void setupTabIcons() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < nameList.size(); i++) {
                    num = i;
                    drawable = loadImageFromNetwork(onList.get(i));
                    handler.sendEmptyMessage(100);
                }
            }
        }).start();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        relative_login = rootView.findViewById(R.id.relative_login);
        btn_login = rootView.findViewById(R.id.btn_login);

        mBanner = rootView.findViewById(R.id.banner);
        textBanner = rootView.findViewById(R.id.search);
        rootView.findViewById(R.id.btn_zero).setOnClickListener(this);
        rootView.findViewById(R.id.btn_discount).setOnClickListener(this);
        rootView.findViewById(R.id.search).setOnClickListener(this);
        rootView.findViewById(R.id.img_head).setOnClickListener(this);

        // The token is checked once, when the view is created. A login made elsewhere hides the
        // prompt only after the view is built again.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            relative_login.setVisibility(View.VISIBLE);
            btn_login.setVisibility(View.VISIBLE);
        } else {
            relative_login.setVisibility(View.GONE);
            btn_login.setVisibility(View.GONE);
        }
        relative_login.setOnClickListener(this);
        // A click is handled only for a position inside bannerList. The item's path is a JSON
        // string. An "isOut" of "Y" opens its url in WebViewActivity. Otherwise a "type" of "tm"
        // opens TttmDetailActivity and "qg" opens BestSellerActivity, and any other type does
        // nothing. For example, path {"isOut":"N","type":"qg","gid":42} opens BestSellerActivity
        // with id "42". This path has no token check, unlike onClick.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerList != null && position >= 0 && position < bannerList.size()){
                    BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO listDTO = bannerList.get(position);
                    if (listDTO != null){
                        JSONObject jsonObject = JSON.parseObject(listDTO.getPath());
                        if("Y".equals(jsonObject.get("isOut"))){//外链（打开网址）
                            WebViewActivity.forward(getActivity(),jsonObject.getString("url"));
                        }else if("tm".equals(jsonObject.get("type"))){
                            Intent intent = new Intent(getActivity(), TttmDetailActivity.class);
                            intent.putExtra("id", String.valueOf(jsonObject.get("gid")));
                            startActivity(intent);
                        }else if("qg".equals(jsonObject.get("type"))){
                            Intent intent = new Intent(getActivity(), BestSellerActivity.class);
                            intent.putExtra("id", String.valueOf(jsonObject.get("gid")));
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // These calls need tabLayout, viewPager, mBanner and textBanner bound above.
        // initSimpleAdapter runs last because it replaces the click listener set on the search
        // view earlier.
        initData(rootView);
        getUserInfo();
        initSimpleAdapter();
        return rootView;
    }

    /**
     * Words the text banner rotates through, in this order.
     */
    private String hotWordArray[] = {"办公、文化", "鞋", "童装", "内衣", "服饰配件、饰品", "汽车配件"};
    private void initSimpleAdapter() {
        final SimpleTextBannerAdapter simpleAdapter = new SimpleTextBannerAdapter(getActivity(),
                R.layout.item_text_banner,
                Arrays.asList(hotWordArray));
        textBanner.setAdapter(simpleAdapter);
        // textBanner is the same view as R.id.search, so this listener replaces the one set in
        // onCreateView. A tap resets the adapter data and then does what that one does.
        textBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simpleAdapter.setData(Arrays.asList(hotWordArray));
                HomeFragment.this.onClick(v);
            }
        });
    }

    /**
     * banner() may run more than once, once per banner response. The images are ListDTO objects
     * rather than URLs, which is why MyImageLoader casts path.
     */
    private void banner() {
        MyImageLoader imageLoader = new MyImageLoader();
        mBanner.setImageLoader(imageLoader);
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setBannerAnimation(Transformer.CubeOut);
        // Each slide stays 2 * 1000 = 2000 ms.
        mBanner.setDelayTime(2 * 1000);
        mBanner.setImages(bannerList);
        mBanner.start();
    }

    /**
     * bannerList starts empty rather than null, so a banner click before the data arrives finds
     * size 0 and does nothing.
     */
    private List<BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO> bannerList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Loads each carousel page's image with Glide from the ListDTO that setImages passed in. Each
     * page is drawn in a new RoundImageView.
     */
    private class MyImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(((BannerModel.DataDTO.TemplateDTO.ContentDTO.ListDTO) path).getImage()).into(imageView);

        }

        @Override
        public ImageView createImageView(Context context) {
            return new RoundImageView(context);
        }
    }

    /**
     * Stores the phone number when code is 1, and the avatar too when it is non-empty. The request
     * is sent even when the token is empty.
     */
    private void getUserInfo() {
        MyRetrofit.getApi(this.getActivity()).getUserInfo(SPUtils.getInstance().getString("token")).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserBean userBean) {
                if (userBean.getCode() == 1) {
                    if (!TextUtils.isEmpty(userBean.getData().getAvatar())) {
                        SPUtils.getInstance().put("avatar", userBean.getData().getAvatar());
                    }
                    SPUtils.getInstance().put("phoneNumber", userBean.getData().getMobile());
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
        // The login gate comes before the switch, so without a token every listed view opens
        // LoginActivity. The search case is reached through the text-banner listener, which
        // forwards its view here.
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
                case R.id.relative_login:
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.search:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                case R.id.img_head:
                    startActivity(new Intent(getActivity(), SignInActivity.class));
                    break;
            }
        }
    }

    /**
     * Opens the URL and decodes it on the calling thread, so it must run off the main thread. It
     * returns null when the stream fails with an IOException or the data does not decode.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), "image.jpg");
        } catch (IOException e) {
            Log.d("test", e.getMessage());
        }
        if (drawable == null) {
            Log.d("test", "null drawable");
        } else {
            Log.d("test", "not null drawable");
        }

        return drawable;

    }

}
