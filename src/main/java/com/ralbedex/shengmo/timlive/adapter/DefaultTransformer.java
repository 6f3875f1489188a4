package com.ralbedex.shengmo.timlive.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Makes VerticalViewPager's pages move up and down: each page is held in place against the
 * horizontal scroll and moved by its height instead.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
