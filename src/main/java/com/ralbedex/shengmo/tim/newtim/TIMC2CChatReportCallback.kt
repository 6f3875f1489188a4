/*
 * Shows the server message as a toast on both success and failure of the report request, with no
 * other effect.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback

/**
 * 举报回调
 */
internal class TIMC2CChatReportCallback : HttpCallback {

    override fun doSucCallback(code: Int, msg: String, response: String) = msg.showToast()

    override fun doFailCallback(code: Int, msg: String, response: String) = msg.showToast()
}
