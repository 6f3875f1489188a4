/*
 * A popup that, when constructed, fetches the user's safe-card data and fills in a rule text, a
 * line showing the remaining count in a highlighted color, and a confirm button. When the count is
 * "0" the button dismisses the popup and opens SafeCardActivity to recharge; otherwise it calls
 * useSafeCard for the given uid. The isUsingCard flag allows only one use request at a time and is
 * cleared on both success and failure.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SafeCardDataBean
import com.ralbedex.shengmo.kt.ui.activity.SafeCardActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.TextViewUtil
import razerdp.basepopup.BasePopupWindow

class SafeCardPop(context: Context, val uid: String) : BasePopupWindow(context) {

    private val tvTopRule by lazy {
        findViewById<TextView>(R.id.tv_pop_rule)
    }

    private val tvBalance by lazy {
        findViewById<TextView>(R.id.tv_pop_balance)
    }


    private val tvConfirm by lazy {
        findViewById<TextView>(R.id.tv_pop_confirm)
    }

    /**
     * Set when a use request is sent and cleared in both of its callbacks, so repeated taps in
     * between are ignored.
     */
    private var isUsingCard = false

    init {
        // Loading starts in the constructor, so each new popup asks the server for fresh data.
        getCardNum()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_safe_card)

    @SuppressLint("SetTextI18n")
    fun getCardNum() {
        HttpHelper.getInstance()
            .getSafeCardData(object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, SafeCardDataBean::class.java)
                    bean?.data?.let { safeCardData ->
                        tvTopRule.text = safeCardData.rule3
                        val str =
                            getResourceString(R.string.residue) + " " + safeCardData.safecard_times + " " + getResourceString(
                                R.string.security_query_card
                            )
                        // The span covers only the count: if the residue string had 4 characters
                        // and safecard_times were "3", the color would run from index 5 to 6,
                        // skipping the space after the residue text.
                        TextViewUtil.setSpannedColorText(
                            tvBalance,
                            str,
                            getResourceString(R.string.residue).length + 1,
                            getResourceString(R.string.residue).length + 1 + safeCardData.safecard_times.toString().length,
                            Color.parseColor("#86a5ff")
                        )
                        // This is a string comparison, so any value other than exactly "0" takes
                        // the use-card branch.
                        if (safeCardData.safecard_times == "0") {
                            tvConfirm.text = getResourceString(R.string.go_to_recharge)
                            tvConfirm.setOnClickListener {
                                dismiss()
                                SafeCardActivity.start(context)
                            }
                        } else {
                            tvConfirm.text = getResourceString(R.string.use_safe_card)
                            tvConfirm.setOnClickListener {
                                useSafeCard()
                            }
                        }
                    }

                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let {
                        it.showToast()
                    }
                }
            })

    }

    //使用安全卡
    fun useSafeCard() {
        // Drops the call while an earlier use request is still waiting for its reply.
        if (isUsingCard) return
        isUsingCard = true
        HttpHelper.getInstance()
            .useSafeCard(uid, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    isUsingCard = false
                    msg?.let {
                        it.showToast()
                    }
                    // The popup closes only on success; on failure it stays open so the button can
                    // be tapped again.
                    dismiss()

                }

                override fun onFail(code: Int, msg: String?) {
                    isUsingCard = false
                    msg?.let {
                        it.showToast()
                    }
                }
            })
    }

}
