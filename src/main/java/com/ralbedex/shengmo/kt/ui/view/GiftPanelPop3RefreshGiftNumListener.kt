package com.ralbedex.shengmo.kt.ui.view

import android.widget.TextView
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import android.support.v7.widget.RecyclerView

//背包列表刷新事件回调
internal class GiftPanelPop3RefreshGiftNumListener
    (
    private val pageList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val knapsackPanelAdapter: KnapsackGiftPanelAdapter,
    private val knapsackList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val mKnPagerList: ArrayList<RecyclerView?>,
    private val outer:GiftPanelPop3RefreshPackageGiftListener
    ) : KnapsackGiftPanelAdapter.OnRefreshGiftNumListener {
    // position indexes pageList, the up-to-nine gifts of this one page, not the whole
    // knapsackList. So the bean passed on and its lottie URL both come from this page's slice.
    override fun onRefresh(position: Int, textView: TextView) {
        //点击了背包礼物
        outer. owner.showSendKnapsackGiftPanel(pageList.get(position), textView, knapsackPanelAdapter, position);
        outer.owner.lottieUrl = pageList.get(position).gift_lottieurl;
    }

}
