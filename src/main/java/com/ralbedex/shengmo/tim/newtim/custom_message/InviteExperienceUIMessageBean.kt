/*
 * Turns the JSON payload of a custom IM message into the content, tip and type strings that the
 * holder reads. The payload bytes are decoded as UTF-8 and parsed into the nested data classes,
 * and then the inner dict's fields are copied out.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class InviteExperienceUIMessageBean : TUIMessageBean() {
    var content = ""
    var tip = ""
    var type = ""

    /**
     * For example, content "Post now" becomes "[Post now]".
     */
    override fun onGetDisplayString(): String {
        return "[$content]"
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        //自定义消息
        v2TIMMessage?.customElem?.data?.let { it ->
            String(it, Charsets.UTF_8).run {
                val bean = GsonUtil.GsonToBean(
                    this,
                    InviteExperienceMessageBean::class.java
                )
                bean.contentDict.let {
                    content = it.content
                    tip = it.invite_tip
                    type = it.invite_type
                }
            }
        }
    }

    data class InviteExperienceMessageBean(
        var costomMassageType: String = "customMessageTypeInviteExperience",
        var contentDict: InviteExperienceContentBean
    )

    data class InviteExperienceContentBean(
        var content: String = "",
        var invite_tip: String = "",
        var invite_type: String = "",
    )
}
