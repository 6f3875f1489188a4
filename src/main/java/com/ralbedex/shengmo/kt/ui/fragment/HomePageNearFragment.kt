/*
 * Loads pages of users from getHomepageUser into one shared userList and shows them in a list or a
 * three-column grid. Page 0 replaces the rows and builds a fresh adapter and layout manager; later
 * pages append and only notify the adapter already attached. Page 0 comes from the first load, a
 * pull to refresh, a new filter or a layout change. The type, page, layout and userScreen fields
 * are shared state that every request reads, so they must be set before getUserList is called.
 * EventBus is registered in initView and unregistered in onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserGridAdapter
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.HomePageUserScreen
import com.ralbedex.shengmo.eventbus.ChangeLayoutEvent
import com.ralbedex.shengmo.eventbus.SharedprefrenceEvent
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A page of users of the home page by "type" (1 near, 3 new users, 7 online; the server's list
 * types), in pages, as a list or a grid of three ("modle" "1" in the settings, or a
 * ChangeLayoutEvent), filtered by the home filter (the settings, or a SharedprefrenceEvent).
 * Scrolling tells the OnRecyclerScrollListener, which hides or shows the tabs above.
 */
class HomePageNearFragment : NormalListFragment() {

    enum class LayOutType {
        List, Grid
    }

    /**
     * Read from the "type" argument in initView; it stays 0 when the fragment was made without
     * newInstance.
     */
    var type = 0
    /**
     * Zero-based page sent to the server. onLoadMore increments it before the request, and a
     * failed request decrements it again, so the next load-more asks for the same page.
     */
    var page = 0
    /**
     * Both adapters are given this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    val userList = ArrayList<HomeNewListData.DataBean>()
    /**
     * Decides which adapter page 0 builds and which adapter a later page notifies.
     */
    var layout: LayOutType = LayOutType.List
    /**
     * Only the adapter that matches layout is attached to rvSearchResult; the other may still hold
     * an older adapter over the same list.
     */
    var userAdapter: HomePageUserListAdapter? = null
    var gridAdapter: HomePageUserGridAdapter? = null
    /**
     * The filter sent with every request. initView fills it from preferences, and each
     * SharedprefrenceEvent then overwrites its fields.
     */
    private val userScreen = HomePageUserScreen()
    private var onRecyclerScrollListener: OnRecyclerScrollListener? = null

    fun setOnRecyclerScrollListener(listener: OnRecyclerScrollListener?) {
        onRecyclerScrollListener = listener
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        EventBus.getDefault().register(this)
        type = arguments?.getInt("type") ?: 0
        // Only the stored value "1" selects the grid; any other value, including the default "0",
        // selects the list.
        layout = if (getSpValue("modle", "0") == "1") LayOutType.Grid else LayOutType.List
        initScreen()
        // Load more advances the page first; refresh resets it to 0 so that the answer rebuilds
        // the adapter.
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getUserList()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getUserList()
            }
        })
        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the list moved toward later rows; a dy of 0 notifies
                // nothing.
                if (dy > 0) onRecyclerScrollListener?.onScrollDown()
                else if (dy < 0) onRecyclerScrollListener?.onScrollUp()
            }
        })
    }

    override fun loadData() {
        // The loading state shows only on the first lazy load; refresh and load-more rely on the
        // refresh layout's own indicators.
        gLoadHolder.showLoading()
        getUserList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initView, so events are no longer delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

    /** The filter of the home page as the filter screen stored it ("" is no filter). */
    private fun initScreen() {
        userScreen.age = getSpValue("filterUpAge", "")
        userScreen.sex = getSpValue("filterSex", "")
        userScreen.sexual = getSpValue("filterQx", "")
        userScreen.role = getSpValue("filterRole", "")
        userScreen.salary = getSpValue("filterUpMoney", "")
        userScreen.auth = getSpValue("filterAuthen", "")
        userScreen.online = getSpValue("filterLine", "")
        userScreen.edu = getSpValue("filterCulture", "")
        userScreen.want = getSpValue("filterUpxzya", "")
    }

    /**
     * One callback serves the first load, refresh and load-more. It chooses append or replace from
     * page as it is when the answer arrives, not as it was when the request was sent.
     */
    fun getUserList() {
        HttpHelper.getInstance().getHomepageUser(type, page, userScreen, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both finish calls run on every answer, because the callback cannot tell whether
                // a refresh or a load-more started it.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                // If the answer cannot be parsed or has no data list, the rows stay as they were,
                // after the loading state has already been cleared.
                val users = GsonUtil.GsonToBean(data, HomeNewListData::class.java)?.data ?: return
                if (page != 0) {
                    // Example: 20 rows are shown and 20 more arrive, so start is 20 and rows 20 to
                    // 39 are announced as inserted.
                    val start = userList.size
                    userList.addAll(users)
                    when (layout) {
                        LayOutType.List -> userAdapter?.notifyItemRangeInserted(start, users.size)
                        LayOutType.Grid -> gridAdapter?.notifyItemRangeInserted(start, users.size)
                    }
                    return
                }
                // A new adapter and layout manager are attached on page 0, which is what makes a
                // layout switch take effect.
                userList.clear()
                userList.addAll(users)
                when (layout) {
                    LayOutType.List -> {
                        userAdapter = HomePageUserListAdapter(activity, userList, type)
                        // The tapped index is looked up in userList at tap time, so it still
                        // matches after later appends.
                        userAdapter?.setOnSimpleItemListener { gotoUserInfoPage(userList[it].uid) }
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        rvSearchResult.adapter = userAdapter
                    }
                    LayOutType.Grid -> {
                        gridAdapter = HomePageUserGridAdapter(activity, userList)
                        gridAdapter?.setOnSimpleItemListener { gotoUserInfoPage(userList[it].uid) }
                        rvSearchResult.layoutManager = GridLayoutManager(activity, 3)
                        rvSearchResult.adapter = gridAdapter
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // 4001 on the first page: nobody to show.
                if (code == 4001 && page == 0) gLoadHolder.showEmpty() else gLoadHolder.showLoadSuccess()
                // Undoes the increment from onLoadMore; a failed first page keeps page at 0.
                if (page > 0) page--
            }
        })
    }

    fun gotoUserInfoPage(uid: String) {
        UserInfoActivity.start(activity, uid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: SharedprefrenceEvent) {
        // The event's fields are copied as they stand, without rereading preferences. monthly,
        // realname, onlinestate, culture and upxzya map onto salary, auth, online, edu and want.
        userScreen.age = message.age
        userScreen.sex = message.sex
        userScreen.sexual = message.sexual
        userScreen.role = message.role
        userScreen.salary = message.monthly
        userScreen.auth = message.realname
        userScreen.online = message.onlinestate
        userScreen.edu = message.culture
        userScreen.want = message.upxzya
        // Resetting to page 0 makes the answer replace the rows instead of appending them to the
        // old filter's results.
        page = 0
        getUserList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: ChangeLayoutEvent) {
        // Flag 1 selects the grid and any other flag selects the list; page 0 then rebuilds the
        // adapter for that layout.
        layout = if (message.flag == 1) LayOutType.Grid else LayOutType.List
        page = 0
        getUserList()
    }

    companion object {
        /**
         * Stores type in the arguments, which initView reads back.
         */
        fun newInstance(type: Int): HomePageNearFragment = HomePageNearFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
