package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter

class KnapsackRefreshListener(
    private val tempList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val knapsackPanelAdapter: KnapsackGiftPanelAdapter,
    private val applyBean: NormalGiftBean,
    private val knapsackList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val mKnPagerList: ArrayList<RecyclerView>,
    private val callback: GiftDataCallback,
    private val giftData: NormalGiftBean
) : KnapsackGiftPanelAdapter.OnRefreshGiftNumListener {
    /**
     * The clicked count view is stored on the pop before the send panel opens. Position indexes
     * this page's tempList, not the whole knapsackList.
     */
    override fun onRefresh(position: Int, view: TextView) {
        callback.pop.knaspackItemTextView = view
        callback.pop.showSendKnapsackGiftPanel(tempList[position],
            view, knapsackPanelAdapter, position)
        callback.pop.lottieUrl = tempList[position].gift_lottieurl
        callback.pop.svgaUrl = tempList[position].gift_svgaurl
    }

}
