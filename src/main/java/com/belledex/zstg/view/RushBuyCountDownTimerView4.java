package com.belledex.zstg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same hours:minutes:seconds countdown as RushBuyCountDownTimerView, under its own class name
 * for the layouts that declare RushBuyCountDownTimerView4.
 */
public class RushBuyCountDownTimerView4 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
