/*
 * Turns an item view into a function that returns the text view showing the user's age.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * 年龄
 */
class DynamicRewardCommentHolderTvLayoutUserNormalInfoAge(private val itemView: View) :
    () -> TextView {
    /**
     * The result is never stored, so each call searches the subtree again.
     */
    override fun invoke(): TextView =
        itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_age)
}
