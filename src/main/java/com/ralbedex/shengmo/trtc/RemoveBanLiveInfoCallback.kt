/*
 * Toasts a fixed success text when the request succeeds, or the server's failure message
 * otherwise.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpListener

class RemoveBanLiveInfoCallback : HttpListener {
    override fun onSuccess(data: String) {
        showToast("操作成功")
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }
}
