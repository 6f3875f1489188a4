/*
 * Turns an item view into a function that returns its avatar-level image.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R

/**
 * 头像等级
 */
class DynamicRewardCommentHolderIvUserAvatarLevel(private val itemView: View) : () -> ImageView {
    /**
     * Nothing is cached, so each call repeats the search.
     */
    override fun invoke(): ImageView =
        itemView.findViewById<ImageView>(R.id.iv_user_avatar_level)
}
