/*
 * Handles the group-info lookup that GroupChatListener starts, keeping the message from
 * construction until the lookup returns. When the group type is AVChatRoom and the message has a
 * custom element, it wraps the message, its custom data and its cloud custom data in a
 * LiveMessageBean. It then posts that bean on the default EventBus. Other group types, messages
 * without custom data, and errors post nothing.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import org.greenrobot.eventbus.EventBus

class GroupInfoCallback(private val v2TIMMessage: V2TIMMessage) :
    V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
        // An empty result leaves no group to check, so the message is dropped here before index 0
        // is read.
        if (v2TIMGroupInfoResults.size == 0) {
            return
        }
        val v2TIMGroupInfo = v2TIMGroupInfoResults[0].groupInfo

        LogUtil.d(v2TIMGroupInfo.groupType)
        if (v2TIMGroupInfoResults[0].groupInfo.groupType == "AVChatRoom") {
            if (v2TIMMessage.customElem != null) {
                val liveMessageBean = LiveMessageBean().apply {
                    this.message = v2TIMMessage
                    // Kotlin's String(ByteArray) decodes the custom element bytes as UTF-8.
                    this.customElemData = String(v2TIMMessage.customElem.data)
                    this.cloudCustomData = v2TIMMessage.cloudCustomData
                }
                EventBus.getDefault().post(liveMessageBean)
            }
        }
    }

    override fun onError(i: Int, s: String) {

    }
}
