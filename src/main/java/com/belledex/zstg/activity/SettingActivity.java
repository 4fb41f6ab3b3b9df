/*
 * Shows a settings screen that stores an on/off flag in shared preferences as the string "1" or
 * "0". It also opens the agreement, privacy, disclaimer and account pages, and logs the user out.
 * onCreate seeds the flag and paints the toggle icon to match, and onClick flips the flag and icon
 * together so the stored value and the image stay in step. Logout sends the saved token off the
 * main thread and, on a reply code of 1, opens MainActivity and wipes all stored preferences.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.model.LoginModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView btn_on_off;
    /**
     * Toggle icons: the checked one stands for flag "1", the unchecked one for "0".
     */
    private Drawable mRadioCheckDrawable, mRadioUnCheckDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        mRadioCheckDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_btn_radio_1);
        mRadioUnCheckDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_btn_radio_0);

        btn_on_off = findViewById(R.id.btn_on_off);
        findViewById(R.id.btn_login_out).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.btn_policy).setOnClickListener(this);
        findViewById(R.id.manage_account).setOnClickListener(this);
        findViewById(R.id.btn_claim).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        btn_on_off.setOnClickListener(this);

        // 未设置时默认打开
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("on"))) {
            // The flag is written here, not just shown, so the first tap in onClick reads "1" and
            // switches off. A stored value other than empty, "0" or "1" matches no branch and
            // keeps the layout's own image.
            SPUtils.getInstance().put("on", "1");
            btn_on_off.setImageDrawable(mRadioCheckDrawable);
        } else if ("0".equals(SPUtils.getInstance().getString("on"))) {
            btn_on_off.setImageDrawable(mRadioUnCheckDrawable);
        } else if ("1".equals(SPUtils.getInstance().getString("on"))) {
            btn_on_off.setImageDrawable(mRadioCheckDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil.canClick rejects are dropped before any branch runs.
        if (!ClickUtil.canClick()) return;
        switch (v.getId()) {
            case R.id.btn_login_out:// 退出登录
                doLoginOut();
                break;
            case R.id.btn_on_off:// 开关
                // Anything other than "1" counts as off, so "0" becomes "1" with the checked icon,
                // and "1" becomes "0" with the unchecked icon.
                if ("1".equals(SPUtils.getInstance().getString("on"))) {
                    SPUtils.getInstance().put("on", "0");
                    btn_on_off.setImageDrawable(mRadioUnCheckDrawable);
                } else {
                    SPUtils.getInstance().put("on", "1");
                    btn_on_off.setImageDrawable(mRadioCheckDrawable);
                }
                break;
            case R.id.btn_back:// 返回
                finish();
                break;
            case R.id.btn_rule:// 用户协议
                Intent rule = new Intent(this, ZeroRuleActivity.class);
                // ZeroRuleActivity gets a document id and a title; the agreement uses id "1",
                // privacy uses "2" and the disclaimer uses "69".
                rule.putExtra("id", "1");
                rule.putExtra("title", "用户协议");
                startActivity(rule);
                break;
            case R.id.btn_policy:// 隐私政策
                Intent policy = new Intent(this, ZeroRuleActivity.class);
                policy.putExtra("id", "2");
                policy.putExtra("title", "隐私政策");
                startActivity(policy);
                break;
            case R.id.manage_account:// 账号管理
                startActivity(new Intent(this, AccountSettingActivity.class));
                break;
            case R.id.btn_claim:// 免责声明
                Intent claim = new Intent(this, ZeroRuleActivity.class);
                claim.putExtra("id", "69");
                claim.putExtra("title", "免责声明");
                startActivity(claim);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar set up in onCreate while the activity is being destroyed.
        ImmersionBar.with(this).destroy();
    }

    private void doLoginOut() {
        // Reads the token from preferences, calls the logout API on an io thread and handles the
        // reply on the main thread.
        MyRetrofit.getApi(this)
                .loginOut(SPUtils.getInstance().getString("token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginModel loginModel) {
                        if (loginModel != null) {
                            if (loginModel.getCode() == 1) {
                                // Clearing removes every stored key, including the token and the
                                // on/off flag, so the next visit to this screen seeds the flag to
                                // "1" again. finish() then closes this screen.
                                startActivity(new Intent(SettingActivity.this, MainActivity.class));
                                SPUtils.getInstance().clear();
                                finish();
                            }

                        }
                    }

                    // A failed call, like a reply with a null body or a code other than 1, leaves
                    // the user on this screen with nothing shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
