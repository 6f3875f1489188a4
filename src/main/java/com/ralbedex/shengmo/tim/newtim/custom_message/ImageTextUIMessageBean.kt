/*
 * Turns a custom IM message that carries a UTF-8 JSON payload into a chat item. onProcessMessage
 * copies the fields of the payload's contentDict onto mutable properties, which the display string
 * and the view holder then read. Until a message is processed, the title keeps its default label
 * and the other fields stay empty.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 *  图文消息
 */
class ImageTextUIMessageBean: TUIMessageBean() {
    var contTitle: String = "[图文消息]"
    var idType: String = ""
    var mId: String =""
    var content: String = ""
    var icon: String =""
    var mExtra: String =""

    data class ImageTextMessageBean(
        // 自定义消息类型
        var costomMassageType: String = "customMessageImageText",
        var contentDict: ImageTextContentBean
    )

    data class ImageTextContentBean(
        var contTitle: String ="[图文消息]",
        var idType: String ="",
        var id: String ="",
        var content: String ="",
        var icon: String ="",
        var extra: String =""
    )

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.let { it ->
            it.customElem?.data?.let { customData ->
                val json = String(customData, Charsets.UTF_8)
                // Gson fills the nested data classes by field name, so the JSON keys must match
                // costomMassageType and contentDict as spelled.
                val bean = GsonUtil.GsonToBean(json, ImageTextMessageBean::class.java)
                bean.contentDict.let { conBean ->
                    contTitle = conBean.contTitle
                    idType = conBean.idType
                    mId = conBean.id
                    content = conBean.content
                    // A null icon or extra becomes an empty string, which the holder reads as
                    // having no cover image.
                    icon =conBean.icon ?: ""
                    mExtra = conBean.extra ?: ""
                }
            }
        }
    }

    /**
     * Returns the parsed title, or the default label if no message has been processed.
     */
    override fun onGetDisplayString(): String {
        return contTitle
    }
}
