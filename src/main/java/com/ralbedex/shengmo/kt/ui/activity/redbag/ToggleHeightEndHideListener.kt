/*
 * When the animation ends, removes the view from layout and drops the fixed pixel height the last
 * frame left on it.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * 隐藏动画结束后隐藏视图并恢复为自适应高度
 */
internal class ToggleHeightEndHideListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // Resetting to WRAP_CONTENT lets a later show measure the view's natural content height.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
