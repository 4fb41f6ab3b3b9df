/*
 * Checks daily sign-in against today's weekday. SignInActivity shows each day's coins, signs
 * through a rewarded video and then doubles the reward through a second video, and MainActivity's
 * sign dialog runs the same two videos. rewardedVideo waits for the ad screen, posts the reward
 * notice for the stored uid to the backend, then closes the ad. The last test checks that the
 * dialog appears only on the first start of a day that is not yet signed.
 */
package com.belledex.zstg.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belledex.zstg.AppTest;
import com.belledex.zstg.R;
import com.belledex.zstg.activity.MainActivity;
import com.belledex.zstg.activity.SignInActivity;
import com.belledex.zstg.dialog.SignInDialogFragment;
import com.belledex.zstg.dialog.SignInDoubleFragment;
import com.belledex.zstg.dialog.SignInSuccessDialogFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/** Job 13: daily sign-in on SignInActivity and through MainActivity's sign dialog, each doubled by a second video. */
public class SignInTest extends AppTest {

    /** catalogue.json's sign_coins, Sunday first. */
    private static final int[] COINS = {700, 200, 250, 300, 350, 400, 500};
    /** SignInActivity's day slots, Sunday first (the screen shows Monday to Sunday). */
    private static final int[] STATUS = {R.id.status7, R.id.status1, R.id.status2, R.id.status3,
            R.id.status4, R.id.status5, R.id.status6};
    private static final String[] DAY_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
     * Sunday-first arrays. On a Wednesday, 4 - 1 = 3 gives 300 coins, slot status3 and 周三.
     */
    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

    @Test
    public void signInScreenSignsAndDoublesThroughRewardVideos() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, R.id.home_sign);
        // The intent that main started is launched under a controller, so the ad's return can be
        // delivered to that screen.
        ActivityController<SignInActivity> host = launch(SignInActivity.class, started(main, SignInActivity.class));
        SignInActivity screen = host.get();
        // coin1 is Monday's 200 and coin7 is Sunday's 700.
        waitFor(() -> text(screen, R.id.coin1).equals("200金币"));
        assertEquals("700金币", text(screen, R.id.coin7));
        // Before signing, today's slot shows the day name; after signing it shows 已领取.
        assertEquals(DAY_NAMES[TODAY], text(screen, STATUS[TODAY]));

        tap(screen, R.id.btn_sign);
        rewardedVideo(host, "sign_in");
        SignInSuccessDialogFragment success = dialog(screen, SignInSuccessDialogFragment.class);
        assertEquals(String.valueOf(COINS[TODAY]), icon(success));
        waitFor(() -> text(screen, STATUS[TODAY]).equals("已领取"));
        // The user starts with no coins, so the balance is today's amount after signing and twice
        // that after the double video.
        waitFor(() -> text(screen, R.id.my_coins).equals(String.valueOf(COINS[TODAY])));

        tap(success.getDialog().findViewById(R.id.btn_next));
        rewardedVideo(host, "sign_in_adv");
        assertEquals(String.valueOf(COINS[TODAY]), icon(dialog(screen, SignInDoubleFragment.class)));
        waitFor(() -> text(screen, R.id.my_coins).equals(String.valueOf(2 * COINS[TODAY])));
    }

    @Test
    public void mainSignDialogShowsTodaysCoins() {
        logIn();
        ActivityController<MainActivity> host = launch(MainActivity.class, new Intent());
        SignInDialogFragment ask = dialog(host.get(), SignInDialogFragment.class);
        tap(ask.getDialog().findViewById(R.id.btn_sign));
        rewardedVideo(host, "sign_in");
        SignInSuccessDialogFragment success = dialog(host.get(), SignInSuccessDialogFragment.class);
        assertEquals(String.valueOf(COINS[TODAY]), icon(success));

        tap(success.getDialog().findViewById(R.id.btn_next));
        rewardedVideo(host, "sign_in_adv");
        assertEquals(String.valueOf(COINS[TODAY]), icon(dialog(host.get(), SignInDoubleFragment.class)));
    }

    @Test
    public void signDialogOnlyOnTheFirstStartOfAnUnsignedDay() {
        logIn();
        // The first start of the day shows the sign dialog, and a second start shows none.
        dialog(open(MainActivity.class, new Intent()), SignInDialogFragment.class);
        startWithoutSignDialog();

        // A first start of the day again (its record wiped), with today already signed.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_start_up", 0).edit().clear().commit();
        // Today is signed on the server before the next start, so the dialog stays away even
        // though the start record was cleared.
        assertTrue(backend.reward(extra("sign_in")));
        startWithoutSignDialog();
    }

    /** The ad host opened plays; the ad network's reward notice reaches the backend before it closes. */
    private void rewardedVideo(ActivityController<?> host, String type) {
        waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
        assertTrue(backend.reward(extra(type)));
        watchAd(host);
    }

    private static String extra(String type) {
        // Builds the reward notice body as JSON holding the ad type and the stored uid.
        return "{\"type\":\"" + type + "\",\"uid\":\"" + SPUtils.getInstance().getString("uid") + "\"}";
    }

    /** A start of MainActivity whose requests have all been answered shows no sign dialog. */
    private static void startWithoutSignDialog() {
        // perkPrice is removed so that its return marks the start's requests as answered; only
        // then is the fragment list checked.
        SPUtils.getInstance().remove("perkPrice");
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(() -> !SPUtils.getInstance().getString("perkPrice").isEmpty());
        settle();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof SignInDialogFragment);
        }
    }

    private static String icon(DialogFragment dialog) {
        return ((TextView) dialog.getDialog().findViewById(R.id.icon)).getText().toString();
    }

    private static String text(SignInActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
