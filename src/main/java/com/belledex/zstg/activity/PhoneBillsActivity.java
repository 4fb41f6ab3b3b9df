/*
 * Builds a two-tab pager once in onCreate. Titles and fragments are paired by index in
 * MyViewPagerTabAdapter, and the TabLayout takes its labels from that adapter. The only handled
 * click is back, which closes the screen when ClickUtil.canClick() allows it.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyViewPagerTabAdapter;
import com.belledex.zstg.fragment.PhoneBillsOneFragment;
import com.belledex.zstg.fragment.PhoneBillsThreeFragment;
import com.belledex.zstg.utils.ClickUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;

/**
 * Phone-bill coupons: usable and expired ones, one tab each.
 */
public class PhoneBillsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bills);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.btn_back).setOnClickListener(this);

        ArrayList<String> tabList = new ArrayList<>();
        tabList.add("可使用");
        tabList.add("已过期");

        // The order must match tabList: usable coupons first, expired second.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PhoneBillsOneFragment.newInstance());
        fragmentList.add(PhoneBillsThreeFragment.newInstance());

        viewPager.setAdapter(new MyViewPagerTabAdapter(getSupportFragmentManager(), tabList, fragmentList));
        // Called after the adapter is set, so the tabs are built from its page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // When ClickUtil.canClick() returns false the tap is ignored.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate.
        ImmersionBar.with(this).destroy();
    }
}
