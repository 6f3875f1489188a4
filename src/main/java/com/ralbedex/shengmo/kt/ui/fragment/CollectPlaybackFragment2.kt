/*
 * Shows a paged list of collected live-playback videos, reloading from page 0 on pull-to-refresh
 * and appending on load-more. getLivePlayBackData is the single fetch path: page 0 rebuilds the
 * adapter, header wrapper and layout manager and wires item clicks by the host activity's "type"
 * extra, while later pages append and notify the inserted range. The page counter is shared by the
 * refresh listeners, refreshData and the fail callback, which steps it back. EventBus registration
 * spans onCreateView to onDestroyView so change events can update rows.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ralbedex.shengmo.bean.CollectLivePlaybackListBean
import com.ralbedex.shengmo.bean.UserLivePlaybackListBean
import com.ralbedex.shengmo.eventbus.LivePlaybackChangeEvent
import com.ralbedex.shengmo.kt.bean.AtLivePlaybackEventBean
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.adapter.LivePlaybackAdapter
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏的直播回放视频
 */
class CollectPlaybackFragment2 : NormalListFragment() {
    var uid = ""
    var historyAdapter: LivePlaybackAdapter? = null
    /**
     * The same list instance is kept for the fragment's life; page 0 clears and refills it in
     * place, and each new adapter is built on it.
     */
    val liveHistoryList by lazy { ArrayList<UserLivePlaybackListBean.DataBean>() }
    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * Page 0 means a full reload; any higher page is appended.
     */
    var page = 0
    var isLoading = false
    /**
     * Only a later page sets this: false when that page comes back empty, true when it has items.
     */
    var hasMore = true//还有更多数据

    companion object {
        fun newInstance(): CollectPlaybackFragment2 = CollectPlaybackFragment2().apply {
            arguments = Bundle(2)
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        initNormalHeaderView()

        // Resetting page to 0 sends the result down the clear-and-rebuild branch.
        refreshLayout.setOnRefreshListener {
            page = 0
            getLivePlayBackData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and doFailCallback steps it back so the
            // next load-more asks for the same page again.
            page++
            getLivePlayBackData()
        }
    }

    fun getLivePlayBackData() {
        isLoading = true
        HttpHelper.getInstance().getCollectPlaybackList(page, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, data: String) {
                isLoading = false
                getRefreshLayout().finishRefresh()
                getRefreshLayout().finishLoadMore()
                val collectLivePlaybackListBean =
                    GsonUtil.GsonToBean(data, CollectLivePlaybackListBean::class.java)
                // If parsing gives null or no list, nothing changes except that the refresh and
                // load-more states are finished.
                collectLivePlaybackListBean?.data?.list?.let {
                    if (page == 0) {
                        liveHistoryList.clear()//清除之前数据
                        liveHistoryList.addAll(it)

                        // When the fragment is detached the list is already refilled, but no
                        // adapter is built.
                        val act = activity ?: return@let
                        historyAdapter = LivePlaybackAdapter(act, liveHistoryList)

                        val headerViewAdapter = HeaderViewAdapter(historyAdapter)
                        headerViewAdapter.addHeaderView(mHeaderView)
                        llEmpty.showWith(liveHistoryList.isEmpty())
                        rvSearchResult.adapter = headerViewAdapter

                        // single-column grid that keeps the header row
                        rvSearchResult.layoutManager =
                            HeaderViewGridLayoutManager(act, 1, headerViewAdapter)
                        // Stays null if the manager is not a LinearLayoutManager, and then
                        // reportScreenShot does nothing.
                        linearLayoutManager = rvSearchResult.layoutManager as? LinearLayoutManager

                        // The extra defaults to 1, so the pick-and-return mode is used unless the
                        // activity passes another value.
                        val type = act.intent.getIntExtra("type", 1)
                        if (type == 1) {//直播回放@
                            historyAdapter?.onItemAtListener = object : LivePlaybackAdapter.OnItemAtListener {
                                override fun doItemClick(position: Int) {
                                    // Posts the chosen item's id and title, then closes the host
                                    // activity, so the selection goes back through EventBus.
                                    EventBus.getDefault().post(
                                        AtLivePlaybackEventBean(
                                            liveHistoryList[position].id,
                                            liveHistoryList[position].live_title
                                        )
                                    )

                                    activity?.finish()
                                }
                            }
                        } else {
                            historyAdapter?.onItemHistoryListener = object : LivePlaybackAdapter.OnItemHistoryListener {
                                override fun doItemClick(vid: String) {
                                    PlayBackVideoActivity.start(activity!!, vid, uid)
                                }

                                override fun doItemCutVideo(vid: String) {
                                    // Built by hand, unlike doItemClick, to add the string extras
                                    // for playback type and cut-screen state.
                                    val intent = Intent(context, PlayBackVideoActivity::class.java)
                                    intent.putExtra("id", vid)
                                    intent.putExtra("uid", uid)
                                    intent.putExtra("type", "1")//回放类型
                                    intent.putExtra("cut", "1")//是否是切屏状态
                                    context!!.startActivity(intent)
                                }
                            }
                        }
                    } else {
                        // An empty later page leaves page advanced.
                        if (it.size == 0) {//没有更多数据
                            hasMore = false
                        } else {//有更多数据
                            hasMore = true
                            // For example, with 20 items held and 10 new ones,
                            // notifyItemRangeInserted(20, 10) is called on the inner adapter.
                            val positionStart = liveHistoryList.size
                            liveHistoryList.addAll(it)
                            historyAdapter?.notifyItemRangeInserted(positionStart, it.size)
                        }
                    }

                }
            }

            override fun doFailCallback(code: Int, msg: String, data: String) {
                isLoading = false
                // A failed page 3 goes back to 2, and page 0 stays 0.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg.showToast()
            }
        })
    }

    /**
     * Reloads from page 0 like pull-to-refresh, but can be called from outside.
     */
    fun refreshData(){
        page = 0
        getLivePlayBackData()
    }


    /**
     * Reports the rows now on screen as JSON, including partly visible ones.
     */
    fun reportScreenShot(){
        linearLayoutManager?.let { manager ->
            //获取当前第一个完全展示和最后一个完全展示的 item position
            val firstCompletelyVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = manager.findLastVisibleItemPosition()
            //从数据中取出出现在当前屏幕上的item
            val from = (firstCompletelyVisibleItemPosition - 1).coerceIn(0, liveHistoryList.size)
            val to = lastCompletelyVisibleItemPosition.coerceIn(from, liveHistoryList.size)
            val currentVisibleItemList = liveHistoryList.subList(from, to)
            val json = GsonUtil.toJson(currentVisibleItemList)
            HttpHelper.getInstance().reportScreenShotString(json)
        }
    }


    /**
     * Runs on the main thread and hands the event to the adapter to update the matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLivePlayBackData(event: LivePlaybackChangeEvent) {
        showLog("刷新item ${event.title}")
        historyAdapter?.refreshItemInfo(event)
    }

    /**
     * The first load uses the current page, which is 0 unless a listener changed it.
     */
    override fun loadData() {
        getLivePlayBackData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
