/*
 * Requests pages of dynamics from getDynamicList and shows them through DynamicRecyclerAdapter
 * over dynamicList. Each request passes mType, sex, sexual, lastId and page. Page 0 replaces the
 * list, makes a new adapter and takes its first item's did as lastId; later pages are appended.
 * The fragment is registered on EventBus from initView until onDestroy. A DynamicEvent updates the
 * like state of one row; a DynamicSxEvent swaps the filters and reloads from page 0. Two scroll
 * listeners hide or show the parent's tabs and start the video of the row that becomes visible.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.eventbus.DynamicEvent
import com.ralbedex.shengmo.eventbus.DynamicSxEvent
import com.ralbedex.shengmo.kt.ui.fragment.HotDynamicFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One list of the dynamics feed (a tab of HotDynamicFragment): the dynamics of one feed type
 * ("1" recommended, "2" newest, "3" followed users), filtered by the sex / orientation the user
 * chose (DynamicSxEvent), paged by page number with the first item's id of page 0 as anchor.
 */
class DynamicListFragment : NormalListFragment() {

    companion object {
        /**
         * The type becomes mType, the request's feed type; tabIndex is the position passed to the
         * parent's clearRedDum.
         */
        fun newInstance(type: String, tabIndex: Int): DynamicListFragment {
            val fragment = DynamicListFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putInt("tab", tabIndex)
            }
            return fragment
        }
    }

    var mType = ""
    private var tabIndex = 0
    var page = 0
    /**
     * The did of page 0's first item, sent with every later page; "" means no anchor yet.
     */
    var lastId = ""
    /**
     * sex and sexual start from the saved values and are replaced by each DynamicSxEvent.
     */
    var sex = ""
    var sexual = ""
    val dynamicList = ArrayList<DynamicListData.DataBean>()
    var dynamicAdapter: DynamicRecyclerAdapter? = null

    override fun initView(rootView: View) {
        super.initView(rootView)
        mType = arguments?.getString("type") ?: ""
        tabIndex = arguments?.getInt("tab") ?: 0
        sex = "dynamicSex".getSpValue()
        sexual = "dynamicSexual".getSpValue()
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        refreshLayout.setOnRefreshListener {
            // Page and anchor are reset before the request, so the page-0 branch takes a fresh
            // anchor.
            page = 0
            lastId = ""
            (parentFragment as? HotDynamicFragment)?.clearRedDum(tabIndex)
            getDynamicList()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getDynamicList()
        }
        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // With a threshold of 20, a scroll of dy 25 hides the tabs, dy -25 shows them and dy
            // 10 changes nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Small moves leave the tabs as they are.
                if (dy > 20) (parentFragment as? HotDynamicFragment)?.hideTab()
                else if (dy < -20) (parentFragment as? HotDynamicFragment)?.showTab()
            }
        })
        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList, 0) {
            override fun onItemScrollVisible(index: Int) {
                // The index points into dynamicList; a null playUrl is passed as "".
                dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[index].playUrl ?: "")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The adapter's player is released with the fragment, after the EventBus unregistration.
        dynamicAdapter?.releasePlayer()
    }

    /**
     * The first load shows the loading state and clears the parent's red dot for this tab before
     * requesting the current page.
     */
    override fun loadData() {
        gLoadHolder.showLoading()
        (parentFragment as? HotDynamicFragment)?.clearRedDum(tabIndex)
        getDynamicList()
    }

    private fun getDynamicList() {
        HttpHelper.getInstance().getDynamicList(mType, sex, sexual, "", lastId, page, "", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                // A failed parse ends the callback after showLoadSuccess, with the list left as it
                // was.
                val bean = GsonUtil.GsonToBean(data, DynamicListData::class.java) ?: return
                val newData = bean.data ?: return
                if (page != 0) {
                    val start = dynamicList.size
                    dynamicList.addAll(newData)
                    // Rows are appended after the old size, e.g. 20 shown and 20 arrive:
                    // notifyItemRangeInserted(20, 20).
                    dynamicAdapter?.notifyItemRangeInserted(start, newData.size)
                } else {
                    dynamicList.clear()
                    dynamicList.addAll(newData)
                    // Only page 0 sets the anchor. An empty page 0 leaves lastId at "".
                    if (newData.isNotEmpty()) lastId = newData[0].did
                    dynamicAdapter = DynamicRecyclerAdapter(activity, dynamicList, bean.retcode, "1")
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    rvSearchResult.adapter = dynamicAdapter
                    // Only a page 0 with no items shows the empty state; an empty later page just
                    // adds nothing.
                    if (dynamicList.isEmpty()) gLoadHolder.showEmpty()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // 4001: nothing (more) to show; the first page shows the empty state.
                if (code == 4001) {
                    if (page == 0) gLoadHolder.showEmpty() else refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // Other failures undo the load-more step, e.g. page 3 fails and becomes 2, so
                    // the next load-more asks for 3 again.
                    if (page > 0) page--
                    gLoadHolder.showLoadSuccess()
                    msg?.showToast()
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicEvent) {
        // Positions outside dynamicList are ignored, so an event for a row this list does not have
        // changes nothing.
        if (event.position in dynamicList.indices) {
            // The count and state arrive as numbers and are stored as strings in the row.
            dynamicList[event.position].laudstate = "" + event.laudstate
            dynamicList[event.position].laudnum = "" + event.zancount
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicSxEvent) {
        // A filter change drops page and anchor, so the reply replaces the whole list.
        page = 0
        lastId = ""
        sex = event.sex
        sexual = event.sexual
        getDynamicList()
    }
}
