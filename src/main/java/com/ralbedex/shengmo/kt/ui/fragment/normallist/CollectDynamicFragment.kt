/*
 * Shows the user's collected dynamics as a paged, pull-to-refresh list under a header view, with a
 * floating back-to-top button and live updates of like, comment and reward counts received over
 * EventBus. initView registers for events, builds the header and button, and routes refresh and
 * load-more into getCollectDynamic, which reads the shared page counter. Page 0 replaces the list
 * and builds a new adapter wrapped in a HeaderViewAdapter, while later pages append to the same
 * list. Filter events and changeCate reset page and lastId to their start values before reloading,
 * and onDestroy must undo the EventBus registration.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.support.v7.widget.LinearLayoutManager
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
import com.ralbedex.shengmo.kt.bean.AtDynamicEventBean
import com.ralbedex.shengmo.kt.bean.TypeIntroData
import com.ralbedex.shengmo.kt.ui.fragment.HotDynamicFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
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

class CollectDynamicFragment : NormalListFragment() {

    var adView: AdvertisementView2? = null
    var llIntro: View? = null

    var tvIntro: TextView? = null
    override fun initView(rootView: View) {
        super.initView(rootView)
        // Reads the sort order saved by changeOrder under the same key, with "time" as the
        // default.
        order = getSpValue("reward_sort_type", "time")
        EventBus.getDefault()?.register(this)

        // frameLayout is lateinit and must be assigned before initArrowBtn adds the button to it.
        frameLayout = rootView.findViewById(R.id.fl_normal_list)
        initArrowBtn()

        initNormalHeaderView()

        getDynamicSx()

        // The list must exist before the scroll listener below is created, because the listener is
        // given this reference. Loads later clear and refill this same object rather than
        // replacing it, so the listener keeps seeing current data.
        dynamicList = ArrayList<DynamicListData.DataBean>()

        refreshLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                // A refresh restarts at page 0, so the success handler replaces the list instead
                // of appending to it.
                override fun onRefresh(refreshlayout: RefreshLayout) {
                    page = 0
                    lastId = ""
                    (parentFragment as? HotDynamicFragment)?.clearRedDum(3)
                    getCollectDynamic()
                }

                // If this load fails, onFail steps the page back so the next load-more asks for
                // the same page again.
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    page++
                    getCollectDynamic()
                }

            })
        }
        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList, 1) {
            override fun onItemScrollVisible(index: Int) {
                // adapter position 0 is the header view
                val i = index - 1
                // For example, adapter index 1 is the first dynamic, dynamicList[0].
                dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[i].playUrl)
            }
        })

    }

    /**
     * Balances the EventBus registration made in initView and releases the adapter's video player.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault()?.unregister(this)
        dynamicAdapter?.releasePlayer()
    }

    lateinit var dynamicList: ArrayList<DynamicListData.DataBean>

    var dynamicAdapter: DynamicRecyclerAdapter? = null
    lateinit var topBtn: ImageButton

    var linearLayoutManager: LinearLayoutManager? = null

    /**
     * This first load shows the loading state. Later refreshes rely on the refresh layout's own
     * indicator instead.
     */
    override fun loadData() {
        gLoadHolder.showLoading()
        (parentFragment as? HotDynamicFragment)?.clearRedDum(3)
        getCollectDynamic()
    }

    private fun getCollectDynamic() {
        HttpHelper.getInstance()?.getCollectDynamic(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val dynamicListData = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                dynamicListData ?: return
                val list = dynamicListData.data ?: return
                // Appends the new items and notifies only the inserted range. For example, with 10
                // items held and 5 received, the insert starts at 10 with a count of 5.
                if (page != 0) {
                    val positionStart = dynamicList.size
                    dynamicList.addAll(list)
                    dynamicAdapter?.notifyItemRangeInserted(positionStart, list.size)
                } else {
                    dynamicList.clear()
                    dynamicList.addAll(list)
                    if (list.isNotEmpty()) {
                        // The !! throws if the first element is null.
                        lastId = list[0]!!.did
                    }
                    // A new adapter, header wrapper and layout manager are created on every page-0
                    // load, replacing the previous ones on the RecyclerView.
                    dynamicAdapter = DynamicRecyclerAdapter(activity, dynamicList, dynamicListData.retcode, "1")
                    val headerViewAdapter = HeaderViewAdapter(dynamicAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)

                    llEmpty.showWith(dynamicList.isEmpty())
                    linearLayoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = linearLayoutManager
                    // The @ listener is attached only when the activity's "type" extra is 1 or
                    // absent. Tapping @ then posts the chosen dynamic and closes the activity.
                    if (activity.intent.getIntExtra("type", 1) == 1) {
                        dynamicAdapter?.setOnDynamicAtListener(object : DynamicRecyclerAdapter.OnDynamicAtListener {
                            override fun OnDynamicAt(position: Int) {
                                // The label is the author's nickname plus "的动态" when the content
                                // is empty, otherwise the first 20 characters of the content.
                                val s = if (dynamicList[position].content.isEmpty()) "" + dynamicList[position].nickname + "的动态" else "" + dynamicList[position].content.take(20)
                                val atDynamicEventBean = AtDynamicEventBean(dynamicList[position].did, s)
                                EventBus.getDefault()?.post(atDynamicEventBean)
                                activity?.finish()
                            }
                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // These three codes are not shown as errors: on page 0 they show the empty state,
                // on later pages they just end loading. Any other code shows msg in a toast.
                if (code == 4001 || code == 4343 || code == 4344) {
                    if (page == 0) gLoadHolder.showEmpty() else gLoadHolder.showLoadSuccess()
                } else {
                    gLoadHolder.showLoadSuccess()
                    ToastUtil.show(activity, msg)
                }
                // Undoes the increment from onLoadMore. For example, if page 2 fails, page returns
                // to 1 and the next load-more requests 2 again.
                if (page > 0) page--
            }
        })
    }


    private lateinit var frameLayout: FrameLayout

    /**
     * Builds a 50dp square button pinned to the bottom-end corner with 10dp margins.
     */
    private fun initArrowBtn() {
        topBtn = ImageButton(activity)
        val params = FrameLayout.LayoutParams(50.dp, 50.dp)
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.bottomMargin = 10.dp
        params.rightMargin = 10.dp
        topBtn.setBackgroundResource(R.drawable.ic_go_top)
        topBtn.alpha = 0.7f
        topBtn.layoutParams = params
        frameLayout.addView(topBtn)
        topBtn.setOnClickListener {
            topBtn.visibility = View.GONE
            if (rvSearchResult.layoutManager != null) {
                // scrollToPositionWithOffset(0, 0) then aligns the header's top exactly with the
                // list's top edge.
                rvSearchResult.scrollToPosition(0)
                (rvSearchResult.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
            }
        }
    }

    /**
     * Changes visibility only when the state actually differs, so repeated calls with the same
     * flag do not restart the animation.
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


    lateinit var headerView: View

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicEvent) {
        // These handlers use event.position directly as an index into dynamicList and refresh only
        // that row. They do nothing until the list has data.
        if (dynamicList.isEmpty()) {
            return
        }
        // Counts are stored as strings on the data bean.
        dynamicList[event.position].laudstate = "" + event.laudstate
        dynamicList[event.position].laudnum = "" + event.zancount.toString()
        dynamicAdapter?.notifyItemChanged(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicCommentEvent) {
        if (dynamicList.isEmpty()) {
            return
        }
        dynamicList[event.position].comnum = "" + event.commentcount
        dynamicAdapter?.notifyItemChanged(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: DynamicRewardEvent) {
        if (dynamicList.isEmpty()) {
            return
        }
        dynamicList[event.position].rewardnum = "" + event.rewardcount
        dynamicAdapter?.notifyItemChanged(event.position)
    }

    /**
     * Zero-based page index, where 0 means "replace the list" in getCollectDynamic.
     */
    var page = 0

    var sex = ""
    var sexual = ""

    var lastId = ""

    /**
     * Stores the new sex filters and reloads from the first page without showing the loading
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(data: DynamicSxEvent) {
        page = 0
        sex = data.sex
        sexual = data.sexual
        lastId = ""
        getCollectDynamic()
    }

    private var order = ""
    private fun initHeaderView() {
        headerView = View.inflate(activity, R.layout.layout_header_fragment_hot, null)
    }

    /**
     * Type 1 sorts by "tnum", anything else by "time". autoRefresh triggers onRefresh after a 100
     * ms delay, which resets the paging. The choice is saved under the key read in initView.
     */
    fun changeOrder(type: Int) {
        order = if (type == 1) {
            "tnum"
        } else {
            "time"
        }
        refreshLayout.autoRefresh(100)
        saveSpValue("reward_sort_type", order)
    }

    private fun getDynamicSx() {
        sex = getSpValue("dynamicSex")
        sexual = getSpValue("dynamicSexual")
    }

    var mCurrentCate = ""

    /**
     * Records the category, then reloads from the first page the same way a filter event does.
     */
    fun changeCate(cate: String) {
        mCurrentCate = cate
        lastId = ""
        page = 0
        getCollectDynamic()
    }

    fun reportScreenShot() {
        linearLayoutManager?.run {
            // Subtracts 1 to convert adapter positions to list indices, because the header
            // occupies position 0, and clamps at 0. The end index is exclusive. For example,
            // visible positions 3 to 5 give subList(2, 5), which is list items 2 to 4.
            val firstVisibleItemPosition = (findFirstVisibleItemPosition() - 1).coerceAtLeast(0)
            val lastVisibleItemPosition = findLastVisibleItemPosition().coerceAtLeast(firstVisibleItemPosition)
            val subList = dynamicList.subList(firstVisibleItemPosition, lastVisibleItemPosition)
            HttpHelper.getInstance()?.reportScreenShotString(GsonUtil.toJson(subList))
        }
    }

    fun refreshDynamicItem() {
        dynamicAdapter?.refreshCurrentDynamic()
    }

    /**
     * Replaces the base header with one holding the empty-state view, ad view and intro tip. The
     * empty view is toggled by getCollectDynamic.
     */
    override fun initNormalHeaderView() {
        mHeaderView = View.inflate(activity, R.layout.app_header_common_empty, null)
        llEmpty = mHeaderView.findViewById(R.id.ll_empty)
        adView = mHeaderView.findViewById(R.id.ad_view)
        llIntro = mHeaderView.findViewById(R.id.ll_title_tips)
        tvIntro = mHeaderView.findViewById(R.id.tv_title_tip)
    }

    /**
     * Sends two independent requests. A banner failure hides the ad view, and the intro row is
     * shown only when the returned introduction text is non-empty.
     */
    fun getBannerPageData(type: Int) {
        HttpHelper.getInstance()?.getBanner(type, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bannerData = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                adView?.initData(bannerData)
            }

            override fun onFail(code: Int, msg: String?) {
                adView?.showWith(false)
            }
        })

        HttpHelper.getInstance()?.getPageIntro(type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val introData = GsonUtil.GsonToBean(response, TypeIntroData::class.java)
                llIntro?.showWith(introData.data.type_introduce.isNotEmpty())
                tvIntro?.setIntroduceText(introData.data.type_introduce)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                llIntro?.showWith(false)
            }
        })

    }

}
