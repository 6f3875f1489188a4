/*
 * Shows a paged list of topic posts from the server, with video autoplay and paging driven by
 * scrolling. `initView` reads the arguments and saved filters, builds the empty view and wires the
 * listeners. `loadData` picks a category for type "1", then starts `getDynamicData`. A page-0
 * response replaces the list and rebuilds the adapter; later pages are appended. The refresh,
 * filter and order methods all reset `page` and `mLastId` before fetching, and the scroll listener
 * assumes the host activity is a `TopicDynamicActivity`.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicCateBean
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class TopicDynamicFragment : NormalListFragment() {
    companion object {
        /**
         * Stores `type` under "type" and `tid` under "id", the same keys `initView` reads back.
         */
        fun newInstance(type: String, tid: String): TopicDynamicFragment {
            val b = Bundle()
            b.putString("type", type)
            b.putString("id", tid)
            val f = TopicDynamicFragment()
            f.arguments = b
            return f
        }
    }

    /**
     * Zero marks a first load, which replaces the list; any other value makes the response append.
     */
    var page = 0
    var mType = ""
    var mTid = ""
    /**
     * 最后 id
     */
    var mLastId = ""
    var mSex = ""
    var mSexual = ""
    lateinit var dynamicList: ArrayList<DynamicListData.DataBean>
    var linearLayoutManager: LinearLayoutManager? = null
    var dynamicAdapter: DynamicRecyclerAdapter? = null
    /**
     * Gates scroll-triggered loading; set true only by a non-empty page-0 response and cleared by
     * an empty first page or by any failure.
     */
    var mHashMore = true
    /**
     * 正在加载
     */
    var mIsLoading = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Missing arguments fall back to "".
        mType = arguments.getString("type") ?: ""
        mTid = arguments.getString("id") ?: ""

        mSex = getSpValue("dynamicSex", "")
        mSexual = getSpValue("dynamicSexual", "")

        // The list must exist before `initListener`, because the scroll listener is handed this
        // instance; later loads use clear and `addAll` so that the same instance is kept.
        dynamicList = ArrayList()

        initEmptyView()
        // Built-in pull-refresh and load-more are off; paging comes from the scroll listener
        // instead.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        initListener()
    }

    var mCurrentCate = ""
    override fun loadData() {
        // For type "1", the saved "cate_sort" is kept if it matches a cate in the cached
        // "dynamicCate" list, else the first cate is used, and the choice is saved. For example,
        // saved "3" with cates [1,3] gives pos 1 and "3", while saved "9" gives pos -1 and "1".
        if (mType == "1") {
            val cateJson = getSpValue("dynamicCate", "")
            GsonUtil.GsonToBean(cateJson, DynamicCateBean::class.java)?.data?.let {
                if (!it.list.isEmpty()) {
                    val cateSort = getSpValue("cate_sort", "")
                    var pos = -1
                    if (cateSort.isNotEmpty()) {
                        it.list.forEach { cate ->
                            if (cateSort == cate.cate.toString()) {
                                pos = it.list.indexOf(cate)
                                mCurrentCate = it.list[pos].cate.toString()
                                saveSpValue("cate_sort", mCurrentCate)
                            }
                        }
                    }
                    if (pos == -1) {
                        mCurrentCate = it.list[0].cate.toString()
                        saveSpValue("cate_sort", mCurrentCate)
                    }
                }
            }
        }
        getDynamicData()
    }

    private fun getDynamicData() {
        // Cleared again in both callbacks, so the scroll listener cannot start a second request
        // while one is pending.
        mIsLoading = true
        HttpHelper.getInstance().getTopicDynamicList(
            mType, mSex, mSexual, mTid, mLastId, page, mCurrentCate,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String) {
                    mIsLoading = false
                    refreshLayout.finishRefresh()
                    rlLocation.visibility = View.GONE
                    rvSearchResult.visibility = View.VISIBLE
                    GsonUtil.GsonToBean(data, DynamicListData::class.java)?.let { listData ->
                        val list = listData.data
                        list?.let { dataList ->
                            if (page != 0) {
                                val insertPos = dynamicList.size
                                dynamicList.addAll(dataList)
                                dynamicAdapter?.notifyItemRangeInserted(insertPos, dataList.size)
                            } else {
                                if (dataList.isNotEmpty()) {
                                    mLastId = dataList[0].did
                                    mHashMore = true
                                    dynamicList.clear()
                                    dynamicList.addAll(dataList)
                                    // The adapter and layout manager are recreated on every
                                    // non-empty first page, so `reportScreenShot` reads the
                                    // current manager.
                                    dynamicAdapter = DynamicRecyclerAdapter(
                                        activity,
                                        dynamicList,
                                        listData.retcode, mType, mTid
                                    )
                                    linearLayoutManager = LinearLayoutManager(activity)
                                    rvSearchResult.adapter = dynamicAdapter
                                    rvSearchResult.layoutManager = linearLayoutManager
                                } else {
                                    // An empty first page shows the empty view, hides the list and
                                    // stops further paging.
                                    rlLocation.visibility = View.VISIBLE
                                    rvSearchResult.visibility = View.INVISIBLE
                                    mHashMore = false
                                    return
                                }
                            }
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    when (code) {
                        // These two codes are treated as "no data", showing the empty view only on
                        // the first page; other codes toast the message. Both paths stop paging
                        // until a page-0 success.
                        4001, 4344 -> {
                            if (page == 0) {
                                rlLocation.visibility = View.VISIBLE
                                mHashMore = false
                                rvSearchResult.visibility = View.INVISIBLE
                            }
                        }
                        else -> {
                            msg?.showToast()
                        }
                    }
                    mIsLoading = false
                    mHashMore = false
                    refreshLayout.finishRefresh()
                }
            })
    }

    private fun initEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.app_layout_normal_empty_view, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_title).text = "暂无动态"
        // -1 for width and height makes the empty view fill `rlLocation`.
        rlLocation.addView(emptyView, -1, -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the adapter's video player along with the fragment.
        dynamicAdapter?.releasePlayer()
    }

    private fun initListener() {
        refreshLayout.setOnRefreshListener {
            refreshData()
        }

        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList, 0) {
            override fun onItemScrollVisible(index: Int) {
                // The index is bounds-checked before `playUrl` is read, since the list can shrink
                // on refresh.
                if (dynamicList.size > index) {
                    dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[index].playUrl)
                }
            }
        })
        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Offset plus extent reaching the range means the bottom is reached. For example,
                // 1400 + 600 >= 2000 loads the next page.
                if (recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange()) {
                    if (mHashMore && !mIsLoading) {
                        page++
                        getDynamicData()
                    }
                }
                // These casts fail unless the host is a `TopicDynamicActivity`.
                if (recyclerView.computeVerticalScrollOffset() > 1000) {
                    (activity as TopicDynamicActivity).showTopIcon()
                } else {
                    (activity as TopicDynamicActivity).hideTopIcon()
                }
                // Scroll steps between -20 and 20 leave the bottom bar as it is.
                if (dy > 20) {
                    (activity as TopicDynamicActivity).hideBottomBar()
                } else if (dy < -20) {
                    (activity as TopicDynamicActivity).showBottomBar()
                }
            }
        })
    }

    /**
     * Restarting at page 0 with no last id makes the response rebuild the list.
     */
    fun refreshData() {
        page = 0
        mLastId = ""
        getDynamicData()
    }

    /**
     * The new filters replace the in-memory values only; nothing here saves them.
     */
    fun refreshData(sex: String, sexual: String) {
        page = 0
        mLastId = ""
        mSex = sex
        mSexual = sexual
        getDynamicData()
    }

    fun gotoTop() {
        rvSearchResult.smoothScrollToPosition(0)
    }

    /**
     * Switches the category sent with requests and reloads from the first page; the choice is not
     * written to "cate_sort" here.
     */
    fun changeOrder(cate: String) {
        mCurrentCate = cate
        mLastId = ""
        page = 0
        getDynamicData()
    }

    fun reportScreenShot() {
        linearLayoutManager?.let { manager ->
            val firstItem = manager.findFirstVisibleItemPosition()
            val lastItem = manager.findLastVisibleItemPosition()
            // A negative first position means nothing is visible, so nothing is reported.
            if (firstItem < 0) return@let
            // The end bound is exclusive, hence +1. For example, visible items 2 to 4 give
            // `subList(2, 5)`, which is three items, serialised and sent.
            val list = dynamicList.subList(firstItem, lastItem + 1)
            val json = GsonUtil.toJson(list)
            HttpHelper.getInstance().reportScreenShotString(json)
        }
    }
}
