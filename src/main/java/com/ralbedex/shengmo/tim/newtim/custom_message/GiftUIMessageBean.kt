/*
 * Turns a custom IM gift message into a chat item. onProcessMessage decodes the custom element's
 * bytes as UTF-8 JSON into GiftMessageBean and copies the fields of its contentDict onto this
 * bean. onGetDisplayString and getText then return contTitle, which is also stored in extra.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class GiftUIMessageBean : TUIMessageBean() {


    var imageName : String ?= null
    /**
     * Default title, kept when the payload gives no title.
     */
    var contTitle :String? = "[礼物]"
    var giftText: String?= null
    var giftUrl: String?= null
    var number: String?= null
    var lottieUrl: String?= null
    var svgaUrl: String = ""
    var orderid: String?= null


    /**
     * 设置消息列表页消息内容
     */
    override fun onGetDisplayString(): String? {
        return contTitle
    }

    /**
     * 解析礼物自定义消息的数据
     */
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        val imCustomElem: V2TIMCustomElem = v2TIMMessage.customElem
        val data = String(imCustomElem.data, Charsets.UTF_8)
        val bean: GiftMessageBean = Gson().fromJson(data, GiftMessageBean::class.java)
        if (bean != null) {
           this.imageName = bean.contentDict.imageName
            // Gson fills fields by reflection, so a missing title can arrive as null despite the
            // declared type; skipping null keeps the default.
            if(bean.contentDict.contTitle!=null)
            this.contTitle = bean.contentDict.contTitle
            this.giftText = bean.contentDict.giftText
            this.giftUrl = bean.contentDict.giftUrl
            this.number = bean.contentDict.number
            // Null or empty animation URLs become "", so after a parse lottieUrl and svgaUrl hold
            // a string rather than null.
            this.lottieUrl = if (bean.contentDict.lottieUrl.isNullOrEmpty()){
                ""
            }else{
                bean.contentDict.lottieUrl
            }
            this.svgaUrl = if (bean.contentDict.svgaUrl.isNullOrEmpty()){
                ""
            }else{
                bean.contentDict.svgaUrl
            }
            this.orderid = bean.contentDict.orderid
        }
        extra = contTitle

    }


    /**
     * Top-level JSON shape of the payload; the gift details are nested under contentDict.
     */
    data class GiftMessageBean(

        var costomMassageType: String = "costomMassageTypeGift",
        var contentDict: GiftContentBean,
    )

    data class GiftContentBean(
        var contTitle: String = "[礼物]",
        var imageName: String,
        var giftText: String,
        var giftUrl: String,
        var lottieUrl: String,
        var number: String,
        var svgaUrl: String,
        var orderid: String,
     )



    fun getText(): String? {
        return contTitle
    }
}
