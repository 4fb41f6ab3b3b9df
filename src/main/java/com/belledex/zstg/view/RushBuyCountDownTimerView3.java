package com.belledex.zstg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same hours:minutes:seconds countdown as RushBuyCountDownTimerView, under its own class name
 * for the layouts that declare RushBuyCountDownTimerView3.
 */
public class RushBuyCountDownTimerView3 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
