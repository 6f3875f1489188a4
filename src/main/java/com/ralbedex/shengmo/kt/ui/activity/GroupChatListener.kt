/*
 * Listens for new chat messages and logs the sender, the nickname and any text. It then asks the
 * IM group manager for details of the message's group. The reply goes to GroupChatListener's
 * GroupInfoCallback, which passes live-room custom messages on through EventBus.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.utils.LogUtil
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener
import java.util.Arrays

class GroupChatListener : GroupChatEventListener() {
    override fun onRecvNewMessage(bean: TUIMessageBean) {
        super.onRecvNewMessage(bean)
        val mV2TIMMessage = bean.v2TIMMessage
        LogUtil.d("消息" + mV2TIMMessage.sender + "--" + mV2TIMMessage.nickName)
        // The text element may be null, so the second log runs only when it is set.
        if (mV2TIMMessage.textElem != null) {
            LogUtil.d("消息2" + mV2TIMMessage.textElem.text)
        }
        // getGroupsInfo takes a list, so the single group ID is wrapped in one, and the callback
        // then reads the first entry.
        val groupIds = Arrays.asList(mV2TIMMessage.groupID)
        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, GroupInfoCallback(mV2TIMMessage))
    }
}
