/*
 * Holds a location chat message decoded from a custom message's UTF-8 JSON payload and uses its
 * title as the display string. onProcessMessage parses the bytes into LocationMessageBean and
 * copies its contentDict fields into this bean's properties. The nested data classes mirror that
 * JSON shape.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class LocationUIMessageBean : TUIMessageBean() {

    // 标题
    var contTitle: String = "[位置]"
    // 详细地址
    var addressName: String = ""
    /**
     * Coordinates are kept as strings exactly as they appear in the payload and stay empty when
     * none arrive.
     */
    var latitude: String = ""
    var longitude: String = ""

    override fun onGetDisplayString(): String {
        return contTitle
    }

    /**
     * A null message, custom element or data payload skips parsing and leaves every field at its
     * default.
     */
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // message 是一个 V2TIMMessage 实例，通过该实例去拿到您接收到的消息数据
        v2TIMMessage?.customElem?.data?.let {
            val data: LocationMessageBean? = GsonUtil.GsonToBean(String(it, Charsets.UTF_8), LocationMessageBean::class.java)
            val content: LocationContentBean? = data?.contentDict
            // A null parse result or missing contentDict keeps the defaults. A present contentDict overwrites every default
            // field.
            if (content == null) return@let
            contTitle = content.contTitle
            addressName = content.addressName
            latitude = content.latitude
            longitude = content.longitude
        }
    }

    data class LocationMessageBean(
        var costomMassageType: String = "costomMassageTypeAddress",
        var contentDict: LocationContentBean
    )

    data class LocationContentBean(
        var contTitle: String = "[位置]",
        var addressName: String = "",
        var latitude: String = "",
        var longitude: String = ""
    )

}
