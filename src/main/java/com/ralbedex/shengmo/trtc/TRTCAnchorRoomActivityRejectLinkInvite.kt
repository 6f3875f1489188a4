/*
 * A V2TIMCallback whose success and error handlers are empty, so the result is ignored.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.imsdk.v2.V2TIMCallback

val TRTCAnchorRoomActivity.rejectLinkInvite
    get() = object : V2TIMCallback {
        override fun onSuccess() {

        }

        override fun onError(code: Int, desc: String) {
        }

    }
