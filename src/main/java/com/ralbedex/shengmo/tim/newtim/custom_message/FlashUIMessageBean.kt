/*
 * Maps a Tencent IM custom message onto a flash-photo bean. It parses the custom element's bytes
 * as UTF-8 JSON and copies the title and picture url out of contentDict.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * TIM自定义闪照消息 (costomMassageTypeOnePhoto): a picture the receiver may look at once.
 */
class FlashUIMessageBean : TUIMessageBean() {

    var contTitle: String = "[闪照]"
    var picUrl: String = ""

    override fun onGetDisplayString(): String = contTitle

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // If the message, the data or the parsed content is missing, both fields keep their
        // defaults, and the list shows the default title.
        v2TIMMessage?.customElem?.data?.let {
            val content = GsonUtil.GsonToBean(String(it, Charsets.UTF_8), FlashMessageBean::class.java)?.contentDict
                    ?: return
            contTitle = content.contTitle
            picUrl = content.picUrl
        }
    }

    /**
     * The JSON's outer object. contentDict has no default, so it must be present in the message.
     */
    data class FlashMessageBean(
        var costomMassageType: String = "costomMassageTypeOnePhoto",
        var contentDict: FlashContentBean
    )

    data class FlashContentBean(
        var contTitle: String = "[闪照]",
        var picUrl: String = ""
    )
}
