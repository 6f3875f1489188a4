/*
 * Once a gift is sent from HighChatWayPop, this waits 5000 ms on the tvHight view's handler and
 * then calls the activity's isChatWithHigh again.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.HighChatWayPop

class HighChatListener(private val activity: HighEndUserActivity) : HighChatWayPop.OnHighChatListener {

    override fun doGiftSend() {
        activity.tvHight.postDelayed({
            activity.isChatWithHigh()
        }, 5000)
    }
}
