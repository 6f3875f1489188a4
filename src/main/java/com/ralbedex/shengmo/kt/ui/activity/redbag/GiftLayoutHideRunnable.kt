/*
 * Hides the activity's gift layout, reaching the activity through the listener that posted it.
 */
package com.ralbedex.shengmo.kt.ui.activity.redbag

import android.view.View

internal class GiftLayoutHideRunnable(val listener: GiftLayoutHideAnimatorListener):Runnable {
    override fun run() {
        listener.activity.llGift.visibility = View.GONE
    }
}
