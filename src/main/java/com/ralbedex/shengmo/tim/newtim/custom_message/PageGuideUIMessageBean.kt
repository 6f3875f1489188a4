/*
 * Parses a guide message from the custom element's JSON and keeps only its inner content. The chat
 * list is shown that content's title, or a fixed fallback label when nothing was parsed.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * 内容引导
 */
class PageGuideUIMessageBean : TUIMessageBean() {

    data class PageGuideContentBean(
        var contTitle: String = "内容引导",
        var type: String = "",
        var text: String = "",
        var content: String = ""
    )

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        /**
         * With no message, custom element or data, the content stays null.
         */
        v2TIMMessage?.customElem?.data?.let {
            customMessageContent = GsonUtil.GsonToBean(String(it), PageGuideMessageBean::class.java).contentDict
        }
    }

    override fun onGetDisplayString(): String =
        customMessageContent?.contTitle?:"[引导消息]"

    /**
     * This wrapper is the expected JSON shape, and only contentDict is kept after parsing.
     */
    data class PageGuideMessageBean(
        val costomMassageType :String = "customMessageTypeAppGuide",
        var contentDict : PageGuideContentBean
    )

    var customMessageContent: PageGuideContentBean? = null

}
