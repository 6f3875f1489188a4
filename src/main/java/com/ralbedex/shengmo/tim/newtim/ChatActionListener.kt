/*
 * Carries out the custom actions of the chat message list by handing each one to the owner's
 * activity. Revoke, mark and report call activity methods directly. Translate and sound conversion
 * send a request through HttpHelper and apply the result in the success callback. A translation is
 * stored as JSON in the message's local custom data, and then the whole message adapter is
 * refreshed so the list redraws. A voice conversion result is written into the audio time label of
 * the passed view. Both network actions show the failure message as a toast.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.TranslateBean
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.LocalMessageCustomData
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView
import java.util.Locale

/**
 * 聊天页动作监听器 如翻译、举报等
 */
class ChatActionListener(private val owner: InitChatFragmentListener) : MessageRecyclerView.OnCustomActionListener {
    /**
     * A null gid makes this a silent no-op, so nothing is revoked and no feedback is shown.
     */
    override fun doManagerRevoke(gid: String?, seq: String) {
        if (gid != null) {
            owner.activity.revokeMessage(gid, seq)
        }
    }

    override fun doMessageMark(message: V2TIMMessage) {
        // A message that has both a text and an image element is marked twice: once with its text
        // and an empty URL, then once with its image URL and empty text.
        if (message.textElem != null) {
            owner.activity.markMessage(message.sender, message.textElem.text, "")
        }
        // Only the URL of the first image in the list is used, and an empty list skips marking.
        if (message.imageElem != null && message.imageElem.imageList.size > 0) {
            owner.activity.markMessage(
                    message.sender,
                    "",
                    message.imageElem.imageList[0].url
            )
        }
    }

    override fun doMessageReport(message: V2TIMMessage) {
        owner.activity.showReportTypePop(message)
    }

    override fun doMessageTranslate(message: TUIMessageBean, view: View?) {
        // The saved preference wins. When it is missing or empty, the device locale's language
        // code is used instead, for example "en" on an English-language device.
        var translateLanguage = getSpValue("translateLanguage", "")
        if (translateLanguage.isNullOrEmpty()) {
            val locale = Locale.getDefault()
            translateLanguage = locale.language
        }
        // Non-text messages stop here with a toast, before any request is sent.
        if (message.v2TIMMessage.textElem == null) {
            ToastUtil.show("未获取到文本数据")
            return
        }
        val text = message.v2TIMMessage.textElem.text
        HttpHelper.getInstance().translateText(text, translateLanguage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val resultBean = GsonUtil.GsonToBean(response, TranslateBean::class.java)
                val translateData = resultBean.data
                // A fresh object holding only the translation replaces any earlier local custom
                // data string on the message.
                val messageData = LocalMessageCustomData()
                messageData.transData = resultBean.data.targetText
                val localCustomData = GsonUtil.toJson(messageData)
                message.v2TIMMessage.localCustomData = localCustomData
                // The adapter is refreshed through a safe call, so nothing is redrawn when it is
                // null.
                owner.activity.chatFragment.chatView.messageLayout.adapter?.notifyDataSetChanged()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }

    /**
     * The response is parsed with TranslateBean, and its targetText is taken as the converted
     * text. When the view is null, that result is dropped without notice.
     */
    override fun doSoundConvert(url: String, view: View?) {
        HttpHelper.getInstance().voiceConvert(url, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val resultBean = GsonUtil.GsonToBean(response, TranslateBean::class.java)
                val translateData = resultBean.data
                // The converted text replaces whatever the audio time label inside the passed item
                // view was showing.
                val tvTime = view?.findViewById<TextView>(R.id.audio_time_tv)
                if (tvTime != null) {
                    tvTime.text = resultBean.data.targetText
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }
}
