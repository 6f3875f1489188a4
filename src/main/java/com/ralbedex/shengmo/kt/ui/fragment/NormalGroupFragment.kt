/*
 * Shows a paged, pull-to-refresh list of groups for one numeric category, topped by a header view
 * that holds an ad banner, an intro line and an empty-state view. initView reads the category from
 * the arguments, wires refresh and load-more to getGroupData, and builds the header. getGroupData
 * fetches one page and either appends it to groupList or, on page 0, rebuilds the adapter, the
 * header wrapper and the layout manager. An EventBus subscription swaps the sexual filter and
 * refreshes, and scroll deltas are forwarded to two optional listeners set by the parent.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.SearchGroupResultAdapter
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.GroupData
import com.ralbedex.shengmo.eventbus.GroupSxEvent
import com.ralbedex.shengmo.kt.bean.TypeIntroData
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群聊列表
 */
open class NormalGroupFragment : NormalListFragment() {
    /**
     * Zero-based page sent with each request: 0 replaces the list, anything higher appends to it.
     * Load-more increments it before requesting, and a failed load-more decrements it again.
     */
    var page = 0
    /**
     * Category read from the arguments in initView; it is sent with the group request and picks
     * the banner and intro id in initNormalHeaderView.
     */
    var type = 1
    /**
     * Filter value sent with every group request; onMessageEvent replaces it.
     */
    var sexual = ""
    var adView: AdvertisementView2? = null
    var llIntro: View? = null
    var tvIntro: TextView? = null
    /**
     * Called with onScrollDown or onScrollUp for each scroll step whose dy is beyond 20 in either
     * direction.
     */
    @JvmField var onRecyclerScrollListener: OnRecyclerScrollListener? = null
    fun setOnRecyclerScrollListener(onRecyclerScrollListener: OnRecyclerScrollListener?) {
        this.onRecyclerScrollListener = onRecyclerScrollListener
    }
    /**
     * Called with onScrollUp only on an upward scroll while the item at position 0 is fully
     * visible.
     */
    @JvmField var onRecyclerScrollListener2: OnRecyclerScrollListener? = null
    fun setOnRecyclerScrollListener2(onRecyclerScrollListener2: OnRecyclerScrollListener?) {
        this.onRecyclerScrollListener2 = onRecyclerScrollListener2
    }
    /**
     * Assigned in initView; the adapter is built around this same list, so addAll followed by
     * notifyItemRangeInserted updates the screen in place.
     */
    lateinit var groupList: ArrayList<GroupData.DataBean>
    var groupAdapter: SearchGroupResultAdapter? = null

    companion object {
        private const val TYPE = "type"
        /**
         * The category goes into the arguments so initView can read it back even after the
         * fragment is recreated.
         */
        fun newInstance(aType: Int): NormalGroupFragment {
            return NormalGroupFragment().also {
                val bundle = Bundle(2)
                bundle.putInt(TYPE, aType)
                it.arguments = bundle
            }
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Throws if the fragment has no arguments, so instances should come from newInstance.
        type = arguments!!.getInt(TYPE)
        //用于展示的列表
        groupList = ArrayList<GroupData.DataBean>()
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getGroupData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getGroupData()
            }

        })
        // Runs after type is set because the header picks its banner and intro by type.
        initNormalHeaderView()
        getRvSearchResult().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, dy 25 gives onScrollDown, dy -25 gives onScrollUp, and dy 10 gives
                // neither, so small jitters are ignored.
                if (dy > 20)
                    onRecyclerScrollListener?.apply { onScrollDown() }
                else if (dy < -20)
                    onRecyclerScrollListener?.apply { onScrollUp() }
                //如果列表已经滑到顶部，则显示附近群聊sideBar
                if ((dy < 0) &&
                    (recyclerView!!.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0)
                //通知父页面指示需要显示附近群聊sideBar
                    onRecyclerScrollListener2?.apply { onScrollUp() }
            }
        })
    }

    override fun loadData() {
        getGroupData()
    }

    private fun getGroupData() {
        HttpHelper.getInstance().getNormalGroupData(type, sexual, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A response that arrives after the fragment has detached is dropped.
                activity?.let { activity ->
                    getRefreshLayout().finishRefresh()
                    getRefreshLayout().finishLoadMore()
                    val groupData = GsonUtil.GsonToBean(data, GroupData::class.java)
                    groupData?.data?.let {
                        // Appending: with 20 rows shown and 10 new ones, start is 20 and rows 20
                        // to 29 are reported as inserted.
                        if (page != 0) {
                            val start = groupList.size
                            groupList.addAll(it)
                            groupAdapter?.notifyItemRangeInserted(start, it.size)
                        } else {
                            // A first page rebuilds everything, so a refresh drops rows left over
                            // from earlier pages.
                            groupList.clear()
                            groupList.addAll(it)
                            groupAdapter =
                                SearchGroupResultAdapter(
                                    activity,
                                    groupList,
                                    groupData.retcode
                                )
                            // The wrapper places mHeaderView above the group rows, while the click
                            // index below is used directly against groupList.
                            val header = HeaderViewAdapter(groupAdapter)
                            header.addHeaderView(mHeaderView)
                            // The empty view inside the header appears only when the first page
                            // has no groups.
                            llEmpty.showWith(groupList.isEmpty())
                            rvSearchResult.adapter = header
                            rvSearchResult.layoutManager =
                                HeaderViewGridLayoutManager(activity, 1, header)
                            groupAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                                override fun onItemListener(index: Int) {
                                    val intent = Intent(this@NormalGroupFragment.activity, GroupDetailActivity::class.java)
                                    val group = groupList[index]
                                    intent.putExtra("groupId", group.gid)
                                    activity.startActivity(intent)
                                }
                            })
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                getRefreshLayout().finishRefresh()
                getRefreshLayout().finishLoadMore()
                // A failed first page still installs an adapter, this time with an empty list and
                // the fixed code 4001 instead of a server retcode, so the empty view shows.
                if (page == 0) {
                    groupList.clear()
                    groupAdapter = SearchGroupResultAdapter(activity, groupList, 4001)
                    val header = HeaderViewAdapter(groupAdapter)
                    header.addHeaderView(mHeaderView)
                    llEmpty.showWith(groupList.isEmpty())
                    rvSearchResult.adapter = header
                    rvSearchResult.layoutManager =
                        HeaderViewGridLayoutManager(activity, 1, header)
                } else {
                    // Rolling back the page means the next load-more asks for the same page again.
                    page--
                }
            }
        })
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against onActivityCreated running more than once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onActivityCreated so that events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: GroupSxEvent) {
        // Categories 2 and 3 ignore the filter event and keep their current list.
        if (type !=2 && type!=3) {
            sexual = data.sexFlag
            // autoRefresh leads to onRefresh, which resets page to 0 before fetching with the new
            // filter.
            refreshLayout.autoRefresh()
        }
    }

    override fun initNormalHeaderView() {
        // The header is inflated here, so llEmpty, adView and the intro views exist only after
        // this runs.
        mHeaderView = View.inflate(activity, R.layout.app_header_common_empty, null)
        llEmpty = mHeaderView!!.findViewById(R.id.ll_empty)
        //mHeaderView广告view
        adView = mHeaderView!!.findViewById(R.id.ad_view)
        llIntro = mHeaderView!!.findViewById(R.id.ll_title_tips)
        tvIntro = mHeaderView!!.findViewById(R.id.tv_title_tip)
        // Only these six categories request banner and intro data; any other type leaves the
        // header without them.
        when (type) {
            0 -> getBannerPageData(12)
            1 -> getBannerPageData(30)
            6 -> getBannerPageData(31)
            7 -> getBannerPageData(32)
            8 -> getBannerPageData(104)
            9 -> getBannerPageData(105)
        }
        if (type == 0){
            mHeaderView!!.findViewById<View>(R.id.view_top_middle).showWith(true)
        }
        if (type == 8||type == 9){
            mHeaderView!!.findViewById<View>(R.id.view_top_middle).showWith(true)

        }
    }

    /**
     * The parameter type shadows the field and carries the banner and intro id, not the fragment's
     * category. For id 12 the banner request is skipped, but the intro is still fetched.
     */
    fun getBannerPageData(type: Int) {
        if (type != 12) {
            HttpHelper.getInstance()
                .getBanner(type, object : HttpCodeListener{
                    override fun onSuccess(data: String?) {
                        val banner = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                        adView?.initData(banner)
                    }
                    override fun onFail(code: Int, msg: String?) {
                        
                    }
                })
        }
        HttpHelper.getInstance().getPageIntro(type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The intro row stays visible only when the returned text is non-empty.
                val data = GsonUtil.GsonToBean(response, TypeIntroData::class.java).data
                //显示或隐藏简介行
                llIntro?.showWith(data.type_introduce.isNotEmpty())
                //简介行文字
                tvIntro?.setIntroduceText(data.type_introduce)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // A failed intro request hides the row instead of leaving stale text.
                llIntro?.showWith(false)
            }
        })
    }
}
