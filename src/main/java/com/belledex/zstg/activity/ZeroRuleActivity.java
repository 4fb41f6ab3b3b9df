/*
 * Sets the title from the intent at once, then fetches the content for the intent's id and renders
 * it as HTML. The title therefore shows before the content arrives. If the request fails or the
 * code is not 1, the content view keeps what the layout gives it. Back closes the screen through
 * the ClickUtil gate.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belledex.zstg.R;
import com.belledex.zstg.model.RichModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the rich text page of extra "id" as formatted HTML, with extra "title" as its title.
 */
public class ZeroRuleActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_rule);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        titleView = findViewById(R.id.titleView);
        content = findViewById(R.id.content);
        findViewById(R.id.btn_back).setOnClickListener(this);
        titleView.setText(getIntent().getStringExtra("title"));
        // The id is passed on unchanged as a string; AgreeDialogFragment opens this screen with
        // "1" for the agreement and "2" for the privacy policy.
        initData(getIntent().getStringExtra("id"));
    }

    private void initData(String id) {
        // subscribeOn(io) runs the request in the background, and observeOn(mainThread) delivers
        // the answer on the thread where the TextView may be changed.
        MyRetrofit.getApi(this)
                .getRichText(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RichModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RichModel richModel) {
                        // Only code 1 fills the content.
                        if (richModel.getCode() == 1) {
                            // Html.fromHtml turns the markup into styled text for the TextView.
                            content.setText(Html.fromHtml(richModel.getData().getContent()));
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
