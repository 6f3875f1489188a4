/*
 * Stores a translation in the given message's local custom data as JSON and then redraws the chat
 * message list.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.kt.bean.TranslateBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.LocalMessageCustomData
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/**
 *处理翻译结果 写入消息本地数据并刷新列表
 */
class TranslateResultCallback(
    private val activity: TIMGroupChatActivity,
    private val message: TUIMessageBean
) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, TranslateBean::class.java)
        // A new LocalMessageCustomData is written as the message's localCustomData, with only
        // transData set from the result.
        val item = LocalMessageCustomData()
        item.transData = bean.data.targetText
        val json = GsonUtil.toJson(item)
        message.v2TIMMessage.localCustomData = json
        // The whole list is refreshed so the translated text appears; nothing happens if the
        // adapter is null.
        activity.chatFragment.chatView.messageLayout.adapter?.notifyDataSetChanged()
    }

    /**
     * On failure the message data is left untouched and only the server message is shown.
     */
    override fun doFailCallback(code: Int, msg: String, response: String) {
        msg.showToast()
    }
}
