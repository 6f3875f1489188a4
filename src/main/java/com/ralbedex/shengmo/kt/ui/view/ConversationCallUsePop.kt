/*
 * Shows a centred dialog that reads the stored count of calls left once, when it is built, and
 * formats it into the info text. A later change to that value appears only in a new pop. Confirm
 * asks the server to use a call. On success the pop closes and the listener is told; on failure
 * only the server message appears and the pop stays open. The stored count is not changed here.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

/**
 * Spends one of the calls left ("callTime", saved by the last call status) to open a call.
 */
class ConversationCallUsePop(context: Context) : BasePopupWindow(context) {

    interface OnCallPopListener {
        fun doUseCall()
    }

    private var onCallPopListener: OnCallPopListener? = null

    fun setOnCallPopListener(listener: OnCallPopListener?) {
        onCallPopListener = listener
    }

    init {
        setPopupGravity(Gravity.CENTER)
        findViewById<TextView>(R.id.tv_pop_info).text =
            context.getString(R.string.call_times_left, getSpValue("callTime", "0"))
        findViewById<View>(R.id.tv_pop_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_pop_confirm).setOnClickListener { useCall() }
    }

    private fun useCall() {
        HttpHelper.getInstance().useConversationCall(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The pop is dismissed before the listener hears of the call, so the listener acts
                // with the pop already closed.
                dismiss()
                onCallPopListener?.doUseCall()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_conversation_call_use)
}
