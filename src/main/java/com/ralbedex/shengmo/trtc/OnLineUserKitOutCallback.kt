package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.listener.SimpleCallback

private class OnLineUserKitOutCallback(
    private val owner: OnLineUserPopListener
) : SimpleCallback {
    /**
     * Reloads the online user popup so its list reflects the change; a failure leaves it
     * unchanged.
     */
    override fun doSuc() {
        owner.getLiveOnlineUserPop().refreshData()
    }

    override fun doFail() {

    }

}
