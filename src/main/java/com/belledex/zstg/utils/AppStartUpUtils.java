package com.belledex.zstg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppStartUpUtils {

    private static final String PREFS = "app_start_up";
    private static final String KEY_DATE = "start_date";

    /**
     * True on the first call of each calendar day (device time zone), false on later calls the
     * same day. The day of the last call is kept in SharedPreferences as yyyy-MM-dd.
     */
    public static boolean isTodayFirstStartApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(preferences.getString(KEY_DATE, ""))) {
            return false;
        }
        preferences.edit().putString(KEY_DATE, today).apply();
        return true;
    }
}
