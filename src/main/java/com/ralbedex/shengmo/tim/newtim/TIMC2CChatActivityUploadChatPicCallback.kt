/*
 * Response listener whose success and failure handlers both ignore the upload result.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.net.HttpCodeMsgListener

class TIMC2CChatActivityUploadChatPicCallback : HttpCodeMsgListener {
    override fun onSuccess(data: String?, msg: String?) {

    }

    override fun onFail(code: Int, msg: String?) {
    }
}
