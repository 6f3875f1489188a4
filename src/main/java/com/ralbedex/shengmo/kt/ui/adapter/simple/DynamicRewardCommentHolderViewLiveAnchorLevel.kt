/*
 * Wraps an item view as a function that looks up view_live_anchor_level on every invocation.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

class DynamicRewardCommentHolderViewLiveAnchorLevel(private val itemView: View) : () -> View {
    override fun invoke(): View {
        return itemView.findViewById(R.id.view_live_anchor_level)
    }
}
