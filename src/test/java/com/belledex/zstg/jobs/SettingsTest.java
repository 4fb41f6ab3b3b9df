/*
 * Each test reaches SettingActivity the way a user does: log in, open MainActivity, wait until the
 * profile is stored, choose the mine tab and tap settings. The tests then check that the switch
 * flips the stored on value between 1 and 0 along with its icon, that account settings show the
 * masked phone, and that logging out clears the stored token and ends the session on the server.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.AccountSettingActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SettingActivity;
import com.belledex.zstg.net.MyRetrofit;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

/** Job 4: settings, reached from the mine tab: the "on" switch, account settings, log out. */
public class SettingsTest extends AppTest {

    @Test
    public void onSwitchToggles() {
        SettingActivity settings = settings();
        ImageView onOff = settings.findViewById(R.id.btn_on_off);
        // The switch starts on, stored as the string 1 and drawn with icon_btn_radio_1.
        assertEquals("1", SPUtils.getInstance().getString("on"));
        assertEquals(R.mipmap.icon_btn_radio_1, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        tap(onOff);
        assertEquals("0", SPUtils.getInstance().getString("on"));
        assertEquals(R.mipmap.icon_btn_radio_0, shadowOf(onOff.getDrawable()).getCreatedFromResId());
        tap(onOff);
        assertEquals("1", SPUtils.getInstance().getString("on"));
    }

    @Test
    public void accountSettingsShowTheMaskedPhone() {
        SettingActivity settings = settings();
        tap(settings, R.id.manage_account);
        AccountSettingActivity account = follow(settings, AccountSettingActivity.class);
        assertEquals("138****8000", ((TextView) account.findViewById(R.id.phone_num)).getText().toString());
    }

    @Test
    public void logOutEndsTheSession() {
        SettingActivity settings = settings();
        String token = SPUtils.getInstance().getString("token");
        tap(settings, R.id.btn_login_out);
        waitFor(settings::isFinishing);
        started(settings, MainActivity.class);
        assertEquals("", SPUtils.getInstance().getString("token"));
        // The old token no longer gets code 1 from the server, so the session ends there and not
        // only on the device.
        assertNotEquals(1, MyRetrofit.getApi(settings).getUserInfo(token).blockingFirst().getCode());
    }

    /** Logged in, MainActivity's home has stored the profile; the mine tab's settings entry is tapped. */
    private SettingActivity settings() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // phoneNumber is stored by the home screen. Waiting on it means later screens do not read
        // it while it is still empty.
        waitFor(() -> !SPUtils.getInstance().getString("phoneNumber").isEmpty());
        check(main, R.id.rb_mine);
        tap(main, R.id.btn_setting);
        return follow(main, SettingActivity.class);
    }
}
