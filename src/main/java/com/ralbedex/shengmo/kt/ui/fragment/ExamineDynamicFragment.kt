/*
 * Shows a paged, pull-to-refresh list of posts for review, fetched through HttpHelper and filtered
 * by type, sort order and a date range, and lets an admin hide, ban or batch-pass posts. Refresh
 * and load-more both run getExamineDynamic: page 0 refills the list and builds a new adapter,
 * while later pages append to the list. EventBus events from elsewhere either patch one row in
 * place (likes, comments, rewards) or start a full refresh when the sort order, type choice or
 * date filter changes. The fragment registers with EventBus in initView and unregisters in
 * onDestroy, where it also releases the adapter's player.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.eventbus.ClearRedPointEvent
import com.ralbedex.shengmo.eventbus.DynamicCommentEvent
import com.ralbedex.shengmo.eventbus.DynamicEvent
import com.ralbedex.shengmo.eventbus.DynamicRewardEvent
import com.ralbedex.shengmo.eventbus.ViewIsVisibleEvent
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.examine.ExamineDynamicTabActivity
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showOrHideBottomAnim
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.AnimationUtil
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 审核后台 动态
 */
class ExamineDynamicFragment : NormalListFragment() {

    /**
     * Built in code by initArrowBtn, not inflated; the scroll listener shows or hides it.
     */
    lateinit var topBtn: ImageButton
    private lateinit var frameLayout: FrameLayout
    /**
     * Backs both the adapter and the video scroll listener, so it is filled and cleared in place
     * after initView creates it and is never replaced.
     */
    lateinit var dynamicList: ArrayList<DynamicListData.DataBean>
    /**
     * Null until the first successful page-0 load, and rebuilt on each one, so every use goes
     * through ?.
     */
    var dynamicAdapter: DynamicRecyclerAdapter? = null
    /**
     * Zero-based page index: 0 makes a response replace the list, any higher value makes it
     * append.
     */
    var page = 0
    /**
     * Sent with every request; set from the first item of each non-empty page-0 response.
     */
    var startId: String = ""
    var type = TYPE_ALL //动态类型 9审核中 10热点 11商务
    var sortType = 2 //排序，1 在线排序、2 智能排序、3 最新发布
    /**
     * The start and end dates hold empty strings when no date filter is set.
     */
    var start: String = ""
    var end: String = ""
    /**
     * Kept so reportScreenShot can ask for visible positions; null before the first page-0 load.
     */
    var linearManager: LinearLayoutManager? = null

    override fun initView(rootView: View) {
        super.initView(rootView)
        EventBus.getDefault().register(this)
        // A missing argument falls back to TYPE_ALL.
        type = arguments!!.getInt("type", TYPE_ALL)
        // Must be found before initArrowBtn, which adds topBtn to this layout.
        frameLayout= rootView.findViewById(R.id.fl_normal_list)
        initArrowBtn()
        // Created before the video scroll listener below, which is handed this same list instance.
        dynamicList = arrayListOf()
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // A refresh starts again at page 0, so the success handler clears the list and
                // rebuilds the adapter.
                page = 0
                getExamineDynamic()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The page is raised before the request; onFail lowers it again, so a failed
                // load-more retries the same page.
                page++
                getExamineDynamic()
            }
        })
        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // dy is in pixels, and moves of 20 or less in either direction are ignored: dy =
                // 15 posts nothing, dy = -25 posts ViewIsVisibleEvent(1) and dy = 25 posts
                // ViewIsVisibleEvent(0).
                super.onScrolled(recyclerView, dx, dy)
                // 播放器小窗口拖动
                if (dy < -20) {
                    //向上滑动
                    EventBus.getDefault().post(ViewIsVisibleEvent(1))
                } else if (dy > 20) {
                    //向下滑动
                    EventBus.getDefault().post(ViewIsVisibleEvent(0))
                }
                // 返回顶部按钮隐藏
                if (dy > 20) { // 向下滚动
                    topBtn.showOrHideBottomAnim(false)
                } else if (dy < -20) { // 向上滚动
                    // On an upward scroll the button comes back only after more than 500 px from
                    // the top; for example, dy = -30 at an offset of 400 leaves it hidden.
                    val scrollOffset: Int = rvSearchResult.computeVerticalScrollOffset() //监听recycleview当前竖向滑动距离
                    if (scrollOffset > 500) {
                        topBtn.showOrHideBottomAnim(true)
                    }
                }
            }
        })
        // 视频播放
        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList, 0) {
            override fun onItemScrollVisible(index: Int) {
                // Equal to index, so the playUrl handed to tryToPlayVideo belongs to the reported
                // item.
                val firstVisibleItemPosition = index + 0

                // 播放视频
                dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[firstVisibleItemPosition].playUrl)
            }
        })
        // Reads the same preference keys as refreshFilter(2), so a saved date range applies when
        // the fragment opens; both default to empty.
        start = getSpValue("examineDateStrStart", "")
        end = getSpValue("examineDateStrEnd", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
        dynamicAdapter?.releasePlayer()
    }

    override fun loadData() {
        // The first fetch uses the current page, which starts at 0.
        getExamineDynamic()
    }

    private fun getExamineDynamic() {
        // Every request sends the current startId, page, type, sortType and date range; both
        // callbacks stop the refresh and load-more indicators, whichever one is running.
        HttpHelper.getInstance().getExamineDynamicList(startId, page, type, sortType, start, end, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // If parsing gives null or no data, neither branch runs and the list keeps its
                // current items.
                val allDaList = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                if (allDaList?.data != null) {
                    if (page != 0) {
                        // The old size is taken before addAll and used as the insert start: with
                        // 20 items and 10 new, rows 20 to 29 are announced.
                        val oldSize = dynamicList.size
                        dynamicList.addAll(allDaList.data)
                        dynamicAdapter?.notifyItemRangeInserted(oldSize, allDaList.data?.size ?: 0)
                    } else {
                        // Clears and refills the shared list instead of replacing it, so the
                        // scroll listener keeps seeing the current items.
                        dynamicList.clear()
                        allDaList.data?.let { dynamicList.addAll(it) }
                        if (dynamicList.isNotEmpty()) {
                            startId = dynamicList[0].did
                        }
                        // A new adapter is built on every page-0 load, so the stable-id flag,
                        // layout manager and admin listener are all set again below.
                        dynamicAdapter = DynamicRecyclerAdapter(activity, dynamicList, allDaList.retcode, "2")
                        dynamicAdapter?.setHasStableIds(true)
                        linearManager = LinearLayoutManager(activity)
                        rvSearchResult.setAdapter(dynamicAdapter)
                        rvSearchResult.layoutManager = linearManager
                        // 超管菜单
                        dynamicAdapter?.setAdminListener(object : DynamicRecyclerAdapter.AdminListener{
                            override fun doAdminClick(position: Int) {
                                showAdminPop(position)
                            }
                        })
                        // Posted after each successful page-0 load.
                        EventBus.getDefault().post(ClearRedPointEvent("clearGroupRedPoint", 6))
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Codes 4001, 4343 and 4344 mean nothing more to show: page 0 shows the empty
                // view, later pages keep the list without a toast; any other code shows the server
                // message.
                if (code in listOf(4001, 4343, 4344)) {
                    if (page == 0) {
                        gLoadHolder.showEmpty()
                    } else {
                        gLoadHolder.showLoadSuccess()
                    }
                } else {
                    gLoadHolder.showLoadSuccess()
                    msg?.showToast()
                }
                // Undoes the increment from onLoadMore so the page count stays in step with the
                // loaded data.
                if (page > 0) {
                    page--
                }

            }
        })
    }

    /**
     * 返回顶部
     */
    private fun initArrowBtn() {
        topBtn = ImageButton(activity)
        // A 50 dp square pinned bottom-end with 10 dp margins, added on top of the list in
        // frameLayout.
        val layoutParams = FrameLayout.LayoutParams(50.getDp(), 50.getDp())
        layoutParams.gravity = Gravity.BOTTOM or Gravity.END
        layoutParams.bottomMargin = 10.getDp()
        layoutParams.rightMargin = 10.getDp()
        topBtn.setBackgroundResource(R.drawable.ic_go_top)
        topBtn.alpha = 0.7f
        topBtn.layoutParams = layoutParams
        frameLayout.addView(topBtn)
        topBtn.setOnClickListener {
            topBtn.visibility = View.GONE
            if (rvSearchResult.getLayoutManager() != null) {
                // scrollToPositionWithOffset(0, 0) lines item 0 up with the top edge; the cast
                // matches the LinearLayoutManager set on each page-0 load.
                rvSearchResult.scrollToPosition(0)
                (rvSearchResult.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    private fun showOrHideTopArrow(isShow: Boolean) {
        if (isShow) {
            // Changes visibility and starts an animation only when the state actually changes, so
            // a repeated call does not restart the animation.
            if (topBtn.visibility == View.GONE) {
                topBtn.visibility = View.VISIBLE
                topBtn.animation = AnimationUtil.moveToViewLocation()
            }
        } else {
            if (topBtn.visibility == View.VISIBLE) {
                topBtn.visibility = View.GONE
                topBtn.animation = AnimationUtil.moveToViewBottom()
            }
        }
    }

    // 点赞或取消点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicEvent) {
        // Updates the item at event.position and redraws just that row; counts are stored as
        // strings, and an event arriving while the list is empty is dropped.
        if (dynamicList.isNotEmpty()) {
            dynamicList[event.position].laudstate = event.laudstate.toString() + ""
            dynamicList[event.position].laudnum = event.zancount.toString() + ""
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    // 评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicCommentEvent) {
        if (dynamicList.isNotEmpty()) {
            // Same in-place update as the like handler, for the comment count.
            dynamicList[event.position].comnum = event.commentcount.toString() + ""
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    // 赏金
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicRewardEvent) {
        if (dynamicList.isNotEmpty()) {
            // Same in-place update, for the reward count.
            dynamicList[event.position].rewardnum = event.rewardcount.toString() + ""
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    // 排序方式
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ExamineDynamicTabActivity.ExamineDynamicSortTypeChangeEvent) {
        // A refresh runs only when the sort order really changes; autoRefresh goes through
        // onRefresh, so the list reloads from page 0.
        if(sortType != event.sortType){
            sortType = event.sortType
            refreshLayout.autoRefresh()
        }
    }

    /**
     * 记录截屏
     */
    fun reportScreenShot() {
        linearManager?.run {
            // The visible range is inclusive: first 3 and last 5 give subList(3, 6), three items
            // sent as JSON; nothing is sent while no row is visible (position -1) or before the
            // first load.
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition >= firstVisibleItemPosition) {
                val subList = dynamicList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
            }
        }
    }

    /**
     *  刷新当前页面可见范围
     */
    fun refreshDynamicItem(){
        dynamicAdapter?.refreshCurrentDynamic()
    }
    
    
    // -------------超管-------------
    
    
    fun showAdminPop(index: Int) {
        // The menu order must match the when branches below: entry 0 hides, entry 1 bans and entry
        // 2 passes.
        val strList = arrayListOf(NormalMenuItem(0, "隐藏动态"), NormalMenuItem(0, "封禁动态"),
            NormalMenuItem(0, "上方批量通过"))
        val normalMenuPopup = NormalMenuPopup(activity, strList)
        normalMenuPopup.showPopupWindow()
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                normalMenuPopup.dismiss()
                when (position) {
                    0 -> hideDynamic(index) // 隐藏
                    1 -> showBanDynamicDayPop(index) // 封禁动态
                    2 -> passDynamic(index) // 上方批量通过
                }
            }
        })
    }

    /**
     * 隐藏动态
     */
    fun hideDynamic(index: Int) {
        // On success the row is marked hidden locally and redrawn, without fetching the list
        // again.
        HttpHelper.getInstance().hideDynamic(dynamicList[index].did, true, object : HttpListener {
            override fun onSuccess(data: String?) {
                "隐藏成功".showToast()
                dynamicList[index].is_hidden = "1"
                dynamicAdapter?.notifyItemChanged(index)
            }

            override fun onFail(msg: String?) {
                msg?.showToast()
            }
        })
    }


    /**
     * 动态批量通过
     * did：动态id，字符串格式	did1，did2，did3
     */
    fun passDynamic(index: Int) {
        val did = dynamicList[index].did
        // Takes every item from the top down to the chosen one: index 2 sends the ids of items 0,
        // 1 and 2.
        val passList = dynamicList.subList(0, index + 1).map { it.did }
        val passDidStr = passList.toPicStr()
        HttpHelper.getInstance().checkPassDynamic(passDidStr, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // Reloads from page 0 after a successful pass so the list shows the server's
                // current state.
                page = 0
                getExamineDynamic()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * mUid, days and dayStr are set by showBanDynamicDayPop and read by banDynamic, so banDynamic
     * only runs after a choice is made.
     */
    var mUid: String = "" // 封禁用户的id
    var days: String = "" // 1,3,7,14,30,0   参数说明：0表示永久封号，其他为封禁天数
    var dayStr = ""

    /**
     * 动态封禁天数
     */
    fun showBanDynamicDayPop(index: Int) {
        mUid = dynamicList[index].uid
        val strList = arrayListOf(NormalMenuItem(0, "一天"), NormalMenuItem(0, "三天"),
            NormalMenuItem(0, "一周"), NormalMenuItem(0, "两周"),
            NormalMenuItem(0, "一月"), NormalMenuItem(0, "永久"))
        val normalMenuPopup = NormalMenuPopup(activity, strList)
        normalMenuPopup.showPopupWindow()
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                normalMenuPopup.dismiss()
                // Menu positions 0 to 5 become days 1, 3, 7, 14, 30 and 0; position 2, for
                // example, sends "7", and the chosen entry's text becomes the title suffix.
                when (position) {
                    0 -> days = "1"
                    1 -> days = "3"
                    2 -> days = "7"
                    3 -> days = "14"
                    4 -> days = "30"
                    5 -> days = "0"
                }
                dayStr = strList[position].content
                banDynamic()
            }
        })
    }

    /**
     * 封禁动态
     * method	是	int	用户操作方式 0为禁言，1为禁播，2为禁动态
     */
    fun banDynamic() {
        // Only passes the ban settings as extras; the ban itself happens in ManagerBanActivity.
        Intent(activity, ManagerBanActivity::class.java).run {
            putExtra("uid", mUid)
            putExtra("method", "2") //封禁动态
            putExtra("days", days)
            putExtra("title", "封禁动态_$dayStr")
            startActivity(this)
        }
    }


    /**
     * 选择的动态类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEvent(event: ExamineDynamicTabActivity.ChooseTypeEvent) {
        // Reloads page 0 through onRefresh with the type already held by the fragment; the event's
        // fields are not read.
        refreshLayout.autoRefresh()
    }

    // 按日期筛选数据：1 清空日期，2 读取保存的日期
    fun refreshFilter(type: Int) {
        // Any value other than 1 or 2 keeps the current dates but still refreshes.
        when (type) {
            1 -> {
                start = ""
                end = ""
            }
            2 -> {
                start = getSpValue("examineDateStrStart", "")
                end = getSpValue("examineDateStrEnd", "")
            }
        }
        refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * TYPE_ALL is also the fallback when the type argument is missing.
         */
        val TYPE_ALL = 9 //动态类型 9审核中 10热点 11商务
        val TYPE_HOT = 10 //动态类型 9审核中 10热点 11商务
        val TYPE_BUSINESS = 11 //动态类型 9审核中 10热点 11商务
        /**
         * The type set here is read back in initView with TYPE_ALL as the fallback.
         */
        fun newInstance(type: Int): ExamineDynamicFragment {
            // Passing the type through arguments keeps it when the system recreates the fragment.
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ExamineDynamicFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
