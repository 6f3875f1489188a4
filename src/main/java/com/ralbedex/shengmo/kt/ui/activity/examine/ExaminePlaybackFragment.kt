/*
 * Pages through playback records for one review type from HttpHelper.getExaminePlaybackList and
 * shows them in a two-column grid under a header view. Pull-to-refresh sets page to 0 and
 * load-more increments it. Both then call fetchLiveLogList, whose callbacks read the shared page
 * field to choose between appending and rebuilding. A first-page response replaces the adapter,
 * decoration and layout manager; later pages append in place. refreshData lets the hosting
 * activity start the same refresh path.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.bean.LiveLogBean
import com.ralbedex.shengmo.decoration.GridHeaderItemDecoration
import com.ralbedex.shengmo.kt.bean.ExaminePlaybackBean
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.adapter.LiveLogListAdapter
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import org.greenrobot.eventbus.EventBus

class ExaminePlaybackFragment : NormalListFragment() {
    companion object {
        fun newInstance(type: Int): ExaminePlaybackFragment {
            val bundle = Bundle().apply {
                putInt("type", type)
            }
            return ExaminePlaybackFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Read from the arguments set by newInstance, falling back to 0 when there are none.
     */
    val mType: Int by lazy {
        arguments?.getInt("type") ?: 0
    }
    /**
     * One list backs every adapter this fragment creates, so appends change what the current
     * adapter shows.
     */
    val liveLogList: ArrayList<LiveLogBean.DataBean> by lazy {
        arrayListOf<LiveLogBean.DataBean>()
    }
    var liveAdapter: LiveLogListAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Zero-based page index sent with each request; the failure callback moves it back.
     */
    var page: Int = 0

    var sortType = 1
    var itemDecoration: RecyclerView.ItemDecoration? = null

    override fun initView(rootView: View) {
        super.initView(rootView)
        initNormalHeaderView()
        refreshLayout.setOnRefreshListener {
            // Page 0 makes the success callback clear the list and rebuild the grid instead of
            // appending.
            page = 0
            fetchLiveLogList()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; doFailCallback undoes this if the request fails.
            page++
            fetchLiveLogList()
        }
    }

    override fun loadData() {
        fetchLiveLogList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 回放视频列表
     */
    private fun fetchLiveLogList() {
        HttpHelper.getInstance().getExaminePlaybackList(page, mType, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, data: String) {
                // Both indicators are stopped because the callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // If parsing fails or data or list is null, the displayed list is left unchanged.
                GsonUtil.GsonToBean(data, ExaminePlaybackBean::class.java)?.data?.list?.let {
                    if (page != 0) {
                        // Example: with 20 items held and 10 arriving, rows 20 to 29 are reported
                        // as inserted.
                        val start = liveLogList.size
                        liveLogList.addAll(it)
                        liveAdapter?.notifyItemRangeInserted(start, it.size)
                    } else {
                        liveLogList.clear()
                        liveLogList.addAll(it)
                        liveAdapter = LiveLogListAdapter(activity, liveLogList)

                        // Clearing first keeps repeated refreshes from stacking extra spacing
                        // decorations.
                        rvSearchResult.clearAllItemDecorations()
                        rvSearchResult.addItemDecoration(GridHeaderItemDecoration(11.getDp(), 1, false, 15.getDp()))

                        val headerViewAdapter = HeaderViewAdapter(liveAdapter)
                        headerViewAdapter.addHeaderView(mHeaderView)
                        llEmpty.showWith(liveLogList.isEmpty())
                        // Two spans; the manager is given the header adapter it lays out.
                        gridLayoutManager = HeaderViewGridLayoutManager(activity, 2, headerViewAdapter)
                        rvSearchResult.adapter = headerViewAdapter
                        rvSearchResult.layoutManager = gridLayoutManager

                        liveAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // The clicked position indexes straight into liveLogList.
                                val item = liveLogList[position]
                                val vid = item.id
                                // Playback opens only when both the record id and uid are
                                // non-empty.
                                if (vid.isNotEmpty()) {
                                    val uid = item.uid
                                    if (uid.isNotEmpty()) {
                                        PlayBackVideoActivity.start(activity, vid, uid)
                                    }
                                }
                            }

                        })
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishLoadMore()
                refreshLayout.finishRefresh()
                // A code 4000 failure on the first page still rebuilds the grid with an empty
                // list, so the header and the empty view appear.
                if (code == 4000 && page == 0) {
                    liveLogList.clear()
                    liveAdapter = LiveLogListAdapter(activity, liveLogList)
                    val headerViewAdapter = HeaderViewAdapter(liveAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(liveLogList.isEmpty())
                    gridLayoutManager = HeaderViewGridLayoutManager(activity, 2, headerViewAdapter)
                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = gridLayoutManager
                }
                // Example: if page 3 fails, page goes back to 2, so the next load-more asks for
                // page 3 again.
                if (page > 0) page--
            }
        })
    }

    /**
     * autoRefresh fires the refresh listener from initView, which resets page to 0 and refetches.
     */
    fun refreshData() {
        refreshLayout.autoRefresh()
    }

}
