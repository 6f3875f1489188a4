/*
 * Turns a custom chat message whose payload is UTF-8 JSON into a UI bean holding an album-view
 * request, and gives it a fixed preview text. onProcessMessage parses the wrapper and keeps only
 * its content record.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 * 查看相册UI
 * 申请查看相册
 */
class ApplyPhotoUIMessageBean : TUIMessageBean() {

    /**
     * Stays null until a message with custom data is processed.
     */
    var customMessageContent: ApplyPhotoContentBean? = null

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        v2TIMMessage?.let {
            // If the message or its custom data is null, nothing is parsed and the old content is
            // kept.
            it.customElem?.data?.let { info ->
                val messageBean =
                    GsonUtil.GsonToBean(info.toString(Charsets.UTF_8), ApplyPhotoMessageBean::class.java)
                // Only the inner record is kept; the type tag in the wrapper is dropped.
                customMessageContent = messageBean.contentDict
            }
        }
    }

    override fun onGetDisplayString(): String {
        return "【查看相册】"
    }

    data class ApplyPhotoMessageBean(
        val costomMassageType: String = "customMessageTypeApplyPhoto",
        var contentDict:ApplyPhotoContentBean
    )

    data class ApplyPhotoContentBean(
        var contTitle:String = "查看相册",
        var id:String = "",
        /**
         * 标题
         */
        var title:String = "",
        /**
         * 内容
         */
        var content:String = "",
        var state:String = ""
    )
}
