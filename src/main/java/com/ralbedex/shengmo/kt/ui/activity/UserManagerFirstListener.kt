/*
 * Request listener that shows the server message as a toast on success and on failure, skipping
 * null messages.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener

class UserManagerFirstListener : HttpCodeMsgListener {

    override fun onSuccess(obj: String?, msg: String?) {
        msg?.showToast()
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.showToast()
    }
}
