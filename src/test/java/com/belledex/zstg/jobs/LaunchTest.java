package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SplashActivity;
import com.belledex.zstg.dialog.AgreeDialogFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.time.Duration;

/** Job 1: the first launch asks for consent; the splash ad ends in MainActivity; later launches skip the dialog. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchAgreesThenSplashAdLeadsToMain() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        AgreeDialogFragment agree = dialog(splash, AgreeDialogFragment.class);
        tap(agree.getDialog().findViewById(R.id.btn_agree));
        assertEquals("1", SPUtils.getInstance().getString("agree"));

        // The ad is asked for a second later; its view shows in the splash root, and its countdown
        // closes it into MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((ViewGroup) splash.findViewById(R.id.root)).getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheDialogAndATapOnTheAdLeadsToMain() {
        SPUtils.getInstance().put("agree", "1");
        SplashActivity splash = open(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, splash.getSupportFragmentManager().getFragments().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(((ViewGroup) splash.findViewById(R.id.root)).getChildAt(0));
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
