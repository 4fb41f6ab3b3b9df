/*
 * Builds a help screen whose tabs are question categories loaded from the server, plus shortcut
 * buttons that dial support, open a chat page, or go to orders and addresses. onCreate wires every
 * button to onClick and then calls initData. The tabs exist only after getQuestionType replies,
 * and none appear if the request fails. Each category becomes one QuestionFragment, given the
 * category id and its tab position.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belledex.zstg.R;
import com.belledex.zstg.adapter.MyFragmentPager2Adapter;
import com.belledex.zstg.fragment.QuestionFragment;
import com.belledex.zstg.model.QuestionTypeModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ServiceCenterActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Category names in reply order; both the tab titles and the number of pages come from this
     * list.
     */
    private List<String> typeList = new ArrayList<>();
    private MyFragmentPager2Adapter myFragmentPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.relative_phone).setOnClickListener(this);
        findViewById(R.id.relative_kefu).setOnClickListener(this);
        findViewById(R.id.btn_order).setOnClickListener(this);
        findViewById(R.id.btn_address).setOnClickListener(this);
        findViewById(R.id.btn_wl).setOnClickListener(this);
        findViewById(R.id.btn_complaint).setOnClickListener(this);
        findViewById(R.id.btn_sale).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initData();
    }

    /**
     * Fetches the categories on a new thread and builds the pager and tabs on the main thread.
     */
    private void initData() {
        MyRetrofit.getApi(this)
                .getQuestionType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionTypeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QuestionTypeModel questionTypeModel) {
                        // Names are appended to typeList and fragments are built with the same
                        // index i, so tab i and fragment i belong to the same category.
                        for (int i = 0; i < questionTypeModel.getData().size(); i++) {
                            typeList.add(questionTypeModel.getData().get(i).getT_name());
                        }
                        List<Fragment> fragmentList = new ArrayList<>();
                        for (int i = 0; i < typeList.size(); i++) {
                            fragmentList.add(QuestionFragment.newInstance(questionTypeModel.getData().get(i).getId(), i));
                        }
                        // typeList supplies the titles and fragmentList the pages, and both have
                        // the same length.
                        myFragmentPagerAdapter = new MyFragmentPager2Adapter(getSupportFragmentManager(), ServiceCenterActivity.this,
                                typeList.size(), null, null, typeList, fragmentList);
                        viewPager.setAdapter(myFragmentPagerAdapter);
                        // setupWithViewPager builds the tabs from the adapter, so the custom views
                        // can only be set after it.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            // Tabs that come back null are skipped.
                            if (tab != null)
                                tab.setCustomView(myFragmentPagerAdapter.getTabView(i, 0));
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
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View view) {
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.relative_phone:
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. The int is appended to "tel:" as its decimal digits.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + 400000000));
                    startActivity(intent);
                    break;
                case R.id.relative_kefu:
                    WebViewActivity.forward(this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                    break;
                case R.id.btn_order:
                    startActivity(new Intent(this, MyOrdersActivity.class));
                    break;
                case R.id.btn_address:
                    startActivity(new Intent(this, AddressManageActivity.class));
                    break;
                // btn_wl opens the same orders screen as btn_order.
                case R.id.btn_wl:
                    startActivity(new Intent(this, MyOrdersActivity.class));
                    break;
                // The complaint, after-sale and apply buttons open the same chat page, with the
                // same title, as relative_kefu.
                case R.id.btn_complaint:
                    WebViewActivity.forward(this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                    break;
                case R.id.btn_sale:
                    WebViewActivity.forward(this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                    break;
                case R.id.btn_apply:
                    WebViewActivity.forward(this, "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", "客服咨询");
                    break;
            }
        }
    }
}
