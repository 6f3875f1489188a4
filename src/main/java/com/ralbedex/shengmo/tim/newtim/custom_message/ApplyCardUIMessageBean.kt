/*
 * Turns a TIM custom message carrying a card request into a chat message bean. onProcessMessage
 * decodes the custom element's bytes as UTF-8 JSON into ApplyCardMessageBean and keeps only
 * contentDict, so customMessageContent stays null for messages without custom data.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.text.Charsets

//自定义消息 申请名片
class ApplyCardUIMessageBean: TUIMessageBean() {
    data class ApplyCardContentBean(var contTitle:String = "查看相册", var id:String, var title:String = "", var content: String = "", var state: String = "")

    /**
     * Gson matches JSON keys to these field names exactly as they are spelled.
     */
    data class ApplyCardMessageBean(val costomMassageType: String = "customMessageTypeApplyCard", var contentDict: ApplyCardContentBean)

    var customMessageContent: ApplyCardContentBean? = null

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.customElem?.data?.let {
            customMessageContent = GsonUtil.GsonToBean(String(it, Charsets.UTF_8), ApplyCardMessageBean::class.java).contentDict
        }
    }

    override fun onGetDisplayString(): String {
        return "[想看您的私密名片]"
    }
}
