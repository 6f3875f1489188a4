/*
 * Shows a paged feed of reward dynamics (request type "7") inside a parent HotDynamicFragment,
 * under a header that holds a banner and a page intro. initView registers with EventBus, builds
 * the back-to-top button and the header, restores the saved filters, then wires the refresh,
 * load-more and scroll listeners. The refresh, filter and category paths reset page and lastId
 * before calling getRewardDynamic. A page 0 response replaces the list and rebuilds the adapter
 * inside a HeaderViewAdapter, while later pages are appended. EventBus subscribers patch like,
 * comment and reward counts by position, and onDestroy unregisters and releases the player.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.eventbus.DynamicCommentEvent
import com.ralbedex.shengmo.eventbus.DynamicEvent
import com.ralbedex.shengmo.eventbus.DynamicRewardEvent
import com.ralbedex.shengmo.eventbus.DynamicSxEvent
import com.ralbedex.shengmo.eventbus.ViewIsVisibleEvent
import com.ralbedex.shengmo.kt.bean.TypeIntroData
import com.ralbedex.shengmo.kt.ui.fragment.HotDynamicFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.kt.util.OnRefreshStateListener
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.AnimationUtil
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardDynamicFragment : NormalListFragment() {

    lateinit var headerView: View

    var dynamicAdapter: DynamicRecyclerAdapter? = null
    lateinit var dynamicList: ArrayList<DynamicListData.DataBean>

    /**
     * Page 0 means a first request or a refresh, whose success replaces the list; any higher value
     * appends. onFail steps it back so that a failed load-more can be retried at the same page.
     */
    var page = 0//当前页码
    var sex = ""//区分性别.
    var sexual = ""//区分性取向
    /**
     * Set to the did of the first item of a page 0 response and sent with every later request. It
     * is cleared whenever the list restarts from page 0.
     */
    var lastId = ""

    lateinit var topBtn: ImageButton
    private lateinit var frameLayout: FrameLayout
    var adView: AdvertisementView2? = null
    var linearLayoutManager: LinearLayoutManager? = null
    var llIntro : View?= null
    var tvIntro : TextView?= null

    /**
     * Either "time" or "tnum". It is restored from shared preferences in initView and persisted by
     * changeOrder.
     */
    private var order = ""
    var mCurrentCate = ""

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Read before any request is sent, so the first load already uses the saved sort order.
        order = "reward_sort_type".getSpValue("time")//time, tnum

        EventBus.getDefault().register(this)

        frameLayout = rootView.findViewById(R.id.fl_normal_list) as FrameLayout

        initArrowBtn()
        initNormalHeaderView()
        getDynamicSx()
        // Created once and afterwards only cleared and refilled, so the video scroll listener
        // below, which receives this same instance, always sees the current items.
        dynamicList = ArrayList()

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Incremented before the request; onFail decrements it again if the request fails.
                page++
                getRewardDynamic()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                lastId = ""
                if (parentFragment is HotDynamicFragment) {
                    (parentFragment as HotDynamicFragment).clearRedDum(3)
                }
                getRewardDynamic()
            }
        })

        refreshLayout.setOnMultiPurposeListener(object : OnRefreshStateListener() {
            override fun doPullStart() {
                (parentFragment as HotDynamicFragment).hideTab()
            }

            override fun doPullEnd() {
                (parentFragment as HotDynamicFragment).showTab()
            }
        })

        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Moves of 20 px or less per callback post nothing. Scrolling toward the top
                // (negative dy) posts ViewIsVisibleEvent(1), and scrolling down posts 0.
                if (dy < -20) {
                    EventBus.getDefault().post(ViewIsVisibleEvent(1))
                } else if (dy > 20) {
                    EventBus.getDefault().post(ViewIsVisibleEvent(0))
                }

                if (dy > 20) {
                    (parentFragment as HotDynamicFragment).hideTab()
                    showOrHideTopArrow(false)
                } else if (dy < -20) {
                    (parentFragment as HotDynamicFragment).showTab()

                    // The arrow reappears only while scrolling up past 500 px of offset; at an
                    // offset of 300 it stays hidden.
                    if (rvSearchResult.computeVerticalScrollOffset() > 500) {
                        showOrHideTopArrow(true)
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Position 0 is the wrapper's header, so the arrow is hidden once the list settles
                // at the very top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 如果是第一个可见则隐藏返回顶号按钮
                    val layoutManager = rvSearchResult.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisiblePosition = layoutManager
                                .findFirstVisibleItemPosition()
                        if (firstVisiblePosition == 0) {
                            topBtn.visibility = View.GONE
                            topBtn.animation = AnimationUtil.ViewToGone()
                        }
                    }
                }
            }
        })

        //播放视频
        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList,1){
            // index counts the header as position 0, so index - 1 maps into dynamicList; for
            // example, index 1 plays the first item's playUrl.
            override fun onItemScrollVisible(index: Int) {
                dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[index - 1].playUrl)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Runs after unregistering, so no subscriber can touch the adapter while its player is
        // being released.
        dynamicAdapter?.releasePlayer()
    }


    override fun loadData() {
        // Shows the loading state before the first request. clearRedDum(3) is called only when the
        // parent is a HotDynamicFragment.
        gLoadHolder.showLoading()
        if (parentFragment is HotDynamicFragment) (parentFragment as HotDynamicFragment).clearRedDum(3)
        getRewardDynamic()
    }

    private fun getRewardDynamic() {
        // Sends the fixed type "7" with the filters, order, lastId, page and category. Both
        // callbacks end the refresh and load-more animations before handling the result.
        HttpHelper.getInstance().getDynamicList("7", sex, sexual, order, lastId, page, mCurrentCate, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()

                val bean = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                if (bean != null && bean.data != null) {
                    val newData = bean.data
                    // The append path notifies only the new range; with 20 items present and 10
                    // received, it inserts 10 items starting at position 20.
                    if (page != 0) {
                        val lastSize = dynamicList.size
                        dynamicList.addAll(newData)
                        dynamicAdapter?.notifyItemRangeInserted(lastSize, newData.size)
                    } else {
                        //第一次请求或刷新
                        dynamicList.clear()
                        dynamicList.addAll(newData)
                        if (newData.isNotEmpty()) {
                            lastId = newData[0].did
                        }
                        // On page 0 a new adapter and wrapper are built, the header is re-added
                        // and the layout manager is replaced. linearLayoutManager is what
                        // reportScreenShot reads.
                        dynamicAdapter = DynamicRecyclerAdapter(activity, dynamicList, bean.retcode, "1")
                        val mWrapAdapter = HeaderViewAdapter(dynamicAdapter)
                        mWrapAdapter.addHeaderView(mHeaderView)

                        // The empty view is shown only when a page 0 response returned no items.
                        llEmpty.showWith(dynamicList.isEmpty())
                        linearLayoutManager = HeaderViewGridLayoutManager(activity, 1, mWrapAdapter)
                        rvSearchResult.adapter = mWrapAdapter
                        rvSearchResult.layoutManager = linearLayoutManager
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                // Codes 4001, 4343 and 4344 are treated as "no data": page 0 shows the empty
                // state, and later pages just show the loaded list without a toast. Any other code
                // toasts msg.
                if (code == 4001||code==4343||code==4344) {
                    if (page == 0){
                        gLoadHolder.showEmpty()
                    }else{
                        gLoadHolder.showLoadSuccess()
                    }
                } else {
                    gLoadHolder.showLoadSuccess()
                    ToastUtil.show(activity, msg)
                }
                // Rolls back the increment from onLoadMore so that the next load-more requests the
                // same page; page 0 stays at 0.
                if (page > 0) {
                    page--
                }
            }
        })

    }

    private fun initArrowBtn() {
        topBtn = ImageButton(activity)//返回顶部按钮
        // A 50dp square in the bottom-end corner with 10dp margins, added to frameLayout so it
        // floats above the list.
        val params = FrameLayout.LayoutParams(getDp(50), getDp(50))

        params.gravity = Gravity.END or Gravity.BOTTOM
        params.bottomMargin = getDp(10)
        params.rightMargin = getDp(10)
        topBtn.setBackgroundResource(R.drawable.ic_go_top)
        topBtn.alpha = 0.7f
        topBtn.layoutParams = params

        frameLayout.addView(topBtn)

        // Hides itself and jumps to position 0 with zero offset. The cast holds because
        // linearLayoutManager, a LinearLayoutManager, is the manager set in getRewardDynamic.
        topBtn.setOnClickListener {
            topBtn.visibility = View.GONE
            if (rvSearchResult.layoutManager != null) {
                rvSearchResult.scrollToPosition(0)
                (rvSearchResult.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * The visibility checks make repeated calls in the same direction no-ops, so an animation
     * starts only on a real change.
     */
    private fun showOrHideTopArrow(isShow: Boolean) {
        if (isShow) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicEvent) {
        // event.position is used directly both as an index into dynamicList and as a
        // dynamicAdapter position, with no header offset applied.
        if (!dynamicList.isNullOrEmpty()) {
            dynamicList[event.position].laudstate = "" + event.laudstate
            dynamicList[event.position].laudnum = "" + event.zancount
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicCommentEvent) {
        if (!dynamicList.isNullOrEmpty()) {
            dynamicList[event.position].comnum = "" + event.commentcount
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicRewardEvent) {
        if (!dynamicList.isNullOrEmpty()) {
            dynamicList[event.position].rewardnum = event.rewardcount.toString() + ""
            dynamicAdapter?.notifyItemChanged(event.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(data: DynamicSxEvent) {
        // A filter change restarts from page 0 with lastId cleared. The new values are not saved
        // here; getDynamicSx reads them from "dynamicSex" and "dynamicSexual".
        page = 0
        sex = data.sex
        sexual = data.sexual
        lastId = ""
        getRewardDynamic()
    }

    private fun initHeaderView() {
        headerView = View.inflate(activity, R.layout.layout_header_fragment_hot, null)
    }

    fun changeOrder(type: Int) {
        // Type 1 selects "tnum" and any other value selects "time". autoRefresh(100) triggers
        // onRefresh after the delay, which resets page and lastId.
        order = if (type == 1) "tnum" else "time"
        refreshLayout.autoRefresh(100)
        saveSpValue("reward_sort_type", order)
    }

    private fun getDynamicSx() {
        sex = "dynamicSex".getSpValue()
        sexual = "dynamicSexual".getSpValue()
    }

    /**
     * Restarts the list in the chosen category from page 0 with lastId cleared.
     */
    fun changeCate(cate : String) {
        mCurrentCate = cate
        lastId = ""
        page = 0
        getRewardDynamic()
    }

    /**
     * Does nothing until a first page 0 response has set the layout manager.
     */
    fun reportScreenShot() {
        linearLayoutManager?.let {
            val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = it.findLastVisibleItemPosition()
            // Subtracts 1 for the header and clamps the result to the list. With first 3, last 6
            // and 10 items, subList(2, 6) covers indices 2 to 5, which are adapter positions 3 to
            // 6.
            val from = (firstVisibleItemPosition - 1).coerceIn(0, dynamicList.size)
            val to = lastVisibleItemPosition.coerceIn(from, dynamicList.size)
            val subList = dynamicList.subList(from, to)

            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
        }
    }

    fun refreshDynamicItem(){
        dynamicAdapter?.refreshCurrentDynamic()
    }

    override fun initNormalHeaderView() {
        // Built before the first response so that getRewardDynamic can attach it when it creates
        // the wrapper adapter.
        mHeaderView = View.inflate(activity, R.layout.app_header_common_empty, null)
        adView = mHeaderView.findViewById(R.id.ad_view)
        llIntro = mHeaderView.findViewById(R.id.ll_title_tips)
        tvIntro = mHeaderView.findViewById(R.id.tv_title_tip)
        mHeaderView.findViewById<View>(R.id.view_top).visibility = View.VISIBLE
        getBannerPageData(21)
    }

    fun getBannerPageData(type: Int) {
        HttpHelper.getInstance().getBanner(type, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                // A failed banner request hides the ad view; a successful one passes the parsed
                // banner to it.
                val bannerNewData = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                adView?.initData(bannerNewData)
            }

            override fun onFail(code: Int, msg: String?) {
                adView?.showWith(false)
            }
        })
        HttpHelper.getInstance().getPageIntro(type, object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The intro row is shown only when type_introduce is non-empty, and a failed intro
                // request hides it.
                val introData = GsonUtil.GsonToBean(response, TypeIntroData::class.java).data

                llIntro?.showWith(introData.type_introduce.isNotEmpty())
                tvIntro?.setIntroduceText(introData.type_introduce)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                llIntro?.showWith(false)
            }
        })
    }
}
