/*
 * Shows the user's orders as swipeable tabs: a ViewPager of order-list fragments with a TabLayout
 * bound to it, opening on the page chosen by the launching intent. A non-empty payFail extra or
 * type pay opens page 1, send opens 2, receive opens 3 and success opens 4; anything else stays on
 * page 0.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyViewPagerTabAdapter;
import com.belledex.zstg.fragment.OrderAllFragment;
import com.belledex.zstg.fragment.OrderFourFragment;
import com.belledex.zstg.fragment.OrderOneFragment;
import com.belledex.zstg.fragment.OrderThreeFragment;
import com.belledex.zstg.fragment.OrderTwoFragment;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

public class MyOrdersActivity extends BaseActivity {

    private MyViewPagerTabAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);

        //使用ImmersionBar状态栏库
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // MyViewPagerTabAdapter receives titles and fragments as parallel lists, so their order
        // has to line up; the first title goes with OrderAllFragment.
        ArrayList<String> tabList= new ArrayList<>();
        tabList.add("全部");
        tabList.add("待支付");
        tabList.add("待发货");
        tabList.add("待收货");
        tabList.add("已完成");
        tabList.add("已签收");

        ArrayList<Fragment> fragmentList= new ArrayList<>();
        fragmentList.add(OrderAllFragment.newInstance());
        fragmentList.add(OrderOneFragment.newInstance());
        fragmentList.add(OrderTwoFragment.newInstance());
        fragmentList.add(OrderThreeFragment.newInstance());
        fragmentList.add(OrderFourFragment.newInstance());

        //ViewPager设置适配器
        viewPager.setAdapter(adapter = new MyViewPagerTabAdapter(getSupportFragmentManager(), tabList,fragmentList));
        // payFail is checked before type, so it decides the page when both extras are present.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("payFail"))){
            Log.d("payFail", "支付失败页面跳转" );
            viewPager.setCurrentItem(1);
        }else if("pay".equals(getIntent().getStringExtra("type"))){
            viewPager.setCurrentItem(1);
        }else if("send".equals(getIntent().getStringExtra("type"))){
            viewPager.setCurrentItem(2);
        }else if("receive".equals(getIntent().getStringExtra("type"))){
            viewPager.setCurrentItem(3);
        }else if("success".equals(getIntent().getStringExtra("type"))){
            viewPager.setCurrentItem(4);
        }

        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewPager);
        // Every callback here is empty; tabs and pages stay in step through setupWithViewPager
        // alone.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
