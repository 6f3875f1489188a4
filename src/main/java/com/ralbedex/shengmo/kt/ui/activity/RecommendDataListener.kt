/*
 * Fills the activity's horizontal recommendation list from a LiveLogBean JSON response. Page 0
 * replaces the list, builds a new adapter and wires the refresh and item listeners; later pages
 * append and report only the inserted range. Both outcomes end the refresh and load-more spinners
 * first.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.LiveLogBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.timlive.adapter.LiveLogListAdapter2
import com.ralbedex.shengmo.utils.GsonUtil

class RecommendDataListener(val activity: PlayBackVideoActivity) : HttpCodeMsgListener {

    override fun onSuccess(obj: String?, msg: String?) {
        activity.refreshAnchorRecommend.finishRefresh()
        activity.refreshAnchorRecommend.finishLoadMore()
        val liveLogBean: LiveLogBean? = GsonUtil.GsonToBean(obj, LiveLogBean::class.java)
        if (liveLogBean != null) {
            val liveLogList = liveLogBean.data
            if (liveLogList != null) {
                // Example: with 5 items held and 3 received, positionStart is 5 and rows 5 to 7
                // are reported inserted; the existing adapter is reused, and if none exists yet
                // nothing is notified.
                if (activity.page != 0) {
                    val positionStart: Int = activity.liveLogList.size
                    activity.liveLogList.addAll(liveLogList)
                    activity.liveAdapter?.notifyItemRangeInserted(positionStart, liveLogList.size)
                } else {
                    activity.liveLogList.clear()
                    activity.liveLogList.addAll(liveLogList)
                    activity.liveAdapter = LiveLogListAdapter2(activity, activity.liveLogList, activity.playBackId)
                    activity.rvAnchorRecommend.adapter = activity.liveAdapter
                    activity.rvAnchorRecommend.layoutManager = LinearLayoutManager(activity.rvAnchorRecommend.context, LinearLayoutManager.HORIZONTAL, false)
                    // Load-more is switched off right after the first page is shown.
                    activity.refreshAnchorRecommend.setEnableLoadMore(false)
                    activity.refreshAnchorRecommend.setOnRefreshLoadMoreListener(PlayBackRecommendRefreshListener(this))
                    activity.liveAdapter?.setOnSimpleItemListener(PlayBackRecommendItemListener(this))
                    // Scrolls to the entry whose id matches the current playback; indexOf returns
                    // the first equal item, so any duplicates all scroll to that one.
                    activity.liveLogList
                            .filter { it.id == activity.playBackId }
                            .forEach { activity.rvAnchorRecommend.smoothScrollToPosition(activity.liveLogList.indexOf(it)) }
                }
            }
        }
    }

    override fun onFail(code: Int, msg: String?) {
        activity.refreshAnchorRecommend.finishRefresh()
        activity.refreshAnchorRecommend.finishLoadMore()
    }
}
