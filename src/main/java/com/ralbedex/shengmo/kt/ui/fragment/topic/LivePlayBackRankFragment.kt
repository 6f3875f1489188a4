/*
 * Shows a paged ranking list for live playback, loaded from HttpHelper by a ranking type and a
 * zero-based page number. Pull-to-refresh resets the page to 0 and load-more increments it, and
 * both call the same request method. On success, page 0 replaces the list and rebuilds the
 * adapter, while later pages are appended in place. A Gloading holder wrapped around the
 * RecyclerView switches between loading, content and empty states. type and rankList are set in
 * onViewCreated, so they must exist before the first request runs.
 */
package com.ralbedex.shengmo.kt.ui.fragment.topic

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
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Lazy-loading fragment; LazyFragment decides when loadData runs.
 */
class LivePlayBackRankFragment : LazyFragment() {

    /**
     * Ranking type read from the arguments; it is sent with every request and passed to the
     * adapter.
     */
    var type = 0

    /**
     * Zero-based page index; 0 means the response replaces the list instead of extending it.
     */
    var page = 0

    lateinit var rankList: ArrayList<LiveRankBean.DataBean>

    /**
     * Nullable because it is only created after the first successful page-0 response, and it is
     * recreated on every refresh.
     */
    var adapter: LiveAnchorRankAdapter? = null

    lateinit var smartRefreshRank: SmartRefreshLayout

    lateinit var rvRank: RecyclerView

    lateinit var gLoadingHolder: Gloading.Holder

    override fun getContentViewId() = R.layout.app_fragment_live_ranking

    companion object {
        private const val TYPE = "type"

        /**
         * Stores the type in the arguments, where onViewCreated reads it back; the 2 passed to
         * Bundle is only an initial capacity.
         */
        fun newInstance(aType: Int): LivePlayBackRankFragment {
            val fragment = LivePlayBackRankFragment()
            val bundle = Bundle(2)
            bundle.putInt(TYPE, aType)
            fragment.arguments = bundle
            return fragment
        }


    }

    override fun initView(rootView: View) {

        smartRefreshRank = rootView.findViewById(R.id.smart_fragment_refresh_live_ranking)
        rvRank = rootView.findViewById(R.id.rv_fragment_live_ranking)
        // The loading, empty and success states are drawn over rvRank through this holder.
        gLoadingHolder = Gloading.getDefault().wrap(rvRank)
        initListener()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments, for example not through
        // newInstance.
        type = arguments!!.getInt(TYPE)
        rankList = ArrayList()
    }

    fun initListener() {
        smartRefreshRank.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getRankingData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                ++page
                getRankingData()
            }
        })
    }

    override fun loadData() {
        gLoadingHolder.showLoading()
        getRankingData()
    }

    private fun getRankingData() {
        HttpHelper.getInstance()
                .getLivePlayBackRankList(type, page, object : HttpCodeListener {
                    override fun onSuccess(data: String?) {
                        // Re-enables load-more in case an earlier 4000 failure marked the list as
                        // finished.
                        smartRefreshRank.setNoMoreData(false)
                        gLoadingHolder.showLoadSuccess()
                        val liveRankBean = GsonUtil.GsonToBean(data, LiveRankBean::class.java)
                        if (activity == null) return
                        // A response without data still closes both the refresh and load-more
                        // indicators, so neither spinner stays open.
                        val dataBean = liveRankBean?.getData() ?: run {
                            smartRefreshRank.finishRefresh()
                            smartRefreshRank.finishLoadMore()
                            return
                        }
                        if (page != 0) { //加载更多
                            smartRefreshRank.finishLoadMore()
                            // Appended rows start at the old size: with 20 rows and 10 new items,
                            // the call is notifyItemRangeInserted(20, 10).
                            val positionStart = rankList.size
                            val itemCount = dataBean.size
                            rankList.addAll(dataBean)
                            adapter?.notifyItemRangeInserted(positionStart, itemCount)
                        } else {  //不是加载更多就是其他操作会需要刷新数据
                            smartRefreshRank.finishRefresh()
                            rankList.clear()
                            rankList.addAll(dataBean)
                            // An empty first page shows the empty state even though
                            // showLoadSuccess ran above.
                            if (rankList.isEmpty()) gLoadingHolder.showEmpty()
                            // A fresh adapter and layout manager are attached on each page-0
                            // result, which resets the list's scroll position.
                            adapter = LiveAnchorRankAdapter(
                                    activity!!,
                                    rankList,
                                    type,
                                    2
                            )
                            val manager = LinearLayoutManager(activity)
                            rvRank.adapter = adapter
                            rvRank.layoutManager = manager
                            adapter?.setRankItemLister(object : OnLiveRankItemListener {

                                override fun donFavourItemClick(uid: String) {
                                    gotoUserActivity(uid)
                                }

                                // The position indexes rankList, the same list instance the
                                // adapter was given.
                                override fun doUserItemClick(i: Int) {
                                    gotoUserActivity(rankList[i].uid)
                                }
                            })
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        ToastUtil.show(activity, msg)
                        smartRefreshRank.finishRefresh()
                        // Code 4000 is treated as the end of the data, so load-more is switched
                        // off until setNoMoreData(false) runs on a later success.
                        if (code == 4000) {
                            smartRefreshRank.finishLoadMoreWithNoMoreData()
                        } else {
                            smartRefreshRank.finishLoadMore()
                        }
                        // A failed first page shows the empty state; a failed later page is
                        // requested again on the next load more.
                        if (page == 0) gLoadingHolder.showEmpty() else --page
                    }
                })
    }

    /**
     * 跳转到 用户详情的方法
     * @param uid
     */
    fun gotoUserActivity(uid: String) {
        // Opens the user detail screen with the uid passed under the "uid" extra.
        val intent = Intent(activity, UserInfoActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
