/*
 * Shows a paged, pull-to-refresh list of users for one audit type, under a header that holds a
 * cover image, name, intro text, banner, action button and a sort toggle. Every list request goes
 * through getData, which reads mType, mSort and mPage. Page 0 rebuilds the adapter and header, and
 * later pages append to the shared userList. Refresh resets mPage to 0 and load-more increments it
 * before calling getData, so mPage always holds the page being requested. Changing the layout
 * flips between a one-column list and a three-column grid and reloads page 0.
 */
package com.ralbedex.shengmo.kt.ui.fragment.homepage

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.decoration.GridHeaderItemDecoration
import com.ralbedex.shengmo.eventbus.ChangeLayoutEvent
import com.ralbedex.shengmo.kt.adapter.AuditUserAdapter
import com.ralbedex.shengmo.kt.adapter.AuditUserGridAdapter
import com.ralbedex.shengmo.kt.bean.AuditTypeData
import com.ralbedex.shengmo.kt.bean.AuditUserBean
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.activity.statistical.MyAuthActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.AuditTabAdapter
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.ScrollTextView
import com.ralbedex.shengmo.view.gloading.Gloading
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页认证用户列表
 */
class HomePageAuditUserFragment : LazyFragment() {

    var smartRefreshLayout: SmartRefreshLayout? = null
    var rvList: RecyclerView? = null
    var rvTab: RecyclerView? = null
    /**
     * Assigned in initHeaderView and added as the first row of every adapter built in getData, so
     * initView must run before any response for page 0 arrives.
     */
    lateinit var mHeaderView: View
    var llEmpty: View? = null
    var ivCover: ImageView? = null
    var tvName: TextView? = null
    var tvTitle: TextView? = null
    var tvBtn: TextView? = null
    var mAdView: AdvertisementView2? = null
    var pollView: ScrollTextView? = null
    var llSort: View? = null
    var tvSort: TextView? = null

    /**
     * Created on first access, so whatever rvList holds at that moment is the view that gets
     * wrapped with loading and success states.
     */
    val loadingHolder by lazy { Gloading.getDefault().wrap(rvList) }
    @JvmField var onRecyclerScrollListener: OnRecyclerScrollListener? = null//用来获取列表的滑动状态
    fun setOnRecyclerScrollListener(onRecyclerScrollListener: OnRecyclerScrollListener?) {
        this.onRecyclerScrollListener = onRecyclerScrollListener
    }
    /**
     * Empty until it is set from the "type" argument or a chosen tab. It is sent as-is to the list
     * and banner requests and matched against "-60", "-20" and "-10" by the header button.
     */
    var mType: String = ""
    /**
     * Shared by both adapters and both click handlers. A clicked position is used directly as an
     * index into this list.
     */
    val userList by lazy { arrayListOf<HomeNewListData.DataBean>() }
    val itemDecoration by lazy { GridHeaderItemDecoration(20, 1) }
    var userAdapter: AuditUserAdapter? = null
    var userGridAdapter: AuditUserGridAdapter? = null
    /**
     * Page 0 means "replace everything". Any other value means "append to userList".
     */
    var mPage = 0
    /**
     * 1 selects the single-column AuditUserAdapter, and 2 selects the three-column
     * AuditUserGridAdapter.
     */
    var layoutType = 1
    /**
     * Toggles between 1 and 2 from the header and is persisted under "authSort".
     */
    var mSort = 1
    /**
     * Passed as the first argument of the banner request.
     */
    val TYPE_AUDIT_USER = 38


    /**
     * The request is started first and the loading view shown second. Both the success and failure
     * callbacks of getData switch it back with showLoadSuccess.
     */
    override fun loadData() {
        getData()
        loadingHolder.showLoading()
    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_homepage_audit_user
    }

    override fun initView(rootView: View) {
        // Paired with the unregister in onDestroy, so onMessage can arrive at any time between the
        // two.
        EventBus.getDefault().register(this)
        rvList = rootView.findViewById(R.id.rv_normal)
        rvTab = rootView.findViewById(R.id.rv_tab)
        // Must come before any getData call, because the page-0 response writes into the header
        // views created here.
        initHeaderView()
        smartRefreshLayout = rootView.findViewById(R.id.smart_refresh)
        smartRefreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull-to-refresh always restarts from page 0, which makes getData clear and
                // rebuild the list.
                mPage = 0
                getData()
            }
        })
        smartRefreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // mPage is incremented before the request. If the request fails, doFailCallback in
                // getData steps it back.
                mPage++
                getData()
            }
        })

        // A stored value of "0" under "modle" gives the list layout (1). Any other value gives the
        // grid (2).
        layoutType = if (getSpValue("modle", "0") == "0") 1 else 2
        mType = arguments?.getString("type") ?: ""
        rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Movements within 20 either way report nothing. For example, dy = 25 calls
                // onScrollDown, dy = -25 calls onScrollUp, and dy = 10 calls neither.
                if (dy > 20) {
                    onRecyclerScrollListener?.onScrollDown()
                } else if (dy < -20) {
                    onRecyclerScrollListener?.onScrollUp()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun getAuditType() {
        HttpHelper.getInstance().getAuditType(object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val data = GsonUtil.GsonToBean(response, AuditTypeData::class.java).data
                val tabAdapter = AuditTabAdapter(
                    activity,
                    data.list.map { t -> t.audit_name })
                rvTab?.apply {
                    adapter = tabAdapter
                    layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                }
                tabAdapter.setTabChooseItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // Picking the tab that is already active does nothing. Otherwise
                        // autoRefresh runs the refresh listener above, which reloads page 0 for
                        // the new type.
                        if (mType != data.list[position].audit_type) {
                            mType = data.list[position].audit_type
                            smartRefreshLayout?.autoRefresh()
                            getBanner()
                        }
                    }
                })
                // The stored values "14", "15" and "16" each pick the tab whose audit_type is
                // "-60", "-20" or "-10". If that type is not in the list, no tab is selected here.
                when (getSpValue("default_home_position_type", "")) {
                    "14" -> {
                        val index = data.list.map { t -> t.audit_type }.indexOf("-60")
                        if (index != -1) {
                            tabAdapter.select(index)
                        }
                    }
                    "15" -> {
                        val index = data.list.map { t -> t.audit_type }.indexOf("-20")
                        if (index != -1) {
                            tabAdapter.select(index)
                        }
                    }
                    "16" -> {
                        val index = data.list.map { t -> t.audit_type }.indexOf("-10")
                        if (index != -1) {
                            tabAdapter.select(index)
                        }
                    }
                    else -> {
                        // With no stored match, the first tab's type is loaded directly. An empty
                        // tab list loads nothing.
                        if (data.list.isNotEmpty()) {
                            mType = data.list[0].audit_type
                            mPage = 0
                            getData()
                            getBanner()
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    fun getData() {
        // Captures the page this request was made for, so the callbacks can compare it with mPage
        // after the response comes back.
        val requestPage = mPage
        HttpHelper.getInstance().getAuditUserList(mType, mSort, mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Drops a stale load-more response. For example, a request for page 2 that returns
                // after a refresh has reset mPage to 0 is ignored. Page-0 responses are never
                // dropped.
                if (requestPage != 0 && requestPage != mPage) return
                loadingHolder.showLoadSuccess()
                smartRefreshLayout?.finishRefresh()
                smartRefreshLayout?.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, AuditUserBean::class.java).data
                if (requestPage != 0) {
                    when (layoutType) {
                        1 -> {
                            // The insertion range starts at the old size. For example, 20 existing
                            // users plus 10 new ones notifies positions 20 to 29 on the inner
                            // adapter.
                            val itemCount = userList.size
                            userList.addAll(data.list)
                            userAdapter?.notifyItemRangeInserted(itemCount, data.list.size)
                        }
                        2 -> {
                            val itemCount = userList.size
                            userList.addAll(data.list)
                            userGridAdapter?.notifyItemRangeInserted(itemCount, data.list.size)
                        }
                    }
                } else {
                    tvTitle?.showWith(data.type_introduce.isNotEmpty())
                    tvTitle?.setIntroduceText(data.type_introduce)
                    ivCover?.loadUrlPic(data.audit_pic)
                    tvName?.text = data.audit_name
                    // An empty button text keeps whatever text the button already shows.
                    if (data.audit_btn_text.isNotEmpty()) {
                        tvBtn?.text = data.audit_btn_text
                    }
                    // Page 0 replaces the whole list in place, so both adapters keep pointing at
                    // the same userList instance.
                    userList.clear()
                    userList.addAll(data.list)
                    // If any decoration is present, the shared itemDecoration is removed. The
                    // branches below also clear all decorations.
                    // The served RecyclerView (28) throws for a missing index instead of answering null.
                    if ((rvList?.itemDecorationCount ?: 0) > 0) {
                        rvList?.removeItemDecoration(itemDecoration)
                    }
                    when (layoutType) {
                        1 -> {
                            // A new adapter is built on every page-0 response and wrapped in
                            // HeaderViewAdapter, with mHeaderView as its header row. The grid
                            // manager uses 1 span here.
                            userAdapter = AuditUserAdapter(
                                context,
                                userList
                            )
                            val headerViewAdapter = HeaderViewAdapter(userAdapter)
                            headerViewAdapter.addHeaderView(mHeaderView)
                            // The empty-state view lives inside the header, so it stays visible
                            // above a list that has no users.
                            llEmpty?.showWith(data.list.isEmpty())
                            rvList?.apply {
                                adapter = headerViewAdapter
                                layoutManager = HeaderViewGridLayoutManager(
                                    context,
                                    1,
                                    headerViewAdapter
                                )
                            }
                            userAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(position: Int) {
                                    UserInfoActivity.start(activity, userList[position].uid)
                                }
                            })
                            rvList?.clearAllItemDecorations()
                        }
                        2 -> {
                            // This grid variant uses 3 spans.
                            userGridAdapter = AuditUserGridAdapter(
                                context,
                                userList
                            )
                            val headerViewAdapter = HeaderViewAdapter(userGridAdapter)
                            headerViewAdapter.addHeaderView(mHeaderView)
                            llEmpty?.showWith(data.list.isEmpty())
                            rvList?.apply {
                                adapter = headerViewAdapter
                                layoutManager = HeaderViewGridLayoutManager(
                                    context, 3, headerViewAdapter
                                )
                            }
                            userGridAdapter?.onSimpleItemListener =
                                object : OnSimpleItemListener {
                                    override fun onItemListener(position: Int) {
                                        UserInfoActivity.start(activity, userList[position].uid)
                                    }
                                }
                            rvList?.clearAllItemDecorations()
                            // The spacing values are converted from dp to pixels with getDp before
                            // they are passed in.
                            rvList?.addItemDecoration(GridHeaderItemDecoration(10.getDp(), 1, true, 3.getDp(), 5.getDp()))
                        }
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // A failed load-more steps mPage back so the next attempt asks for the same page
                // again. For example, mPage 3 fails and becomes 2, and the next onLoadMore
                // requests 3 again. It only does this when mPage has not moved since the request
                // was made.
                if (requestPage != 0 && requestPage == mPage) mPage--
                loadingHolder.showLoadSuccess()
                smartRefreshLayout?.finishRefresh()
                smartRefreshLayout?.finishLoadMore()
            }
        })
    }


    /**
     * Only stores the value. It neither refreshes the sort label nor reloads the list.
     */
    fun refreshSortData(sort: Int) {
        mSort = sort
    }

    /**
     * Any mSort value other than 1 or 2 leaves the label unchanged.
     */
    fun refreshSortTip() {
        when (mSort) {
            1 -> {
                tvSort?.text = getResourceString(R.string.newest_auth)
            }
            2 -> {
                tvSort?.text = getResourceString(R.string.public_priority)
            }
        }
    }

    fun initHeaderView() {
        mHeaderView = View.inflate(context, R.layout.app_header_simple_empty_audit_user, null)
        llEmpty = mHeaderView.findViewById(R.id.ll_empty)
        ivCover = mHeaderView.findViewById(R.id.iv_cover)
        tvName = mHeaderView.findViewById(R.id.tv_topic_name)
        tvTitle = mHeaderView.findViewById(R.id.tv_title_tip)
        tvBtn = mHeaderView.findViewById(R.id.tv_join_topic)
        // Opens MyAuthActivity with index 0, 1 or 2 for the three known types. Any other mType
        // makes the button do nothing.
        tvBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (mType) {
                    "-60" -> MyAuthActivity.start(activity, 0)
                    "-20" -> MyAuthActivity.start(activity, 1)
                    "-10" -> MyAuthActivity.start(activity, 2)
                }
            }
        })
        mAdView = mHeaderView.findViewById(R.id.ad_view)
        pollView = mHeaderView.findViewById(R.id.scroll_text)
        llSort = mHeaderView.findViewById(R.id.ll_sort)
        tvSort = mHeaderView.findViewById(R.id.tv_sort)
        llSort?.showWith(true)
        // Each tap toggles the sort, updates the label, persists the choice and reloads from page
        // 0 through the refresh listener.
        llSort?.clickDelay {
            mSort = if (mSort == 1) 2 else 1
            refreshSortTip()
            saveSpValue("authSort", mSort)
            smartRefreshLayout?.autoRefresh()
        }
        // Restores the saved sort, defaulting to 1, so the first list request already uses the
        // user's choice.
        mSort = getSpValue("authSort", 1)
        refreshSortTip()
    }

    fun changeLayType() {
        // Flips the layout relative to its current value and rebuilds the list from page 0 in the
        // new layout.
        layoutType = if (layoutType == 1) 2 else 1
        mPage = 0
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeLayoutEvent) {
        // Unlike changeLayType, this sets the layout absolutely: flag 1 gives the grid (2), and
        // any other flag gives the list (1).
        layoutType = if (event.flag == 1) 2 else 1
        mPage = 0
        getData()
    }

    /**
     * 获取轮播图
     */
    fun getBanner() {
        // Requests the banner for the current mType, so it must be called again whenever the tab
        // changes.
        HttpHelper.getInstance().getBanner(TYPE_AUDIT_USER, mType, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bean = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                // A response that parses to null, or to a bean with no data, leaves the banner as
                // it was.
                if (bean != null && bean.data != null) {
                    mAdView?.initData(bean)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                LogUtil.d("banner path hide ")
                // A failed request hides the banner's root view.
                mAdView?.mRootView?.showWith(false)
            }
        })
    }

    companion object {
        /**
         * Stores the type in the fragment arguments, where initView reads it into mType.
         */
        fun newInstance(
            type: String
        ): HomePageAuditUserFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = HomePageAuditUserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
