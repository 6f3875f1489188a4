/*
 * Renders a list of tip rows for a paid live session, where each row's type string decides the
 * text formatting, whether an action button appears, its label and what a tap on it does. Type "0"
 * shows the plain text with no button. Types "1" to "3" format the text with setIntroduceText and
 * show a labelled button. Taps either open an in-app web page, open the VIP member centre and
 * notify the listener, or ask the listener to handle payment.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.newui.VipMemberCenterActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.view.AnchorPayLivePop
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showWith
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean

class AnchorPayLiveAdapter(context: Context, dataList: List<AnchorLiveCardBean.DataBean.TipBean>) :
    SimpleRecyclerAdapter<AnchorLiveCardBean.DataBean.TipBean>(context, dataList) {

    /**
     * Set from outside before rows are tapped; while it is null, a type "2" tap still opens the
     * member centre, and a type "3" tap does nothing.
     */
    @JvmField var onPayLiveListener: AnchorPayLivePop.OnPayLiveListener? = null
    fun setOnPayLiveListener(onPayLiveListener: AnchorPayLivePop.OnPayLiveListener?) {
        this.onPayLiveListener = onPayLiveListener
    }

    override fun itemView(): Int {
        return R.layout.app_item_anchor_pay_live
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return AnchorPayLiveHolder(itemView)
    }

    inner class AnchorPayLiveHolder(itemView: View) : SimpleHolder(itemView) {

        val tvTips by lazy { itemView.findViewById<TextView>(R.id.tv_tips) }
        val tvCommit by lazy { itemView.findViewById<TextView>(R.id.tv_commit) }

        override fun display(index: Int) {
            val tipBean = dataList[index]

            // The button is visible for every type other than "0", including values not handled by
            // the when below.
            tvCommit.showWith(tipBean.type != "0")

            when(tipBean.type){
                "0" -> {
                    tvTips.text = tipBean.text
                }
                "1" -> {
                    tvTips.setIntroduceText(tipBean.text)
                    tvCommit.text = "申请加点"
                }
                "2" -> {
                    tvTips.setIntroduceText(tipBean.text)
                    tvCommit.text = "充值会员"
                }
                "3" -> {
                    tvTips.setIntroduceText(tipBean.text)
                    tvCommit.text = "支付魔豆"
                }
            }

            // Re-registered on each bind so the lambda captures this row's tipBean; a type "0" row
            // or an unmatched type does nothing on tap.
            tvCommit.setOnClickListener {
                when(tipBean.type){
                    "1" -> {
                        // MyApp.uid is read at tap time, so the page gets the uid current when the
                        // button is pressed.
                        val url = "http://api.example:8082/admin/smpay/verifyanchor/aid/11?uid=" + MyApp.uid
                        BannerWebActivity.start(context, url, "加点主播")
                    }
                    "2" -> {
                        VipMemberCenterActivity.start(context)
                        // The listener is called after the member-centre activity has been
                        // started.
                        onPayLiveListener?.doBuyVip()
                    }
                    "3" -> {
                        onPayLiveListener?.doPayLive()
                    }
                }
            }
        }

    }
}
