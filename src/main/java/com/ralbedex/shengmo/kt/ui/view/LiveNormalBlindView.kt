/*
 * Builds the live room's blind-box tab: a four-column gift grid inside a refresh layout that
 * cannot be pulled, plus a tip card above it. initBlindData creates the adapter and sets its three
 * item callbacks. Choosing an item fills and shows the tip card, and tapping the card may open a
 * web pop. The info button opens a detail pop, and a successful send is passed on to the
 * OnBlindListener. The listener can be set at any time, because each callback reads
 * onBlindListener only when it fires.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.adapter.simple.LiveNormalBlindAdapter
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.timlive.kt.ui.view.BlindGiftDetailPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.NormalGiftInfo

/**
 * 描述：直播间盲盒tab
 */
@SuppressLint("ViewConstructor")
class LiveNormalBlindView(context: Context, private val anchorId: String) : LinearLayout(context) {
    private var refreshLayout: SmartRefreshLayout
    private var rvGiftList: RecyclerView

    /**
     * Keeps the last list passed to initBlindData, but the item callbacks use the list they
     * captured as a parameter, not this field.
     */
    private var giftData: List<NormalGiftInfo.DataBean.BlindBoxBean>? = null

    /**
     * The tip-card views are nullable, so every update to them goes through a safe call.
     */
    private var clInfo: View? = null
    private var tvTitle: TextView? = null
    private var tvInfo: TextView? = null
    private var tvGo: TextView? = null
    private var ivSign: ImageView? = null

    /**
     * 记录页面是否已经初始化
     */
    var isViewInit = false

    /**
     * Inflating with attachToRoot true makes the layout a child of this LinearLayout, which lets
     * the findViewById calls below find its views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.app_layout_live_panel, this, true)

        refreshLayout = findViewById(R.id.smart_refresh_normal_list)
        rvGiftList = findViewById(R.id.rv_normal_list)
        clInfo = findViewById(R.id.cl_info)
        tvTitle = findViewById(R.id.tv_title)
        tvInfo = findViewById(R.id.tv_info)
        tvGo = findViewById(R.id.tv_go)
        ivSign = findViewById(R.id.iv_sign)

        // The grid is a static list, so both pull-to-refresh and load-more are turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    @JvmField var onBlindListener: OnBlindListener? = null
    fun setOnBlindListener(onBlindListener: OnBlindListener?) {
        this.onBlindListener = onBlindListener
    }

    /**
     * Each call builds a new adapter and layout manager, replacing the old ones along with all
     * their callbacks.
     */
    fun initBlindData(giftData: List<NormalGiftInfo.DataBean.BlindBoxBean>) {
        this.giftData = giftData
        initData(giftData)
    }

    private fun initData(giftData: List<NormalGiftInfo.DataBean.BlindBoxBean>) {
        val adapter = LiveNormalBlindAdapter(context!!, giftData, anchorId)
        rvGiftList.adapter = adapter

        // The grid has four columns, so for example eight boxes fill two rows.
        rvGiftList.layoutManager = GridLayoutManager(context!!, 4)

        adapter.setItemChooseListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Each part of the tip card is shown only when its own text is non-empty; for
                // example, an empty gift_tip_icon hides the image, yet loadUrlPic is still called
                // with it.
                val bean = giftData[position]
                clInfo?.showWith(giftData[position].gift_tip_title.isNotEmpty())
                ivSign?.also { iv ->
                    iv.showWith(bean.gift_tip_icon.isNotEmpty())
                    loadUrlPic(iv, bean.gift_tip_icon)
                }
                tvTitle?.text = bean.gift_tip_title
                tvInfo?.text = bean.gift_tip_info
                tvGo?.showWith(bean.gift_tip_text.isNotEmpty())
                tvGo?.text = bean.gift_tip_text
                // With no URL, the click listener is cleared so that the previous item's link is
                // not kept on the card.
                if (bean.gift_tip_url.isNotEmpty()) {
                    clInfo?.setOnClickListener {
                        // The web pop opens before onRuleClick is sent to the host.
                        NormalWebPop(context, bean.gift_tip_url, "").showPopupWindow()
                        onBlindListener?.onRuleClick()
                    }
                } else {
                    clInfo?.setOnClickListener(null)
                }
            }
        })

        adapter.setItemInfoClickListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                BlindGiftDetailPop(
                    context, giftData[position].id,
                    giftData[position].beans.toIntOrNull()
                        ?: 100
                ).showPopupWindow()
            }
        })
        adapter.setItemSendSucListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Only the event is forwarded; the position is not passed on.
                onBlindListener?.onSendGiftSuc()
            }
        })
    }

    /**
     * The host receives these callbacks: a tap on a tip card that opens the rule link, and a
     * successful gift send.
     */
    interface OnBlindListener {
        fun onRuleClick()
        fun onSendGiftSuc()
    }
}
