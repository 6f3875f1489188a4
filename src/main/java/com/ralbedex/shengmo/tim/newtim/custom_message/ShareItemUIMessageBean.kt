/*
 * Turns the JSON payload of a custom chat message into the fields of a shared-item bubble. The
 * chat kit calls onProcessMessage with the raw message. The custom element's bytes are decoded as
 * UTF-8 and parsed by GsonUtil into ShareItemMessageBean. The values in its contentDict are then
 * copied onto this bean's fields, which ShareItemUIMessageHolder reads when binding.
 * onGetDisplayString returns contTitle, so the summary is the parsed title, or "[推荐消息]" if nothing
 * was parsed.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class ShareItemUIMessageBean : TUIMessageBean() {
    var shareType = 0   // 分享类型： 1 动态分享  2 用户分享  7话题分享   8邀约分享 10录像分享
    var contTitle = "[推荐消息]"
    var userID = ""
    var Newid = ""  // 分享目标id
    var content = "" // 分享内容
    var icon = ""   // 分享图片

    override fun onGetDisplayString(): String {
        return contTitle
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // If the message, its custom element or its data is null, every field keeps its current
        // value.
        v2TIMMessage?.customElem?.data?.let {
            GsonUtil.GsonToBean(String(it), ShareItemMessageBean::class.java)
                .let { message ->
                    message.contentDict.let {
                        contTitle = it.contTitle
                        userID = it.userId
                        this.Newid = it.Newid
                        content = it.content
                        icon = it.icon
                        shareType = it.shareType
                    }
                }
        }
    }

    data class ShareItemMessageBean(
        var costomMassageType: String = "costomMassageTypeServiceShare",
        var contentDict: ShareItemContentBean,
    )

    data class ShareItemContentBean(
        var contTitle: String = "[hi,给你推荐]",
        var userId: String = "",
        var Newid: String = "",  // 分享目标id
        var content: String = "", // 分享内容
        var icon: String = "",   // 分享图片
        var shareType: Int = 0   // 分享类型： 1 动态分享  2 用户分享  7话题分享   8邀约分享 10录像分享
    )
}
