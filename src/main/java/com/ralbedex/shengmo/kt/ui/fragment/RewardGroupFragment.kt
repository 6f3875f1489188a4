/*
 * Shows a paged list of groups for one type, below a shared header that holds a banner ad, an
 * intro tip and an empty-state view. The type comes from the arguments set by newInstance.
 * initView wires up the refresh and load-more listeners and builds the header, and loadData
 * fetches the first page. getGroupData rebuilds the adapter when page is 0 and appends on any
 * other page. A GroupSxEvent on EventBus changes the sexual filter and starts a refresh, which
 * fetches page 0 again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RewardRankGroupAdapter
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.GroupData
import com.ralbedex.shengmo.eventbus.GroupSxEvent
import com.ralbedex.shengmo.kt.bean.TypeIntroBean
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.bean.TypeIntroData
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

class RewardGroupFragment : NormalListFragment() {
    /**
     * Zero-based page counter: 0 means replace the list and rebuild the adapter, while any other
     * value appends to the existing list.
     */
    var page = 0
    lateinit var groupList: ArrayList<GroupData.DataBean>
    var groupAdapter: RewardRankGroupAdapter? = null
    /**
     * Filter sent with every group request; it stays empty until a GroupSxEvent sets it.
     */
    var sexual = ""
    var type: Int = 9


    override fun initView(rootView: View) {
        // Must be read before the header is built at the end of initView, because
        // initNormalHeaderView picks the banner page by type; a missing argument falls back to 9,
        // the same default as newInstance.
        type = arguments?.getInt(TYPE, 9) ?: 9
        super.initView(rootView)
        groupList = arrayListOf()
        getRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The page is advanced before the request; onFail steps it back if the load fails.
                page++
                getGroupData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getGroupData()
            }
        })
        initNormalHeaderView()
    }

    override fun loadData() {
        getGroupData()
    }

    /**
     * 获取聚会
     */
    private fun getGroupData() {
        HttpHelper.getInstance().getNormalGroupData(type, sexual, page, object :
            HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // If the fragment is no longer attached, the response is dropped before the
                // refresh and load-more indicators are finished.
                val currentActivity = activity ?: return
                getRefreshLayout().finishRefresh()
                getRefreshLayout().finishLoadMore()
                val groupData: GroupData? = GsonUtil.GsonToBean(data, GroupData::class.java)
                groupData?.let {
                    val dataList = groupData.data
                    // This returns from onSuccess itself, because let is inline, so a null data
                    // list leaves groupList and the adapter unchanged.
                    if(dataList == null) return
                    if (page != 0) {
                        // Example: with 20 groups shown and 10 returned, the call is
                        // notifyItemRangeInserted(20, 10), counted in groupList positions.
                        val size = groupList.size
                        groupList.addAll(dataList)
                        groupAdapter?.notifyItemRangeInserted(size, dataList.size)
                    } else {
                        groupList.clear()
                        groupList.addAll(dataList)

                        // A new adapter is created on every first-page load and given the response
                        // retcode, then wrapped so the header stays at the top.
                        groupAdapter =
                            RewardRankGroupAdapter(activity, groupList, groupData.retcode)
                        val headerViewAdapter = HeaderViewAdapter(groupAdapter)
                        headerViewAdapter.addHeaderView(mHeaderView)
                        // The empty view is updated only on first-page loads, so a later empty
                        // page does not show it.
                        llEmpty.showWith(groupList.isEmpty())
                        rvSearchResult.setAdapter(headerViewAdapter)
                        rvSearchResult.setLayoutManager(
                            HeaderViewGridLayoutManager(
                                activity, 1, headerViewAdapter
                            )
                        )
                        groupAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                // The click uses position directly as an index into groupList to
                                // find the gid for GroupDetailActivity.
                                currentActivity.startActivity(
                                    Intent(activity, GroupDetailActivity::class.java).apply {
                                        putExtra("groupId", groupList[position].gid)
                                    })
                            }
                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                getRefreshLayout().finishRefresh()
                getRefreshLayout().finishLoadMore()
                // On a failed first page, the list is cleared and the adapter rebuilt with code
                // 4001, so the header and empty view still show.
                if (page == 0) {
                    groupList.clear()
                    groupAdapter = RewardRankGroupAdapter(
                        activity,
                        groupList, 4001
                    )
                    val headerViewAdapter = HeaderViewAdapter(groupAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(groupList.isEmpty())
                    rvSearchResult.setAdapter(headerViewAdapter)
                    rvSearchResult.setLayoutManager(
                        HeaderViewGridLayoutManager(
                            activity, 1, headerViewAdapter
                        )
                    )
                } else {
                    // Rolling the page back makes the next load-more request the same page again.
                    page--
                }
            }

        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The guard prevents a second registration if onActivityCreated runs again on the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(data: GroupSxEvent) {
        // Types 2 and 3 ignore the filter event and keep their current list.
        if (type == 2 || type == 3) return
        sexual = data.sexFlag
        // autoRefresh goes through onRefresh, which resets page to 0 before fetching with the new
        // filter.
        getRefreshLayout().autoRefresh()
    }
    ////////////////////////////////通用区域开始->
    override fun initNormalHeaderView() {
        mHeaderView = View.inflate(activity, R.layout.app_header_common_empty, null)
        llEmpty = mHeaderView!!.findViewById(R.id.ll_empty)
        adView = mHeaderView.findViewById(R.id.ad_view)
        llIntro = mHeaderView.findViewById<View>(R.id.ll_title_tips)
        tvIntro = mHeaderView.findViewById<TextView>(R.id.tv_title_tip)
        // Only types 0, 1, 6, 7 and 8 request header content, each with its own page id; for
        // example, type 1 requests page 30, and every other type leaves the ad and intro views
        // untouched.
        when (type) {
            0 -> {
                getBannerPageData(12)
            }
            1 -> {
                getBannerPageData(30)
            }
            6 -> {
                getBannerPageData(31)
            }
            7 -> {
                getBannerPageData(32)
            }
            8 -> {
                getBannerPageData(104)
            }
        }
    }

    /** 获取头部广告及介绍获取
     * @param type  页面类型
     */
    fun getBannerPageData(type: Int) {

        // Here the parameter type is the banner page id and shadows the fragment's type field. The
        // banner and intro requests run independently of each other.
        HttpHelper.getInstance().getBanner(type, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bannerData = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                if (adView != null) {
                    adView?.initData(bannerData)
                }

            }

            // A banner failure is ignored, so the ad view keeps whatever it last showed.
            override fun onFail(code: Int, msg: String?) {

            }
        })

        HttpHelper.getInstance()
            .getPageIntro(type, object : HttpCallback {
                override fun doSucCallback(code: Int, msg: String, response: String) {

                    val baseBean: TypeIntroBean =
                        GsonUtil.GsonToBean(response, TypeIntroData::class.java)
                            .data

                    // The intro row is shown only when the intro text is not empty.
                    llIntro?.showWith(baseBean.type_introduce.isNotEmpty())
                    tvIntro?.setIntroduceText(baseBean.type_introduce)
                }

                override fun doFailCallback(code: Int, msg: String, response: String) {
                    // A failed intro request hides the intro row.
                    llIntro?.showWith(false)
                }
            })
    }


    /**
     * These header views stay null until initNormalHeaderView inflates the header.
     */
    var adView: AdvertisementView2? = null
    var llIntro: View? = null
    var tvIntro: TextView? = null

    ///////////////////////////////////////->头部区域结束


    companion object {
        private const val TYPE = "type"

        /**
         *
         * @return RewardGroupFragment
         */
        fun newInstance(aType: Int = 9): RewardGroupFragment {
            val args = Bundle(2)
            // Stored under the same key that initView reads back into type.
            args.putInt(TYPE, aType)
            val fragment = RewardGroupFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
