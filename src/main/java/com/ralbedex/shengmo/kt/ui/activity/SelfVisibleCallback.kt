/*
 * HTTP callback that toasts the server message after both success and failure; code and response
 * are ignored.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback

class SelfVisibleCallback : HttpCallback {

    override fun doSucCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }
}
