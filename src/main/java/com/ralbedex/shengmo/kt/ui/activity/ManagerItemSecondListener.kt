/*
 * Request listener that toasts the server message whatever the outcome; a null message shows
 * nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener

class ManagerItemSecondListener : HttpCodeMsgListener {

    override fun onSuccess(obj: String?, msg: String?) {
        msg?.showToast()
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.showToast()
    }
}
