/*
 * Turns an item view into a function that returns its anchor-level container.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * 主播等级布局
 */
class DynamicRewardCommentHolderConstraintLayoutAnchorLevel(private val itemView: View) :
    () -> View {
    /**
     * The lookup runs on every call and the result is never cached.
     */
    override fun invoke(): View =
        itemView.findViewById<View>(R.id.constraint_layout_anchor_level)
}
