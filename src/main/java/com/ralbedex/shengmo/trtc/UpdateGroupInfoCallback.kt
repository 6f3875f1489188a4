/*
 * IM SDK callback for a group info update that logs the group's face URL on success, or the error
 * code and message on failure.
 */
package com.ralbedex.shengmo.trtc

import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo

internal class UpdateGroupInfoCallback(val v2TIMGroupInfo: V2TIMGroupInfo) : V2TIMCallback {
    override fun onSuccess() {
        LogUtil.d("更新群资料成功 " + v2TIMGroupInfo.faceUrl)
    }

    override fun onError(code: Int, msg: String) {
        LogUtil.d("更新群资料" + code + msg)
    }
}
