/*
 * Shows a paged ranking list of live anchors for one ranking type, with pull-to-refresh and
 * load-more. initView binds the views, wraps the list in a loading-state holder and registers the
 * refresh listener. loadData and both listener callbacks all go through getRankingData, and its
 * callbacks read the shared page counter to pick a path. Page 0 replaces rankList and builds a new
 * adapter, a later page appends to it, and a failure undoes the page step.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.LiveRankBean
import com.ralbedex.shengmo.kt.adapter.LiveAnchorRankAdapter
import com.ralbedex.shengmo.kt.listener.OnLiveRankItemListener
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class LiveAnchorRankFragment : LazyFragment() {
    var type = 0
    /**
     * Zero-based page index: load-more increments it before the request, refresh resets it to 0,
     * and onFail steps it back after a failed later page.
     */
    var page = 0
    /**
     * The same list object is handed to the adapter, so appending to it and then notifying the
     * adapter updates the view.
     */
    lateinit var rankList: ArrayList<LiveRankBean.DataBean>
    var adapter: LiveAnchorRankAdapter? = null
    lateinit var smartRefreshRank: SmartRefreshLayout
    lateinit var rvRank: RecyclerView
    lateinit var gLoadingHolder: Gloading.Holder
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the bundle built by newInstance and passed both to the request and to the
        // adapter.
        type = arguments.getInt(TYPE)
        rankList = ArrayList()
    }

    companion object {
        private const val TYPE = "type"
        fun newInstance(aType: Int): LiveAnchorRankFragment {
            val fragment = LiveAnchorRankFragment()
            val bundle = Bundle(2)
            bundle.putInt(TYPE, aType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shows the loading state, then requests the current page; gLoadingHolder must already be set
     * by initView.
     */
    public override fun loadData() {
        gLoadingHolder.showLoading()
        getRankingData()
    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_live_ranking
    }

    override fun initView(rootView: View) {
        smartRefreshRank = rootView.findViewById(R.id.smart_fragment_refresh_live_ranking)
        rvRank = rootView.findViewById(R.id.rv_fragment_live_ranking)
        // The holder sits over rvRank, so the loading, empty and success states cover the list
        // itself.
        gLoadingHolder = Gloading.getDefault().wrap(rvRank)
        initListener()
    }

    fun initListener() {
        smartRefreshRank.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Stepped before the request; onFail steps it back, so a failed load-more asks for
                // the same page next time.
                page++
                getRankingData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Back to page 0, so onSuccess takes the replace branch and builds a new adapter.
                page = 0
                getRankingData()
            }
        })
    }

    private fun getRankingData() {
        HttpHelper.getInstance().getLiveAnchorRankList(type, page, object : HttpCodeListener {
            public override fun onSuccess(data: String?) {
                // Clears any no-more-data flag left by an earlier code-4000 failure, so load-more
                // works again.
                smartRefreshRank.setNoMoreData(false)
                gLoadingHolder.showLoadSuccess()
                val liveRankBean = GsonUtil.GsonToBean(data, LiveRankBean::class.java) as LiveRankBean?
                if (activity == null) return
                // A null bean or null data list ends both spinners and leaves the current list as
                // it was.
                val rankItems = liveRankBean?.data ?: run {
                    smartRefreshRank.finishRefresh()
                    smartRefreshRank.finishLoadMore()
                    return
                }
                if (page != 0) {
                    // Next page: append and notify only the inserted range
                    smartRefreshRank.finishLoadMore()
                    // Example: with 20 rows shown and 20 more arriving, rows 20 to 39 are reported
                    // as inserted.
                    val positionStart = rankList.size
                    rankList.addAll(rankItems)
                    adapter?.notifyItemRangeInserted(positionStart, rankItems.size)
                } else {
                    smartRefreshRank.finishRefresh()
                    rankList.clear()
                    rankList.addAll(rankItems)
                    // Rebuilt for each page-0 response; it wraps the same rankList instance.
                    adapter = LiveAnchorRankAdapter(activity, rankList, type, 1)
                    val manager = LinearLayoutManager(activity)
                    rvRank.adapter = adapter
                    rvRank.layoutManager = manager
                    adapter?.setRankItemLister(object : OnLiveRankItemListener {
                        public override fun doUserItemClick(index: Int) {
                            // The index points into rankList, which is the list the adapter shows.
                            val uid = rankList[index].uid
                            gotoUserActivity(uid)
                        }

                        public override fun donFavourItemClick(uid: String) {
                            gotoUserActivity(uid)
                        }
                    })
                }
            }

            public override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(activity, msg)
                smartRefreshRank.finishRefresh()
                // Code 4000 puts the footer into its no-more-data state, and every other code just
                // stops the load-more spinner.
                if (code == 4000) {
                    smartRefreshRank.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshRank.finishLoadMore()
                }
                // A failed first page shows the empty state. On a later page the index steps back,
                // for example from 3 to 2, so the next load-more asks for page 3 again.
                if (page == 0) {
                    gLoadingHolder.showEmpty()
                } else {
                    page--
                }
            }
        })
    }

    fun gotoUserActivity(uid: String) {
        val intent = Intent(activity, UserInfoActivity::class.java)
        // Passes the user id to UserInfoActivity under the "uid" extra.
        intent.putExtra("uid", uid)
        startActivity(intent)
    }
}
