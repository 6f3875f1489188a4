/*
 * Turns a custom IM message whose payload is JSON into a chat UI bean. onProcessMessage reads the
 * custom element's bytes, parses them with GsonUtil into the nested message bean, and copies the
 * contentDict fields onto this bean's properties. onGetDisplayString then returns the copied
 * title. If the message or its custom data is null, every field keeps its default.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class LiveDetectionImageTextUIMessageBean : TUIMessageBean() {
    var contTitle: String = "[图文消息]"
    var idType: String = ""
    var mId: String = ""
    var content: String = ""
    var icon: String = ""
    var mExtra: String = ""
    override fun onGetDisplayString(): String {
        return contTitle
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.customElem?.data?.let {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val json = String(it)
            val jsonInfo =
                GsonUtil.GsonToBean<LiveDetectionImageTextMessageBean>(
                    json,
                    LiveDetectionImageTextMessageBean::class.java
                )
            jsonInfo.contentDict.apply {
                // The this@ qualifier is needed because, inside apply, the bare names resolve to
                // contentDict's properties of the same name. mId and mExtra have no such clash, so
                // they are assigned unqualified.
                this@LiveDetectionImageTextUIMessageBean.contTitle = this.contTitle
                this@LiveDetectionImageTextUIMessageBean.idType = this.idType
                mId = this.id
                this@LiveDetectionImageTextUIMessageBean.content = this.content
                this@LiveDetectionImageTextUIMessageBean.icon = this.icon ?: ""
                mExtra = extra
            }
        }
    }

    data class LiveDetectionImageTextContentBean(
        var contTitle: String = "[客服弹窗]",
        var idType: String = "",
        var id: String = "",
        var content: String = "",
        var icon: String = "",
        var extra: String = ""
    )

    /**
     * Top-level JSON shape; only contentDict is read when processing.
     */
    data class LiveDetectionImageTextMessageBean(
        var costomMassageType: String = "customMessageImageTextPopup",
        var contentDict: LiveDetectionImageTextContentBean
    )

    data class LiveDetectionImageTextContentData(
        var content: String = "",
        var atuid: String = "",
        var atuname: String = ""
    )
}
