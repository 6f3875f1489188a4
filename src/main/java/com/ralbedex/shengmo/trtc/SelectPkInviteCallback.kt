/*
 * Toasts a fixed text on success. On error it joins the code and description with no separator, so
 * code 6014 with desc "x" shows "6014x".
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.kt.util.showToast
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 主播邀请回调
 */
class SelectPkInviteCallback : V2TIMCallback {
    override fun onSuccess() {
        showToast("邀请成功")
    }

    override fun onError(code: Int, desc: String) {
        showToast("$code$desc")
    }
}
