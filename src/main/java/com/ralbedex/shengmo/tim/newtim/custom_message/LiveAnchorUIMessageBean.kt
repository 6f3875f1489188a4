/*
 * Turns a custom IM message's JSON payload into live-stream recommendation fields for the chat UI.
 * onProcessMessage decodes the bytes as UTF-8, maps them through GsonUtil to
 * LiveAnchorMessageBean, and copies the nested contentDict values here.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

import kotlin.text.Charsets

// 直播主播UI Bean
class LiveAnchorUIMessageBean : TUIMessageBean() {
    /**
     * onProcessMessage never overwrites this, so the display string stays the default.
     */
    var contTitle: String = "[直播推荐]"
    var anchorId: String = ""
    var roomId: String = ""
    var livePoster: String = ""
    var liveTitle: String = ""

    override fun onGetDisplayString(): String {
        return contTitle
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // With no message or no custom data, the fields keep their empty defaults.
        val data = v2TIMMessage?.customElem?.data ?: return
        val messageBean = GsonUtil.GsonToBean(String(data, Charsets.UTF_8), LiveAnchorMessageBean::class.java)
        anchorId = messageBean.contentDict.anchorId
        roomId = messageBean.contentDict.roomId
        livePoster = messageBean.contentDict.livePoster
        liveTitle = messageBean.contentDict.liveTitle
    }

    /**
     * Payload shape: a type tag plus a nested contentDict.
     */
    data class LiveAnchorMessageBean(
        var costomMassageType: String = "customMessageTypeLiveAnchor", // 类型
        var contentDict: LiveAnchorContentBean
    )

    data class LiveAnchorContentBean(
        var contTitle: String = "[直播推荐]",
        var anchorId: String = "",
        var roomId: String = "",
        var livePoster: String = "",
        var liveTitle: String = "",
    )
}
