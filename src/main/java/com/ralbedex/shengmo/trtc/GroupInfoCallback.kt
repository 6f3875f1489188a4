/*
 * Supplies a group profile update callback whose success and error handlers are both empty.
 */
package com.ralbedex.shengmo.trtc

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * 更新群资料的回调，结果不做处理
 */
class GroupInfoCallback : V2TIMCallback {

    override fun onError(code: Int, desc: String) { }

    override fun onSuccess() { }
}
