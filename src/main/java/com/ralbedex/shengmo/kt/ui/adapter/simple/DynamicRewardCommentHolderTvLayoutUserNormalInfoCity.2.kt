package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * Each call repeats the lookup in itemView, and nothing is cached.
 */
internal class DynamicRewardCommentHolderTvLayoutUserNormalInfoCity(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.tv_layout_user_normal_info_city)
}
