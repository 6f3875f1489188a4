/*
 * Reply handler for group operations that toasts the server message on success and failure alike.
 * It does nothing when the message is null.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener

class OperateGroupListener:HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
        msg?.let { showToast(it) }
    }

    override fun onFail(code: Int, msg: String?) {
        msg?.let { showToast(it) }
    }

}
