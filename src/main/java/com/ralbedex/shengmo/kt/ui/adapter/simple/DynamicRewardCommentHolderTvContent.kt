/*
 * Turns an item view into a function that returns the text view holding the entry content.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * 内容
 */
class DynamicRewardCommentHolderTvContent(private val itemView: View) : () -> TextView {
    /**
     * Searches by id again on every call.
     */
    override fun invoke(): TextView = itemView.findViewById(R.id.tv_item_content)
}
