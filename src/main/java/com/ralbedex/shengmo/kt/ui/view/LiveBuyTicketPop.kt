/*
 * Centered popup that an outside tap does not close, so the viewer has to buy or leave. At
 * construction it loads the watch permission for anchorId and shows its try_msg, or the failure
 * message in the same TextView. The buy button sends the purchase and reports success or failure
 * to the listener without closing the popup; leave dismisses and calls doPopDismiss.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tim.tuikit.live.bean.LivePermissionBean
import razerdp.basepopup.BasePopupWindow

/**
 * When a ticketed room's trial ends: the ticket's terms as the server words them, buy or leave.
 */
class LiveBuyTicketPop(context: Context, private val anchorId: String) : BasePopupWindow(context) {

    /**
     * Callbacks the room implements to react to the ticket outcome or to the viewer leaving.
     */
    interface OnTicketPopListener {
        fun doPopBuySuc()

        fun doPopBuyFail(msg: String?)

        fun doPopDismiss()
    }

    private var listener: OnTicketPopListener? = null

    init {
        popupGravity = Gravity.CENTER
        // With outside taps disabled, leave and the caller's own dismiss are the ways the popup
        // closes.
        setOutSideDismiss(false)
        val tvInfo = findViewById<TextView>(R.id.tv_pop_buy_ticket_info)
        findViewById<View>(R.id.tv_pop_buy_ticket_leave).setOnClickListener {
            dismiss()
            listener?.doPopDismiss()
        }
        findViewById<View>(R.id.tv_pop_buy_ticket_buy).setOnClickListener { buyTicket() }
        HttpHelper.getInstance().getWatchLivePower(anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A null bean or null data leaves the layout's text in place.
                GsonUtil.GsonToBean(data, LivePermissionBean::class.java)?.data?.let {
                    tvInfo.text = it.try_msg
                }
            }

            override fun onFail(code: Int, msg: String?) {
                tvInfo.text = msg
            }
        })
    }

    /**
     * Neither result dismisses the popup; the listener decides what to do after a purchase
     * succeeds or fails, and failure passes on the server message.
     */
    private fun buyTicket() {
        HttpHelper.getInstance().buyTicket(anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                listener?.doPopBuySuc()
            }

            override fun onFail(code: Int, msg: String?) {
                listener?.doPopBuyFail(msg)
            }
        })
    }

    fun setOnTicketPopListener(listener: OnTicketPopListener?) {
        this.listener = listener
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_live_buy_ticket)
}
