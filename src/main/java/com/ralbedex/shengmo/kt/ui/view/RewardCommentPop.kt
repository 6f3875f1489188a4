/*
 * Shows a centered popup where the user sets a comment reward: how many people, beans per person,
 * an optional length requirement and an auto flag. One constructor takes the minimum total as an
 * argument. The other prefills earlier values and takes its minimums from a config request. In
 * both, edits to either amount field update the other field's hint and the displayed total cost.
 * Commit runs validation checks, passes the four values as strings to onRewardCommentListener and
 * dismisses. The wallet balance is requested asynchronously during construction.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.kt.bean.RewardCommentConfigBean
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.addTextChangedListenerDsl
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import razerdp.basepopup.BasePopupWindow

class RewardCommentPop : BasePopupWindow {

    /**
     * Each view is looked up from the popup content on first access and then kept, so a lookup
     * happens at most once.
     */
    val tvCommit: TextView by lazy { findViewById(R.id.tv_confirm) }
    val tvPayBean: TextView by lazy { findViewById(R.id.tv_pay_beans) }
    val tvBalance: TextView by lazy {
        findViewById(R.id.tv_balance)
    }
    val etNum: EditText by lazy { findViewById(R.id.et_num) }
    val etBeans: EditText by lazy {
        findViewById(
            R.id.et_beans
        )
    }
    val etLength: EditText by lazy {
        findViewById(
            R.id.et_length
        )
    }
    val cbAuto: CheckBox by lazy { findViewById(R.id.cb_auto) }
    val llBalance: LinearLayout by lazy { findViewById(R.id.ll_balance) }

    /**
     * When this is null, a valid commit still dismisses the popup, but the values go nowhere.
     */
    var onRewardCommentListener: OnRewardCommentListener? = null

    /**
     * These are the minimum total (people × beans) and the minimum per person used by the second
     * constructor. They stay at 200 and 2 until fetchRewardConfig's response overwrites them, so
     * hints and checks made before then use these defaults.
     */
    var limitBean = 200

    var singleBean = 2

    interface OnRewardCommentListener {
        /**
         * The arguments are the people count, the beans per person, the length ("0" when left
         * empty) and auto as "1" or "0".
         */
        fun doChooseReward(num: String, beans: String, lenth: String, auto: String)
    }

    val tvRecharge: TextView by lazy {
        findViewById(R.id.tv_recharge)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_reward_comment)
    }

    /**
     * In this constructor the minimum total is the limit argument, and no config is fetched.
     */
    @SuppressLint("SetTextI18n")
    constructor(context: Context, limit: Int) : super(context) {
        popupGravity = Gravity.CENTER
        isAdjustInputMethod = false
        getWallet()
        etNum.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.length > 0) {
                        // The beans hint is the smallest per-person amount that reaches limit.
                        // With limit 200 and 3 people it is ceil(200/3) = 67. An entry of 0 is
                        // divided as 1, and the result is kept at 1 or more.
                        val ceil =
                            Math.ceil(limit.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt()
                        val max = 1.coerceAtLeast(ceil)
                        etBeans.hint = "最低每人奖励${max}豆"
                    } else {
                        etBeans.hint =
                            getResourceString(R.string.reward_beans_hint)
                    }
                    refreshPayBean()
                }
            }
        }

        etBeans.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.length > 0) {
                        // This mirrors the people hint. With limit 200 and 30 beans per person it
                        // is ceil(6.67) = 7 people.
                        val ceil =
                            Math.ceil(limit.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt()
                        val max = 1.coerceAtLeast(ceil)
                        etNum.hint = "最低奖励${max}人"
                    } else {
                        etNum.hint = getResourceString(R.string.reward_num_hint)
                    }
                    refreshPayBean()
                }
            }
        }

        tvCommit.setOnClickListener {
            // An empty field or a literal "0" is rejected here, before the multiplication below
            // parses the field.
            if (etNum.text.toString().isEmpty() || etNum.text.toString() == "0") {
                showToast("请设置奖励人数")
                return@setOnClickListener
            }
            if (etBeans.text.toString().isEmpty() || etBeans.text.toString() == "0") {
                showToast("请设置奖励魔豆")
                return@setOnClickListener
            }
            // The product must reach limit. For limit 200, 3 × 66 = 198 is refused and 3 × 67 =
            // 201 is accepted.
            if (etNum.text.toString().toInt() * etBeans.text.toString()
                    .toInt() < limit
            ) {
                showToast("设置有奖评论至少需要总奖励${limit}魔豆")
                return@setOnClickListener

            }

            // An empty length is sent as "0", which the second constructor turns back into an
            // empty field.
            onRewardCommentListener?.doChooseReward(
                etNum.text.toString(),
                etBeans.text.toString(),
                if (etLength.text.toString().isEmpty()) "0" else etLength.text.toString(),
                if (cbAuto.isChecked) "1" else "0"
            )
            dismiss()
        }
        findViewById<View>(R.id.iv_rule).setOnClickListener {
            BannerWebActivity.start(
                context,
                "/Home/Info/agreementinfo/id/21",
                "有奖评论规则"
            )
        }
        tvRecharge.setOnClickListener {
            RechargeGiftActivity.start(context)
        }
        // When SpKey.isEn() is true the balance row stacks vertically; otherwise it stays
        // horizontal.
        if (SpKey.isEn()) {
            llBalance.orientation = LinearLayout.VERTICAL
        } else {
            llBalance.orientation = LinearLayout.HORIZONTAL
        }

    }

    /**
     * This constructor reopens the popup with earlier values. Its hints and checks read limitBean
     * and singleBean instead of a passed limit.
     */
    @SuppressLint("SetTextI18n")
    constructor(
        context: Context,
        num: String,
        bean: String,
        length: String,
        auto: String
    ) : super(context) {
        popupGravity = Gravity.CENTER
        isAdjustInputMethod = false
        getWallet()
        fetchRewardConfig()
        // The fields are filled before the listeners are attached, so this prefill does not update
        // the hints. tvPayBean is refreshed once after the prefill.
        etNum.setText(num)
        etBeans.setText(bean)
        // An empty or "0" length shows as an empty field, reversing the "0" substitution made at
        // commit.
        if (length.isEmpty() || length == "0") {
            etLength.setText("")
        } else {
            etLength.setText(length)
        }
        cbAuto.isChecked = (auto == "1")
        refreshPayBean()
        etNum.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.length > 0) {
                        val ceil =
                            Math.ceil(limitBean.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt()
                        // Here the per-person hint is also raised to singleBean. With limitBean
                        // 200 and 300 people, ceil(0.67) = 1 becomes 2 when singleBean is 2.
                        val max = singleBean.coerceAtLeast(ceil)
                        etBeans.hint = "最低${max}魔豆起"
                    } else {
                        etBeans.hint = "设置奖励魔豆"
                    }
                    refreshPayBean()
                }
            }
        }

        etBeans.addTextChangedListenerDsl {
            afterTextChanged {
                if (it != null) {
                    if (it.length > 0) {
                        val ceil =
                            Math.ceil(limitBean.toDouble() / it.toString().toInt().coerceAtLeast(1)).toInt()
                        val max = 1.coerceAtLeast(ceil)
                        etNum.hint = "最少奖励${max}人"
                    } else {
                        etNum.hint = "设置奖励人数"
                    }
                    refreshPayBean()
                }
            }
        }

        tvCommit.setOnClickListener {
            if (etNum.text.toString().isEmpty() || etNum.text.toString() == "0") {
                showToast("请设置奖励人数")
                return@setOnClickListener
            }
            if (etBeans.text.toString().isEmpty() || etBeans.text.toString() == "0") {
                showToast("请设置奖励魔豆")
                return@setOnClickListener
            }
            // The checks run in order, and only the first failing one shows its toast.
            if (etNum.text.toString().toInt() * etBeans.text.toString()
                    .toInt() < limitBean
            ) {
                showToast("设置有奖评论至少需要总奖励${limitBean}魔豆")
                return@setOnClickListener

            }
            // The per-person amount is compared against singleBean.
            if (etBeans.text.toString()
                    .toInt() < singleBean
            ) {
                showToast("每人奖励最低${singleBean}魔豆")
                return@setOnClickListener
            }
            // Only three-character entries are compared: 300 is refused and 256 is accepted.
            if (etLength.length() == 3 && etLength.text.toString()
                    .toInt() > 256
            ) {
                showToast("字数要求最高可设置256字")
                return@setOnClickListener
            }

            onRewardCommentListener?.doChooseReward(
                etNum.text.toString(),
                etBeans.text.toString(),
                if (etLength.text.toString().isEmpty()) "0" else etLength.text.toString(),
                if (cbAuto.isChecked) "1" else "0"
            )
            dismiss()
        }

        findViewById<View>(R.id.iv_rule).setOnClickListener {
            BannerWebActivity.start(
                context,
                "/Home/Info/agreementinfo/id/21",
                "有奖评论规则"
            )
        }

        tvRecharge.setOnClickListener {
            RechargeGiftActivity.start(context)
        }

        if (SpKey.isEn()) {
            llBalance.orientation = LinearLayout.VERTICAL
        } else {
            llBalance.orientation = LinearLayout.HORIZONTAL
        }
    }

    /**
     * On success the wallet field is shown as the balance. On failure, or when the parsed data is
     * null, the balance text is left as it was.
     */
    fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val walletData = GsonUtil.GsonToBean(
                    data,
                    WalletData::class.java
                )
                if (walletData != null && walletData.data != null) {
                    val walletBean = walletData.getData()
                    tvBalance.text = walletBean.wallet
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun refreshPayBean() {
        if (etNum.length() > 0 && etBeans.length() > 0) {
            tvPayBean.text =
                (etNum.text.toString().toInt() * etBeans.text.toString().toInt()).toString()
        } else {
            tvPayBean.text = "---"
        }
    }

    /**
     * On success, total_jp becomes limitBean and per_jp becomes singleBean. If the parsed data is
     * null, the defaults stay. Hints already on screen are not recomputed until the next edit.
     */
    private fun fetchRewardConfig() {
        HttpHelper.getInstance().getDynamicRewardCommentCofig(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val gsonToBean = GsonUtil.GsonToBean(
                    data,
                    RewardCommentConfigBean::class.java
                )
                val result = gsonToBean?.data ?: return
                limitBean = result.total_jp
                singleBean = result.per_jp
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

}
