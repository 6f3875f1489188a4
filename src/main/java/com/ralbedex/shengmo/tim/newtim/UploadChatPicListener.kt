/*
 * Receives an HTTP upload result; both callbacks do nothing, so success and failure are discarded.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.net.HttpCodeMsgListener

internal class UploadChatPicListener: HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {
    }

    override fun onFail(code: Int, msg: String?) {
    }

}
