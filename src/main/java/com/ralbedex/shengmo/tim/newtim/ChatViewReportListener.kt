/*
 * Handles a bulk message report from the chat view. It keeps only messages that have a text or
 * image element and passes each one to reportMessageMute on the activity of the owning group
 * listener.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.util.showToast
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView

class ChatViewReportListener(private val owner: GroupCustomerListener) : ChatView.OnChatViewCustomListener{

    override fun doMessageReport(list: List<TUIMessageBean>) {
        // A message with both text and an image passes the filter once but triggers two reports
        // below, one for each element.
        val muteList = list.filter {
            it.v2TIMMessage.textElem != null || it.v2TIMMessage.imageElem != null
        }
        if (!muteList.isNullOrEmpty()) {
            showToast("举报已受理")
            for (bean in muteList) {
                if (bean.v2TIMMessage.textElem != null) {
                    owner.activity.reportMessageMute(
                        bean.v2TIMMessage.sender,
                        bean.v2TIMMessage.textElem.text,
                        ""
                    )
                }
                // Only the first image URL is sent, and an image element with an empty image list
                // is skipped.
                if (bean.v2TIMMessage.imageElem != null && !bean.v2TIMMessage.imageElem.imageList.isNullOrEmpty()) {
                    owner.activity.reportMessageMute(
                        bean.v2TIMMessage.sender,
                        "",
                        bean.v2TIMMessage.imageElem.imageList[0].url
                    )
                }
            }
        }
    }
}
