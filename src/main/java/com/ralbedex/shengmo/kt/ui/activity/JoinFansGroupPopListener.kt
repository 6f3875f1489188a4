/*
 * Listener for the group ticket purchase popup that reacts only to failure, toasting the message
 * when present. Success and dismissal do nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.ui.view.GroupBuyTicketPop
import com.ralbedex.shengmo.kt.util.showToast

class JoinFansGroupPopListener :GroupBuyTicketPop.OnTicketPopListener{
    override fun doPopBuySuc() {
    }

    override fun doPopBuyFail(msg: String?) {
        msg?.let { showToast(it) }
    }

    override fun doPopDismiss() {
    }

}
