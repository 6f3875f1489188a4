package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.RecyclerView
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class FansGoodsItemListener(
    private val pageList: List<NormalGiftBean.DataBean.GoodsBean>,
    private val fansGoodsList: List<NormalGiftBean.DataBean.GoodsBean>,
    private val mFansPagerList: ArrayList<RecyclerView>,
    private val callback: GiftDataCallback,
    private val giftData: NormalGiftBean
) : OnSimpleItemListener {
    /**
     * Position indexes this page's pageList, from 0 to 8, not fansGoodsList. The send panel opens
     * before the animation URLs are set.
     */
    override fun onItemListener(position: Int) {
        callback.pop.showSendGiftPanel(pageList[position])
        callback.pop.lottieUrl = pageList[position].gift_lottieurl
        callback.pop.svgaUrl = pageList[position].gift_svgaurl
    }

}
