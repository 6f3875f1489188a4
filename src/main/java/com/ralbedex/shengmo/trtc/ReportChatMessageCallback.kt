/*
 * Both outcomes are ignored, so chat reports give the user no feedback.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeListener

class ReportChatMessageCallback : HttpCodeListener {
    override fun onSuccess(data: String) {

    }

    override fun onFail(code: Int, msg: String) {

    }
}
