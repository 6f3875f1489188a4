/*
 * Turns a custom IM message into a rich-text chat bean by parsing its UTF-8 custom-element
 * payload. onProcessMessage fills the text and keyword-highlight fields, and onGetDisplayString
 * returns the parsed text.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.text.Charsets

class RichTextUIMessageBean() : TUIMessageBean() {

    var content:String = ""

    var keyId =""
    var keyWord = ""
    var extendType = ""
    var extendId = ""
    var keyType = ""

    /**
     * Before a successful onProcessMessage this returns the empty default.
     */
    override fun onGetDisplayString(): String {
        return content
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // If the message, its custom element or its data is null, the method returns early and
        // every field keeps its current value.
        GsonUtil.GsonToBean(
            String(v2TIMMessage?.customElem?.data ?: return, Charsets.UTF_8),
            RichTextMessageBean::class.java).apply {
            // The keyword fields are copied flat from the nested highlightWhenMatchKeywords object
            // inside contentDict.
            this@RichTextUIMessageBean.content = contentDict.content
            this@RichTextUIMessageBean.keyId = contentDict.highlightWhenMatchKeywords.keyid
            this@RichTextUIMessageBean.keyWord = contentDict.highlightWhenMatchKeywords.keyword
            this@RichTextUIMessageBean.extendType = contentDict.highlightWhenMatchKeywords.extend_type
            this@RichTextUIMessageBean.extendId = contentDict.highlightWhenMatchKeywords.extend_id
            this@RichTextUIMessageBean.keyType = contentDict.highlightWhenMatchKeywords.keytype
        }
    }

    /**
     * Payload shape read by onProcessMessage: only contentDict is used, and its two properties
     * have no defaults.
     */
    data class RichTextMessageBean(var costomMassageType:String = "customMessageTypeSystemRichText",
                                   var contentDict:RichTextContentBean)

    data class RichTextContentBean(var content:String,var highlightWhenMatchKeywords:RichTextWordBean)

    data class RichTextWordBean(var keyid:String ="",var keyword: String = "",var keytype: String = "",
                                var extend:String = "",var extend_type:String = "",var extend_id:String = "")


}
