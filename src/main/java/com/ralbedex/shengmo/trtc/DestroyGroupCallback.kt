/*
 * Ignores both the success and the error result of the IM call.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.imsdk.v2.V2TIMCallback

class DestroyGroupCallback : V2TIMCallback {
    override fun onSuccess() {

    }

    override fun onError(code: Int, desc: String) {

    }
}
