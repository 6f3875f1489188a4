package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * The lookup runs again on each call, with nothing cached here.
 */
internal class DynamicRewardCommentHolderTvLiveAnchorLevel(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_live_anchor_level)
}
