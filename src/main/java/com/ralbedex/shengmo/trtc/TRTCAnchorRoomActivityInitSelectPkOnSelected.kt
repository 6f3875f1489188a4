/*
 * A V2TIMCallback that shows a toast when an invite succeeds and when it fails.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast
import com.tencent.imsdk.v2.V2TIMCallback

val TRTCAnchorRoomActivity.initSelectPkOnSelected
    get() = object : V2TIMCallback {
        override fun onSuccess() {
            showToast("邀请成功")
        }

        override fun onError(code: Int, desc: String) {
            // Code and description are joined with no separator, so code 6014 with desc "x" shows
            // "6014x".
            showToast(code.toString() + desc)
        }

    }
