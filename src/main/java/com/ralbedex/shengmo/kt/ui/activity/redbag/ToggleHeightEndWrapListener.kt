/*
 * When the animation ends, releases the fixed pixel height that the last animated frame set.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * 显示动画结束后恢复为自适应高度
 */
internal class ToggleHeightEndWrapListener(private val view: View): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // WRAP_CONTENT lets the view resize with its content afterwards instead of staying at that
        // frame's height.
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
