/*
 * Checks MainActivity's bottom radio tabs by reading which fragment sits in the ly_content
 * container after each tab is checked, and checks the two-press back exit. When logged in, home,
 * recharge and mine show NewHomeFragment, TttmFragment and MineFragment. Without logIn, the
 * recharge and mine tabs start LoginActivity and home stays shown.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.LoginActivity;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.fragment.MineFragment;
import com.belledex.zstg.fragment.NewHomeFragment;
import com.belledex.zstg.fragment.TttmFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Job 2: the three main tabs; the two login-only ones without a token; back twice exits. */
public class MainTabsTest extends AppTest {

    @Test
    public void tabsSwapFragmentsAndBackTwiceExits() throws Exception {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        assertTrue(content(main) instanceof NewHomeFragment);

        check(main, R.id.rb_reCharge);
        assertTrue(content(main) instanceof TttmFragment);
        TabLayout tabs = content(main).getView().findViewById(R.id.tab_layout);
        // TttmFragment fills its tabs after its data arrives, so the count of two is waited for.
        waitFor(() -> tabs.getTabCount() == 2);

        check(main, R.id.rb_mine);
        assertTrue(content(main) instanceof MineFragment);

        // The flag is static and outlives a previous test's MainActivity.
        java.lang.reflect.Field isExit = MainActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        // setBoolean takes a null target because the field is static; false makes the next back
        // press count as the first one.
        isExit.setBoolean(null, false);
        back(main);
        // The first press only toasts and keeps the activity open.
        assertEquals("再按一次返回键,退出程序", toast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginOnlyTabsOpenLoginWithoutToken() {
        MainActivity main = open(MainActivity.class, new Intent());
        check(main, R.id.rb_reCharge);
        started(main, LoginActivity.class);
        check(main, R.id.rb_mine);
        started(main, LoginActivity.class);
        // The refused tabs leave the home fragment in place.
        assertTrue(content(main) instanceof NewHomeFragment);
    }

    /**
     * Returns null when nothing is in the container.
     */
    private static Fragment content(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.ly_content);
    }

    private static void back(MainActivity main) {
        // A full key press is a down event followed by an up event, dispatched in that order.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
