/*
 * Turns an item view into a function that returns the Lottie view that animates the avatar state.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.ralbedex.shengmo.R

/**
 * 头像状态动画
 */
class DynamicRewardCommentHolderLottieUserAvatarState(private val itemView: View) :
    () -> LottieAnimationView {
    /**
     * The id search runs again on every call.
     */
    override fun invoke(): LottieAnimationView =
        itemView.findViewById<LottieAnimationView>(R.id.lottie_user_avatar_state)
}
