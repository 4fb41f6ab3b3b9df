/*
 * Shows the coin balance handed in by the caller, two list tabs and an exchange button. A tap on
 * the exchange button calls the exchange API with the stored token. On code 1 it reloads the
 * balance through getUserInfo and rebuilds both tabs through refreshPager, so the lists show the
 * new records. fragmentList is shared: initPager fills it, and refreshPager removes those same
 * fragments before initPager makes new ones.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyViewPagerTabAdapter;
import com.belledex.zstg.fragment.CoinsListFragment;
import com.belledex.zstg.fragment.ExRecordFragment;
import com.belledex.zstg.model.ExchangeModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Coin exchange: the coin balance (extra "coin"), the coin details and exchange records tabs, and
 * the button that exchanges all coins for cash.
 */
public class ExchangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView coins;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Always holds the fragments of the current adapter; refreshPager removes exactly these before
     * initPager replaces the list.
     */
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        coins = findViewById(R.id.coins);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_ex).setOnClickListener(this);
        // No answer carries the total of coins ever earned.
        findViewById(R.id.coin_all).setVisibility(View.GONE);

        // The balance the mine tab sent; getUserInfo replaces it after an exchange.
        coins.setText(getIntent().getStringExtra("coin"));

        // The pager gets its adapter first, so the tabs take their titles from getPageTitle.
        initPager();
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPager() {
        ArrayList<String> tabList = new ArrayList<>();
        // Titles pair with fragments by index: position 0 is the coin details, position 1 the
        // exchange records.
        tabList.add("金币明细");
        tabList.add("兑换记录");

        fragmentList = new ArrayList<>();
        fragmentList.add(CoinsListFragment.newInstance());
        fragmentList.add(ExRecordFragment.newInstance());

        viewPager.setAdapter(new MyViewPagerTabAdapter(getSupportFragmentManager(), tabList, fragmentList));
    }

    /**
     * The list fragments load only when made, so they are dropped and made anew.
     */
    private void refreshPager() {
        // Kept so the same tab is shown after the rebuild; for example, on the records tab (1) the
        // new pager reopens at 1.
        int current = viewPager.getCurrentItem();
        viewPager.setAdapter(null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragmentList) {
            transaction.remove(fragment);
        }
        // commitNow applies the removal at once. The new FragmentPagerAdapter then finds no
        // fragment under its pager tags and takes the fresh instances from getItem. Without this,
        // it would reattach the old, already loaded fragments.
        transaction.commitNow();
        initPager();
        viewPager.setCurrentItem(current);
    }

    private void exchange() {
        MyRetrofit.getApi(this)
                .exchange(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExchangeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExchangeModel model) {
                        // The server's message is toasted for success and failure alike; only code
                        // 1 refreshes anything.
                        ToastUtils.showShort(model.getMsg());
                        if (model.getCode() == 1) {
                            // The balance and the lists reload independently, so the balance
                            // changes whenever its own request answers.
                            getUserInfo();
                            refreshPager();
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

    private void getUserInfo() {
        MyRetrofit.getApi(this)
                .getUserInfo(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserBean bean) {
                        if (bean.getCode() == 1) {
                            // The fetched coin count replaces the value that came with the intent.
                            coins.setText(String.valueOf(bean.getData().getCoin()));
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
        // When ClickUtil.canClick() returns false the tap is ignored, which also keeps a rejected
        // tap from sending an exchange request.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ex:
                exchange();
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
