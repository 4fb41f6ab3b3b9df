package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for youth banner 1.4's Transformer, which no reachable registry serves: the page
 * animations this app names, as ViewPager page transformers.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /** Pages turn like the outer faces of a cube. */
    public static final Transformer CubeOut = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? page.getWidth() : 0);
            page.setPivotY(page.getHeight() / 2f);
            page.setRotationY(90f * position);
        }
    };

    /** The coming page lies under the current one, which slides off it. */
    public static final Transformer Stack = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position < 0 ? 0 : -page.getWidth() * position);
        }
    };
}
