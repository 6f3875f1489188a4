/*
 * Draws a private-card chat message and handles taps on it. layoutVariableViews shows the card
 * title from PrivateCardUIMessageBean.customMessageContent. A tap opens PreviewSecretCardActivity
 * with the card id. A long press on the user's own message asks for confirmation, then revokes it
 * through the IM message manager.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PreviewSecretCardActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class PrivateCardUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    private val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_icon) }
    private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message_content) }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_private_card
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Other bean types return here, so the views and any listeners from an earlier binding
        // stay as they were.
        if (msg !is PrivateCardUIMessageBean) {
            return
        }
        // Clears the default bubble background and padding so that the card layout alone draws the
        // message.
        msgArea.setBackgroundResource(R.color.transparent)
        msgArea.setPadding(0, 0, 0, 0)

        // With no parsed content, the title and click listener are left untouched, but the
        // long-press handler below is still set.
        msg.customMessageContent?.let { content ->
            tvTitle.text = content.title

            msgContentFrame.setOnClickListener {
                val intent = Intent(MyApp.instance, PreviewSecretCardActivity::class.java).apply {
                    putExtra("id", content.id)
                    putExtra("type", false)
                    putExtra("self", msg.isSelf)
                    // The activity is started from the application context, which has no activity
                    // task, so NEW_TASK is needed.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                MyApp.instance.startActivity(intent)
            }
        }

        // 长按撤销消息
        msgContentFrame.setOnLongClickListener {
            if (msg.isSelf) {
                showRevokeTip(msg)
            }
            true
        }
    }

    private fun showRevokeTip(msg: PrivateCardUIMessageBean) {
        // The dialog is built on the activity that FinishActivityManager reports as current,
        // because the holder keeps no activity reference.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("是否撤回私密名片？")
        builder.setPositiveButton("确认") { dialog, _ ->
            dialog.dismiss()
            revokeMessage(msg)
        }
        builder.setNegativeButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    fun revokeMessage(msg: PrivateCardUIMessageBean) {
        // Errors are shown to the user as a toast with the SDK's description.
        V2TIMManager.getMessageManager().revokeMessage(msg.v2TIMMessage, object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                showToast(desc)
            }

            override fun onSuccess() {
            }
        })
    }
}
