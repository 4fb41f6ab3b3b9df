/*
 * Shows a screen of category tabs over a paged list, with a collapsing header and an image banner.
 * If the intent carries a "goodsId", BestSellerActivity is opened on top while this screen still
 * builds underneath. initDta fetches the tab list and fills three parallel lists (selected icon,
 * unselected icon, name) indexed by tab position. It then creates one JrbkFragment per tab's cid,
 * binds the adapter to viewPager, links tabLayout to it and gives each tab a custom view. The
 * first tab's cid is then used by initUrl to add one banner image to url, the list behind
 * viewPager2. Selecting a different tab rebuilds every tab view so that only the selected one
 * looks selected.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyFragmentPager2Adapter;
import com.belledex.zstg.adapter.ViewPagerAdapter;
import com.belledex.zstg.fragment.JrbkFragment;
import com.belledex.zstg.model.GoodsListModel;
import com.belledex.zstg.model.TabModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZeroGrabActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout relative_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    /**
     * onList, offList and nameList are parallel lists: index i in each belongs to tab i, and
     * initDta clears all three before refilling them.
     */
    private List<String> onList=new ArrayList<>();
    private List<String> offList=new ArrayList<>();
    private List<String> nameList=new ArrayList<>();
    private MyFragmentPager2Adapter myFragmentPagerAdapter;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager2 viewPager2;
    /**
     * oldPosition and currentPosition start at 0, which matches the first tab drawn as selected in
     * initDta.
     */
    private int oldPosition=0;
    private int currentPosition=0;
    /**
     * Banner image URLs. This list is passed to ViewPagerAdapter when it is created, and initUrl
     * later appends to it and calls notifyDataSetChanged.
     */
    private List<String> url=new ArrayList<>();
    private Handler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_grab);
        findViewById(R.id.btn_record).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_back2).setOnClickListener(this);
        findViewById(R.id.btn_record2).setOnClickListener(this);
        findViewById(R.id.advice).setOnClickListener(this);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.view_pager);
        mHandler=new Handler();
        toolbar=findViewById(R.id.toolbar);
        appBarLayout=findViewById(R.id.appBarLayout);
        relative_title=findViewById(R.id.relative_title);
        viewPager2 = findViewById(R.id.vp);

        // The detail screen opens on top, but this activity keeps loading beneath it, so going
        // back from the detail page lands here.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))){
            Intent intent1=new Intent(this,BestSellerActivity.class);
            intent1.putExtra("id",getIntent().getStringExtra("goodsId"));
            startActivity(intent1);

        }
        // initDta runs before viewPagerAdapter is assigned below. Its results are observed on the
        // main thread, so onNext, and the initUrl call that uses viewPagerAdapter, can only run
        // after onCreate has returned.
        initDta();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 标题栏透明度随折叠比例变化
                Log.d("appBarLayout",verticalOffset+"-"+(-verticalOffset/(float)appBarLayout.getTotalScrollRange())+"-"+(int) (((-verticalOffset/(float)appBarLayout.getTotalScrollRange()*255))));

                // Alpha is the fraction of the header already collapsed. An offset of 0 gives 0
                // (transparent toolbar), and an offset of -300 with a scroll range of 600 gives
                // 0.5. Full collapse gives 1.
                toolbar.setAlpha(-verticalOffset/(float)appBarLayout.getTotalScrollRange());
            }
        });
        viewPagerAdapter=new ViewPagerAdapter(this,url);
        viewPager2.setAdapter(viewPagerAdapter);
        // The banner starts at a large index rather than 0. Whether that position exists depends
        // on ViewPagerAdapter's item count, and runnable advances from whatever item is current.
        viewPager2.setCurrentItem(500000000);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (url.size()>0){
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Asks for page 1 of goods in category cid, and appends only the first item's image to url,
     * the banner's backing list. Each successful call with goods adds one banner entry; an empty
     * data list adds none.
     */
    private void initUrl(String cid) {
        MyRetrofit.getApi(this).getGoodsList(1,String.valueOf(cid),"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsListModel goodsListModel) {
                        // Code 1 with a non-empty goods list is the only case that changes the
                        // banner; any other reply, and any error, leaves url as it is.
                        if (goodsListModel!=null&&goodsListModel.getCode()==1&&!goodsListModel.getData().getData().isEmpty()){
                            url.add(goodsListModel.getData().getData().get(0).getImage());
                            viewPagerAdapter.notifyDataSetChanged();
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

    private void initDta() {
        onList.clear();
        offList.clear();
        nameList.clear();
        MyRetrofit.getApi(this).getTab().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabModel tabModel) {
                        for (int i=0;i<tabModel.getData().size();i++){
                            onList.add(tabModel.getData().get(i).getIcon_on());
                            offList.add(tabModel.getData().get(i).getIcon_off());
                            nameList.add(tabModel.getData().get(i).getType_name());
                        }
                        List<Fragment> fragmentList = new ArrayList<>();
                        for (int i=0;i<nameList.size();i++){
                            // nameList was cleared and filled from this same response, so index i
                            // here is the same tab whose cid builds fragment i.
                            fragmentList.add(JrbkFragment.newInstance(tabModel.getData().get(i).getCid()));
                        }
                        myFragmentPagerAdapter =new MyFragmentPager2Adapter(getSupportFragmentManager()
                                ,ZeroGrabActivity.this,nameList.size(),onList,offList,nameList,fragmentList);
                        viewPager.setAdapter(myFragmentPagerAdapter);
                        //tablayout和viewpager进行连动
                        tabLayout.setupWithViewPager(viewPager);
                        //设置Fragment的样式和文字
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                // Passing 0 as the selected position draws the first tab as
                                // selected, in line with the initial oldPosition.
                                tab.setCustomView(myFragmentPagerAdapter.getTabView(i,0));
                            }
                        }
                        // The banner is filled from the first tab's category only, if there is one.
                        if (!tabModel.getData().isEmpty()) {
                            initUrl(String.valueOf(tabModel.getData().get(0).getCid()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The listener is added right away, before the tab request has answered. It only matters
        // once tabs exist, and it calls the adapter built in onNext.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                currentPosition = tab.getPosition();

                // A repeated selection of the current tab is skipped, so the tab views are rebuilt
                // only when the selected position actually changes.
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

    private void setUpTabBadge(MyFragmentPager2Adapter adapter,int selectedPosition) {
        // Every tab is redrawn. For example, when tab 2 is selected, tab i gets getTabView(i, 2)
        // for each i from 0 to offList.size() - 1, so the number of tabs is expected to match
        // offList.
        for (int index = 0; index < offList.size(); index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            View currentView = tab.getCustomView();
            //如果已经用自定义的View 则必须要移除掉
            if (currentView != null){
                ViewParent parent = currentView.getParent();
                if (parent != null) {
                    ViewGroup tabContentView = (ViewGroup) parent;
                    tabContentView.removeView(currentView);
                }
            }

            tab.setCustomView(adapter.getTabView(index, selectedPosition));
        }

    }

    @Override
    public void onClick(View view) {
        // Each click is acted on only when ClickUtil.canClick() returns true.
        if (ClickUtil.canClick()){
            int id=view.getId();
            Intent intent;
            switch (id){
                case R.id.btn_back:
                case R.id.btn_back2:
                    finish();
                    break;
                // Because case labels are matched by value, this default sitting among the cases
                // still runs only for ids not listed and then breaks.
                default:break;
                case R.id.btn_record:
                case R.id.btn_record2:
                    intent=new Intent(this, ZeroRecordActivity.class);
                    startActivity(intent);
                    break;
                case R.id.advice:
                    // Opens the customer-service page in the in-app WebView with a fixed title.
                    WebViewActivity.forward(this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1","客服咨询");
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }
    private final Runnable runnable =new Runnable() {
        @Override
        public void run() {
            // Each run moves the banner forward one page with a smooth scroll and posts itself
            // again after 5000 ms on mHandler, so once started it repeats until removed.
            int currentItem=viewPager2.getCurrentItem()+1;
            viewPager2.setCurrentItem(currentItem,true);
            mHandler.postDelayed(runnable,5000);//每五秒执行一次runnable.
        }
    };

}
