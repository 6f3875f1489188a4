/*
 * Handles a click in the blind box grid by passing the clicked blind box entry to the pop held by
 * the GiftDataCallback, so that pop's send panel opens.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.RecyclerView
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.BlindBoxPanelAdapter

class BlindBoxClickListener(
    private val applyBean: NormalGiftBean,
    private val knapsackList: List<NormalGiftBean.DataBean.KnapsackBean>,
    private val mKnPagerList: ArrayList<RecyclerView>,
    private val callback: GiftDataCallback,
    private val giftData: NormalGiftBean
) : BlindBoxPanelAdapter.OnBlindBoxListener {
    override fun doBlindBoxClick(position: Int) {
        // Position indexes the whole blindbox list, because the blind box grid shows that list
        // without paging.
        callback.pop.showSendBlindBoxPanel(applyBean.data.blindbox[position])
    }

}
