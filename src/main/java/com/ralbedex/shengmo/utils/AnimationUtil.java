package com.ralbedex.shengmo.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** The slide and fade animations of the lists' floating buttons and top tab bars. */
public class AnimationUtil {

    private static final long DURATION = 300;

    private static Animation translate(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(DURATION);
        return a;
    }

    /** Slides a view in from below its place. */
    public static Animation moveToViewLocation() {
        return translate(1f, 0f);
    }

    /** Slides a view out below its place. */
    public static Animation moveToViewBottom() {
        return translate(0f, 1f);
    }

    /** Slides a top bar up out of sight. */
    public static Animation hideTabAnimation(View view) {
        return translate(0f, -1f);
    }

    /** Slides a top bar down into its place. */
    public static Animation showTabAnimation(View view) {
        return translate(-1f, 0f);
    }

    /** Fades a view out. */
    public static Animation ViewToGone() {
        Animation a = new AlphaAnimation(1f, 0f);
        a.setDuration(DURATION);
        return a;
    }
}
