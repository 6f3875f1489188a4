/*
 * Message revoke result: success shows nothing, and failure shows the message as a toast when
 * present.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpListener

/**
 * @describle  撤回消息回调
 */
class RevokeMessageListener : HttpListener {
    override fun onSuccess(data: String?) {

    }

    override fun onFail(msg: String?) {
        msg?.showToast()
    }
}
