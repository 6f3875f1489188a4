/*
 * Turns a custom IM message with a JSON payload into a red-packet chat item. onProcessMessage
 * decodes the custom element's bytes, parses them into the nested beans and copies the inner
 * fields into the four properties.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class RedBagUIMessageBean : TUIMessageBean() {
    var isOpen: String =""//是否已打开
    var message: String =""//红包说明文字
    var orderid: String =""//红包订单id
    var state: String =""//红包状态

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // If the message, its custom element or its data is null, the properties keep their
        // earlier values, which start as empty strings.
        v2TIMMessage?.customElem?.data?.let {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val customData = String(it)
            val beanMessage = GsonUtil.GsonToBean(customData, RedBagMessageBean::class.java)
            val contentDict = beanMessage.contentDict
            isOpen = contentDict.isopen
            message = contentDict.message
            orderid = contentDict.orderid
            state = contentDict.state
        }
    }

    /**
     * Every red-packet message shows the same label, whatever its content.
     */
    override fun onGetDisplayString(): String {
        return "[红包]"
    }

    /**
     * The expected JSON is one object whose contentDict field holds the red-packet fields.
     */
    data class RedBagMessageBean(
        var costomMassageType:String="costomMassageTypeRed",
        var contentDict:RedBagContentBean
    )

    data class RedBagContentBean(
        var contTitle:String = "[红包]",
        var isopen:String="",
        var message:String="",
        var orderid:String="",
        var state:String=""
    )
}
