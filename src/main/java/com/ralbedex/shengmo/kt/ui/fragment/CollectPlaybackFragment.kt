/*
 * Shows the user's collected live playbacks as a paged RecyclerView list, fetched page by page
 * from HttpHelper. loadData or showData requests the current page, and the scroll listener set up
 * in initView asks for the next page when the list reaches its bottom. A response for page 0
 * replaces the rows and builds a new adapter, while later pages are appended to the same list. The
 * fragment is registered with EventBus from onCreateView to onDestroyView, so change events can
 * refresh single items. Clicking an item posts an event and finishes the host activity.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.CollectLivePlaybackListBean
import com.ralbedex.shengmo.bean.UserInfoBean
import com.ralbedex.shengmo.bean.UserLivePlaybackListBean
import com.ralbedex.shengmo.eventbus.LivePlaybackChangeEvent
import com.ralbedex.shengmo.kt.bean.AtLivePlaybackEventBean
import com.ralbedex.shengmo.kt.ui.adapter.LivePlaybackAdapter
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectPlaybackFragment : LazyFragment() {

    /**
     * The adapter is built over this same list instance, so appending to it and calling
     * notifyItemRangeInserted shows new rows without creating a new adapter.
     */
    val liveHistoryList by lazy {
        ArrayList<UserLivePlaybackListBean.DataBean>()
    }


    /**
     * Zero-based page index sent to getCollectPlaybackList. The scroll listener increments it
     * before a next-page request, and doFailCallback steps it back so the same page is requested
     * on the next scroll.
     */
    var page = 0

    /**
     * Set before every request and cleared in both callbacks, so repeated scroll events at the
     * bottom cannot start overlapping requests.
     */
    var isLoading = false

    lateinit var rvHistory: RecyclerView

    lateinit var flHistoryEmpty: FrameLayout

    lateinit var nestedScrollPlayback: NestedScrollView

    lateinit var llHistoryEmpty: LinearLayout

    lateinit var tvApply: TextView

    /**
     * Set false when a page comes back empty, which stops next-page loads. It becomes true again
     * whenever a page returns rows.
     */
    var hasMore = true

    /**
     * The empty-state frame is shown or hidden only while this equals MyApp.uid. showData assigns
     * it.
     */
    var uid = ""

    var historyAdapter: LivePlaybackAdapter? = null

    private lateinit var tvUserInfoAddFriend: TextView

    var linearLayoutManager: LinearLayoutManager? = null

    private lateinit var llEmpty: LinearLayout

    private var tvTips: TextView? = null

    private lateinit var btVip: TextView


    override fun loadData() {
        getLivePlayBackData()
    }

    /**
     * The userInfo argument is not read. The request reuses whatever page is current.
     */
    fun showData(userInfo: UserInfoBean.DataBean) {
        uid = MyApp.uid
        getLivePlayBackData()
    }


    override fun initView(rootView: View) {

        rvHistory = rootView.findViewById(R.id.rv_fragment_user_live_play_back)
        nestedScrollPlayback = rootView.findViewById(R.id.nested_scroll_user_play_back)

        llHistoryEmpty = rootView.findViewById(R.id.ll_user_play_back_empty)
        flHistoryEmpty = rootView.findViewById(R.id.fl_play_back_history_empty)
        btVip = rootView.findViewById(R.id.tv_user_info_buy_vip)
        tvUserInfoAddFriend = rootView.findViewById(R.id.tv_user_info_add_friend)
        llEmpty = rootView.findViewById(R.id.ll_play_back_history_limit)

        rvHistory.visibility = View.VISIBLE

        showWith(nestedScrollPlayback, false)


        initListener()

    }




    fun initListener() {
        rvHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val extent = recyclerView.computeVerticalScrollExtent()
                val range = recyclerView.computeVerticalScrollRange()
                val offset = recyclerView.computeVerticalScrollOffset()
                // True once the viewport reaches the bottom of the content. For example, extent
                // 800 plus offset 1200 reaches range 2000 and triggers a load.
                if (extent + offset >= range) {
                    //加载下一页
                    if (hasMore && !isLoading) {
                        LogUtil.d("加载下一页")
                        page++
                        getLivePlayBackData()
                    }
                }
            }
        })


    }




     fun getLivePlayBackData() {

        isLoading = true

        HttpHelper.getInstance().getCollectPlaybackList(page, object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        isLoading = false
                        val playbackHistoryListBean = GsonUtil.GsonToBean(response, CollectLivePlaybackListBean::class.java)
                        val playbackList = playbackHistoryListBean?.data?.list

                        // A null list, from a failed parse or a missing field, returns without
                        // changing hasMore or the rows. page keeps any increment made by the
                        // scroll listener.
                        if (playbackList == null) {
                            return
                        }

                        if (page != 0) {
                            if (playbackList.size == 0) {
                                hasMore = false
                            } else {
                                hasMore = true
                                // With 20 rows already shown and 10 new ones, this notifies an
                                // insertion of 10 rows at positions 20 to 29.
                                val lastSize = liveHistoryList.size
                                liveHistoryList.addAll(playbackList)
                                historyAdapter?.notifyItemRangeInserted(lastSize, playbackList.size)

                            }
                        } else {
                            if (playbackList.size == 0) {
                                hasMore = false
                                // An empty first page leaves the old rows and adapter in place and
                                // only shows the empty frame.
                                if (MyApp.uid == uid) flHistoryEmpty.visibility = View.VISIBLE
                            } else {
                                hasMore = true
                                if (MyApp.uid == uid) flHistoryEmpty.visibility = View.GONE
                                liveHistoryList.clear()
                                liveHistoryList.addAll(playbackList)
                                // A fresh adapter and layout manager are created for each
                                // non-empty first page. Until that happens, linearLayoutManager
                                // stays null and reportScreenShot does nothing.
                                historyAdapter = LivePlaybackAdapter(activity, liveHistoryList)
                                linearLayoutManager = LinearLayoutManager(activity)
                                rvHistory.adapter = historyAdapter
                                rvHistory.layoutManager = linearLayoutManager
                                historyAdapter?.setOnItemAtListener(object : LivePlaybackAdapter.OnItemAtListener {
                                    override fun doItemClick(index: Int) {
                                        // Looks up the row by adapter index in the shared list.
                                        // The title is cut to its first 10 characters.
                                        EventBus.getDefault().post(AtLivePlaybackEventBean(
                                                liveHistoryList[index].id, liveHistoryList[index].live_title.take(10)))
                                        activity?.finish()
                                    }
                                })
                            }
                        }

                    }


                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        isLoading = false
                        // Undoes the scroll listener's increment. Page 0 is never decremented
                        // below zero.
                        if (page > 0) page--
                        showToast(msg)
                    }

                })
    }


    fun refreshData() {
        // With page 0 the response goes through the replace branch, so the rows are reloaded from
        // the first page.
        page = 0
        getLivePlayBackData()
    }

    fun reportScreenShot() {
        linearLayoutManager?.also {
            val firstVisiblePosition = it.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()
            // subList's end index is exclusive, hence the +1. With first visible row 3 and last
            // visible row 7, rows 3 through 7 are sent, five items in all.
            val subList = liveHistoryList.subList(firstVisiblePosition, lastVisibleItemPosition + 1)
            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
        }
    }


//    下页面改变回来通知刷新来
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLivePlayBackData(event: LivePlaybackChangeEvent) {
        showLog("刷新item " + event.title)
        // Events that arrive before the first non-empty page are dropped, because historyAdapter
        // is still null.
        historyAdapter?.refreshItemInfo(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Paired with unregister in onDestroyView, so events are only delivered while the view
        // exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    override fun getContentViewId(): Int = R.layout.app_fragment_user_live_play_back

    companion object {

        fun newInstance(): CollectPlaybackFragment {
            val fragment = CollectPlaybackFragment()
            // The bundle carries no entries. The 2 only sets its initial capacity.
            val args = Bundle(2)
            fragment.arguments = args
            return fragment
        }
    }

}
