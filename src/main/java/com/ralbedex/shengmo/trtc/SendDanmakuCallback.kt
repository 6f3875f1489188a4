/*
 * Shows a fixed toast on success. On failure it shows only the server message and drops the code.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener

//发送弹幕信息回调
class SendDanmakuCallback : HttpCodeListener {
    override fun onSuccess(data: String) {
        showToast("弹幕发射成功")
    }

    override fun onFail(code: Int, msg: String) {
        showToast(msg)
    }

}
