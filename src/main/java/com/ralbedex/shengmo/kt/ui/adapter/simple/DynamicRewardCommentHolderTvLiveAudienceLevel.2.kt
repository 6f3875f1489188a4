package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * Each invocation searches itemView again, and nothing is kept.
 */
internal class DynamicRewardCommentHolderTvLiveAudienceLevel(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_live_audience_level)
}
