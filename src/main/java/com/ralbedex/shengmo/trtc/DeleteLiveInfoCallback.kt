/*
 * Toasts the server's message on both success and failure, so one toast path covers either
 * outcome.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.ToastUtil

class DeleteLiveInfoCallback : HttpCodeMsgListener {
    override fun onSuccess(data: String, msg: String) {
        ToastUtil.show(msg)
    }

    override fun onFail(code: Int, msg: String) {
        ToastUtil.show(msg)
    }
}
