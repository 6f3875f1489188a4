/*
 * Shows a centred confirm dialog, and confirm sends the ticket purchase for gid. On success the
 * listener is told before the pop closes. On failure the message goes to the listener and the pop
 * stays open, and the beans-short code also opens the recharge pop. Closing by cancel or after a
 * purchase both reach the dismiss listener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

/**
 * Joining a fans group ("gid") takes its ticket, bought with beans; beans short (4040) opens the
 * recharge pop. The listener hears the purchase and the pop's closing.
 */
class GroupBuyTicketPop(context: Context, val gid: String) : BasePopupWindow(context) {

    interface OnTicketPopListener {
        fun doPopBuySuc()
        fun doPopBuyFail(msg: String?)
        fun doPopDismiss()
    }

    private var onTicketPopListener: OnTicketPopListener? = null

    fun setOnTicketPopListener(listener: OnTicketPopListener?) {
        onTicketPopListener = listener
    }

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<View>(R.id.tv_pop_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_pop_confirm).setOnClickListener {
            HttpHelper.getInstance().buyGroupTicket(gid, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    // The listener is told before dismiss runs, so doPopBuySuc is heard before
                    // doPopDismiss.
                    onTicketPopListener?.doPopBuySuc()
                    dismiss()
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    onTicketPopListener?.doPopBuyFail(msg)
                    // Only this code opens the recharge pop; the buy-fail callback above has
                    // already run either way.
                    if (code == 4040) RechargeBeanPop(context).showPopupWindow()
                }
            })
        }
        // The dismiss listener is set in init, so it is in place for every way the pop can close,
        // including the cancel button.
        onDismissListener = object : OnDismissListener() {
            override fun onDismiss() {
                onTicketPopListener?.doPopDismiss()
            }
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_group_buy_ticket)
}
