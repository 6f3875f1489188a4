/*
 * Wraps an item view as a function that looks up its wealth TextView by id afresh on every single
 * invocation.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

class DynamicRewardCommentHolderTvLayoutUserNormalInfoWealth(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.tv_layout_user_normal_info_wealth)
    }
}
