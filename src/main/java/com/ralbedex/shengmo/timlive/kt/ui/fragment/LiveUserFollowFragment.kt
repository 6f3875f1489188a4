/*
 * Shows a paged list of followed live users under a header that holds a banner, an intro line and
 * an empty-state view. initView builds the header and wires refresh, load-more and scroll
 * listeners, and each of these ends in getFollowData, which fetches the current page. The first
 * page rebuilds the adapters and layout manager, while later pages append to the shared
 * followList. The page counter and followList are shared by all callbacks. Pulling or scrolling
 * hides or shows the tabs of a parent HomePageLiveNewFragment, and reportScreenShot sends the rows
 * that are visible now.
 */
package com.ralbedex.shengmo.timlive.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.kt.bean.TypeIntroData
import com.ralbedex.shengmo.kt.ui.fragment.HomePageLiveNewFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView2
import com.ralbedex.shengmo.kt.util.setContentColor
import com.ralbedex.shengmo.kt.util.setIntroduceText
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.adapter.LiveUserAdapter
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.ralbedex.shengmo.kt.util.OnRefreshStateListener

//直播关注用户
class LiveUserFollowFragment : NormalListFragment() {

    /**
     * One list instance is created in initView and only mutated afterwards, so the adapter built
     * on page 1 sees the items appended by later pages. It is lateinit, so initView must run
     * before any request callback reads it.
     */
    lateinit var followList: ArrayList<ScenesRoomInfoBean>
    var followAdapter: LiveUserAdapter? = null
    /**
     * One-based page number sent with each request. It is raised before a load-more, reset on
     * refresh and lowered again when a request fails.
     */
    var page = 1
    var adView: AdvertisementView2? = null
    var llIntro: View? = null
    var tvIntro: TextView? = null
    /**
     * Stays null until a first page loads successfully, so reportScreenShot does nothing before
     * then.
     */
    var linearLayoutManager:LinearLayoutManager? = null

    override fun loadData() {
        getFollowData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        followList = arrayListOf()
        initNormalHeaderView()

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // If this request fails, onFail lowers page again. For example, a failed page 3
                // leaves page at 2, so the next load-more asks for page 3 again.
                page++
                getFollowData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                getFollowData()
            }

        })
        // Hides the parent's tabs while the user pulls and shows them again when the pull ends,
        // but only when the parent is a HomePageLiveNewFragment.
        refreshLayout.setOnMultiPurposeListener(object : OnRefreshStateListener() {

            override fun doPullStart() {
                if (parentFragment is HomePageLiveNewFragment) {
                    (parentFragment as HomePageLiveNewFragment).hideTab()
                }
            }

            override fun doPullEnd() {
                if (parentFragment is HomePageLiveNewFragment) {
                    (parentFragment as HomePageLiveNewFragment).showTab()
                }
            }

        })

        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                // Scroll steps of 20 pixels or less in either direction leave the tabs as they
                // are.
                if (dy > 20) {
                    //向下滚动
                    if (parentFragment is HomePageLiveNewFragment) {
                        (parentFragment as HomePageLiveNewFragment).hideTab()
                    }
                } else if (dy < -20) {
                    //向上滚动
                    if (parentFragment is HomePageLiveNewFragment) {
                        (parentFragment as HomePageLiveNewFragment).showTab()
                    }
                    rvSearchResult.computeVerticalScrollOffset()
                }
            }
        })
    }

    private fun getFollowData() {

        HttpHelper.getInstance().getFollowAnchor(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val userData = GsonUtil.GsonToBean(data, SearchUserData::class.java)
                userData?.data?.let {
                    // Any page after the first is appended. With 20 rows held and 10 received, the
                    // inner adapter is told that 10 items were inserted starting at 20.
                    if (page != 1) {
                        val oldSize = followList.size
                        followList.addAll(it)
                        followAdapter?.notifyItemRangeInserted(oldSize, it.size)
                    } else {
                        // Page 1 replaces everything: a new adapter, a new header wrapper and a
                        // new layout manager. The item listener must be attached again because the
                        // adapter is new. The empty view shows only when the first page is empty.
                        followList.clear()
                        followList.addAll(it)
                        followAdapter = LiveUserAdapter(activity, followList)
                        val newHeaderViewAdapter = HeaderViewAdapter(followAdapter)
                        newHeaderViewAdapter.addHeaderView(mHeaderView)
                        // A span count of 1 makes the grid a single vertical column. The field is
                        // typed as LinearLayoutManager, so reportScreenShot can query visible
                        // positions.
                        linearLayoutManager = HeaderViewGridLayoutManager(activity,1,newHeaderViewAdapter)
                        llEmpty showWith followList.isEmpty()
                        rvSearchResult.apply {
                            adapter = newHeaderViewAdapter
                            layoutManager = linearLayoutManager
                        }

                        followAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(index: Int) {
                                // Only the string "1" counts as live. A live user opens their room
                                // by uid and room_id, and anyone else opens the profile screen
                                // with the uid passed as an extra.
                                if (followList[index].is_live == "1") {
                                    arrayListOf<ScenesRoomInfoBean>().add(followList[index])
                                    RoomManager.enterLiveRoom(activity, followList[index].uid, followList[index].room_id)
                                } else {
                                    val intent = Intent(activity, UserInfoActivity::class.java)
                                    intent.putExtra("uid", followList[index].uid)
                                    startActivity(intent)
                                }
                            }
                        })

                    }
                }

                // Runs even when the response has no data, so the refresh and load-more indicators
                // always stop.
                showLoadComplete()
            }

            override fun onFail(code: Int, msg: String?) {
                if (page > 1) page--
                msg?.showToast()
                showLoadComplete()
            }
        })

    }

    /**
     * Sends the followed users now on screen as JSON. It does nothing until a first page has set
     * the layout manager.
     */
    fun reportScreenShot(){
        linearLayoutManager?.apply {
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            // Adapter positions count the header row, so they are shifted by one and clamped to
            // the list. For visible positions 2..6 this sends list items 1 to 5.
            val start = (firstVisibleItemPosition - 1).coerceIn(0, followList.size)
            // The last position is not lowered because the subList end is exclusive. Clamping end
            // to at least start keeps subList from throwing. When only the header is visible, the
            // positions are 0..0, so start and end are both 0 and an empty list is sent.
            val end = lastVisibleItemPosition.coerceIn(start, followList.size)
            val subList = followList.subList(start, end)
            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
        }
    }

    /**
     * Inflates the header and fills the inherited mHeaderView and llEmpty, which getFollowData
     * reads on page 1, so this must run before the first page arrives.
     */
    override fun initNormalHeaderView() {

        mHeaderView = View.inflate(activity, R.layout.app_header_common_empty, null)
        llEmpty = mHeaderView.findViewById(R.id.ll_empty)
        adView = mHeaderView.findViewById(R.id.ad_view)
        llIntro = mHeaderView.findViewById(R.id.ll_title_tips)
        tvIntro = mHeaderView.findViewById(R.id.tv_title_tip)

        mHeaderView.findViewById<View>(R.id.view_top_middle)?.run {
            showWith(true)
        }

        // Type 37 is used for both the banner request and the intro request below.
        getBannerPageData(37)

        mHeaderView.findViewById<View>(R.id.view_bottom)?.showWith(false)

    }

    /**
     * Starts two independent requests. A banner failure is ignored and leaves the ad view
     * unchanged, while an intro failure hides the intro row.
     */
    fun getBannerPageData(type: Int) {
        //关注页面获取banner
        HttpHelper.getInstance().getBanner(type, object : HttpCodeListener {

            override fun onSuccess(data: String?) {
                val bannerData = GsonUtil.GsonToBean(data, BannerNewData::class.java)

                adView?.initData(bannerData)
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })

        //关注页面获取介绍
        HttpHelper.getInstance().getPageIntro(type, object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                val typeData = GsonUtil.GsonToBean<TypeIntroData>(
                    response,
                    TypeIntroData::class.java
                )
                val typeIntroData = typeData.data


                // The intro row is shown only when the returned text is not empty.
                llIntro?.showWith(typeIntroData.type_introduce.isNotEmpty())
                tvIntro?.apply {
                    //设置文字
                    setIntroduceText(typeIntroData.type_introduce)
                    //设置字体颜色
                    setContentColor(R.color.white)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                llIntro?.showWith(false)
            }

        })
    }



}
