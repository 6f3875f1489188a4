package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import razerdp.basepopup.BasePopupWindow

/**
 * Bottom pop that asks how to pay for a package: with beans (type 1), WeChat (2), Alipay (3) or
 * PayPal (4, shown only when asked for). The chosen type goes to OnPayTypeChooseListener, which
 * creates the order; the pop closes on a choice.
 */
class ChoosePayTypePop(context: Context, val beans: Int) : BasePopupWindow(context) {

    interface OnPayTypeChooseListener {
        fun doChoosePayType(type: Int)
    }

    private var listener: OnPayTypeChooseListener? = null

    private val llBeans: View = findViewById(R.id.ll_pay_beans)
    private val llWeChat: View = findViewById(R.id.ll_pay_wechat)
    private val llAli: View = findViewById(R.id.ll_pay_ali)
    private val llPayPal: View = findViewById(R.id.ll_pay_paypal)

    init {
        setPopupGravity(Gravity.BOTTOM)
        findViewById<TextView>(R.id.tv_pay_beans).text =
            context.getString(R.string.money_pay_beans, beans)
        llBeans.setOnClickListener { choose(1) }
        llWeChat.setOnClickListener { choose(2) }
        llAli.setOnClickListener { choose(3) }
        llPayPal.setOnClickListener { choose(4) }
        findViewById<View>(R.id.tv_pay_cancel).setOnClickListener { dismiss() }
    }

    private fun choose(type: Int) {
        dismiss()
        listener?.doChoosePayType(type)
    }

    fun setPayTypeChooseListener(listener: OnPayTypeChooseListener) {
        this.listener = listener
    }

    /**
     * Which ways are offered: 1 all (PayPal too), 2 money only (WeChat, Alipay), 3 beans only;
     * any other value keeps the default (beans, WeChat, Alipay).
     */
    fun showPayType(mode: Int) {
        llBeans.visibility = if (mode == 2) View.GONE else View.VISIBLE
        llWeChat.visibility = if (mode == 3) View.GONE else View.VISIBLE
        llAli.visibility = if (mode == 3) View.GONE else View.VISIBLE
        llPayPal.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_choose_pay_type)
    }
}
