/*
 * An HttpCodeMsgListener whose handlers ignore the data, the message and the failure code.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeMsgListener

val TRTCAnchorRoomActivity.responseAnchorPk
    get() = object : HttpCodeMsgListener {
        override fun onSuccess(data: String, msg: String) {
        }

        override fun onFail(code: Int, msg: String) {
        }

    }
