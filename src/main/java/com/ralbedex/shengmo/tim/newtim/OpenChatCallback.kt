/*
 * Handles the response of a chat-opening request for one conversation. The retcode picks the
 * outcome: 2000 or 2001 opens the chat through the fragment's startC2CActivity with the quiet-look
 * flag, and 3001 re-parses the same body as DialogStampData to build a StampDialogNew. Any other
 * code toasts the response's msg, and a failed request toasts the throwable's message.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.bean.DialogStampData
import com.ralbedex.shengmo.customview.StampDialogNew
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.IRequestCallback
import com.google.gson.Gson
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import org.json.JSONObject

internal class OpenChatCallback(
    private val fragment: NormalConversationFragment,
    private val conversationInfo: ConversationInfo,
    private val isQuietLook: Boolean
) : IRequestCallback {
    override fun onSuccess(response: String?) {
        // A null or non-JSON response makes JSONObject throw here, before any branch runs.
        val jsonObject = JSONObject(response)
        when (jsonObject.getInt("retcode")) {
            2000, 2001 -> {
                fragment.startC2CActivity(conversationInfo, isQuietLook)
            }
            3001 -> {
                val stampData = Gson().fromJson<DialogStampData>(
                    response,
                    DialogStampData::class.java
                )
                val data = stampData.data
                StampDialogNew(
                    fragment.activity, conversationInfo.id,
                    conversationInfo.showName, data.wallet_stamp,
                    data.basicstampX.toString(), data.basicstampY.toString(), data.basicstampZ.toString(), data.sex
                )
            }
            else -> {
                jsonObject.optString("msg")?.showToast()
            }
        }
    }

    override fun onFailure(throwable: Throwable?) {
        throwable?.message?.showToast()
    }

}
