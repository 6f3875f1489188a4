/*
 * ViewPager whose height wraps its tallest attached page. Each child is measured with an
 * unconstrained height, and the largest height is then imposed as an exact height. For example,
 * pages of 120 and 300 pixels give a pager height of 300.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

class WrapContentViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var maxHeight = 0
        // Only pages currently added as children are measured, so pages that are not attached do
        // not affect the height.
        for (index in 0 until childCount) {
            val childAt = getChildAt(index)
            // An UNSPECIFIED height with size 0 lets each child report its natural height.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = childAt.measuredHeight
            if (h > maxHeight) maxHeight = h
        }

        // Passing EXACTLY fixes the pager's height to the tallest child. If no children are
        // attached, the height is 0.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY))
    }

    private var currentPosition: Int = 0

    fun setCurrentPosition(position: Int) {
        this.currentPosition = position
        // requestLayout re-runs onMeasure, so the height is computed again.
        requestLayout()
    }


}
