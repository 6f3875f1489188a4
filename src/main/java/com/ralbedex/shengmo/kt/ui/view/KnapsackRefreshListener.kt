package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter

class KnapsackRefreshListener(
    private val pageList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val knapsackPanelAdapter: KnapsackGiftPanelAdapter,
    private val applyBean: NormalGiftBean,
    private val knapsackList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val mKnPagerList: ArrayList<RecyclerView>,
    private val callback: GiftDataCallback,
    private val giftData: NormalGiftBean
) : KnapsackGiftPanelAdapter.OnRefreshGiftNumListener {
    /**
     * The clicked count view is stored on the pop before the send panel opens. Position indexes
     * this page's pageList, not the whole knapsackList.
     */
    override fun onRefresh(position: Int, view: TextView) {
        callback.pop.knaspackItemTextView = view
        callback.pop.showSendKnapsackGiftPanel(pageList[position],
            view, knapsackPanelAdapter, position)
        callback.pop.lottieUrl = pageList[position].gift_lottieurl
        callback.pop.svgaUrl = pageList[position].gift_svgaurl
    }

}
