/*
 * On success, refreshes the data in the owner's online-user popup; the failure path does nothing.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.listener.SimpleCallback

class OnLineUserKitOutCallback(
    private val owner: LiveUserListener
) : SimpleCallback {
    override fun doSuc() {
        owner.liveOnlineUserPop.refreshData()
    }

    override fun doFail() {

    }

}
