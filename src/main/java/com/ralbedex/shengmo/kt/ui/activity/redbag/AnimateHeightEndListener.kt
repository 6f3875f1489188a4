/*
 * Animator listener that takes no action when the animation ends.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimateHeightEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {

    }
}
