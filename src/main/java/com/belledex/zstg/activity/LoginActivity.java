/*
 * Signs the user in with a phone number and an SMS code. getLoginCode checks the number's format
 * and the network connection, disables the code button, and starts a once-per-second countdown on
 * mHandler that re-enables the button when it ends. It also sets mHasGetCode and asks the server
 * to send a code. login needs a number, a prior code request, a typed code and the agreement
 * checkbox ticked. On a code-1 reply it saves token and uid to SharedPreferences, opens
 * MainActivity and closes this screen.
 */
package com.belledex.zstg.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belledex.zstg.R;
import com.belledex.zstg.model.CodeModel;
import com.belledex.zstg.model.LoginModel;
import com.belledex.zstg.net.MyRetrofit;
import com.belledex.zstg.utils.ClickUtil;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneNum;
    private EditText mEditCode;
    private TextView mBtnCode;
    private String mPhoneNum;
    private String mPhoneCode;
    private CheckBox checkBox;
    private ImageView loginCheckBox;

    private String url = "";
    /**
     * Tracks the state of the loginCheckBox image toggle and only picks which of the two drawables
     * it shows.
     */
    private boolean mChecked;
    private Drawable mCheckedDrawable;
    private Drawable mUnCheckedDrawable;
    private boolean isLogin = true;
    /**
     * Set once a code request starts and never cleared, so after one request login no longer asks
     * for a code first.
     */
    private boolean mHasGetCode;
    /**
     * Seconds left in the resend countdown; it is reset to 60 when the countdown finishes.
     */
    private int mCount = 60;

    private TextView text_login;

    /**
     * Each message counts down one second and posts itself again after 1000 ms. Starting at 60,
     * the first tick shows "59s". When the tick at 1 brings the count to 0, the button shows its
     * retry text, the count goes back to 60 and the button is enabled again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mCount--;
            if (mCount > 0) {
                mBtnCode.setText(mCount + "s");
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0, 1000L);
                }
            } else {
                mBtnCode.setText("重新获取");
                mCount = 60;
                if (mBtnCode!= null) {
                    mBtnCode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        phoneNum = findViewById(R.id.phone_num);
        mEditCode = findViewById(R.id.edit_code);
        mBtnCode = findViewById(R.id.btn_get_code);
        text_login = findViewById(R.id.text_login);
        loginCheckBox = findViewById(R.id.login_checkbox);
        checkBox = findViewById(R.id.checkbox);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.btn_get_code).setOnClickListener(this);
        findViewById(R.id.btn_rule).setOnClickListener(this);
        findViewById(R.id.btn_policy).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        loginCheckBox.setOnClickListener(this);

        mCheckedDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_selected);
        mUnCheckedDrawable = ContextCompat.getDrawable(this, R.mipmap.img_dlym_hg_2);

        // The typeface is loaded from the app's assets and is applied only to the login title
        // text.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonnts/PingFangSC-Medium.ttf");
        text_login.setTypeface(typeface);

    }

    @Override
    public void onClick(View view) {
        // Any click that ClickUtil.canClick rejects is dropped before any action runs.
        if (!ClickUtil.canClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_code:
                getLoginCode();
                break;
            case R.id.btn_rule:
                // ZeroRuleActivity receives an id and a title; id "1" goes with the user agreement
                // title and "2" with the privacy policy title.
                Intent intent = new Intent(this, ZeroRuleActivity.class);
                intent.putExtra("id", "1");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.btn_policy:
                Intent intent2 = new Intent(this, ZeroRuleActivity.class);
                intent2.putExtra("id", "2");
                intent2.putExtra("title", "隐私政策");
                startActivity(intent2);
                break;
            case R.id.login:
                login();
                break;
            case R.id.login_checkbox:
                mChecked = !mChecked;
                Log.d("mChecked", mChecked+"");
                // Each tap flips mChecked and swaps the image; login does not read this flag.
                loginCheckBox.setImageDrawable(mChecked?mCheckedDrawable:mUnCheckedDrawable);
                break;
            default:
                break;
        }
    }

    private void getLoginCode() {
        mPhoneNum = phoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showShort("请输入手机号码");
            phoneNum.requestFocus();
            return;
        }
        // The number must be exactly 11 digits, start with 1, and have a second digit from 3 to 9.
        // For example 13812345678 passes, while 12812345678 fails on its second digit.
        Pattern p = Pattern.compile("^1[3456789]\\d{9}$");
        Matcher m = p.matcher(mPhoneNum);
        if (!m.matches()) {
            ToastUtils.showShort("请输入正确的手机号码");
            phoneNum.requestFocus();
            return;
        }
        // Focus moves to the code field before the network check, so it moves even when the
        // request is not sent.
        mEditCode.requestFocus();

        // 联网获取验证码
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前没有网络连接");
            return;
        }

        if (mBtnCode != null) {
            // The button is locked and the countdown started before the request goes out. A failed
            // send therefore still keeps the button disabled until the countdown ends.
            mBtnCode.setEnabled(false);
        }
        if (mHandler != null) {
            // The first tick runs right away rather than after a second, so the button shows 59s
            // at once.
            mHandler.sendEmptyMessage(0);
        }
        mHasGetCode = true;

        MyRetrofit.getApi(this)
                .getCode(mPhoneNum, "mobilelogin")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CodeModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CodeModel model) {
                        if (model.getCode() == 1) {
                            ToastUtils.showShort("验证码已发送");
                        } else {
                            ToastUtils.showShort("验证码发送失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort("验证码发送失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        

    }

    private void login() {

        mPhoneCode = mEditCode.getText().toString().trim();
        mPhoneNum = phoneNum.getText().toString().trim();

        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtils.showShort("请输入手机号");
            phoneNum.requestFocus();
            return;
        }

        // The checks run in this order: number, then a prior code request, then a typed code, then
        // the agreement. The user sees only the first one that fails.
        if (!mHasGetCode) {
            ToastUtils.showShort("请先获取验证码");
            return;
        }

        if (TextUtils.isEmpty(mPhoneCode)) {
            ToastUtils.showShort("请输入验证码");
            mEditCode.requestFocus();
            return;
        }

        // The agreement gate is the CheckBox view, not the image toggle above.
        if (!checkBox.isChecked()) {
            ToastUtils.showShort("请仔细阅读用户协议条款并勾选");
            return;
        }

        MyRetrofit.getApi(this)
                .login(mPhoneNum, mPhoneCode)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull LoginModel model) {
                        if (model.getCode() == 1) {
                            // The token and uid are kept as strings; the uid is the numeric id
                            // converted with String.valueOf, and other screens read the token from
                            // the "token" key.
                            SPUtils.getInstance().put("token", model.getData().getToken());
                            SPUtils.getInstance().put("uid", String.valueOf(model.getData().getId()));
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // Finishing removes the login screen, so pressing back from
                            // MainActivity does not return here.
                            finish();
                        } else {
                            ToastUtils.showShort(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort("登录失败");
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
        // The code countdown's next tick is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
