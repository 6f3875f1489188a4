/*
 * A confirmation popup for deleting the account: it loads explanatory text from the server and
 * keeps its confirm button disabled through a ten-second countdown driven by a main-looper
 * handler. When the count runs out, the handler calls showCancelSelect, which enables the button.
 * A click sends the cancel request and reports success through CancelAccountListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AccountTipBean
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import java.lang.ref.WeakReference
import razerdp.basepopup.BasePopupWindow

/**
 * @Description 注销账号弹框
 */
class CancelAccountPop(context: Context) : BasePopupWindow(context) {
    private val tvCancelAccount: TextView by lazy { findViewById(R.id.tv_pop_cancel_account) }
    private val tvCancelAccountTip: TextView by lazy { findViewById(R.id.tv_pop_cancel_account_tips) }
    /**
     * Created lazily on first use in init. It runs on the main looper so its ticks can update
     * views.
     */
    private val myHandler: MyHandler by lazy { MyHandler(this) }
    var cancelAccountListener: CancelAccountListener? = null

    init {
        popupGravity = Gravity.CENTER

        tvCancelAccount.isSelected = false
        // The button stays unclickable until showCancelSelect runs at the end of the countdown.
        tvCancelAccount.isEnabled = false
        tvCancelAccount.setOnClickListener { cancelAccount() }

        getAccountText()
        // The first tick arrives after one second, and MyHandler reschedules each later tick
        // itself.
        myHandler.sendEmptyMessageDelayed(MyHandler.WHAT_RUN, 1000)
    }

    /**
     * Gives the button its active look and allows clicks; it is reached from the final handler
     * tick.
     */
    fun showCancelSelect() {
        tvCancelAccount.apply {
            isSelected = true
            isEnabled = true
            text = getResourceString(R.string.apply_log_off)
            setBackgroundResource(R.drawable.bg_round_purple_home)
            setTextColor(ContextCompat.getColor(this@CancelAccountPop.context, R.color.white))
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_cancel_account)
    }

    private fun getAccountText() {
        HttpHelper.getInstance()
                .getCancelAccountTip(object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val bean: AccountTipBean = GsonUtil.GsonToBean(data, AccountTipBean::class.java)
                        // A missing data object leaves the tip text unchanged, and onFail ignores
                        // failures the same way.
                        bean.data?.apply { tvCancelAccountTip.text = cancel_text }
                    }

                    override fun onFail(code: Int, msg: String?) {}
                })
    }

    private fun cancelAccount() {
        HttpHelper.getInstance()
                .cancelAccount(object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        // Nothing happens here when no listener has been set.
                        cancelAccountListener?.doCancelAccount()
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // A null message shows no toast.
                        msg?.apply { showToast(this) }
                    }
                })
    }

    private class MyHandler(pop: CancelAccountPop) : Handler(Looper.getMainLooper()) {
        /**
         * The reference is weak so pending messages do not keep the popup alive; once the popup is
         * collected, a tick does nothing and the chain stops.
         */
        private val mRef: WeakReference<CancelAccountPop> = WeakReference(pop)
        /**
         * Each popup's handler keeps its own count, so every popup counts down from 10.
         */
        var time = 10
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val pop = mRef.get()
            if (msg.what == WHAT_RUN) {
                mRef.get()?.apply {
                    // Ticks one to nine take time from 10 down to 1 and show the label followed by
                    // 9 through 1. The tenth tick, about ten seconds in, finds time at 1 and
                    // enables the button.
                    if (time > 1) {
                        time--
                        pop?.tvCancelAccount?.text = getResourceString(R.string.apply_log_off) + " " + time
                        sendEmptyMessageDelayed(WHAT_RUN, 1000)
                    } else {
                        showCancelSelect()
                    }
                }
            }
        }

        companion object {
            const val WHAT_RUN = 1001
        }
    }

    interface CancelAccountListener {
        fun doCancelAccount()
    }
}
