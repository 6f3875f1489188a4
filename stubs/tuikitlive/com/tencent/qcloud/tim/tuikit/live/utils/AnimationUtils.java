/*
 * Stand-in for utils.AnimationUtils of Tencent's TUIKit live module (a Tencent demo module that no
 * registry serves): the left-to-right marquee move.
 */
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;

public class AnimationUtils {
    /** Moves view along x from fromX to toX in duration ms; the caller starts it. */
    public static ObjectAnimator createFadesInFromLtoR(View view, float fromX, float toX, int duration, TimeInterpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", fromX, toX);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        return animator;
    }
}
