/*
 * Holds a gift red packet message. Its fields are filled by parsing the custom element's JSON
 * payload, and it reports "[礼物红包]" as its display string.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

//礼物红包
class GiftRedBagUIMessageBean : TUIMessageBean() {
    var isOpen: String = ""
    var message: String = ""
    var orderid: String = ""
    var gift_image: String = ""
    var state: String = ""

    override fun onGetDisplayString(): String {
        return "[礼物红包]"
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // If the message, its custom element or the data is null, every field keeps its empty
        // default.
        v2TIMMessage?.customElem?.data?.let {
            // Decodes the bytes as UTF-8 and parses them into RedBagMessageBean. Only contentDict
            // is read; the type field is ignored.
            val bean = GsonUtil.GsonToBean(String(it, Charsets.UTF_8), RedBagMessageBean::class.java).contentDict
            isOpen = bean.isopen
            message = bean.message
            orderid = bean.orderid
            gift_image = bean.gift_image
            state = bean.state
        }
    }


    /**
     * The defaults fill in the type tag and title when these beans are built in code without them.
     */
    data class RedBagMessageBean(var costomMassageType: String = "costomMassageTypeRed",
                                 var contentDict: RedBagContentBean)

    data class RedBagContentBean(
        var contTitle: String = "[礼物红包]",
        var isopen: String = "",
        var message: String = "",
        var orderid: String = "",
        var gift_image: String = "",
        var state: String = ""
    )
}
