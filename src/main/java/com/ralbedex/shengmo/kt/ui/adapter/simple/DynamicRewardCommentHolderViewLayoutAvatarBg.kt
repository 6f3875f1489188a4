/*
 * Wraps an item view as a function that looks up view_layout_avatar_bg, typed as TextView, on each
 * invocation.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R

class DynamicRewardCommentHolderViewLayoutAvatarBg(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView {
        return itemView.findViewById(R.id.view_layout_avatar_bg)
    }
}
