package com.ralbedex.shengmo.kt.ui.activity

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import org.greenrobot.eventbus.EventBus

/**
 * The one-to-one custom messages another user sends (a room's "userData": group admin, mute, level
 * and wealth, task progress, kick-out) go to the live rooms as LiveMessageBean without a group id,
 * as GroupInfoCallback hands on the group's.
 */
class C2CChatListener : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        if (msg.groupID.isNullOrEmpty() && !msg.isSelf && msg.customElem != null) {
            EventBus.getDefault().post(LiveMessageBean().apply {
                this.message = msg
                this.customElemData = String(msg.customElem.data)
                this.cloudCustomData = msg.cloudCustomData
            })
        }
    }
}
