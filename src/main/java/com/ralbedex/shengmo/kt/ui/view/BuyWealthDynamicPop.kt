/*
 * Centered popup asking the user to spend the given beans amount to see the full content of the
 * dynamic identified by did. Confirm calls payDynamic; on success the server message is toasted,
 * the popup is dismissed and then payDynamicListener is notified. A failure only toasts and leaves
 * the popup open, so the user can tap confirm again.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.listener.SimpleCallback
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper

import razerdp.basepopup.BasePopupWindow

/**
 * describe：购买财富圈
 */
class BuyWealthDynamicPop(context: Context, val did: String, val beans: String) : BasePopupWindow(context) {
    /**
     * Optional hook set by the caller, invoked only on a successful payment and after dismiss.
     */
    var payDynamicListener: SimpleCallback? = null

    init {
        val tvCommit: TextView by lazy { findViewById<TextView>(R.id.tv_confirm) }
        val tvBeans: TextView by lazy { findViewById<TextView>(R.id.tv_num) }
        popupGravity = Gravity.CENTER
        setAdjustInputMethod(false)

        // beans is inserted exactly as passed in, without any number formatting.
        tvBeans.text = "花费 $beans 魔豆查看完整内容"
        tvCommit.setOnClickListener {
            payDynamic()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wealth_dynamic_buy)
    }
    fun payDynamic(){
        HttpHelper.getInstance().payDynamic(did,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let {
                    it.showToast()
                }
                dismiss()
                payDynamicListener?.doSuc()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let {
                    it.showToast()
                }
            }
        })
    }
}
