/*
 * Shows a paged ranking list for one type, fetched over HTTP and displayed in a RecyclerView
 * inside a pull-to-refresh layout. newInstance puts the type in the arguments, and onViewCreated
 * reads it and creates the backing list. initView wires the views and listener, and loadData
 * starts the first fetch. Refresh sets page to 0 and load-more increments it. The response then
 * either rebuilds the adapter for page 0 or appends to it, and row taps open the user profile
 * screen.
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
import com.ralbedex.shengmo.kt.adapter.LiveRedEnvelopesRankAdapter
import com.ralbedex.shengmo.kt.listener.OnLiveRankItemListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class LiveRedEnvelopesRankFragment : LazyFragment() {

    var type = 0
    /**
     * Zero-based page index: page 0 replaces the list, and any higher page appends to it.
     */
    var page = 0
    /**
     * This list is shared with the adapter, so changes made here are what the adapter shows. It
     * must be created in onViewCreated before any response arrives.
     */
    lateinit var rankList: ArrayList<LiveRankBean.DataBean>
    /**
     * Stays null until a page-0 response succeeds. Appends made before then change the list
     * without notifying an adapter.
     */
    var adapter: LiveRedEnvelopesRankAdapter? = null
    lateinit var smartRefreshRank: SmartRefreshLayout
    lateinit var rvRank: RecyclerView
    lateinit var gLoadingHolder: Gloading.Holder

    companion object {
        private const val TYPE = "type"

        fun newInstance(aType: Int): LiveRedEnvelopesRankFragment {
            val liveRankFragment = LiveRedEnvelopesRankFragment()
            val bundle = Bundle(2)
            bundle.putInt(TYPE, aType)
            liveRankFragment.arguments = bundle
            return liveRankFragment
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_live_ranking
    }

    override fun initView(rootView: View) {
        smartRefreshRank = rootView.findViewById(R.id.smart_fragment_refresh_live_ranking)
        rvRank = rootView.findViewById(R.id.rv_fragment_live_ranking)
        // Wrapping the RecyclerView lets the holder swap it for loading, success or empty views.
        val loading = Gloading.getDefault()
            .wrap(rvRank)
        gLoadingHolder = loading
        initListener()
    }

    fun initListener() {
        smartRefreshRank.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request, and onFail rolls it back on most
                // errors.
                page++
                getRankingData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                getRankingData()
            }
        })
    }

    override fun loadData() {
        gLoadingHolder.showLoading()
        getRankingData()
    }

    private fun getRankingData() {
        HttpHelper.getInstance().getLiveRedBagRankList(type, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                smartRefreshRank.setNoMoreData(false)
                gLoadingHolder.showLoadSuccess()
                smartRefreshRank.finishRefresh()
                smartRefreshRank.finishLoadMore()
                val liveRankBean: LiveRankBean? =
                    GsonUtil.GsonToBean(data, LiveRankBean::class.java)
                // Skips the update when the fragment is detached or the JSON does not parse. A
                // missing data field also returns early.
                if (activity != null && liveRankBean != null) {
                    val rankBeanList = liveRankBean.data ?: return
                    if (page != 0) {
                        smartRefreshRank.finishLoadMore()
                        // For example, with 20 rows shown and 20 rows received, the call is
                        // notifyItemRangeInserted(20, 20) for positions 20 to 39.
                        val positionStart = rankList.size
                        rankList.addAll(rankBeanList)
                        adapter?.notifyItemRangeInserted(positionStart, rankBeanList.size)
                    } else {
                        smartRefreshRank.finishRefresh()
                        rankList.clear()
                        rankList.addAll(rankBeanList)
                        // A new adapter and layout manager are attached on every page-0 load.
                        adapter = LiveRedEnvelopesRankAdapter(activity, rankList, type)
                        val linearLayoutManager = LinearLayoutManager(activity)
                        rvRank.adapter = adapter
                        rvRank.layoutManager = linearLayoutManager

                        adapter?.setRankItemLister(object : OnLiveRankItemListener {

                            override fun doUserItemClick(position: Int) {
                                // The uid is looked up in rankList when the row is clicked, so it
                                // reflects any pages appended since.
                                val uid = rankList[position].uid
                                gotoUserActivity(uid)
                            }

                            override fun donFavourItemClick(uid: String) {
                                gotoUserActivity(uid)
                            }

                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(activity, msg)
                smartRefreshRank.finishRefresh()
                // Code 4000 marks the footer as having no more data, and any other code just ends
                // the load-more.
                if (code == 4000) {
                    smartRefreshRank.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshRank.finishLoadMore()
                }
                // On page 0 the holder shows the empty view. On later pages, except for code 4000,
                // page is decremented so the same page is requested again.
                if (page == 0) {
                    gLoadingHolder.showEmpty()
                } else if (code != 4000) {
                    page--
                }
            }

        })
    }

    fun gotoUserActivity(uid: String) {
        val intent = Intent(activity, UserInfoActivity::class.java)
        intent.putExtra("uid", uid)
        startActivity(intent)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must exist, as set by newInstance, or the `!!` throws.
        type = arguments!!.getInt(TYPE)
        rankList = ArrayList<LiveRankBean.DataBean>()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
