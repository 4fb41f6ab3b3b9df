package com.belledex.zstg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belledex.zstg.utils.AppStartUpUtils;
import com.belledex.zstg.view.RushBuyCountDownTimerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Rules the shared components carry: the countdown (goods, orders and payment timers) and the
 * once-a-day check behind MainActivity's sign-in dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentRulesTest {

    private void passSeconds(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countdownShowsHoursMinutesSecondsTicksDownAndStopsAtZero() {
        RushBuyCountDownTimerView timer = new RushBuyCountDownTimerView(RuntimeEnvironment.getApplication());
        timer.addTime(3 * 3600 + 2 * 60 + 1);
        assertEquals("03:02:01", timer.getText().toString());

        timer.start();
        passSeconds(1);
        assertEquals("03:02:00", timer.getText().toString());
        passSeconds(1);
        assertEquals("03:01:59", timer.getText().toString());

        timer.addTime(2);
        timer.start();
        passSeconds(1);
        assertEquals("00:00:01", timer.getText().toString());
        passSeconds(10);
        assertEquals("00:00:00", timer.getText().toString());

        // An end time already past shows zero and does not tick.
        timer.addTime(-30);
        timer.start();
        passSeconds(3);
        assertEquals("00:00:00", timer.getText().toString());
    }

    @Test
    public void countdownStopHaltsTheTicking() {
        RushBuyCountDownTimerView timer = new RushBuyCountDownTimerView(RuntimeEnvironment.getApplication());
        timer.addTime(300);
        timer.start();
        passSeconds(2);
        assertEquals("00:04:58", timer.getText().toString());
        timer.stop();
        passSeconds(5);
        assertEquals("00:04:58", timer.getText().toString());
    }

    @Test
    public void firstStartOfTheDayIsTrueOncePerCalendarDay() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AppStartUpUtils.isTodayFirstStartApp(context));
        assertFalse(AppStartUpUtils.isTodayFirstStartApp(context));
        assertFalse(AppStartUpUtils.isTodayFirstStartApp(context));

        // The last start was on an earlier day: today's first call is true again, then false.
        context.getSharedPreferences("app_start_up", Context.MODE_PRIVATE).edit()
                .putString("start_date", "2000-01-01").commit();
        assertTrue(AppStartUpUtils.isTodayFirstStartApp(context));
        assertFalse(AppStartUpUtils.isTodayFirstStartApp(context));
    }
}
