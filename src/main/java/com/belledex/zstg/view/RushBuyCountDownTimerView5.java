package com.belledex.zstg.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same hours:minutes:seconds countdown as RushBuyCountDownTimerView, under its own class name
 * for the layouts that declare RushBuyCountDownTimerView5.
 */
public class RushBuyCountDownTimerView5 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
