/*
 * Turns an item view into a function that returns its audience-level container, looked up again on
 * every invoke.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * 观众等级布局
 */
class DynamicRewardCommentHolderConstraintLayoutAudienceLevel(private val itemView: View) :
    () -> View {
    override fun invoke(): View = itemView.findViewById(R.id.constraint_layout_audience_level)
}
