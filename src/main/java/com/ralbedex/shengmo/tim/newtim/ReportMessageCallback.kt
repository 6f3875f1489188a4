/*
 * Shows the server's message as a toast for a message report, whether the request succeeded or
 * failed.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback

/**
 * @describle 举报消息回调
 */
class ReportMessageCallback : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }
}
