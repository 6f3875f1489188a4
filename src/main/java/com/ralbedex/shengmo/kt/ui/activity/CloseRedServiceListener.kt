/*
 * Shows the server's message as a toast once the request finishes, whether it succeeded or failed;
 * when the message is null, no toast appears.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener

class CloseRedServiceListener : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        msg?.let { showToast(message = it) }
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.let { showToast(message = it) }
    }
}
