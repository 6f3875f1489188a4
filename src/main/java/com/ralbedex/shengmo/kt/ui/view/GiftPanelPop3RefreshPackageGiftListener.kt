/*
 * Turns the knapsack gift list from a JSON response into ViewPager pages of at most nine gifts.
 * Each page is a RecyclerView in a three-column grid with its own KnapsackGiftPanelAdapter. Each
 * adapter gets a GiftPanelPop3RefreshGiftNumListener holding that page's slice, which reaches
 * GiftPanelPop3 through this listener's owner. The finished pages replace owner.vpKnapsack's
 * adapter, and the indicator is then rebound to the pager.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.NormalViewPagerAdapter
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import kotlin.math.min

/**
 * 刷新用背包里的礼物
 */
class GiftPanelPop3RefreshPackageGiftListener
    (
    val owner:GiftPanelPop3,
    private val inflater: LayoutInflater
) : HttpCodeListener {
    override fun onSuccess(data: String?) {
        // A response that does not parse ends here, and the pager keeps what it showed before.
        val bean: NormalGiftBean = GsonUtil.GsonToBean(data, NormalGiftBean::class.java) ?: return
        val knapsackList: List<NormalGiftBean.DataBean.KnapsackBean>? = bean.data.knapsack
        val mKnPagerList = ArrayList<RecyclerView?>()
        if (knapsackList != null) {
            // Integer division plus the inclusive range gives one extra pass. 20 gifts give
            // pageNum 2 and slices [0,9), [9,18) and [18,20). 18 gifts give an empty third slice
            // [18,18), which is skipped below, as is the single slice of an empty list.
            val pageNum = knapsackList.size / 9
            for (i in 0..pageNum) {
                val pageList: List<NormalGiftBean.DataBean.KnapsackBean> = knapsackList.subList(
                    i * 9, min(
                        i * 9 + 9, knapsackList.size
                    )
                )
                if (pageList.size > 0) {
                    val mKnapsackRecvView =
                        inflater.inflate(R.layout.app_view_gift_panel,
                            owner. vpKnapsack, false
                        ) as RecyclerView
                    val knapsackPanelAdapter = KnapsackGiftPanelAdapter(owner.context, pageList)
                    // Three columns, so a full page of nine shows as three rows.
                    val gridLayoutManager = GridLayoutManager(owner.context, 3)
                    mKnapsackRecvView.adapter = knapsackPanelAdapter
                    mKnapsackRecvView.layoutManager = gridLayoutManager
                    mKnapsackRecvView.adapter.notifyDataSetChanged()
                    knapsackPanelAdapter.setOnRefreshNum(
                        GiftPanelPop3RefreshGiftNumListener(
                            pageList,
                            knapsackPanelAdapter,
                            knapsackList,
                            mKnPagerList,
                            this
                        )
                    )
                    mKnPagerList.add(mKnapsackRecvView)
                }
            }
            owner.vpKnapsack.adapter = NormalViewPagerAdapter(mKnPagerList)
            owner.indicatorKnapsack.setViewPager(owner.vpKnapsack)
        }
    }

    // Failures are only logged, and the knapsack pager keeps its previous pages.
    override fun onFail(code: Int, msg: String?) {
        LogUtil.d("$code  $msg")
    }
}
