/*
 * Reads the stored avatar string and phone number from SPUtils once in onCreate and shows them:
 * Glide loads the avatar and the number is shown masked. The only interaction is the back button,
 * which goes through the ClickUtil.canClick() gate.
 */
package com.belledex.zstg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.belledex.zstg.R;
import com.belledex.zstg.utils.ClickUtil;
import com.belledex.zstg.utils.PhoneNumberUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Account screen: the signed-in account's avatar and masked phone number, as stored in SP.
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        // statusBarDarkFont(false) keeps light status-bar icons; the ImmersionBar set up here is
        // released in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        ImageView avatar = findViewById(R.id.avatar);
        TextView phoneNum = findViewById(R.id.phone_num);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // Values are read only at creation, so anything stored later shows only when the screen is
        // opened again.
        Glide.with(this).load(SPUtils.getInstance().getString("avatar")).into(avatar);
        phoneNum.setText(PhoneNumberUtils.hideMiddleDigits(SPUtils.getInstance().getString("phoneNumber")));
    }

    @Override
    public void onClick(View v) {
        // When ClickUtil.canClick() returns false the tap is ignored.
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
        ImmersionBar.with(this).destroy();
    }
}
