/*
 * Drives the recommendation list's pull gestures: refresh resets page to 0 and reloads the data,
 * while load-more is closed at once without fetching.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PlayBackRecommendRefreshListener(private val listener: RecommendDataListener): OnRefreshLoadMoreListener {
    override fun onRefresh(refreshlayout: RefreshLayout) {
        listener.activity.page = 0
        listener.activity.getRecommendData()
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        refreshlayout.finishLoadMore()
    }
}
