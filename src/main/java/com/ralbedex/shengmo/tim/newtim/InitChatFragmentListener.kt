/*
 * Sets up the chat screen once the fragment reports it is ready: attaches action and report
 * listeners, then has the activity load session info, face and common word menus, and optionally
 * an image catcher.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment

class InitChatFragmentListener(
    val activity: TIMC2CChatActivity,
    private val chatInfo: ChatInfo?
) : TUIBaseChatFragment.ChatFragmentListener
{
    override fun doChatInit()
    {
        chatInfo?.let {
            // The manager is initialised with true only when MyApp.isAdmin equals "1"; this and
            // the action listener are both skipped when chatInfo is null.
            if ("1" == MyApp.isAdmin)
            {
                activity.chatFragment.chatView.messageLayout.initManager(true)
            }
            activity.chatFragment.chatView.messageLayout.setCustomActionListener(ChatActionListener(this))
        }

        activity.getSessionInfo()
        activity.initFaceMenu()
        activity.initCommonWordMenu()
        if (getSpValue("private_chatpic_status", "0") == "1")
        {
            activity.initImageMessageCatcher()
        }

        activity.chatFragment.chatView.setOnChatViewCustomListener(ChatViewCustomListener(this))
    }
}
