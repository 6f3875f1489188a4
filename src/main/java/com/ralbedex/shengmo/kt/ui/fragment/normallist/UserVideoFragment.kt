/*
 * Shows one user's short videos in a three-column grid, with pull-to-refresh and load-more paging,
 * and opens the video player when an item is tapped. The user id comes from the hosting activity's
 * intent. loadData, refresh and load-more all call getUserVideoData, which shares the page
 * counter, lastId and dynamicList with the click handler. A first-page success rebuilds the
 * adapter and layout manager, later pages append to the same list, and a failure rolls the page
 * back.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.adapter.UserVideoAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.videoplay.VideoActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout

class UserVideoFragment : NormalListFragment() {
    /**
     * Set from the first item's did on a page-0 success and cleared by refreshData; loadData
     * resets only page, so it sends the previous lastId.
     */
    var lastId = ""
    var page = 0
    var dynamicAdapter: UserVideoAdapter? = null
    /**
     * The same list backs the adapter and is handed to VideoActivity: page 0 clears and refills
     * it, later pages append to it.
     */
    val dynamicList: ArrayList<DynamicListData.DataBean> by lazy { ArrayList<DynamicListData.DataBean>() }
    var mUid = ""

    var itemDecoration: GridItemDecoration? = null
    var gridLayoutManager: GridLayoutManager? = null
    override fun loadData() {
        page = 0
        getUserVideoData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Requires the hosting activity's intent to carry a "uid" extra.
        mUid = activity!!.intent.getStringExtra("uid")
        initEmptyView()
        refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout? -> refreshData() }
        // page is raised before the request; onFail lowers it again if the request fails.
        refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout? ->
            page++
            getUserVideoData()
        }
    }

    fun refreshData() {
        page = 0
        lastId = ""
        getUserVideoData()
    }

    private fun initEmptyView() {
        val view = LayoutInflater.from(context).inflate(R.layout.app_layout_normal_empty_view, null)
        val tvTitle = view.findViewById<TextView>(R.id.tv_empty_title)
        tvTitle.setText("暂无视频")
        // -1 is MATCH_PARENT, so the empty view fills rlLocation.
        rlLocation.addView(view, -1, -1)
    }

    private fun getUserVideoData() {
        HttpHelper.getInstance().getUserShortVideoList(mUid, lastId, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both are finished on every response, since either gesture may have started the
                // request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val dynamicListData = GsonUtil.GsonToBean(data, DynamicListData::class.java) ?: return
                val dataList: List<DynamicListData.DataBean>? = dynamicListData.data
                if (dataList == null) return
                // Appends to the list and notifies only the new range, e.g. 18 items shown plus 9
                // returned gives notifyItemRangeInserted(18, 9).
                if (page != 0) {
                    val startIndex: Int = dynamicList.size
                    dynamicList.addAll(dataList)
                    dynamicAdapter?.notifyItemRangeInserted(startIndex, dataList.size)
                } else {
                    // An empty first page shows the empty view and hides the grid without clearing
                    // dynamicList, so old items stay in the list.
                    if (dataList.isEmpty()) {
                        rlLocation.setVisibility(View.VISIBLE)
                        rvSearchResult.setVisibility(View.INVISIBLE)
                        return
                    } else {
                        lastId = dataList[0].did
                        rlLocation.setVisibility(View.GONE)
                        rvSearchResult.setVisibility(View.VISIBLE)
                        dynamicList.clear()
                        dynamicList.addAll(dataList)

                        // A new adapter is built on each first-page success. The decoration is
                        // added only once because itemDecoration persists, which keeps spacing
                        // from stacking on each refresh.
                        dynamicAdapter = UserVideoAdapter(activity!!, dynamicList)
                        gridLayoutManager = GridLayoutManager(activity, 3)
                        rvSearchResult.apply {
                            adapter = dynamicAdapter
                            layoutManager = gridLayoutManager
                            if (itemDecoration == null) {
                                itemDecoration = GridItemDecoration(10)
                                addItemDecoration(itemDecoration!!)
                            }
                        }
                        dynamicAdapter?.setOnSimpleItemListener(object :OnSimpleItemListener{
                            override fun onItemListener(position: Int) {
                                val intent = Intent(context, VideoActivity::class.java)
                                val bundle = Bundle()
                                // page is read when the item is tapped, so the player gets the
                                // last page loaded.
                                bundle.putSerializable("videoList", dynamicList)
                                bundle.putString("type", "3")
                                bundle.putString("page", "" + page.toString())
                                bundle.putString("currentPosition", "" + position.toString())
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                when (code) {
                    // These codes show the empty state only on the first page, while other pages
                    // keep the loaded list.
                    4001, 4343, 4344 -> if (page == 0) {
                        gLoadHolder.showEmpty()
                    } else {
                        gLoadHolder.showLoadSuccess()
                    }
                    else -> gLoadHolder.showLoadSuccess()
                }
                // e.g. if page 2 fails, page goes back to 1, so the next load-more asks for page 2
                // again.
                if (page > 0) page--
            }
        })
    }

    fun reportScreenShot() {
        gridLayoutManager?.run {
            val firstVisibleItemPosition: Int = findFirstVisibleItemPosition()
            val lastVisibleItemPosition: Int = findLastVisibleItemPosition()
            if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) return@run
            // subList's end is exclusive, hence the +1: visible positions 3..8 give six items.
            val subList: List<DynamicListData.DataBean> = dynamicList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(subList))
        }
    }
}
