/*
 * Turns a custom IM message into a chat item: onProcessMessage decodes the custom element's bytes
 * as UTF-8 JSON, parses them as PrivateCardMessageBean and keeps only its contentDict in
 * customMessageContent, which the view holder reads.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import java.io.Serializable

class PrivateCardUIMessageBean : TUIMessageBean() {

    var customMessageContent: PrivateCardContentBean? = null

    override fun onGetDisplayString(): String {
        return "[私密名片]"
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // A message without a custom element or data leaves customMessageContent null, so readers
        // must handle null.
        v2TIMMessage?.customElem?.data?.let {
            val json = String(it, Charsets.UTF_8)
            val bean = GsonUtil.GsonToBean(json, PrivateCardMessageBean::class.java)
            customMessageContent = bean.contentDict
        }
    }

    data class PrivateCardMessageBean(
        val costomMassageType: String = "customMessageTypePrivateCard",
        var contentDict: PrivateCardContentBean
    )

    data class PrivateCardContentBean(
        var contTitle: String = "私密名片",
        var id: String = "",
        var title: String = "",
        var url: String = ""
    ) : Serializable
}
