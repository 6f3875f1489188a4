/*
 * Wraps an item view as a function that looks up its anchor-level TextView by id each time it is
 * invoked.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

class DynamicRewardCommentHolderTvLiveAnchorLevel(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.tv_live_anchor_level)
    }
}
