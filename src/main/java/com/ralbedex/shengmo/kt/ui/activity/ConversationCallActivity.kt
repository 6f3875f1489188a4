/*
 * Reads the call state from getConversationCallStatus when the screen opens and again after every
 * buy or use. Each reply refreshes both labels and caches call_times under "callTime". The start
 * button sends the same request with start set to true, and the reply then picks the next step: a
 * toast while a call runs or is in review, the use pop-up while calls remain, otherwise the buy
 * pop-up. A successful purchase leads straight into the use pop-up, and using a call posts a
 * sticky StartCallEvent.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.ConversationCallStatusBean
import com.ralbedex.shengmo.eventbus.StartCallEvent
import com.ralbedex.shengmo.kt.ui.view.ConversationCallBuyPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallStartPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallUsePop
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import org.greenrobot.eventbus.EventBus

/**
 * The user's conversation call (a banner's jump 38): its state, the calls left and the time left;
 * a call opens as in the conversation lists (a used call, or a bought one first), and the users
 * calling now are a tap away.
 */
class ConversationCallActivity : BaseActivity() {

    /**
     * These lookups are lazy, so they resolve on first use, which always comes after
     * setContentView.
     */
    private val tvStatus by lazy { findViewById<TextView>(R.id.tv_call_status) }
    private val tvTimes by lazy { findViewById<TextView>(R.id.tv_call_times) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_conversation_call)
        setPageTitle(getString(R.string.call_title))
        setBackEvent()
        showLightBarFit()
        // Fetches the status again instead of reading the labels, so the choice of next step rests
        // on the server's current state.
        findViewById<TextView>(R.id.tv_call_start).setOnClickListener { getCallStatus(true) }
        findViewById<TextView>(R.id.tv_call_buy).setOnClickListener { showBuyCallPop() }
        findViewById<TextView>(R.id.tv_call_users).setOnClickListener { ConversationCallListActivity.start(this) }
        getCallStatus(false)
    }

    private fun getCallStatus(start: Boolean) {
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // If the reply cannot be parsed or has no data, nothing is cached, the labels keep
                // their old text, and a start tap leads nowhere.
                val status = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)?.data ?: return
                saveSpValue("callTime", status.call_times)
                tvTimes.text = getString(R.string.call_times_left, status.call_times)
                // Status "1" is a running call and shows remaining_time. "2" shows the review
                // text. Anything else, "0" included, shows the start text.
                tvStatus.text = when (status.status) {
                    "1" -> getString(R.string.call_calling, status.remaining_time)
                    "2" -> getString(R.string.call_in_review)
                    else -> getString(R.string.call_start)
                }
                // The refresh after a buy or a use passes false, so it only updates the labels and
                // never opens another pop-up.
                if (!start) return
                when {
                    // Order matters here. With status "2" and call_times "3", the toast_tip toast
                    // wins over the use pop-up. Calls left are compared as the string "0".
                    status.status != "0" -> status.toast_tip.showToast()
                    status.call_times != "0" -> showUseCallPop()
                    else -> showBuyCallPop()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    private fun showBuyCallPop() {
        val pop = ConversationCallBuyPop(this)
        pop.setOnBuyCallListener(object : ConversationCallBuyPop.OnBuyCallListener {
            override fun doBuyCallSuc() {
                // The refresh and the use pop-up start together, so the pop-up does not wait for
                // the new counts.
                getCallStatus(false)
                showUseCallPop()
            }
        })
        pop.showPopupWindow()
    }

    private fun showUseCallPop() {
        val pop = ConversationCallUsePop(this)
        pop.setOnCallPopListener(object : ConversationCallUsePop.OnCallPopListener {
            override fun doUseCall() {
                getCallStatus(false)
                ConversationCallStartPop(this@ConversationCallActivity).showPopupWindow()
                // Posted as a sticky event, so a subscriber that registers after this post still
                // receives it.
                EventBus.getDefault().postSticky(StartCallEvent())
            }
        })
        pop.showPopupWindow()
    }
}
