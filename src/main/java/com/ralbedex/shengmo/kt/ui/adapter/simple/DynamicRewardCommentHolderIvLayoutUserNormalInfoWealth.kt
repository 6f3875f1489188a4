/*
 * Lets callers get the wealth icon from an item view by calling this object like a function.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R

/**
 * 财富
 */
class DynamicRewardCommentHolderIvLayoutUserNormalInfoWealth(private val itemView: View) :
    () -> ImageView {
    /**
     * Each call searches the item view's subtree again.
     */
    override fun invoke(): ImageView =
        itemView.findViewById<ImageView>(R.id.iv_layout_user_normal_info_wealth)
}
