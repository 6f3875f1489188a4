/*
 * A V2TIMCallback whose success and error handlers both do nothing.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.imsdk.v2.V2TIMCallback

class TRTCAnchorRoomActivityDestroyGroup : V2TIMCallback {
    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String) {

    }
}
