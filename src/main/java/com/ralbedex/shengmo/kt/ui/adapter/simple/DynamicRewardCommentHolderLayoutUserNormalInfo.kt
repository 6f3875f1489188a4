/*
 * Returns the included normal-info layout root from an item view, found by id on each call.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * 包含：用户普通信息相关的xml
 */
class DynamicRewardCommentHolderLayoutUserNormalInfo(private val itemView: View) : () -> View {
    override fun invoke(): View = itemView.findViewById(R.id.layout_user_normal_info)
}
