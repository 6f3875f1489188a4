/*
 * When an animation ends, hides the activity's gift layout 100 ms later through
 * GiftLayoutHideRunnable.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class GiftLayoutHideAnimatorListener(val activity: SendChatRedBagActivity):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.llGift.postDelayed(GiftLayoutHideRunnable(this), 100)
    }
}
