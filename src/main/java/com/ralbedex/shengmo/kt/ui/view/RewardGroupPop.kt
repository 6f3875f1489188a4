/*
 * Shows a centered popup where the user picks a bean amount from a server-supplied grid and sends
 * it as a reward to the group identified by gid. Construction starts two requests, one for the
 * wallet balance and one for the reward options. Tapping a grid item stores its beans in mBeans
 * and enables the buy button. Buy sends the reward, guarded by isRewarding. On success it notifies
 * the listener, reloads the balance and resets the selection.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.WalletData
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.RewardGroupData
import com.ralbedex.shengmo.kt.ui.activity.statistical.RechargeAndGiftActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.RewardGroupAdapter
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.refreshClickState
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import razerdp.basepopup.BasePopupWindow

//打赏群聊
class RewardGroupPop(context: Context, val gid: String) : BasePopupWindow(context) {

    val tvBalance by lazy { findViewById<TextView>(R.id.tv_balance) }
    val tvRecharge by lazy { findViewById<TextView>(R.id.tv_recharge) }

    val tvBuy by lazy { findViewById<TextView>(R.id.tv_buy) } //打赏
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val tvRule by lazy { findViewById<TextView>(R.id.tv_rule) }

    var rewardGroupAdapter: RewardGroupAdapter? = null

    var mDay = ""
    var mId = ""
    /**
     * Bean amount of the chosen item. Empty means nothing is chosen, which the buy click checks
     * before sending.
     */
    var mBeans = ""

    /**
     * True while a reward request is in flight. Both callbacks clear it, so a failed request does
     * not block later attempts.
     */
    var isRewarding = false

    /**
     * Exposed as a plain field for Java callers, in addition to the setter below.
     */
    @JvmField var onRewardGroupListener: OnRewardGroupListener? = null
    fun setOnRewardGroupListener(onRewardGroupListener: OnRewardGroupListener?) {
        this.onRewardGroupListener = onRewardGroupListener
    }

    init {
        popupGravity = Gravity.CENTER
        getWallet()
        getRewardData()

        tvRecharge.setOnClickListener {
            RechargeAndGiftActivity.start(context)
        }
        // An empty mBeans means no item has been picked yet, so the tip toast is shown instead of
        // sending a request.
        tvBuy.clickDelay {
            if (mBeans.isEmpty()) {
                showToast(getResourceString(R.string.reward_group_tip))
            } else {
                rewardGroup()
            }
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The buy button starts disabled and is only enabled once a grid item is chosen.
        tvBuy.refreshClickState(false)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_reward_group)
    }

    /**
     * Failures are ignored, so the balance view keeps its previous text.
     */
    fun getWallet() {
        HttpHelper.getInstance().getMyWallet(object : HttpCodeListener {
            override fun onSuccess(result: String?) {
                val wallet = GsonUtil.GsonToBean(result, WalletData::class.java)
                wallet?.data?.let {
                    tvBalance.text = it.wallet
                }
            }

            override fun onFail(errorCode: Int, errorInfo: String?) {
            }
        })
    }

    fun getRewardData() {
        HttpHelper.getInstance().getGroupRewardData(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, RewardGroupData::class.java)
                data?.data?.let {
                    // The rule text view is shown only when isNotEmptyNum holds for the text.
                    tvRule.showWith(it.text.isNotEmptyNum())
                    tvRule.text = it.text
                    rvList.apply {
                        rewardGroupAdapter = RewardGroupAdapter(context, it.list)
                        rewardGroupAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // The adapter was built from this same list, so position indexes
                                // it directly. For example, tapping the third cell (position 2)
                                // stores list[2].beans.
                                mBeans = it.list[position].beans
                                tvBuy.refreshClickState(true)
                            }
                        })
                        adapter = rewardGroupAdapter
                        // Three columns, so six options fill two rows.
                        layoutManager = GridLayoutManager(context, 3)
                        // Existing decorations are cleared first, so a repeated load does not
                        // stack a second spacing decoration.
                        clearAllItemDecorations()
                        addItemDecoration(GridItemDecoration(20))
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    fun rewardGroup() {
        // Ignores taps while a request is pending, so the same reward is not sent twice.
        if (isRewarding) return
        isRewarding = true
        HttpHelper.getInstance().rewardGroup(gid, mBeans, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                isRewarding = false
                showToast(msg)
                onRewardGroupListener?.onRewardGroup()
                // The balance is fetched again from the server rather than reduced locally.
                getWallet()
                // Clears the choice and disables buy, so the next reward needs a fresh pick.
                mBeans = ""
                tvBuy.refreshClickState(false)
                rewardGroupAdapter?.clearChoose()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                isRewarding = false
                showToast(msg)
            }
        })
    }

    fun buyAvatarFrame() {
    }

    fun setAvatarFrame() {
    }

    /**
     * Implemented by the host and called only after a successful reward.
     */
    interface OnRewardGroupListener {
        fun onRewardGroup()
    }
}
