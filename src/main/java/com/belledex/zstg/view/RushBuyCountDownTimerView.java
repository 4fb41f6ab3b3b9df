package com.belledex.zstg.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Countdown shown as hours:minutes:seconds ("01:01:05"), one second less each second until
 * 00:00:00. addTime(seconds) sets the time left, start() starts the ticking, stop() ends it.
 * Text colour and size come from the layout like any TextView.
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remainSeconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainSeconds--;
            showTime();
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showTime();
    }

    /**
     * Sets the time left in seconds (a past end time, i.e. a negative value, shows 00:00:00).
     */
    public void addTime(int seconds) {
        remainSeconds = Math.max(seconds, 0);
        showTime();
    }

    /**
     * Ticks once a second from the time set by addTime; calling it again restarts the ticking.
     */
    public void start() {
        handler.removeCallbacks(tick);
        if (remainSeconds > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void showTime() {
        int hours = remainSeconds / 3600;
        int minutes = remainSeconds % 3600 / 60;
        int seconds = remainSeconds % 60;
        setText(twoDigits(hours) + ":" + twoDigits(minutes) + ":" + twoDigits(seconds));
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
