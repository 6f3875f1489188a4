/*
 * Builds one report from a selection of chat messages: text and image messages are kept, their
 * texts joined and one image URL picked, then passed to the activity's reportMessage with the
 * current chat id; with none kept, nothing is reported.
 */
package com.ralbedex.shengmo.tim.newtim

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView

class ChatViewCustomListener(
    private val parent: InitChatFragmentListener
) : ChatView.OnChatViewCustomListener
{



    override fun doMessageReport(list: MutableList<TUIMessageBean>) 
    {
        val selectList = list.filter { it.v2TIMMessage.textElem != null || it.v2TIMMessage.imageElem != null }
        if (selectList.isNotEmpty())
        {
            var text = ""
            var picUrl = ""
            for (bean in selectList)
            {
                if (bean.v2TIMMessage.textElem != null)
                {
                    val textElem = bean.v2TIMMessage.textElem 
                    // Texts are joined with no separator, so "hi" followed by "there" gives
                    // "hithere".
                    text += textElem.text
                }
                
                if (bean.v2TIMMessage.imageElem != null)
                {
                    val imageElem = bean.v2TIMMessage.imageElem
                    val imageUrl = imageElem.imageList.firstOrNull()
                    // Only the first image of each message is used, and a later message overwrites
                    // picUrl, so the last image message in the list wins.
                    if (imageUrl != null) picUrl = imageUrl.url
                }
            }
            parent.activity.reportMessage(parent.activity.mChatInfo?.id ?: "", text, picUrl)
        }
    } 
    
}
