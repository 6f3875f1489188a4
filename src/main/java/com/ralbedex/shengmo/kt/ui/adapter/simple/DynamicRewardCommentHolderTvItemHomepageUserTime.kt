/*
 * Turns an item view into a function that returns the text view showing the entry time.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * 时间
 */
class DynamicRewardCommentHolderTvItemHomepageUserTime(private val itemView: View) :
    () -> TextView {
    /**
     * Searches by id again on every call.
     */
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_item_homepage_user_time)
}
