/*
 * Turns a custom chat message whose payload is UTF-8 JSON into a warning or tip entry.
 * onProcessMessage parses the payload with Gson into WarnMessageBean and copies its contentDict
 * text and link fields into this bean for the holder to read. It stores the payload title in
 * extra, and onGetDisplayString returns contTitle.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.text.Charsets

/**
 * 警告及常规提示消息
 */
class WarnUIMessageBean : TUIMessageBean() {

    /**
     * Returned by onGetDisplayString; onProcessMessage never assigns it, so it keeps this default.
     */
    var contTitle = "[提示消息]"
    var otherShowString = ""
    var selfShowString = ""
    var linkType = ""
    var linkId = ""


    /**
     * JSON shape of the payload: contentDict holds the displayed fields, and the type key defaults
     * to the system marker.
     */
    data class WarnMessageBean(
        var costomMassageType: String = "costomMassageTypeSystem",
        var contentDict: TipContentBean
    )

    class TipContentBean {
        var contTitle = "[收到一条提示消息]"
        var otherShowString = ""
        var selfShowString = ""
        var link_type = ""
        var link_id = ""

        /**
         * Leaves both link fields empty, so the holder's go button matches no link type.
         */
        constructor(title: String, other: String, self: String) {
            this.contTitle = title
            this.otherShowString = other
            this.selfShowString = self
            this.link_type = ""
            this.link_id = ""
        }

        constructor(title: String, other: String, self: String, type: String, id: String) {
            this.contTitle = title
            this.otherShowString = other
            this.selfShowString = self
            this.link_type = type
            this.link_id = id
        }
    }

    override fun onGetDisplayString(): String {
        return contTitle
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // With no custom element or data, the method returns and every field keeps its default.
        val data = v2TIMMessage?.customElem?.data ?: return
        val messageType = WarnMessageBean::class.java
        val bean = GsonUtil.GsonToBean(String(data, Charsets.UTF_8), messageType)
        otherShowString = bean.contentDict.otherShowString
        selfShowString = bean.contentDict.selfShowString
        linkType = bean.contentDict.link_type
        linkId = bean.contentDict.link_id

        // The payload's title goes into extra rather than contTitle.
        extra = bean.contentDict.contTitle
    }

}
