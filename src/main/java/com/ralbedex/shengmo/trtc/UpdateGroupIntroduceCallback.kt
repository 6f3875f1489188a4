/*
 * IM SDK callback that only logs the result of a group profile update, with the code and message
 * on error.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback

internal class UpdateGroupIntroduceCallback :V2TIMCallback {
    override fun onSuccess() {
        LogUtil.d("更新群资料成功")
    }

    override fun onError(code: Int, msg: String) {
        LogUtil.d("更新群资料" + code + msg)
    }
}
