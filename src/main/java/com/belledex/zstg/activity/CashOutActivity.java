/*
 * Withdrawal screen: shows the balance passed in by the caller, loads the user's Alipay account,
 * lets the user pick one of six fixed amounts and submits a cash-out request. zfbInfo sets
 * hasAccount and swaps between the edit-account row and the add-account row, and the submit button
 * sends nothing until hasAccount is true. The account screen and the confirmation screen are both
 * started with request 1000; onActivityResult tells them apart by result code, 1001 reloading the
 * account and 1002 refreshing the balance and passing 1002 back to this screen's own caller.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.model.AccountInfoModel;
import com.belledex.zstg.model.CashOutModel;
import com.belledex.zstg.model.UserBean;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends AppCompatActivity directly rather than BaseActivity, so toasts go through ToastUtils
 * instead of showToast.
 */
public class CashOutActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView money;
    private RelativeLayout relative_edit;
    private LinearLayout linear_add;
    private TextView btn_cash;
    private TextView zfb_account;
    /**
     * Real name and card number from the last successful account lookup; they are passed to the
     * edit screen and stay null if no lookup has succeeded.
     */
    private String account;
    private String name;
    /**
     * Starts false, so a submit tapped before zfbInfo's response arrives only shows the
     * bind-account toast.
     */
    private boolean hasAccount = false;
    /**
     * Amount sent to cashOut as a string; the default "20" matches btn_cash1, which initView
     * highlights at start.
     */
    private String select_money = "20";
    private TextView btn_cash1;
    private TextView btn_cash2;
    private TextView btn_cash3;
    private TextView btn_cash4;
    private TextView btn_cash5;
    private TextView btn_cash6;
    /**
     * The six amount buttons share these two backgrounds; after each amount case exactly one
     * button carries the checked one.
     */
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_out);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        // Loaded before initView because initView applies mCheckedDrawable to btn_cash1; loading
        // them afterwards would give btn_cash1 a null background.
        mCheckedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_money1);
        mUnCheckedDrawable = ContextCompat.getDrawable(this, R.drawable.bg_money2);

        initView();
        // The balance comes from the intent in initView, so only the account needs a network call
        // at start.
        zfbInfo();
    }

    /**
     * Re-reads the balance after a withdrawal. The text changes only when code is 1; otherwise the
     * previous value stays.
     */
    private void initData() {
        // Runs on a new thread per call and delivers on the main thread so the TextView can be
        // updated; errors are ignored and the old balance stays.
        MyRetrofit.getApi(this)
                .getUserInfo(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        if (bean.getCode() == 1) {
                            money.setText(bean.getData().getMoney());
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

    /**
     * Public so the result handler can refresh the account; each successful response fully resets
     * the visible row and hasAccount.
     */
    public void zfbInfo() {
        MyRetrofit.getApi(this)
                .accountInfo("alipay", SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccountInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AccountInfoModel bean) {
                        // A code of 1 means an account is bound: its number is shown, the edit row
                        // replaces the add row, and submitting is allowed.
                        if (bean.getCode() == 1) {
                            name = bean.getData().getReal_name();
                            account = bean.getData().getCard_no();
                            zfb_account.setText("支付宝账号:" + account);
                            relative_edit.setVisibility(View.VISIBLE);
                            linear_add.setVisibility(View.GONE);
                            hasAccount = true;
                        }else {
                            // Any other code blocks submitting and shows only the add row. A
                            // network error changes nothing, so the previous state stays.
                            hasAccount = false;
                            relative_edit.setVisibility(View.GONE);
                            linear_add.setVisibility(View.VISIBLE);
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

    private void initView() {
        money = findViewById(R.id.money);
        relative_edit = findViewById(R.id.relative_edit);
        linear_add = findViewById(R.id.linear_add);
        btn_cash = findViewById(R.id.btn_cash);
        zfb_account = findViewById(R.id.zfb_account);

        btn_cash1 = findViewById(R.id.btn_cash1);
        btn_cash2 = findViewById(R.id.btn_cash2);
        btn_cash3 = findViewById(R.id.btn_cash3);
        btn_cash4 = findViewById(R.id.btn_cash4);
        btn_cash5 = findViewById(R.id.btn_cash5);
        btn_cash6 = findViewById(R.id.btn_cash6);
        btn_cash1.setBackground(mCheckedDrawable);
        btn_cash1.setTextColor(Color.parseColor("#FFFF2525"));

        // The initial balance is whatever the starting intent put under "money"; without that
        // extra the text shows empty until initData runs.
        money.setText(getIntent().getStringExtra("money"));

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.cash_record).setOnClickListener(this);
        relative_edit.setOnClickListener(this);
        linear_add.setOnClickListener(this);
        btn_cash.setOnClickListener(this);
        btn_cash1.setOnClickListener(this);
        btn_cash2.setOnClickListener(this);
        btn_cash3.setOnClickListener(this);
        btn_cash4.setOnClickListener(this);
        btn_cash5.setOnClickListener(this);
        btn_cash6.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void onClick(View v) {
        // Every action, including choosing an amount, passes through ClickUtil.canClick(); a
        // rejected tap leaves select_money and the highlight unchanged.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.cash_record:
                    startActivity(new Intent(this, CashOutRecordActivity.class));
                    break;
                // Editing passes the current name and account so the account screen can prefill
                // them; adding starts it empty. Both expect 1001 back to trigger an account
                // reload.
                case R.id.relative_edit:
                    Intent intent = new Intent(CashOutActivity.this, ZfbAccountActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("account", account);
                    startActivityForResult(intent, 1000);
                    break;
                case R.id.linear_add:
                    startActivityForResult(new Intent(CashOutActivity.this, ZfbAccountActivity.class), 1000);
                    break;

                case R.id.btn_cash:
                    if (hasAccount) {
                        // The request sends the stored token, the fixed channel "alipay" and the
                        // chosen amount string, e.g. "500" after tapping btn_cash4.
                        MyRetrofit.getApi(this)
                                .cashOut(SPUtils.getInstance().getString("token"), "alipay", select_money)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<CashOutModel>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(CashOutModel model) {
                                        // On code 1 the server's time value goes to the
                                        // confirmation screen as "date", which parses it as
                                        // seconds; request 1000 lets onActivityResult catch the
                                        // 1002 that screen returns from its back button.
                                        if(model.getCode() == 1){
                                            Intent intent = new Intent(CashOutActivity.this, CashOutApplyActivity.class);
                                            intent.putExtra("date", model.getTime());
                                            startActivityForResult(intent,1000);
                                        }else {
                                            // A non-1 code shows the server message, and onError
                                            // the error's.
                                            ToastUtils.showShort(model.getMsg());
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showShort(e.getMessage());

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } else {
                        // Shown when no account is bound or the account lookup has not succeeded
                        // yet; no request is sent.
                        ToastUtils.showShort("请先绑定支付宝");
                    }

                    break;
                // Each amount case sets select_money, gives the tapped button the checked
                // background and red text, and resets the other five to the unchecked background
                // and orange text; buttons 1 to 6 map to 20, 50, 100, 500, 800 and 1000.
                case R.id.btn_cash1:
                    select_money = "20";
                    btn_cash1.setBackground(mCheckedDrawable);
                    btn_cash1.setTextColor(Color.parseColor("#FFFF2525"));

                    btn_cash2.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash3.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash4.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash5.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash6.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setBackground(mUnCheckedDrawable);
                    btn_cash3.setBackground(mUnCheckedDrawable);
                    btn_cash4.setBackground(mUnCheckedDrawable);
                    btn_cash5.setBackground(mUnCheckedDrawable);
                    btn_cash6.setBackground(mUnCheckedDrawable);
                    break;
                case R.id.btn_cash2:
                    select_money = "50";
                    btn_cash1.setBackground(mUnCheckedDrawable);
                    btn_cash2.setBackground(mCheckedDrawable);
                    btn_cash3.setBackground(mUnCheckedDrawable);
                    btn_cash4.setBackground(mUnCheckedDrawable);
                    btn_cash5.setBackground(mUnCheckedDrawable);
                    btn_cash6.setBackground(mUnCheckedDrawable);

                    btn_cash1.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setTextColor(Color.parseColor("#FFFF2525"));
                    btn_cash3.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash4.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash5.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash6.setTextColor(Color.parseColor("#FA6402"));
                    break;
                case R.id.btn_cash3:
                    select_money = "100";
                    btn_cash1.setBackground(mUnCheckedDrawable);
                    btn_cash2.setBackground(mUnCheckedDrawable);
                    btn_cash3.setBackground(mCheckedDrawable);
                    btn_cash4.setBackground(mUnCheckedDrawable);
                    btn_cash5.setBackground(mUnCheckedDrawable);
                    btn_cash6.setBackground(mUnCheckedDrawable);

                    btn_cash1.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash3.setTextColor(Color.parseColor("#FFFF2525"));
                    btn_cash4.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash5.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash6.setTextColor(Color.parseColor("#FA6402"));
                    break;
                case R.id.btn_cash4:
                    select_money = "500";
                    btn_cash1.setBackground(mUnCheckedDrawable);
                    btn_cash2.setBackground(mUnCheckedDrawable);
                    btn_cash3.setBackground(mUnCheckedDrawable);
                    btn_cash4.setBackground(mCheckedDrawable);
                    btn_cash5.setBackground(mUnCheckedDrawable);
                    btn_cash6.setBackground(mUnCheckedDrawable);

                    btn_cash1.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash3.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash4.setTextColor(Color.parseColor("#FFFF2525"));
                    btn_cash5.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash6.setTextColor(Color.parseColor("#FA6402"));
                    break;
                case R.id.btn_cash5:
                    select_money = "800";
                    btn_cash1.setBackground(mUnCheckedDrawable);
                    btn_cash2.setBackground(mUnCheckedDrawable);
                    btn_cash3.setBackground(mUnCheckedDrawable);
                    btn_cash4.setBackground(mUnCheckedDrawable);
                    btn_cash5.setBackground(mCheckedDrawable);
                    btn_cash6.setBackground(mUnCheckedDrawable);

                    btn_cash1.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash3.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash4.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash5.setTextColor(Color.parseColor("#FFFF2525"));
                    btn_cash6.setTextColor(Color.parseColor("#FA6402"));
                    break;
                case R.id.btn_cash6:
                    select_money = "1000";
                    btn_cash1.setBackground(mUnCheckedDrawable);
                    btn_cash2.setBackground(mUnCheckedDrawable);
                    btn_cash3.setBackground(mUnCheckedDrawable);
                    btn_cash4.setBackground(mUnCheckedDrawable);
                    btn_cash5.setBackground(mUnCheckedDrawable);
                    btn_cash6.setBackground(mCheckedDrawable);

                    btn_cash1.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash2.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash3.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash4.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash5.setTextColor(Color.parseColor("#FA6402"));
                    btn_cash6.setTextColor(Color.parseColor("#FFFF2525"));
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes back from the account screen and reloads the account. 1002 comes from the
        // confirmation screen: setResult passes it on so this screen's caller also learns of the
        // withdrawal, and the balance is refetched.
        if(requestCode == 1000 && resultCode == 1001){
            zfbInfo();
        }else if(requestCode == 1000 && resultCode == 1002){
            setResult(1002);
            initData();
        }
    }
}
