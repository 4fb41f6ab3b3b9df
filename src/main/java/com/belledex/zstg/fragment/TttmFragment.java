/*
 * Builds the tabs and pages of the special-sale screen from one request for the children of
 * category "28". initView finds the TabLayout and ViewPager and calls initData. initData clears
 * the name lists and fetches the category on an io thread. On the main thread it records each
 * child's name and makes one DaysSpecialFragment per child from its id and position. It then gives
 * the lists and pages to MyFragmentPager2Adapter, attaches the pager to the tabs and gives each
 * tab its custom view.
 */
package com.belledex.zstg.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyFragmentPager2Adapter;
import com.belledex.zstg.model.GoodsTabModel;
import com.belledex.zstg.net.MyRetrofit;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天特卖: MainActivity's special-sale tab. One DaysSpecialFragment page per child of category
 * "28", built as TttmActivity builds them; a goods tap goes to MainActivity.skip.
 */
public class TttmFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyFragmentPager2Adapter myFragmentPagerAdapter;

    /**
     * All three lists are passed to the adapter in onNext; this class fills only nameList.
     */
    private List<String> onList = new ArrayList<>();
    private List<String> offList = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();

    public static TttmFragment newInstance() {
        return new TttmFragment();
    }

    @Override
    protected int layout() {
        return R.layout.fragment_tttm;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        initData();
    }

    private void initData() {
        // The view is rebuilt each time MainActivity switches back to this tab, so the names are
        // cleared before they are filled again.
        onList.clear();
        offList.clear();
        nameList.clear();

        MyRetrofit.getApi(getContext()).getGoodsTab("28")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodsTabModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GoodsTabModel goodsTabModel) {
                        // getData() and getChildren() must be non-null. An empty child list yields
                        // no names, no pages and no tabs.
                        for (int i = 0; i < goodsTabModel.getData().getChildren().size(); i++) {
                            nameList.add(goodsTabModel.getData().getChildren().get(i).getName());
                        }

                        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
                        // Page i is built from child i, so it lines up with tab name i. This holds
                        // only because nameList was cleared first. For example, children [a, b, c]
                        // give names [a, b, c] and pages at positions 0, 1 and 2.
                        for (int i = 0; i < nameList.size(); i++) {
                            fragmentArrayList.add(DaysSpecialFragment.newInstance(goodsTabModel.getData().getChildren().get(i).getId(), i));
                        }

                        // Child fragment manager: the pages live inside this fragment.
                        myFragmentPagerAdapter = new MyFragmentPager2Adapter(getChildFragmentManager(), getContext(), nameList.size(), onList, offList, nameList, fragmentArrayList);
                        // The pager needs its adapter before setupWithViewPager, which reads the
                        // tab titles and count from that adapter.
                        viewPager.setAdapter(myFragmentPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // Custom tab views only after setupWithViewPager, which rebuilds the tabs.
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            // Each tab's custom view comes from the adapter at the same index i.
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            // getTabAt returns null for an index out of range. Inside these loop
                            // bounds it should not, but the check keeps setCustomView off null.
                            if (tab != null) {
                                tab.setCustomView(myFragmentPagerAdapter.getTabView(i, 0));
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
