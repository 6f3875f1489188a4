/*
 * Returns the sex-and-age row container inside an item view, found by id again each time it is
 * invoked.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.ralbedex.shengmo.R

/**
 * 性别，年龄
 */
class DynamicRewardCommentHolderLlLayoutUserNormalInfoSexAge(private val itemView: View) :
    () -> View {
    override fun invoke(): View = itemView.findViewById(R.id.ll_layout_user_normal_info_sex_age)
}
