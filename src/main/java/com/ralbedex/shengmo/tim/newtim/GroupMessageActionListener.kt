/*
 * Carries out long-press actions on group messages: revoke, mark, report, translate and
 * voice-to-text. It reaches the activity through GroupMemberInfoCallback and then
 * GroupChatFragmentListener. It hands network results to TranslateResultCallback or
 * TranslateTextCallback.
 */
package com.ralbedex.shengmo.tim.newtim

import android.view.View
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView
import java.util.Locale

class GroupMessageActionListener(private val owner:GroupMemberInfoCallback):MessageRecyclerView.OnCustomActionListener {

    override fun doManagerRevoke(gid: String?, seq: String) {
        // A null group id makes the revoke a silent no-op.
        gid?.let {
            owner.owner.activity.revokeMessage(it, seq)
        }
    }

    override fun doMessageMark(message: V2TIMMessage) {
        if (message.textElem != null) {
            owner.owner.activity.markMessage(message.sender, message.textElem.text, "")
        }
        // Text and image go out as separate calls, each with the other field empty, and only the
        // first image URL is used.
        if (message.imageElem != null && message.imageElem.imageList.size > 0) {
            owner.owner.activity.markMessage(message.sender, "", message.imageElem.imageList[0].url)
        }
    }

    override fun doMessageReport(message: V2TIMMessage) {
        if (message.textElem != null) {
            owner.owner.activity.reportMessage(message.sender, message.textElem.text, "")
        }
        if (message.imageElem != null && message.imageElem.imageList.size > 0) {
            owner.owner.activity.reportMessage(message.sender, "", message.imageElem.imageList[0].url)
        }
    }

    override fun doMessageTranslate(message: TUIMessageBean, view: View?) {
        // The target language comes from stored settings and falls back to the device locale's
        // language, for example "en" for an English locale.
        var targetLang = getSpValue("translateLanguage", "")
        if (targetLang.isNullOrEmpty()) {
            targetLang = Locale.getDefault().language
        }
        // Only text messages can be translated; any other message shows a toast and sends no
        // request.
        if (message.v2TIMMessage.textElem == null) {
            ToastUtil.show("未获取到文本数据")
            return
        }
        HttpHelper.getInstance().translateText(
            message.v2TIMMessage.textElem.text,
            targetLang,
            TranslateResultCallback(owner.owner.activity, message)
        )
    }

    override fun doSoundConvert(url: String, view: View) {
        HttpHelper.getInstance().voiceConvert(url, TranslateTextCallback(view))
    }

}
