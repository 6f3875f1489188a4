/*
 * Receives the result of clearing a group's chat history. Either way the confirm dialog is
 * dismissed and a toast is shown, but only on success is FinishConversationEvent posted and the
 * activity finished.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.DialogInterface
import com.ralbedex.shengmo.eventbus.FinishConversationEvent
import com.ralbedex.shengmo.kt.util.showToast
import com.tencent.imsdk.v2.V2TIMCallback
import org.greenrobot.eventbus.EventBus

class ClearChatCallback(
    private val activity:GroupDetailActivity,
    private val dialog:DialogInterface
):V2TIMCallback {
    override fun onSuccess() {
        dialog.dismiss()
        showToast("清理成功")
        // The event goes out on the default EventBus before the activity finishes.
        EventBus.getDefault().post(FinishConversationEvent())
        activity.finish()
    }

    override fun onError(code: Int, desc: String?) {
        dialog.dismiss()
        showToast("网络异常,请稍后重试")
    }

}
