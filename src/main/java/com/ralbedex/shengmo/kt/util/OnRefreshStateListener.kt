package com.ralbedex.shengmo.kt.util

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener

/**
 * Tells a list's host when the user starts pulling it (doPullStart) and when it is back at rest
 * (doPullEnd), so that the host can hide and show its tab bar around a pull-to-refresh.
 */
abstract class OnRefreshStateListener : OnMultiPurposeListener {
    abstract fun doPullStart()

    abstract fun doPullEnd()

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            doPullStart()
        } else if (newState == RefreshState.None && oldState != RefreshState.PullUpToLoad && oldState != RefreshState.Loading) {
            doPullEnd()
        }
    }
}
