/*
 * Handles the revoke request. Success is ignored, and a failure shows its message when one is
 * given.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpListener

/**
 * 撤回消息回调
 */
internal class TIMC2CChatRevokeListener : HttpListener {

    override fun onSuccess(data: String?) = Unit

    override fun onFail(msg: String?) {
        msg?.showToast()
    }
}
