/*
 * Turns an item view into a function that returns its anchor-level image view.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R

/**
 * 主播等级图片
 */
class DynamicRewardCommentHolderIvLiveAnchorLevel(private val itemView: View) : () -> ImageView {
    /**
     * The id search repeats each time, and the result is not stored.
     */
    override fun invoke(): ImageView {
        return itemView.findViewById(R.id.iv_live_anchor_level)
    }
}
