package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * The view is looked up again every time this is invoked.
 */
internal class DynamicRewardCommentHolderViewLiveAudienceLevel(private val itemView: View) : () -> View {
    override fun invoke(): View = itemView.findViewById<View>(R.id.view_live_audience_level)
}
