package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

/**
 * The view is found anew on each call, with no caching.
 */
internal class DynamicRewardCommentHolderViewLayoutAvatarBg(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView = itemView.findViewById<TextView>(R.id.view_layout_avatar_bg)
}
