@file:JvmName("NormalUtilKt")
@file:JvmMultifileClass

package com.ralbedex.shengmo.kt.util

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

// The part of the helper file that sends through the IM.

/** Sends the app's own message (JSON as bytes) to a user, or to a group when isGroup. */
fun sendCustomMessage(data: ByteArray, isGroup: Boolean, id: String?, callback: V2TIMValueCallback<in V2TIMMessage>) {
    val manager = V2TIMManager.getMessageManager()
    val message = manager.createCustomMessage(data)
    manager.sendMessage(
        message, if (isGroup) null else id, if (isGroup) id else null,
        V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
        object : V2TIMSendCallback<V2TIMMessage> {
            override fun onProgress(progress: Int) {}
            override fun onSuccess(sent: V2TIMMessage) = callback.onSuccess(sent)
            override fun onError(code: Int, desc: String?) = callback.onError(code, desc)
        })
}
