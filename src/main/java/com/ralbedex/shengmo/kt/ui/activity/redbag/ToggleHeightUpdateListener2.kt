/*
 * Sets the view's height to each frame's value from an Int ValueAnimator and requests a layout so
 * every step is drawn.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.ValueAnimator
import android.view.View

/**
 * 显示动画过程中更新视图高度
 */
internal class ToggleHeightUpdateListener2(private val view: View)
    : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must be created with ofInt, otherwise this cast throws.
        val height = animator.animatedValue as Int
        view.layoutParams.height = height
        view.requestLayout()
    }
}
