/*
 * Runs group chat setup when the chat fragment initialises. It asks the IM SDK for the current
 * user's own member info, which goes to GroupMemberInfoCallback, and then has the activity load
 * session info and menus.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment
import java.util.Arrays

class GroupChatFragmentListener(val activity: TIMGroupChatActivity,
                            private val chatInfo: ChatInfo
) : TUIBaseChatFragment.ChatFragmentListener{

    override fun doChatInit(){
        V2TIMManager.getGroupManager().getGroupMembersInfo(
            chatInfo.id,
            Arrays.asList(MyApp.uid),
            GroupMemberInfoCallback(this)
        )
        activity.getSessionInfo()
        activity.initFaceMenu()
        activity.initCommonWordMenu()
        // Image catching turns on only when the stored value is exactly "1", and a missing value
        // reads as "0".
        val groupChatpicStatus = getSpValue("group_chatpic_status", "0")
        if ("1" == groupChatpicStatus) {
            activity.initImageMessageCatcher()
        }
        // When there is no message to jump to, the view scrolls to the newest message after a
        // two-second delay.
        if (activity.mChatInfo?.locateMessage == null) {
            activity.chatFragment.chatView.postDelayed(
                ScrollToEndTask(this),
                2000
            )
        }

    }

}
