/*
 * Builds a bottom popup whose balance line fills in once the wallet request answers. Until then
 * the line shows whatever the layout holds. Both buttons close the popup, and one of them also
 * opens the recharge screen.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

/**
 * Opened where the beans don't cover a price (the server's 4040): shows the bean balance and leads
 * to the recharge screen.
 */
class RechargeBeanPop(context: Context) : BasePopupWindow(context) {

    private val tvBalance: TextView = findViewById(R.id.tv_recharge_balance)

    init {
        setPopupGravity(Gravity.BOTTOM)
        findViewById<View>(R.id.tv_recharge_go).setOnClickListener {
            dismiss()
            RechargeGiftActivity.start(context)
        }
        findViewById<View>(R.id.tv_recharge_cancel).setOnClickListener { dismiss() }
        // The request starts as soon as the popup is constructed, before it is shown, so the
        // balance may already be in place when it opens.
        getWallet()
    }

    private fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A null parse result or a missing data part leaves the balance text unchanged.
                val wallet = GsonUtil.GsonToBean(data, WalletData::class.java)
                wallet?.data?.let { tvBalance.text = context.getString(R.string.money_balance_beans, it.wallet) }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_recharge_bean)
    }
}
