/*
 * Shows a paged gift wall ranking inside the list screen supplied by NormalListActivity. loadData
 * and pull-to-refresh reset page to 0, and load-more increments it. Each of these then calls
 * getRankData, which fetches that page over HTTP. The shared page counter decides what happens on
 * success: page 0 replaces the list and rebuilds the adapter, and any other page is appended with
 * an item-range insert. On failure, a load-more page is rolled back.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.GiftWallRankBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.GiftWallRankAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 礼物墙排行榜
 */
class GiftWallRankActivity : NormalListActivity() {

    var rankAdapter: GiftWallRankAdapter? = null

    /**
     * The adapter holds this list by reference, so appending to it and notifying the range updates
     * the screen without a new adapter.
     */
    val rankList: ArrayList<GiftWallRankBean.DataBean.RankListBean> by lazy { ArrayList<GiftWallRankBean.DataBean.RankListBean>() }

    /**
     * Zero-based page index sent to the server, where 0 means the first page.
     */
    var page: Int = 0

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, GiftWallRankActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getPageTitle(): String {
        return "礼物墙排行榜"
    }

    override fun loadData() {
        page = 0
        getRankData()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                // Incremented before the request so getRankData sends the next page, and onFail
                // undoes it.
                page++
                getRankData()
            }

        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                page = 0
                getRankData()
            }

        })
    }

    private fun getRankData() {
        HttpHelper.getInstance().getGiftWallRank(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                val bean = GsonUtil.GsonToBean(data, GiftWallRankBean::class.java)
                // A missing data or rank_list returns early and leaves the list unchanged.
                val dataBean = bean.data ?: return
                val rankList = dataBean.rank_list ?: return
                if (page != 0) {
                    // The local rankList shadows this field, hence the qualifier; with 20 rows
                    // shown and 20 new rows, lastIndex is 20 and rows 20 to 39 are inserted.
                    val lastIndex = this@GiftWallRankActivity.rankList.size
                    this@GiftWallRankActivity.rankList.addAll(rankList)
                    rankAdapter?.notifyItemRangeInserted(lastIndex, rankList.size)
                } else {
                    this@GiftWallRankActivity.rankList.clear()
                    this@GiftWallRankActivity.rankList.addAll(rankList)
                    // A fresh adapter and layout manager are set on every first-page load.
                    rankAdapter = GiftWallRankAdapter(this@GiftWallRankActivity, this@GiftWallRankActivity.rankList)
                    rvList.adapter = rankAdapter
                    rvList.layoutManager = LinearLayoutManager(this@GiftWallRankActivity)
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // The next load-more then requests the same page again, and page never drops below
                // 0.
                if (page > 0) page--
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                msg?.let { showToast(it) }
            }

        })
    }
}
