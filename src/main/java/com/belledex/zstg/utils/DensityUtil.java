package com.belledex.zstg.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels for the screen density, rounded.
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
