/*
 * Shows a centred dialog with a count field that starts at "1". Confirm parses that count and
 * refuses anything that is not a positive whole number. Otherwise it sends the purchase request.
 * On success, the stored count is raised by the amount bought before the pop closes and the
 * listener is told, so the listener reads the new total. On failure the pop stays open.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import razerdp.basepopup.BasePopupWindow

/**
 * Buys call cards with the wallet's beans when none are left and adds them to the calls left
 * ("callTime"); beans short (4040) opens the recharge pop.
 */
class ConversationCallBuyPop(context: Context) : BasePopupWindow(context) {

    interface OnBuyCallListener {
        fun doBuyCallSuc()
    }

    private var onBuyCallListener: OnBuyCallListener? = null

    fun setOnBuyCallListener(listener: OnBuyCallListener?) {
        onBuyCallListener = listener
    }

    private val etNum by lazy { findViewById<EditText>(R.id.et_pop_num) }

    init {
        setPopupGravity(Gravity.CENTER)
        etNum.setText("1")
        findViewById<View>(R.id.tv_pop_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_pop_confirm).setOnClickListener {
            // Blank text, non-numeric text such as "abc", or a value outside the Int range all
            // parse to null and become 0, so they reach the tip branch below.
            val num = etNum.text.toString().toIntOrNull() ?: 0
            if (num <= 0) {
                showToast(context.getString(R.string.call_buy_num_tip))
            } else {
                buyCall(num)
            }
        }
    }

    private fun buyCall(num: Int) {
        HttpHelper.getInstance().buyConversationCall(num, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The server message is shown on success too. Then the stored count is read with
                // "0" as its default, with an unparseable value taken as 0, and num is added:
                // stored "3" plus 2 bought saves "5".
                showToast(msg)
                // The calls bought add to those left, which the use pop shows.
                saveSpValue("callTime", ((getSpValue("callTime", "0").toIntOrNull() ?: 0) + num).toString())
                dismiss()
                onBuyCallListener?.doBuyCallSuc()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                // Only this code opens the recharge pop. Any other failure just shows the message
                // and leaves this pop open for another try.
                if (code == 4040) {
                    RechargeBeanPop(context).showPopupWindow()
                }
            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_conversation_call_buy)
}
