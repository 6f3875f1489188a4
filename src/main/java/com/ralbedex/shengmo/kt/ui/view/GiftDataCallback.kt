/*
 * Parses the gift list response and builds the gift panel's content. It sets the wallet balance,
 * fills the regular gift, fan club gift and knapsack pagers with grids of up to nine items, and
 * fills the unpaged blind box grid. Each page gets its own listener that holds that page's
 * sublist, so a click position is resolved against the page rather than the whole list. All
 * listeners reach the panel through this callback's pop, so pop's views must already exist when
 * onSuccess runs. A failed request is only logged.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.NormalViewPagerAdapter
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.kt.adapter.BlindBoxPanelAdapter
import com.ralbedex.shengmo.kt.adapter.GiftPanelAdapter
import com.ralbedex.shengmo.kt.adapter.KnapsackGiftPanelAdapter
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import kotlin.math.min

/**
 * pop is public so the item listeners created below can reach the panel through the callback they
 * are given.
 */
class GiftDataCallback(val pop: GiftPanelPop3, private val inflater: LayoutInflater) : HttpCodeListener {
    override fun onSuccess(response: String?) {
        // If parsing yields null, nothing on the panel is changed.
        val applyBean: NormalGiftBean? = GsonUtil.GsonToBean(response, NormalGiftBean::class.java)
        if (applyBean != null) {
            // A null or empty rich_beans counts as a balance of 0; otherwise the string is parsed
            // as an integer.
            pop.wallet = if (TextUtils.isEmpty(applyBean.data.rich_beans)) 0 else applyBean.data.rich_beans.toInt()
            pop.tvBeans.text = pop.wallet.toString()
            applyBean.data.goods?.let { goodList ->
                val mPagerList = arrayListOf<RecyclerView>()
                // page is the last page index, not the page count. 20 gifts give page 2, so pages
                // 0..2 hold 9, 9 and 2 items. 18 gifts also give 2, but the third sublist is then
                // empty and is skipped by the size check.
                val page = goodList.size / 9
                // Pages of up to 9 gifts each, shown in a 3-column grid
                for (i in 0..page) {
                    val startIndex = i * 9
                    // min keeps the last page's end inside the list; for example, startIndex 18
                    // with 20 gifts ends at 20, not 27.
                    val endIndex = min(startIndex + 9, goodList.size)
                    val pageList: List<NormalGiftBean.DataBean.GoodsBean> = goodList.subList(startIndex, endIndex)
                    if (pageList.size > 0) {
                        val rv: RecyclerView = inflater.inflate(R.layout.app_view_gift_panel,
                            pop.vpGift, false) as RecyclerView
                        val giftPagerAdapter = GiftPanelAdapter(pop.context, pageList)
                        val gridLayoutManager = GridLayoutManager(pop.context, 3)
                        rv.adapter = giftPagerAdapter
                        rv.layoutManager = gridLayoutManager
                        giftPagerAdapter.setOnSimpleItemListener(
                            GoodsItemListener(pageList, goodList, mPagerList, this, applyBean))
                        mPagerList.add(rv)
                    }
                }
                // The adapter is set after the loop, so it receives every page at once, and the
                // indicator is bound only after that.
                pop.vpGift.adapter = NormalViewPagerAdapter(mPagerList)
                pop.idGift.setViewPager(pop.vpGift)
            }
            // Fan club gifts are paged the same way into vpFans, though their pages are still
            // inflated against vpGift.
            applyBean.data.fanclub_gift?.let { fansGoodsList ->
                val mFansPagerList = arrayListOf<RecyclerView>()
                val page = fansGoodsList.size / 9
                for (i in 0..page) {
                    val startIndex = i * 9
                    val endIndex = min(startIndex + 9, fansGoodsList.size)
                    val pageList: List<NormalGiftBean.DataBean.GoodsBean> = fansGoodsList.subList(startIndex, endIndex)
                    if (pageList.size > 0) {
                        val rv: RecyclerView = inflater.inflate(R.layout.app_view_gift_panel,
                            pop.vpGift, false) as RecyclerView
                        val giftPagerAdapter = GiftPanelAdapter(pop.context, pageList)
                        val gridLayoutManager = GridLayoutManager(pop.context, 3)
                        rv.adapter = giftPagerAdapter
                        rv.layoutManager = gridLayoutManager
                        giftPagerAdapter.setOnSimpleItemListener(
                            FansGoodsItemListener(pageList, fansGoodsList, mFansPagerList, this, applyBean))
                        mFansPagerList.add(rv)
                    }
                }
                pop.vpFans.adapter = NormalViewPagerAdapter(mFansPagerList)
                pop.idFans.setViewPager(pop.vpFans)
            }
            // No knapsack is an empty one: the blind box grid below is still set up.
            (applyBean.data.knapsack ?: emptyList()).let { knapsackList ->
                val mKnPagerList = arrayListOf<RecyclerView>()
                // The paging matches the gift pagers. An empty knapsack gives page 0 with an empty
                // sublist, so its pager gets no pages.
                val page = knapsackList.size / 9
                for (i in 0..page) {
                    val startIndex = i * 9
                    val endIndex = min(startIndex + 9, knapsackList.size)
                    val pageList = knapsackList.subList(startIndex, endIndex)
                    if (pageList.size > 0) {
                        val rv: RecyclerView = inflater.inflate(R.layout.app_view_gift_panel,
                            pop.vpKnapsack, false) as RecyclerView
                        val knapsackPanelAdapter = KnapsackGiftPanelAdapter(pop.context, pageList)
                        val gridLayoutManager = GridLayoutManager(pop.context, 3)
                        rv.adapter = knapsackPanelAdapter
                        rv.layoutManager = gridLayoutManager
                        // Knapsack items report clicks through a refresh listener, which passes
                        // the clicked count view and this adapter on to the send panel.
                        knapsackPanelAdapter.setOnRefreshNum(
                            KnapsackRefreshListener(pageList, knapsackPanelAdapter,
                                applyBean, knapsackList, mKnPagerList, this, applyBean))
                        mKnPagerList.add(rv)
                    }
                }
                pop.vpKnapsack.adapter = NormalViewPagerAdapter(mKnPagerList)
                pop.idKnapsack.setViewPager(pop.vpKnapsack)
                val gridLayoutManager = GridLayoutManager(pop.context, 3)
                // The blind box list goes whole into one 3-column grid, so its click positions
                // index blindbox directly.
                val adapter = BlindBoxPanelAdapter(pop.context, applyBean.data.blindbox)
                pop.rvBlindBox.adapter = adapter
                pop.rvBlindBox.layoutManager = gridLayoutManager
                adapter.setBlindBoxListener(
                    BlindBoxClickListener(applyBean, knapsackList, mKnPagerList, this, applyBean))
            }
        }
    }

    /**
     * Failures are only logged, and the panel keeps whatever it showed before.
     */
    override fun onFail(code: Int, response: String?) {
        LogUtil.d("${code}  $response")
    }

}
