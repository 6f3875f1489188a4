/*
 * A popup centered on screen that lists paid-live tips through AnchorPayLiveAdapter and passes the
 * adapter's pay and VIP actions on to an outer listener. The init block binds the list and the
 * close button, wraps the caller's listener so that a pay action also dismisses the popup while a
 * VIP action leaves it open, and turns off dismissal on outside taps.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.AnchorPayLiveAdapter
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean
import razerdp.basepopup.BasePopupWindow

//主播付费直播TIPS
class AnchorPayLivePop(context: Context, tipsList: List<AnchorLiveCardBean.DataBean.TipBean>) : BasePopupWindow(context) {

    val rvNormal by lazy { findViewById<RecyclerView>(R.id.rv_normal) }
    val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    /**
     * Read only when an action fires, so it can be set after construction; while null, a pay
     * action still dismisses the popup.
     */
    @JvmField var onPayLiveListener: OnPayLiveListener? = null
    fun setOnPayLiveListener(onPayLiveListener: OnPayLiveListener?) {
        this.onPayLiveListener = onPayLiveListener
    }

    init {
        popupGravity = Gravity.CENTER
        val anchorAdapter = AnchorPayLiveAdapter(context, tipsList)
        rvNormal.adapter = anchorAdapter
        rvNormal.layoutManager = LinearLayoutManager(context)

        anchorAdapter.setOnPayLiveListener(object : OnPayLiveListener {
            override fun doPayLive() {
                onPayLiveListener?.doPayLive()
                 // Dismissed after the outer listener runs, so the listener sees the popup still
                 // open.
                 dismiss()
            }

            override fun doBuyVip() {
                onPayLiveListener?.doBuyVip()
            }
        })
        // Outside taps are ignored, so the popup closes through the close icon or a pay action.
        isOutSideDismiss = false

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    //支付直播费用
    interface OnPayLiveListener{
        fun doPayLive()
        fun doBuyVip()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_anchor_pay_live)
    }
}
