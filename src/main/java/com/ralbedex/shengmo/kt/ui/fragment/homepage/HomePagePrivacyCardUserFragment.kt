/*
 * Shows a paged list of users loaded with getAuditUserList under a header view that holds a
 * banner, a title and intro, a cover and name, a sort toggle and a button that opens
 * PrivateCardListActivity. initView reads the saved layout, builds the header and then loads page
 * 0. Pull-to-refresh reloads page 0 and load-more asks for the next page. A page-0 response
 * rebuilds the adapter around the header in list or three-column grid form, and any later page is
 * appended to the same userList. A ChangeLayoutEvent or a tap on the sort toggle resets the list
 * and reloads it.
 */
package com.ralbedex.shengmo.kt.ui.fragment.homepage

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.HomePageCardBean
import com.ralbedex.shengmo.bean.HomePageDynamicBean
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.decoration.GridHeaderItemDecoration
import com.ralbedex.shengmo.eventbus.ChangeLayoutEvent
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent
import com.ralbedex.shengmo.kt.adapter.AuditUserAdapter
import com.ralbedex.shengmo.kt.adapter.AuditUserGridAdapter
import com.ralbedex.shengmo.kt.adapter.RewardingDynamicAdapter
import com.ralbedex.shengmo.kt.bean.AuditUserBean
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.activity.MapActivity
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.activity.WarningRankListActivity
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.GroupSquareActivity
import com.ralbedex.shengmo.kt.ui.adapter.HomePageCardAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.ScrollTextView
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomePagePrivacyCardUserFragment : NormalListFragment() {
    /**
     * Zero-based page index. Refresh sets it to 0, load-more increments it, and a failed load-more
     * rolls it back.
     */
    var mPage = 0
    var mType = ""
    var userAdapter: AuditUserAdapter? = null
    var userGridAdapter: AuditUserGridAdapter? = null
    /**
     * Backing list for both user adapters. A page-0 response clears and refills it, and later
     * pages append to it, so item clicks index into it directly.
     */
    val userList by lazy { arrayListOf<HomeNewListData.DataBean>() }
    val itemDecoration by lazy {
        GridHeaderItemDecoration(20, 1)
    }
    /**
     * 1 means a single-column list and 2 means a three-column grid. It is chosen in initView and
     * by onMessage.
     */
    var layoutType = 1
    /**
     * Sort sent with every user request. It toggles between 1 and 2 and is persisted under
     * "cardSort".
     */
    var mSort = 1
    var mAdView: AdvertisementView2? = null
    var pollView: ScrollTextView? = null
    var tvTitle: TextView? = null
    var ivCover: ImageView? = null
    var tvName: TextView? = null
    var tvBtn: TextView? = null
    var tvAdd: TextView? = null
    var llSort: View? = null
    var tvSort: TextView? = null
    var llRewardDynamic: LinearLayout? = null
    var llRewardDynamicInfo: LinearLayout? = null
    var rvRewardDynamic: RecyclerView? = null
    /**
     * Passed to getBanner as the banner type for this screen.
     */
    val TYPE_PRIVACE_CARD = 39    //私密名片

    override fun loadData() {
        refreshLayout.setBackgroundResource(R.color.transparent)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Registration is needed for onMessage to receive ChangeLayoutEvent. It is balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        // A stored "0" (the default) selects the list layout (1), and any other stored value
        // selects the grid (2).
        val sp = getSpValue("modle", "0")
        layoutType = if (sp == "0") 1 else 2
        // The header must exist before the first response arrives, because that callback fills its
        // views and adds mHeaderView to the new adapter.
        initNormalHeaderView()
        getUserList()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getUserList()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getUserList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Requests the current mPage and records it in requestPage. The callbacks then compare
     * requestPage with mPage so that results from an outdated request do not touch the list.
     */
    fun getUserList() {
        val requestPage = mPage
        HttpHelper.getInstance().getAuditUserList("-50", mSort, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Drops outdated load-more results. For example, if page 2 is in flight and a
                // refresh sets mPage to 0, the page-2 response has requestPage 2, which is not 0,
                // so it is ignored. Page-0 responses are never dropped.
                if (requestPage != 0 && requestPage != mPage) return
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                val bean = GsonUtil.GsonToBean(response, AuditUserBean::class.java)
                val data = bean.data
                // Pages after 0 append rows to the existing adapter. Only page 0 rebuilds the
                // adapter and updates the header.
                if (requestPage != 0) {
                    when (layoutType) {
                        1 -> {
                            val size = userList.size
                            userList.addAll(data.list)
                            // The insert starts at the old size. With 20 rows already shown and 20
                            // arriving, this notifies positions 20 to 39.
                            userAdapter?.notifyItemRangeInserted(size, data.list.size)
                        }
                        2 -> {
                            val size = userList.size
                            userList.addAll(data.list)
                            userGridAdapter?.notifyItemRangeInserted(size, data.list.size)
                        }
                    }
                } else {
                    // Without a context nothing is rebuilt, but refresh and load-more have already
                    // been finished above.
                    val ctx = context ?: return
                    tvTitle?.showWith(data.type_introduce.isNotEmpty())
                    tvTitle?.setIntroduceText(data.type_introduce)
                    tvName?.text = data.audit_name
                    ivCover?.loadUrlPic(data.audit_pic)
                    userList.clear()
                    userList.addAll(data.list)
                    when (layoutType) {
                        1 -> {
                            // Each page-0 response creates a new adapter over the shared userList
                            // and wraps it in a new HeaderViewAdapter that carries the same
                            // mHeaderView.
                            userAdapter = AuditUserAdapter(ctx, userList)
                            val headerViewAdapter = HeaderViewAdapter(userAdapter)
                            headerViewAdapter.addHeaderView(mHeaderView)
                            llEmpty?.showWith(data.list.isEmpty())
                            rvSearchResult?.apply {
                                adapter = headerViewAdapter
                                // Span count 1 gives the single-column list. The grid branch below
                                // uses 3.
                                layoutManager =
                                    HeaderViewGridLayoutManager(context, 1, headerViewAdapter)
                            }
                            userAdapter?.setOnSimpleItemListener {
                                UserInfoActivity.start(
                                    activity,
                                    userList[it].uid
                                )
                            }
                            // Removes spacing left from grid mode, since this branch adds no
                            // decoration of its own.
                            rvSearchResult.clearAllItemDecorations()
                        }
                        2 -> {
                            userGridAdapter = AuditUserGridAdapter(ctx, userList)
                            val headerViewAdapter = HeaderViewAdapter(userGridAdapter)
                            headerViewAdapter.addHeaderView(mHeaderView)
                            llEmpty?.showWith(data.list.isEmpty())
                            rvSearchResult?.apply {
                                adapter = headerViewAdapter
                                layoutManager =
                                    HeaderViewGridLayoutManager(context, 3, headerViewAdapter)
                            }
                            userGridAdapter?.onSimpleItemListener = OnSimpleItemListener {
                                UserInfoActivity.start(
                                    activity,
                                    userList[it].uid
                                )
                            }
                            rvSearchResult.clearAllItemDecorations()
                            // These dp values are converted to pixels and given to the grid
                            // decoration. All decorations are cleared first, so switching layouts
                            // repeatedly does not stack spacing.
                            val matchParentPic = 10.getDp()
                            val heightSpace = 3.getDp()
                            val widthSpace = 5.getDp()
                            rvSearchResult.addItemDecoration(
                                GridHeaderItemDecoration(matchParentPic, 1, true, heightSpace, widthSpace)
                            )
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Rolls the page back only if no newer page has been requested. For example, if
                // page 3 fails while mPage is still 3, mPage becomes 2, so the next load-more asks
                // for page 3 again.
                if (requestPage != 0 && requestPage == mPage) mPage--
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeLayoutEvent) {
        // flag 1 selects the grid and anything else selects the list. The page is reset so the
        // reload rebuilds the adapter instead of appending.
        layoutType = if (event.flag == 1) 2 else 1
        // The empty-list view is only updated on page-0 loads, so resetting here also refreshes it
        // for the new layout.
        mPage = 0
        getUserList()
    }

    override fun initNormalHeaderView() {
        // Inflated with no parent because HeaderViewAdapter attaches it as the first row.
        mHeaderView = LayoutInflater.from(activity).inflate(R.layout.app_header_simple_empty_privacy_card_user, null)
        mAdView = mHeaderView.findViewById(R.id.ad_view)
        pollView = mHeaderView.findViewById(R.id.scroll_text)
        tvTitle = mHeaderView.findViewById(R.id.tv_title_tip)
        ivCover = mHeaderView.findViewById(R.id.iv_cover)
        tvName = mHeaderView.findViewById(R.id.tv_topic_name)
        tvBtn = mHeaderView.findViewById(R.id.tv_join_topic)
        tvBtn?.setOnClickListener {
            // The non-null assertion throws if the fragment is not attached when the button is
            // tapped.
            PrivateCardListActivity.start(activity!!)
        }
        tvAdd = mHeaderView.findViewById(R.id.tv_add_card)
        tvAdd?.setOnClickListener {
        }
        llSort = mHeaderView.findViewById(R.id.ll_sort)
        tvSort = mHeaderView.findViewById(R.id.tv_sort)
        llSort?.showWith(true)
        llSort?.clickDelay {
            // Toggles between 1 and 2. Any other stored value becomes 1.
            mSort = if (mSort == 1) 2 else 1
            refreshSortTip()
            saveSpValue("cardSort", mSort)
            // The new sort is saved before refreshing. The refresh relies on the listener set in
            // initView, which resets to page 0 and reloads with the new mSort.
            refreshLayout.autoRefresh()
        }
        llRewardDynamic = mHeaderView.findViewById(R.id.ll_reward_dynamic)
        llRewardDynamicInfo = mHeaderView.findViewById(R.id.ll_reward_dynamic_info)
        rvRewardDynamic = mHeaderView.findViewById(R.id.rv_reward_dynamic)
        // The saved sort is read here, before initView calls getUserList, so the first request
        // already uses it.
        mSort = getSpValue("cardSort", 1)
        refreshSortTip()
        getBanner()
    }

    /**
     * Sets the header label for mSort 1 or 2. Any other value leaves the text unchanged.
     */
    fun refreshSortTip() {
        when (mSort) {
            1 -> {
                tvSort?.text = getResourceString(R.string.newest_card)
            }
            2 -> {
                tvSort?.text = getResourceString(R.string.maxinum_apply)
            }
        }
    }

    /**
     * On success with non-null data the ad view is filled. Null data leaves the ad view as it is,
     * and a failure hides its root view.
     */
    private fun getBanner() {
        HttpHelper.getInstance().getBanner(TYPE_PRIVACE_CARD, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bean =
                    GsonUtil.GsonToBean<BannerNewData>(data, BannerNewData::class.java)
                if (bean != null && bean.data != null) {
                    mAdView?.initData(bean)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                LogUtil.d("banner path hide ")
                mAdView?.mRootView?.showWith(false)
            }
        })
    }

    /**
     * Parses the card list into a horizontal RecyclerView inside the header. A tap passes the
     * tapped item's jump_type, jump_url and jump_id to doCardClick.
     */
    private fun getHomePageCard() {
        HttpHelper.getInstance().getHomePageCard(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, HomePageCardBean::class.java)
                val datas = bean.data
                datas?.apply {
                    val adapter = HomePageCardAdapter(activity!!, datas)
                    val linearLayoutManager = LinearLayoutManager(activity)
                    linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    val rvCard = mHeaderView.findViewById<RecyclerView>(R.id.rv_home_card)
                    rvCard.adapter = adapter
                    rvCard.layoutManager = linearLayoutManager
                    adapter.setOnSimpleItemListener {
                        val jump_type = datas[it].jump_type
                        val jump_url = datas[it].jump_url
                        val jump_id = datas[it].jump_id
                        doCardClick(jump_type, jump_url, jump_id)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

    /**
     * Routes by the type string "1" to "14", and an unknown type does nothing. Types 1, 2, 5 and 6
     * post MainPageTurnEvent, and of these only 2 and 5 are posted sticky. Types 8 to 14 use ext
     * as their target, and only 13 and 14 also pass ext2.
     */
    fun doCardClick(type: String, ext: String, ext2: String) {
        when (type) {
            "1" -> {
                EventBus.getDefault().post(MainPageTurnEvent(3, 1))
            }
            "2" -> {
                EventBus.getDefault().postSticky(MainPageTurnEvent(1, 1))
            }
            "3" -> {//3-群广场
                GroupSquareActivity.startActivity(activity!!)
            }
            "4" -> {//4-附近的人
                val intent = Intent(activity, MapActivity::class.java)
                // The map screen reads the "mapflag" extra, set here to "1".
                intent.putExtra("mapflag", "1")
                startActivity(intent)

            }
            "5" -> {
                EventBus.getDefault().postSticky(MainPageTurnEvent(2, 1))
            }
            "6" -> {
                EventBus.getDefault().post(MainPageTurnEvent(2, 0))
            }
            "7" -> {//7-预警榜单
                startActivity(Intent(activity, WarningRankListActivity::class.java))
            }
            "8" -> BannerWebActivity.start(
                activity,
                ext,
                getResourceString(R.string.app_main_name)
            )
            "9" -> TopicDynamicActivity.start(
                activity,
                ext,
                getResourceString(R.string.topic)
            )
            "10" -> NewDynamicDetailActivity.start(activity, ext)
            "11" -> UserInfoActivity.start(activity, ext)
            "12" -> GroupDetailActivity.start(activity, ext, 0, false)
            "13" -> {
                // Types 13 and 14 differ only in the last argument, which is "2" here and "1"
                // below.
                PlayBackVideoActivity.start(
                    context,
                    ext,
                    ext2,
                    "2"
                )
            }
            "14" -> {
                PlayBackVideoActivity.start(
                    context,
                    ext,
                    ext2,
                    "1"
                )
            }
        }
    }

    /**
     * Fills the scrolling text row in the header with the titles returned by getPollAdvert2. An
     * empty list or a failure hides the row, and null data leaves it unchanged.
     */
    private fun getRecommendPollData() {
        val llPollData = mHeaderView.findViewById<View>(R.id.ll_poll_data)
        val marqueeText = mHeaderView.findViewById<ScrollTextView>(R.id.scroll_text)
        HttpHelper.getInstance().getPollAdvert2(4, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val pollDataBean = GsonUtil.GsonToBean(data, PollDataBean::class.java)
                val adDataBean = pollDataBean.data
                if (adDataBean != null) {
                    if (adDataBean.list.isNotEmpty()) {
                        llPollData?.visibility = View.VISIBLE
                        val titles = adDataBean.list.map {
                            it.title
                        }
                        // A single title is added twice, so ["A"] becomes ["A", "A"] and the
                        // scroller always gets at least two entries.
                        if (titles.size == 1) {
                            val list = arrayListOf<String>()
                            list.addAll(titles)
                            list.addAll(titles)
                            marqueeText?.list = list
                        } else {
                            marqueeText?.list = titles
                        }
                        // Stopping before starting restarts scrolling cleanly when new data
                        // replaces a list that is already scrolling.
                        marqueeText?.stopScroll()
                        marqueeText?.startScroll()
                        marqueeText?.setOnItemClickListener(object :
                            ScrollTextView.OnItemClickListener {
                            override fun doItemClick(content: String?) {
                                // The tapped text is mapped back to an item by its title.
                                // Duplicate titles always resolve to the first match, and text
                                // that is not found opens nothing.
                                val indexOf = titles.indexOf(content)
                                if (indexOf != -1 && indexOf < titles.size)
                                    NewDynamicDetailActivity.start(
                                        activity,
                                        adDataBean.list[indexOf].did
                                    )
                            }
                        })
                    } else {
                        llPollData?.visibility = View.GONE
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                llPollData?.visibility = View.GONE
            }
        })
    }

    /**
     * Loads the rewarding-dynamic list into a horizontal RecyclerView in the header. An empty list
     * hides the section, and a non-empty list shows it.
     */
    private fun getRewardingData() {
        HttpHelper.getInstance().getHomePageRewardDynamicData(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, HomePageDynamicBean::class.java)
                bean?.let {
                    bean.data?.let { data ->
                        val datas = data.list
                        datas?.apply {
                            if (datas != null && datas.isEmpty()) {
                                llRewardDynamic?.visibility = View.GONE
                            } else {
                                llRewardDynamic?.visibility = View.VISIBLE
                            }
                            // The adapter is still built when the list is empty, so the
                            // RecyclerView is reset even while the section is hidden.
                            val adapter = RewardingDynamicAdapter(activity!!, datas)
                            val linearLayoutManager = LinearLayoutManager(activity)
                            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            rvRewardDynamic?.adapter = adapter
                            rvRewardDynamic?.layoutManager = linearLayoutManager
                            adapter.setOnSimpleItemListener {
                                // Here this is the list taken from the response, so the tapped
                                // position opens that item's did in NewDynamicDetailActivity.
                                NewDynamicDetailActivity.start(activity, this[it].did)
                            }
                        }
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }

}
