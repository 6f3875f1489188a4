/*
 * Builds the recommend tab as one RecyclerView: a header view inflated once in initView sits above
 * the paged recommended users. loadData and pull to refresh both call loadHeader and getUserList,
 * which send separate requests whose answers can arrive in any order; load more fetches only the
 * next user page. Each section's listener object receives this fragment, whose views, adapters and
 * lists are public fields. All the lateinit views are bound in initView, before loadData can send
 * any request. The call row adds a flow through getCallStatus and two popups: check the call
 * state, buy a call if none is left, then use it.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserGridAdapter
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.HomePageDynamicBean
import com.ralbedex.shengmo.bean.ConversationCallStatusBean
import com.ralbedex.shengmo.bean.HomePageUserScreen
import com.ralbedex.shengmo.eventbus.ChangeLayoutEvent
import com.ralbedex.shengmo.kt.adapter.ConversationCallAdapter
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.view.ConversationCallBuyPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallUsePop
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.ScrollTextView
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The recommend page of the home page: above the recommended users (in pages, as a list or a grid,
 * UserListDataListener) a header of sections, each shown once its data has come: the cards
 * (HomePageCardListener), the posts of the moment (DynamicDataListener), the rewarding posts
 * (RewardingDataListener), the users on the link (LinkDataListener), and the places of the live
 * rooms, calls, polls and pinned posts that their listeners fill.
 */
class HomePageRecommendFragment : LazyFragment() {

    /** The list type of the recommended users for getHomepageUser. */
    var type = TYPE_RECOMMEND
    /**
     * Zero-based page of recommended users. onLoadMore increments it before getUserList, while
     * refresh and a layout change reset it to 0.
     */
    var page = 0
    val userList = ArrayList<HomeNewListData.DataBean>()
    /**
     * Uses HomePageNearFragment's enum. It is set from the "modle" preference in initView and from
     * ChangeLayoutEvent.
     */
    var layout: HomePageNearFragment.LayOutType = HomePageNearFragment.LayOutType.List
    var userAdapter: HomePageUserListAdapter? = null
    var gridAdapter: HomePageUserGridAdapter? = null
    var dynamicList: List<HomePageDynamicBean.DataBean.ListBean>? = null
    /**
     * Private and not filled anywhere in this class, so requests carry a HomePageUserScreen just
     * as its constructor leaves it.
     */
    private val userScreen = HomePageUserScreen()
    private var onRecyclerScrollListener: OnRecyclerScrollListener? = null

    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var rvRecommend: RecyclerView
    lateinit var gLoadHolder: Gloading.Holder
    var viewLoading: View? = null
    lateinit var headerView: View

    lateinit var rvHomeCard: RecyclerView
    lateinit var llHomeLink: View
    lateinit var rvHomeLink: RecyclerView
    lateinit var llHomeCall: View
    lateinit var llHomeStartCall: View
    lateinit var rvHomeCall: RecyclerView
    /**
     * Nullable; getCallStatus skips the call row update while it is null.
     */
    var callAdapter: ConversationCallAdapter? = null
    lateinit var llHomeLive: View
    lateinit var rvHomeLive: RecyclerView
    lateinit var llPollData: View
    var marqueeText: ScrollTextView? = null
    lateinit var llTopping: View
    lateinit var llHomeDynamic: View
    lateinit var rvHomeDynamic: RecyclerView
    lateinit var llRewardDynamic: View
    lateinit var rvRewardDynamic: RecyclerView

    fun setOnRecyclerScrollListener(listener: OnRecyclerScrollListener?) {
        onRecyclerScrollListener = listener
    }

    override fun getContentViewId(): Int = R.layout.app_fragment_homepage_recommend

    override fun initView(rootView: View) {
        // Registered before any view is bound; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        refreshLayout = rootView.findViewById(R.id.smart_refresh_homepage_recommend)
        rvRecommend = rootView.findViewById(R.id.rv_homepage_recommend)
        viewLoading = rootView.findViewById(R.id.view_homepage_recommend_loading)
        gLoadHolder = Gloading.getDefault().wrap(rvRecommend)
        rvRecommend.layoutManager = LinearLayoutManager(activity)
        // rvRecommend is passed only for its layout params (attachToRoot is false), so the header
        // is not added to any view here.
        headerView = LayoutInflater.from(activity).inflate(R.layout.app_header_homepage_recommend, rvRecommend, false)
        rvHomeCard = headerView.findViewById(R.id.rv_home_card)
        llHomeLink = headerView.findViewById(R.id.ll_home_link)
        rvHomeLink = headerView.findViewById(R.id.rv_home_link)
        llHomeCall = headerView.findViewById(R.id.ll_home_call)
        llHomeStartCall = headerView.findViewById(R.id.ll_home_start_call)
        rvHomeCall = headerView.findViewById(R.id.rv_home_call)
        // The prompt shown when nobody calls starts a call, as the call row's first cell does.
        llHomeStartCall.setOnClickListener { getCallStatus(true) }
        llHomeLive = headerView.findViewById(R.id.ll_home_live)
        rvHomeLive = headerView.findViewById(R.id.rv_home_live)
        llPollData = headerView.findViewById(R.id.ll_poll_data)
        marqueeText = headerView.findViewById(R.id.scroll_text)
        llTopping = headerView.findViewById(R.id.ll_topping)
        llHomeDynamic = headerView.findViewById(R.id.ll_home_dynamic)
        rvHomeDynamic = headerView.findViewById(R.id.rv_home_dynamic)
        llRewardDynamic = headerView.findViewById(R.id.ll_reward_dynamic)
        rvRewardDynamic = headerView.findViewById(R.id.rv_reward_dynamic)
        // Only the stored value "1" selects the grid; any other value, including the default "0",
        // selects the list.
        layout = if (getSpValue("modle", "0") == "1") HomePageNearFragment.LayOutType.Grid
        else HomePageNearFragment.LayOutType.List
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getUserList()
            }

            // Refresh reloads every header section as well as the first user page; load more
            // leaves the header alone.
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                loadHeader()
                getUserList()
            }
        })
        rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A positive dy means the list moved toward later rows; a dy of 0 notifies
                // nothing.
                if (dy > 0) onRecyclerScrollListener?.onScrollDown()
                else if (dy < 0) onRecyclerScrollListener?.onScrollUp()
            }
        })
    }

    override fun loadData() {
        // Shown when the first load starts; nothing in this class hides it again.
        viewLoading?.visibility = View.VISIBLE
        loadHeader()
        getUserList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** The sections of the header. */
    private fun loadHeader() {
        // These requests go out one after another without waiting on each other, so their answers
        // can come back in any order.
        HttpHelper.getInstance().getHomePageCard(HomePageCardListener(this))
        HttpHelper.getInstance().getHomePageDynamicData(DynamicDataListener(this))
        HttpHelper.getInstance().getHomePageRewardDynamicData(RewardingDataListener(this))
        HttpHelper.getInstance().getPollAdvert2(4, RecommendPollDataListener(this))
        // The link, live and call sections are shared with refreshLiveAndCall, which is also
        // called alone after a call has been used.
        refreshLiveAndCall()
    }

    /** The sections that change while the page is away (the users on the link, the lives). */
    fun refreshLiveAndCall() {
        HttpHelper.getInstance().getHomePageLinkData(1, LinkDataListener(this))
        HttpHelper.getInstance().getHomePageLiveData(LiveDataListener(this))
        HttpHelper.getInstance().getCallList(0, "1", CallDataListener(this))
    }

    /** The state of the user's own call for the call row; a tap on it (needToast) opens a call. */
    fun getCallStatus(needToast: Boolean) {
        // Every successful answer stores call_times under "callTime" and updates the call row; the
        // toast and popups follow only when needToast is true.
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val status = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)?.data ?: return
                saveSpValue("callTime", status.call_times)
                // A status that is not a number counts as 0; for example "2" gives 2 and "" gives
                // 0.
                callAdapter?.refreshCallStatus(status.status.toIntOrNull() ?: 0, status.remaining_time)
                // If the fragment is detached, the method returns here, so no popup is built
                // without a context.
                val context = activity ?: return
                if (!needToast) return
                // The order matters. A status other than "0" shows toast_tip and stops. Otherwise
                // call_times other than "0" opens the use popup. With no calls left the buy popup
                // opens, and a successful buy leads on to the use popup. Example: status "0" with
                // call_times "2" opens ConversationCallUsePop.
                when {
                    status.status != "0" -> status.toast_tip.showToast()
                    status.call_times != "0" -> showUseCallPop()
                    else -> ConversationCallBuyPop(context).apply {
                        setOnBuyCallListener(object : ConversationCallBuyPop.OnBuyCallListener {
                            override fun doBuyCallSuc() = showUseCallPop()
                        })
                    }.showPopupWindow()
                }
            }

            // On failure only the server message is shown; the call row keeps its previous state.
            override fun onFail(code: Int, msg: String?) = msg.showToast()
        })
    }

    private fun showUseCallPop() {
        val context = activity ?: return
        ConversationCallUsePop(context).apply {
            setOnCallPopListener(object : ConversationCallUsePop.OnCallPopListener {
                // Using a call reloads the link, live and call sections.
                override fun doUseCall() = refreshLiveAndCall()
            })
        }.showPopupWindow()
    }

    fun getUserList() {
        // Unlike HomePageNearFragment, the answer is handled by UserListDataListener, which
        // receives this fragment.
        HttpHelper.getInstance().getHomepageUser(type, page, userScreen, UserListDataListener(this))
    }

    fun gotoUserInfoPage(uid: String) {
        UserInfoActivity.start(activity, uid)
    }

    /** A card's tap: a web page (jump type "0", or any card with a url) or a user's profile ("3"). */
    fun doCardClick(jumpType: String?, jumpUrl: String?, jumpId: String?) {
        val context = activity ?: return
        when {
            jumpType == "3" && !jumpId.isNullOrEmpty() -> UserInfoActivity.start(context, jumpId)
            !jumpUrl.isNullOrEmpty() -> BannerWebActivity.start(context, jumpUrl, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(message: ChangeLayoutEvent) {
        // Flag 1 selects the grid and any other flag selects the list; resetting page makes the
        // answer rebuild the user rows.
        layout = if (message.flag == 1) HomePageNearFragment.LayOutType.Grid else HomePageNearFragment.LayOutType.List
        page = 0
        getUserList()
    }

    companion object {
        /**
         * The default value of type, used unless type is changed on the instance before loading.
         */
        const val TYPE_RECOMMEND = 0
    }
}
