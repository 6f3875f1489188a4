/*
 * Shows a centered popup where the user sets a comment reward for one dynamic, identified by did:
 * number of people, beans per person, minimum comment length and an auto flag. On creation it
 * requests the reward config and the wallet balance. Text watchers on the people and beans fields
 * update each other's hints and the total cost. The confirm button validates the input and calls
 * openReward, which notifies the listener and dismisses the popup on success.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.bean.RewardCommentConfigBean
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

import razerdp.basepopup.BasePopupWindow
import kotlin.math.ceil

/**
 * 动态有奖评论设置弹框
 */

class DynamicRewardCommentPop(context: Context, did: String) : BasePopupWindow(context) {

    /**
     * Called only after the server accepts the reward setup in openReward.
     */
    var onRewardCommentListener: OnRewardCommentListener? = null

    val tvCommit: TextView by lazy { findViewById(R.id.tv_confirm) }
    val tvPayBean: TextView by lazy { findViewById(R.id.tv_pay_beans) }
    val tvBalance: TextView by lazy { findViewById(R.id.tv_balance) }
    val tvRecharge: TextView by lazy { findViewById(R.id.tv_recharge) }
    val etNum: EditText by lazy { findViewById(R.id.et_num) }
    val etBeans: EditText by lazy { findViewById(R.id.et_beans) }
    val etLength: EditText by lazy { findViewById(R.id.et_length) }
    val cbAuto: CheckBox by lazy { findViewById(R.id.cb_auto) }

    var mDid: String = ""

    /**
     * Minimum total reward (people × beans per person); singleBean is the minimum per person.
     * getLimitBean overwrites both, so these defaults stay in force if that request fails or has
     * not returned yet.
     */
    var limitBean = 200
    var singleBean = 2

    init {
        popupGravity = Gravity.CENTER
        setAdjustInputMethod(false)
        mDid = did
        // Both requests are asynchronous, so the watchers and confirm checks below can run with
        // the default limits.
        getLimitBean()
        getWallet()

        etNum.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        // Hint is the larger of singleBean and ceil(limitBean / people). People is
                        // clamped to at least 1, so "0" cannot divide by zero. Example: limitBean
                        // 200 and 3 people give ceil(66.67) = 67, and max(2, 67) = 67 beans.
                        etBeans.hint = "最低每人奖励${singleBean.coerceAtLeast(ceil(limitBean.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt())}豆"
                    } else {
                        etBeans.hint = "设置奖励魔豆"
                    }
                }
                // Runs on every change, including clearing the field, so the total falls back to
                // "---".
                refreshPayBean()
            }
        }

        etBeans.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        // Mirror of the beans hint. Example: 200 total with 30 beans each gives
                        // ceil(6.67) = 7 people, never fewer than 1.
                        etNum.hint = "最低奖励${1.coerceAtLeast(ceil(limitBean.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt())}人"
                    } else {
                        etNum.hint = "设置奖励人数"
                    }
                }
                refreshPayBean()
            }
        }

        tvCommit.setOnClickListener {
            // Checks run in order: people, beans, total, per person, then length. The first
            // failing check shows a toast and stops.
            if (etNum.text.toString().isEmpty() || etNum.text.toString() == "0") {
                showToast("请设置奖励人数")
                return@setOnClickListener
            }
            if (etBeans.text.toString().isEmpty() || etBeans.text.toString() == "0") {
                showToast("请设置奖励魔豆")
                return@setOnClickListener
            }
            // Example: 3 people × 60 beans = 180, below the default 200, so it is rejected.
            if (etNum.text.toString().toInt() * etBeans.text.toString().toInt() < limitBean) {
                showToast("设置有奖评论至少需要总奖励${limitBean}魔豆")
                return@setOnClickListener
            }
            // The per-person amount is compared with singleBean.
            if (etBeans.text.toString().toInt() < singleBean) {
                showToast("每人奖励最低${singleBean}魔豆")
                return@setOnClickListener
            }
            // Only a three-digit length is range-checked. An empty length is sent as "0", and the
            // checkbox is sent as "1" or "0".
            if (etLength.length() == 3 && etLength.text.toString().toInt() > 256) showToast("字数要求最高可设置256字")
            else {
                openReward(etNum.text.toString(),
                    etBeans.text.toString(),
                    if (etLength.text.toString().isEmpty()) "0" else etLength.text.toString(),
                    if (cbAuto.isChecked) "1" else "0")
            }
        }

        findViewById<View>(R.id.iv_rule).setOnClickListener {
            BannerWebActivity.start(context, "/Home/Info/agreementinfo/id/21", "有奖评论规则")
        }

        tvRecharge.setOnClickListener { RechargeGiftActivity.start(context) }
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.app_pop_dynamic_reward_comment)

    /**
     * Puts the wallet string from the response into tvBalance. Failures are ignored, so the
     * layout's text stays.
     */
    fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val walletData = GsonUtil.GsonToBean(data, WalletData::class.java)
                if (walletData?.data != null) {
                    tvBalance.text = walletData.data.wallet
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    private fun getLimitBean() {
        HttpHelper.getInstance()
            .getDynamicRewardCommentCofig(object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Returns early if the response or its data is missing, which keeps the
                    // current limits.
                    val bean = GsonUtil.GsonToBean(data, RewardCommentConfigBean::class.java)?.data ?: return
                    limitBean = bean.total_jp
                    singleBean = bean.per_jp
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * Both fields must be non-empty. Example: 3 people and 67 beans show 201.
     */
    private fun refreshPayBean() {
        if (etNum.length() > 0 && etBeans.length() > 0) {
            tvPayBean.text = (etNum.text.toString()
                .toInt() * etBeans.text.toString().toInt()).toString()
        } else {
            tvPayBean.text = "---"
        }
    }

    /**
     * Sends mDid with the string values. On failure only the message is shown, and the popup stays
     * open for editing.
     */
    fun openReward(num: String, bean: String, min: String, isCheck: String) {
        HttpHelper.getInstance().openDynamicRewardComment(mDid, num, bean, min, isCheck, object :
            HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                onRewardCommentListener?.doOpenReward()
                dismiss()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    /**
     * Lets the host react once the reward comment has been opened.
     */
    interface OnRewardCommentListener {
        fun doOpenReward()
    }
}
