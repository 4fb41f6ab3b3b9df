/*
 * Shows a fixed rich-text document. It requests entry "67" on a new thread and renders the
 * returned HTML into the content view on the main thread. The back button closes the screen.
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UnSendActivity extends BaseActivity implements View.OnClickListener {


    private TextView title;
    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_rule);
        title = findViewById(R.id.titleView);
        content = findViewById(R.id.content);
        findViewById(R.id.btn_back).setOnClickListener(this);
        initData();
    }

    private void initData() {
        MyRetrofit.getApi(this)
                .getRichText("67")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RichModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RichModel richModel) {
                        // Only code 1 renders; any other code, or an error, leaves the content
                        // view as the layout set it.
                        if (richModel.getCode() == 1) {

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
        // Clicks that ClickUtil.canClick rejects are dropped before the switch, so quick repeat
        // taps on back do nothing.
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
    }
}
