/*
 * Turns a custom IM message's byte payload into the display fields of a tip message.
 * onProcessMessage reads the custom element's data as a JSON string and maps it to TipMessageBean.
 * It then copies the contentDict values into this bean's own properties, using English or Japanese
 * texts when the stored language setting asks for them. onGetDisplayString returns contTitle for
 * previews. The nested TipMessageBean and TipContentBean mirror the JSON shape and can also be
 * built in code through the two constructors.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class TipUIMessageBean : TUIMessageBean() {
    var contTitle = "[提示消息]"

    var otherShowString = ""

    var selfShowString = ""

    var linkType = ""

    var linkId = ""

    var sourceType = ""

    var sourceId = ""

    var otherShowString2 = ""

    var selfShowString2 = ""

    /**
     * Returns the contTitle property, which onProcessMessage never assigns; the payload's own
     * title goes to extra instead.
     */
    override fun onGetDisplayString(): String {
        return contTitle
    }

    /**
     * A null message or missing custom data leaves every field as it was; otherwise the base texts
     * are overwritten unconditionally before any localized override.
     */
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        if (v2TIMMessage != null) {
            val data: ByteArray? = v2TIMMessage.customElem?.data
            data?.let {
                val json = String(it)
                val tipCustomMessage = GsonUtil.GsonToBean(json, TipMessageBean::class.java)
                otherShowString = tipCustomMessage.contentDict.otherShowString
                selfShowString = tipCustomMessage.contentDict.selfShowString
                otherShowString2 = tipCustomMessage.contentDict.otherShowString2
                selfShowString2 = tipCustomMessage.contentDict.selfShowString2
                // Localized texts replace the defaults only when present
                var isLanguageEn=SpKey.isLanguageEn()
                // English is checked first, so Japanese texts are used only when isLanguageEn is
                // false. For example, with English on and selfShowString_en empty, selfShowString
                // keeps the base value from the payload.
                if(isLanguageEn){
                    if (!tipCustomMessage.contentDict.otherShowString_en.isNullOrEmpty()){
                        otherShowString = tipCustomMessage.contentDict.otherShowString_en
                    }
                    if (!tipCustomMessage.contentDict.selfShowString_en.isNullOrEmpty()){
                        selfShowString = tipCustomMessage.contentDict.selfShowString_en
                    }
                    if (!tipCustomMessage.contentDict.otherShowString2_en.isNullOrEmpty()){
                        otherShowString2 = tipCustomMessage.contentDict.otherShowString2_en
                    }
                    if (!tipCustomMessage.contentDict.selfShowString2_en.isNullOrEmpty()){
                        selfShowString2 = tipCustomMessage.contentDict.selfShowString2_en
                    }
                }else if (SpKey.isLanguageJa()){
                    if (!tipCustomMessage.contentDict.otherShowString_ja.isNullOrEmpty()){
                        otherShowString = tipCustomMessage.contentDict.otherShowString_ja
                    }
                    if (!tipCustomMessage.contentDict.selfShowString_ja.isNullOrEmpty()){
                        selfShowString = tipCustomMessage.contentDict.selfShowString_ja
                    }
                    if (!tipCustomMessage.contentDict.otherShowString2_ja.isNullOrEmpty()){
                        otherShowString2 = tipCustomMessage.contentDict.otherShowString2_ja
                    }
                    if (!tipCustomMessage.contentDict.selfShowString2_ja.isNullOrEmpty()){
                        selfShowString2 = tipCustomMessage.contentDict.selfShowString2_ja
                    }
                }

                linkType = tipCustomMessage.contentDict.link_type
                linkId = tipCustomMessage.contentDict.link_id
                // extra receives the title carried in the payload, separate from this bean's fixed
                // contTitle.
                extra = tipCustomMessage.contentDict.contTitle
                linkType = tipCustomMessage.contentDict.link_type
                linkId = tipCustomMessage.contentDict.link_id
                // Source fields have no language variants and are copied as received.
                sourceType = tipCustomMessage.contentDict.source_type
                sourceId = tipCustomMessage.contentDict.source_id
            }
        }
    }


    /**
     * costomMassageType defaults only when the object is built in code; contentDict has no default
     * and must be supplied.
     */
    data class TipMessageBean(
        var costomMassageType: String = "costomMassageTypeSystem",
        var contentDict: TipContentBean,
    )

    class TipContentBean {
        /**
         * This form blanks both link fields, so a tip built with it has no link target.
         */
        constructor(title: String, other: String, self: String) {
            contTitle = title
            otherShowString = other
            selfShowString = self
            link_type = ""
            link_id = ""
        }

        /**
         * Same as the three-argument form, but also stores the link type and id.
         */
        constructor(title: String, other: String, self: String,type:String,id :String) {
            contTitle = title
            otherShowString = other
            selfShowString = self
            link_type = type
            link_id =id
        }

        /**
         * Both constructors overwrite this default with their title argument.
         */
        var contTitle: String = "[收到一条提示消息]"

        var link_type = ""
        var link_id = ""
        var source_type = ""
        var source_id = ""

        var otherShowString = ""

        var selfShowString = ""

        var otherShowString2 = ""

        var selfShowString2 = ""
        /**
         * Localized variants default to empty, and an empty value makes onProcessMessage fall back
         * to the base text.
         */
        var otherShowString_en = ""

        var selfShowString_en = ""

        var otherShowString2_en = ""

        var selfShowString2_en = ""
        var otherShowString_ja = ""

        var selfShowString_ja = ""

        var otherShowString2_ja = ""

        var selfShowString2_ja = ""
    }
}
