package com.belledex.zstg.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: canClick() is true for a tap at least MIN_DELAY ms after the last accepted
 * one.
 */
public class ClickUtil {

    private static final long MIN_DELAY = 500;
    private static long lastClickTime = -MIN_DELAY;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
