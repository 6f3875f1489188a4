/*
 * Shows a paged invite ranking list in a refreshable list, fetching each page by type and page
 * number through HttpHelper. Pull-to-refresh resets the page to 0 and load-more increments it, and
 * the one network callback handles both. A first-page response rebuilds the header, empty view,
 * tip text and adapter, while later pages are appended to the shared rankList and only the
 * inserted range is notified. A failed request undoes the page increment.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.InviteRewardRankBean
import com.ralbedex.shengmo.kt.adapter.InviteRewardRankAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * 邀请好友排行榜
 */
class InviteRewardRankFragment: NormalListFragment() {
    lateinit var tvTips: TextView
    /**
     * Zero-based page index shared by both listeners and the callback, which reads it when the
     * response arrives.
     */
    var page = 0
    var rankAdapter: InviteRewardRankAdapter? = null
    val type by lazy {
        // Falls back to 0 when no arguments were set, and getInt also gives 0 when the key is
        // absent.
        arguments?.getInt("type") ?: 0
    }
    val rankList by lazy {
        // The adapter holds this same list, so appending here and then notifying updates the rows
        // shown.
        ArrayList<InviteRewardRankBean.DataBean.ListBean>()
    }
    companion object {
        // 新建实例

        fun newInstance(type: Int = 0): InviteRewardRankFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = InviteRewardRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun loadData() {
        getRankData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getRankData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so onFail has to roll it back.
            page++
            getRankData()
        }
    }

    private fun getRankData() {
        HttpHelper.getInstance().getInviteRankList(type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val result = GsonUtil.GsonToBean(data, InviteRewardRankBean::class.java)
                val resultData = result.data
                if (page != 0) {
                    // With 20 rows loaded and 10 new ones, this notifies an insert of 10 items
                    // starting at position 20.
                    val startPos = rankList.size
                    rankList.addAll(resultData.list)
                    rankAdapter?.notifyItemRangeInserted(startPos, resultData.list.size)

                } else {
                    // Re-inflated on every first-page load, so tvTips and llEmpty point at the new
                    // header views before they are filled.
                    initNormalHeaderView()
                    tvTips.text = Html.fromHtml(resultData.total_str)
                    tvTips.showWith(resultData.total_str.isNotEmpty())

                    llEmpty.showWith(resultData.list.isEmpty())
                    rankList.clear()
                    rankList.addAll(resultData.list)
                    // 刷新
                    rankAdapter = InviteRewardRankAdapter(activity!!, rankList)
                    val headerViewAdapter = HeaderViewAdapter(rankAdapter)
                    //为HeaderViewAdapter包装的adapter设置HeaderView
                    headerViewAdapter.addHeaderView(mHeaderView)
                    rvSearchResult.adapter = headerViewAdapter
                    // A span count of 1 makes the grid a single column.
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(rvSearchResult.context, 1, headerViewAdapter)

                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Reverting the increment makes the next load-more request the same page again.
                if (page > 0) page--
                ToastUtil.show(msg)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }

    override fun initNormalHeaderView() {
        // Assigns the views used by the first-page branch of getRankData, so it must run before
        // tvTips is read.
        mHeaderView = View.inflate(activity, R.layout.app_header_invite_rank, null)
        llEmpty = mHeaderView.findViewById(R.id.ll_empty)
        tvTips = mHeaderView.findViewById(R.id.tv_tips)
    }
}
