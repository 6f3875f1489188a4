/*
 * Parses a gift-list response and fills the gift panel popup from it: the wallet balance, the
 * paged gift grid, the paged knapsack grid and the blind-box grid. GiftDataListener is given to a
 * request as its HttpCodeListener, and onSuccess writes straight into pop's views and fields.
 * Gifts and knapsack items are cut into pages of nine, and each page is a three-column
 * RecyclerView inflated from the same layout. Each page's click listener passes the tapped item
 * and its Lottie and SVGA URLs back to pop, which opens the matching send panel.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.NormalViewPagerAdapter
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.BlindBoxPanelAdapter
import com.ralbedex.shengmo.kt.adapter.GiftPanelAdapter
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class GiftDataListener(private val pop: GiftPanelPop2, private val inflater: LayoutInflater) :
    HttpCodeListener {
    override fun onSuccess(data: String?) {
        val bean = GsonUtil.GsonToBean(data, NormalGiftBean::class.java)
        bean?.also {
            val richbeans = it.data.rich_beans
            // An empty or null rich_beans string counts as a balance of 0. Any other value is
            // parsed as an Int and stored in pop.wallet before the label shows it.
            val wealth = if (TextUtils.isEmpty(richbeans)) 0 else richbeans.toInt()
            pop.wallet = wealth
            pop.tvBeans.text = pop.wallet.toString()
            val goods = it.data.goods
            // 构建礼物视图总集合
            val giftViews = arrayListOf<RecyclerView>()
            goods?.also {
                // The range runs up to size / 9 inclusive. With 20 goods, pages 0, 1 and 2 hold
                // items 0–8, 9–17 and 18–19. With exactly 18 goods, page 2 is subList(18, 18),
                // which is empty.
                for (page in 0..(it.size / 9)) {
                    val subGoods = goods.subList(page * 9, (page * 9 + 9).coerceAtMost(goods.size))
                    // Skips the empty trailing page from the range above, and the single empty
                    // page an empty goods list produces, so no blank page reaches the pager.
                    if (subGoods.size > 0) {
                        // 每一页刷一个RV
                        val rvGift = inflater.inflate(
                            R.layout.app_view_gift_panel,
                            pop.vpGift,
                            false
                        ) as RecyclerView
                        // The RecyclerView above was inflated against vpGift with attachToRoot
                        // false, so it takes its layout params from the pager but is not yet added
                        // to it.
                        val giftAdapter = GiftPanelAdapter(pop.context, subGoods)
                        val layoutManager = GridLayoutManager(pop.context, 3)
                        rvGift.apply {
                            adapter = giftAdapter
                            this.layoutManager = layoutManager
                        }
                        giftAdapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // subGoods is captured for each page, so position indexes this
                                // page's slice of at most nine items, not the full goods list.
                                pop.showSendGiftPanel(subGoods[position])
                                pop.setLottieUrl(subGoods[position].gift_lottieurl)
                                pop.setSvgaUrl(subGoods[position].gift_svgaurl)
                            }
                        })
                        giftViews.add(rvGift)
                    }
                }
                // Each successful response replaces the pager's adapter. The indicator is bound
                // only after the adapter is set.
                pop.vpGift.adapter = NormalViewPagerAdapter(giftViews)
                pop.idGift.setViewPager(pop.vpGift)
            }

            val knapsack = it.data.knapsack
            val knapsackViews = arrayListOf<RecyclerView>()
            // 构建背包礼物视图总集合
            knapsack?.also { knapsackList ->
                for (page in 0..(knapsackList.size / 9)) {
                    val pageList = knapsackList.subList(page * 9, (page * 9 + 9).coerceAtMost(knapsackList.size))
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
                        }
                        // Before the knapsack send panel opens, the tapped item's count label is
                        // given to pop, and the adapter and position are passed along with the
                        // item.
                        knapsackAdapter.setOnRefreshNum(object : KnapsackGiftPanelAdapter.OnRefreshGiftNumListener {
                            override fun onRefresh(position: Int, tvGiftNum: TextView) {
                                pop.setKnaspackItemTextView(tvGiftNum)
                                pop.showSendKnapsackGiftPanel(
                                    pageList[position],
                                    tvGiftNum,
                                    knapsackAdapter,
                                    position
                                )
                                pop.setLottieUrl(pageList[position].gift_lottieurl)
                                pop.setSvgaUrl(pageList[position].gift_svgaurl)
                            }
                        })
                        knapsackViews.add(rvKnapsack)
                    }
                }
                pop.vpKnapsack.adapter = NormalViewPagerAdapter(knapsackViews)
                pop.idKnapsack.setViewPager(pop.vpKnapsack)
            }
            // Built whether or not the knapsack is present. Inside the lambdas, it is the parsed
            // bean.
            pop.rvBlindBox.apply {
                // blindbox_v2 is given to the adapter without paging, so all blind boxes share one
                // three-column grid.
                val blindBoxPanelAdapter = BlindBoxPanelAdapter(pop.context, it.data.blindbox_v2)
                adapter = blindBoxPanelAdapter
                layoutManager = GridLayoutManager(pop.context, 3)
                blindBoxPanelAdapter.setBlindBoxListener(object :
                    BlindBoxPanelAdapter.OnBlindBoxListener {
                    override fun doBlindBoxClick(position: Int) {
                        pop.showSendBlindBoxPanel(it.data.blindbox_v2[position])
                    }
                })
            }
        }
    }

    /**
     * A failed request is only logged, and the panel keeps whatever it already showed.
     */
    override fun onFail(code: Int, msg: String?) {
        LogUtil.d("$code  $msg")
    }
}
