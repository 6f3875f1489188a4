/*
 * A popup for spending top-placement cards on the item identified by did. Its field starts at one
 * card. A wallet request loads the card balance into mBalance. Each edit updates topCardNum, the
 * tip text (cards times duration) and the rocket views. Confirm either opens
 * DynamicToppingActivity when the balance is zero, or checks the count against mBalance and calls
 * useCard. On success, useCard dismisses the popup, opens HuojianfeiActivity and notifies
 * onToppingCardListener.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.HuojianfeiActivity
import com.ralbedex.shengmo.bean.UserWalletInfoBean
import com.ralbedex.shengmo.kt.ui.activity.DynamicToppingActivity
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import razerdp.basepopup.BasePopupWindow

class DynamicToppingCardUsePop(context: Context, val did: String = "") : BasePopupWindow(context) {

    private val tvBalance by lazy { this.findViewById<TextView>(R.id.tv_pop_balance) }
    private val tvTip by lazy { this.findViewById<TextView>(R.id.tv_pop_tip) }
    private val tvConfirm by lazy { this.findViewById<TextView>(R.id.tv_pop_confirm) }
    private val etNum by lazy { this.findViewById<EditText>(R.id.et_pop_num) }
    private val ivRocket by lazy { this.findViewById<ImageView>(R.id.iv_pop_push_top_rocket) }
    private val llRocket by lazy { this.findViewById<View>(R.id.ll_pop_push_top_rocket) }

    interface OnToppingCardListener {
        fun doUseCardSuc(num: Int)
    }

    var onToppingCardListener: OnToppingCardListener? = null

    override fun onCreateContentView(): View =
        createPopupById(R.layout.app_pop_dynamic_topping)

    /**
     * Hours granted per card. The tip multiplies the count by it. A later change only shows up
     * after the next edit of the field.
     */
    var duration = 1.0f
    var topCardNum = 0

    init {
        setAdjustInputMethod(false)
        // The text is set before the listener is attached, so it fires nothing. That is why init
        // ends by calling showOneDuration and setting topCardNum to 1 itself.
        etNum.setText("1")
        etNum.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        val hours = it.toString().toInt() * duration
                        // A whole result is printed without its decimal. With duration 1.0 and 3
                        // cards, 3.0 shows as 3; with duration 1.5, it shows 4.5.
                        if (hours.toString().endsWith(".0")) {
                            tvTip.text = "${it}张/${hours.toInt()}小时"
                        } else {
                            tvTip.text = "${it}张/${hours}小时"
                        }
                        topCardNum = it.toString().toInt()
                        updateRocket()
                    } else {
                        topCardNum = 1
                        updateRocket()
                        showOneDuration()
                    }
                }
            }
        }
        tvConfirm.setOnClickListener {
            // mBalance stays 0 until the wallet response arrives, or for good if it fails. A click
            // in that window opens DynamicToppingActivity instead of using cards.
            if (mBalance == 0) {
                DynamicToppingActivity.start(context)
                return@setOnClickListener
            }
            if (etNum.text.toString().isEmpty()) {
                showToast("请选择数量")
                return@setOnClickListener
            }
            if (etNum.text.toString().toInt() > mBalance) {
                showToast("可用置顶卡不足")
                return@setOnClickListener
            }
            useCard()
        }

        // The request is asynchronous, so the balance text and button label fill in later.
        getUserWalletInfo()
        showOneDuration()
        topCardNum = 1
    }

    private fun showOneDuration() {
        val hours = 1 * duration
        if (hours.toString().endsWith(".0")) {
            tvTip.text = "1张/${hours.toInt()}小时"
        } else {
            tvTip.text = "1张/${hours}小时"
        }
    }

    var mBalance = 0
    private fun getUserWalletInfo() {
        HttpHelper.getInstance().getUserWalletInfo(
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val u = GsonUtil.GsonToBean(data, UserWalletInfoBean::class.java)
                    u?.data?.run {
                        // The colour span starts at index 3, just past the prefix, and covers the
                        // digits. For a balance of 12 it spans indices 3 to 5.
                        mBalance = zd_card.toInt()
                        val s = "剩余 ${zd_card} 张置顶卡"
                        TextViewUtil.setSpannedColorText(
                            tvBalance,
                            s, 3, 3 + "${zd_card}".length,
                            Color.parseColor("#86a5ff")
                        )
                        // Relabels the button to match the purchase path that confirm takes at
                        // zero balance.
                        if (mBalance == 0) {
                            tvConfirm.text = "去购买"
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                }
            }
        )
    }

    /**
     * A count of 0 or 1 shows only the single rocket image. Exactly 2 shows only the rocket row. 3
     * or more shows both.
     */
    private fun updateRocket() {
        when {
            topCardNum < 2 -> {
                ivRocket.visibility = View.VISIBLE
                llRocket.visibility = View.GONE
            }
            topCardNum == 2 -> {
                ivRocket.visibility = View.GONE
                llRocket.visibility = View.VISIBLE
            }
            else -> {
                ivRocket.visibility = View.VISIBLE
                llRocket.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sends the field text as the count. The activity launched on success receives topCardNum
     * instead.
     */
    private fun useCard() {
        HttpHelper.getInstance().useToppingCard(
            did, etNum.text.toString(),
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    dismiss()
                    context.startActivity(
                        Intent(context, HuojianfeiActivity::class.java).apply {
                            putExtra("feishu", topCardNum)
                            putExtra("type", "1")
                        })
                    onToppingCardListener?.run {
                        // The listener's count is parsed again from the field. It is not read from
                        // topCardNum.
                        doUseCardSuc(etNum.text.toString().toInt())
                    }
                }

                // A failure with no message closes nothing and shows nothing.
                override fun onFail(code: Int, msg: String?) {
                    if (msg != null) {
                        showToast(msg)
                    }
                }
            }
        )
    }

}
