package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * Each call repeats the lookup in itemView, and nothing is stored.
 */
internal class DynamicRewardCommentHolderViewLiveAnchorLevel(private val itemView: View) : () -> View {
    override fun invoke(): View = itemView.findViewById<View>(R.id.view_live_anchor_level)
}
