/*
 * An HttpCodeListener that shows a success toast when a request succeeds and the server's message
 * when it fails.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener

val TRTCAnchorRoomActivity.sendDanmaku
    get() = object : HttpCodeListener {
        override fun onSuccess(data: String) {
            showToast("弹幕发射成功")
        }

        override fun onFail(code: Int, msg: String) {
            showToast(msg)
        }

    }
