/*
 * Shows one tab of a ranked user list loaded page by page from getBeBlockedList, filtered by the
 * type passed in through the fragment arguments. Pull-to-refresh sets page to 0 and load-more
 * increments it, and both then call getRankData. On page 0 the callback rebuilds the header, the
 * empty view, the adapter and the layout manager. On later pages it appends to the shared rankList
 * and notifies the inserted range. On failure it rolls the page counter back, so the next
 * load-more asks for the same page again.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.InviteRewardRankBean
import com.ralbedex.shengmo.kt.adapter.BeBlockedRankAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class BlockRankFragment : NormalListFragment() {
    companion object {
        /**
         * Stores type in the arguments bundle, where the lazy type property reads it; type
         * defaults to 0.
         */
        fun newInstance(type: Int = 0): BlockRankFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = BlockRankFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Evaluated once, on first access; falls back to 0 when arguments is null.
     */
    val type: Int by lazy {
        arguments?.getInt("type") ?: 0
    }
    /**
     * Zero-based page index. A value of 0 makes getRankData rebuild the whole list instead of
     * appending to it.
     */
    var page = 0
    /**
     * The single list instance handed to each new BeBlockedRankAdapter, so appending to it and
     * notifying the adapter keeps both in step.
     */
    val rankList: ArrayList<InviteRewardRankBean.DataBean.ListBean> by lazy {
        ArrayList<InviteRewardRankBean.DataBean.ListBean>()
    }
    var rankAdapter: BeBlockedRankAdapter? = null

    lateinit var tvTips: TextView

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getRankData()
        }
        // Incremented before the request is sent; onFail decrements it again if the request fails.
        refreshLayout.setOnLoadMoreListener {
            page++
            getRankData()
        }
    }

    override fun loadData() {
        getRankData()
    }

    private fun getRankData() {
        HttpHelper.getInstance().getBeBlockedList(type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val bean = GsonUtil.GsonToBean(data, InviteRewardRankBean::class.java)
                val rankData = bean.data

                // Example: with 20 rows held and 10 new rows returned, the rows are inserted at
                // position 20 with count 10.
                if (page != 0) {
                    val size = rankList.size
                    rankList.addAll(rankData.list)
                    rankAdapter?.notifyItemRangeInserted(size, rankData.list.size)
                } else {
                    // Inflates a fresh header, which also replaces llEmpty, before the empty view
                    // is shown or hidden for this result.
                    initNormalHeaderView()
                    llEmpty.showWith(rankData.list.isEmpty())
                    rankList.clear()
                    rankList.addAll(rankData.list)
                    rankAdapter = BeBlockedRankAdapter(activity, rankList)
                    val headerViewAdapter = HeaderViewAdapter(rankAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    rvSearchResult.adapter = headerViewAdapter
                    // A span count of 1 makes the grid a single column.
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(
                        rvSearchResult.context,
                        1,
                        headerViewAdapter
                    )
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(msg)
                // Example: if loading page 2 fails, page returns to 1, and the next load-more
                // requests page 2 again.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }

    /**
     * Must run before llEmpty is used on page 0, because it points llEmpty and tvTips at views
     * inside the newly inflated header.
     */
    override fun initNormalHeaderView() {
        mHeaderView = View.inflate(activity, R.layout.app_header_invite_rank, null)
        llEmpty = mHeaderView.findViewById(R.id.ll_empty)
        tvTips = mHeaderView.findViewById(R.id.tv_tips)
    }
}
