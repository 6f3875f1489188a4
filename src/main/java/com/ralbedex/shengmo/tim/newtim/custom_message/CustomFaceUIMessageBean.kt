/*
 * Turns an IM message whose custom element holds JSON into a face message: onProcessMessage
 * decodes those bytes with GsonUtil into CustomFaceMessageBean and keeps only its contentDict,
 * which onGetDisplayString and the view holder then read.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import java.io.Serializable

/**
 *     TIM自定义表情
 */
class CustomFaceUIMessageBean : TUIMessageBean() {
    var customMessageContent: CustomFaceContentBean? = null

    /**
     * Shows "[表情]" while customMessageContent is null, for example before onProcessMessage has set
     * it.
     */
    override fun onGetDisplayString(): String = "[" + (customMessageContent?.contTitle ?: "表情") + "]"
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.customElem?.data?.run {
            customMessageContent = GsonUtil.GsonToBean(String(this), CustomFaceMessageBean::class.java).contentDict
        }
    }

    data class CustomFaceMessageBean(val costomMassageType: String = "customMessageTypeCustomFace", var contentDict: CustomFaceContentBean)

    data class CustomFaceContentBean(var contTitle: String = "表情", var id: String, var name: String = "", var pic: String = "", var url: String = ""): Serializable
}
