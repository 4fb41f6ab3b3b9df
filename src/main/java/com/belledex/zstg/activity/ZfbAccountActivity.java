/*
 * Shows a form for an Alipay name and account, fills it from the launching intent and sends it to
 * the server. If a name extra is present, the screen uses edit wording instead of add wording. On
 * submit, both fields are checked and then editAccount is called with the saved token, off the
 * main thread. A response code of 1 closes the screen with result 1001; any other code shows the
 * server's message.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.model.AccountInfoModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改支付宝信息
 */

public class ZfbAccountActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText name,account;
    private TextView titleView,submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zfb_account);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // The layout is already set here, so every findViewById in initView can find its view.
        initView();
    }

    private void initView() {
        name = findViewById(R.id.name);
        account = findViewById(R.id.account);
        titleView = findViewById(R.id.titleView);
        submit = findViewById(R.id.submit);
        // A non-empty name extra marks an existing account, so the title and button switch to edit
        // wording. A missing or empty extra keeps the layout's own text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            name.setText(getIntent().getStringExtra("name"));
            titleView.setText("修改支付宝");
            submit.setText("确认修改");
        }

        // The account is filled in separately from the name, so an intent with only an account
        // still shows the add wording.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("account"))) {
            account.setText(getIntent().getStringExtra("account"));
        }

        findViewById(R.id.submit).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar that onCreate set up for this activity.
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        // Both buttons return without acting when ClickUtil.canClick reports false.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.submit:// 提交
                submit();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    private void submit() {
        // The name is checked first, then the account. The first empty field gets a toast and
        // focus, and nothing is sent. Text is not trimmed, so a field holding only spaces counts
        // as filled.
        if (TextUtils.isEmpty(name.getText().toString())) {
            ToastUtils.showShort("请输入支付宝姓名");
            name.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(account.getText().toString())) {
            ToastUtils.showShort("请输入支付宝账号");
            account.requestFocus();
            return;
        }

        // The arguments are the token from SPUtils, the fixed type "alipay", the name, an empty
        // string and the account. The request runs on a new thread and its callbacks run on the
        // main thread, so the toasts and finish below happen on the UI thread.
        MyRetrofit.getApi(ZfbAccountActivity.this)
                .editAccount(SPUtils.getInstance().getString("token"),"alipay",name.getText().toString(),"",account.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccountInfoModel model) {
                        // Only code 1 counts as success. The caller can check for result code 1001
                        // to learn that the account was saved.
                        if (model.getCode()==1) {
                            setResult(1001);
                            finish();
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("登录失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
