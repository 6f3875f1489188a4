/*
 * Turns a custom chat message whose payload is UTF-8 JSON into a group-invite bean for the chat
 * UI. onProcessMessage decodes the payload bytes into the nested wrapper class and copies each
 * content field onto this bean. onGetDisplayString then returns the copied contTitle. If the
 * message, its custom element or its data is null, nothing is copied and the fields keep their
 * defaults.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMCustomElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import kotlin.text.Charsets

class GroupInviteUIMessageBean : TUIMessageBean() {
    var contTitle: String = "群邀请" //用于列表最近消息的展示
    var title: String = "" //标题
    var content: String = "" //内容
    var imageUri: String = "" //图像连接地址
    var url: String = ""  //链接地址
    var groupState = 0
    var gid = ""//群id

    override fun onGetDisplayString(): String {
        return contTitle
    }

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        if (v2TIMMessage != null) {
            val customElem: V2TIMCustomElem? = v2TIMMessage.customElem
            if (customElem != null) {
                val data: ByteArray? = customElem.data
                if (data != null) {
                    // Decodes the bytes as UTF-8 and deserializes the JSON into the wrapper; only
                    // contentDict is read afterwards, and the type string is ignored.
                    val messageBean = GsonUtil.GsonToBean(String(data, Charsets.UTF_8), GroupInviteUIMessageBean.GroupInviteMessageBean::class.java)
                    val contentDict = messageBean.contentDict
                    this.contTitle = contentDict.contTitle
                    this.title = contentDict.title
                    this.content = contentDict.content
                    this.imageUri = contentDict.imageUri
                    this.url = contentDict.url
                    this.groupState = contentDict.groupState
                    this.gid = contentDict.gid
                }
            }
        }
    }

    /**
     * Top-level shape of the payload: a type tag plus the nested content object.
     */
    data class GroupInviteMessageBean(
        var costomMassageType: String = "costomMassageTypeJoinGroup",
        var contentDict: GroupInviteContentBean
    )

    /**
     * Its seven fields map one to one onto the outer bean's properties of the same names.
     */
    data class GroupInviteContentBean(
        var contTitle: String = "[群邀请]",
        var title: String = "",
        var content: String = "",
        var imageUri: String = "",
        var url: String = "",
        var groupState: Int = 0,
        var gid: String = ""
    )
}
