/*
 * Loads pages of live rooms for tid into liveList and shows them in a two-column grid. Page 0
 * replaces the list and attaches a new adapter and GridLayoutManager; later pages append to the
 * list and notify the adapter already attached. A failed load-more steps the page back.
 * reportScreenShot sends the rooms currently visible through the layout manager kept in
 * gridLayoutManager.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.kt.adapter.RecommendLivingAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The rooms live now in one partition (argument "tid"; empty for all of them), two a row, paged;
 * a tap enters the room.
 */
class LiveNewPartitionFragment : NormalListFragment() {

    val liveList = ArrayList<ScenesRoomInfoBean>()
    var liveAdapter: RecommendLivingAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    var page = 0
    /**
     * Read lazily on first use; a missing "tid" becomes an empty string.
     */
    private val tid by lazy { arguments?.getString("tid") ?: "" }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getLiveData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getLiveData()
        }
    }

    override fun loadData() {
        // Resetting the page makes the first lazy load replace the rows.
        page = 0
        getLiveData()
    }

    private fun getLiveData() {
        HttpHelper.getInstance().getNewLiveList(tid, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val list = GsonUtil.GsonToBean(data, SearchUserData::class.java)?.data ?: return
                val context = activity ?: return
                // An empty page passes hasMore false, so no further pages are loaded; on page 0 it
                // shows the empty state, on a later page the rows stay.
                if (list.isEmpty()) showLoadError(false, page == 0, msg) else showLoadComplete()
                if (page != 0) {
                    // Example: 10 rooms are shown and 10 more arrive, so rows 10 to 19 are
                    // announced as inserted.
                    val start = liveList.size
                    liveList.addAll(list)
                    liveAdapter?.notifyItemRangeInserted(start, list.size)
                    return
                }
                liveList.clear()
                liveList.addAll(list)
                liveAdapter = RecommendLivingAdapter(context, liveList)
                gridLayoutManager = GridLayoutManager(context, 2)
                rvSearchResult.adapter = liveAdapter
                rvSearchResult.layoutManager = gridLayoutManager
                liveAdapter?.setOnSimpleItemListener(OnSimpleItemListener { position ->
                    RoomManager.enterLiveRoom(activity, liveList[position].uid, liveList[position].room_id)
                })
            }

            override fun onFail(code: Int, msg: String?) {
                showLoadError(true, page == 0, msg)
                // Undoes the increment from load-more, so the next attempt asks for the same page.
                if (page > 0) page--
            }
        })
    }

    /**
     * Sends the visible slice of liveList as JSON. Example: first 2 and last 5 send rooms 2 to 5,
     * four items, because subList's end is exclusive.
     */
    fun reportScreenShot() {
        gridLayoutManager?.run {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            // Returns when nothing is visible (a position of -1) or the range is inverted; with no
            // layout manager yet, run does not execute at all.
            if (first < 0 || last < first) return
            HttpHelper.getInstance().reportScreenShotString(GsonUtil.toJson(liveList.subList(first, last + 1)))
        }
    }
}
