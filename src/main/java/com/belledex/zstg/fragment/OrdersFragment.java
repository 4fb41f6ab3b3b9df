/*
 * Hosts five order lists as swipeable pages under a tab strip. The titles and fragments lists are
 * paired by index: "全部" (all) goes with OrderAllFragment, "待发货" (awaiting shipment) with
 * OrderTwoFragment and "待收货" (awaiting receipt) with OrderThreeFragment.
 */
package com.belledex.zstg.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyViewPagerTabAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class OrdersFragment extends BaseFragment {

    private MyViewPagerTabAdapter adapter = null;

    public static OrdersFragment newInstance(){

        return new OrdersFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_goods;
    }


        @Override
        protected void initView(View root)
        {
            TabLayout tabLayout;
            ViewPager viewPager;
            tabLayout = root.findViewById(R.id.tab_layout);
            viewPager = root.findViewById(R.id.view_pager);
            // The order here must match the order of the fragments list, since the adapter
            // receives both lists together.
            ArrayList<String> titles = new ArrayList<String>();
            titles.add("全部");
            titles.add("待付款");
            titles.add("待发货");
            titles.add("待收货");
            titles.add("已完成");
            ArrayList<Fragment> fragments = new ArrayList<Fragment>();// fragment集合
            fragments.add(OrderAllFragment.newInstance());
            fragments.add(OrderOneFragment.newInstance());
            fragments.add(OrderTwoFragment.newInstance());
            fragments.add(OrderThreeFragment.newInstance());
            fragments.add(OrderFourFragment.newInstance());
            //适配ViewPager及TABLayout的适配器
            adapter = new MyViewPagerTabAdapter(getChildFragmentManager(), titles, fragments);
            viewPager.setAdapter(adapter);
            // The tabs are built from the adapter's pages, and selecting a tab moves the pager.
            tabLayout.setupWithViewPager(viewPager); // 将viewpage与tablayout讲结合，主要，可以达到tabPage替代tablayout内容的作用

            // The page-change callbacks take no action.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }
            });


        }



}
