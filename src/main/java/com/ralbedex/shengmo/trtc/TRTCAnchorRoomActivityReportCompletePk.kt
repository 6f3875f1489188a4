/*
 * An HttpCodeListener whose success and failure handlers both ignore the response.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.net.HttpCodeListener

val TRTCAnchorRoomActivity.reportCompletePk
    get() = object : HttpCodeListener {
        override fun onSuccess(data: String) {
        }

        override fun onFail(code: Int, msg: String) {
        }

    }
