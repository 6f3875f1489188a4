/*
 * Rebuilds only the knapsack pager of the gift panel from a fresh gift-list response, leaving the
 * balance, gift pages and blind boxes as they are. Knapsack items are paged by nine into
 * three-column grids the same way GiftDataListener does, and the pager is then bound to
 * pop.indicatorKnapsack.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.NormalViewPagerAdapter
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

class RefreshPackageGiftListener(private val pop: GiftPanelPop2, private val inflater: LayoutInflater) :
    HttpCodeListener {

    override fun onSuccess(data: String?) {
        val bean = GsonUtil.GsonToBean(data, NormalGiftBean::class.java)
        // A response that parses to null leaves the existing knapsack pages in place.
        if (bean==null)
            return
        val knapsack = bean.data.knapsack
        val knapsackViews = arrayListOf<RecyclerView>()
        // 构建背包礼物视图总集合
        knapsack?.also {
            // The paging matches GiftDataListener: 10 items give pages 0 and 1 with 9 and 1 items.
            // With 9 items, page 1 is empty and is dropped by the size check below.
            for (page in 0..(it.size / 9)) {
                val pageList = it.subList(page * 9, (page * 9 + 9).coerceAtMost(it.size))
                if (pageList.size > 0) {
                    val rvKnapsack = inflater.inflate(
                        R.layout.app_view_gift_panel,
                        pop.vpKnapsack,
                        false
                    ) as RecyclerView
                    val knapsackAdapter = KnapsackGiftPanelAdapter(pop.context, pageList)
                    val layoutManager = GridLayoutManager(pop.context, 3)
                    rvKnapsack.apply {
                        adapter = knapsackAdapter
                        this.layoutManager = layoutManager
                        adapter!!.notifyDataSetChanged()
                    }
                    knapsackAdapter.setOnRefreshNum(object : KnapsackGiftPanelAdapter.OnRefreshGiftNumListener {
                        // Unlike the first load, this handler does not register tvGiftNum with pop
                        // and sets no SVGA URL. It opens the send panel and sets only the Lottie
                        // URL.
                        override fun onRefresh(position: Int, tvGiftNum: TextView) {
                            pop.showSendKnapsackGiftPanel(
                                pageList[position],
                                tvGiftNum,
                                knapsackAdapter,
                                position
                            )
                            pop.setLottieUrl(pageList[position].gift_lottieurl)
                        }
                    })
                    knapsackViews.add(rvKnapsack)
                }
            }
            // This is reached only when knapsack is non-null. A null list skips it, so the pager
            // keeps its previous adapter.
            pop.vpKnapsack.adapter = NormalViewPagerAdapter(knapsackViews)
            pop.indicatorKnapsack.setViewPager(pop.vpKnapsack)
        }

    }

    override fun onFail(code: Int, msg: String?) {
        LogUtil.d("$code  $msg")
    }
}
