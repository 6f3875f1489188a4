/*
 * Renders a custom chat message that asks to see photos, and lets the receiving side answer it.
 * layoutVariableViews binds a message bean to lazily found views. On the sender's own copy only
 * the text shows; on the receiver's side the state string picks at most one of the action row,
 * done, ignored or look views. Agree and ignore taps go through doApplyPhoto, which sends the
 * choice to the server with a key built from the message's seq, random and timestamp, and the look
 * tap opens the sender's profile.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class ApplyPhotoUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    /**
     * Each view is looked up once, on first use, and then reused whenever the holder is bound to
     * another message.
     */
    private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
    private val tvAgree by lazy { itemView.findViewById<TextView>(R.id.tv_agree) }
    private val tvIgnore by lazy { itemView.findViewById<TextView>(R.id.tv_ignore) }
    private val tvIgnored by lazy { itemView.findViewById<TextView>(R.id.tv_ignored) }
    private val tvDone by lazy { itemView.findViewById<TextView>(R.id.tv_done) }
    private val tvLook by lazy { itemView.findViewById<TextView>(R.id.tv_look) }
    private val llOperate by lazy { itemView.findViewById<View>(R.id.ll_operate) }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Any other bean type leaves the views exactly as they were.
        if (msg !is ApplyPhotoUIMessageBean) return
        msgArea.setPadding(10, 10, 10, 10)

        if (msg.isSelf) {
            tvContent.setTextColor(Color.parseColor("#ffffff"))
            val customMessageContent = msg.customMessageContent
            if (customMessageContent != null) {
                tvContent.text = customMessageContent.content
                // The sender sees only the text, so every state view is hidden; otherwise a
                // recycled holder could keep showing the receiver's buttons.
                llOperate.showWith(false)
                tvDone.showWith(false)
                tvIgnored.showWith(false)
                tvLook.showWith(false)
            }
        } else {
            tvContent.setTextColor(Color.parseColor("#000000"))
            val customMessageContent = msg.customMessageContent
            if (customMessageContent != null) {
                tvContent.text = customMessageContent.content
                // state: "0" pending, "1" agreed, "2" ignored, "3" can view profile
                llOperate.showWith(customMessageContent.state == "0")
                tvDone.showWith(customMessageContent.state == "1")
                tvIgnored.showWith(customMessageContent.state == "2")
                tvLook.showWith(customMessageContent.state == "3")
                // Listeners are set again on each bind, so a recycled holder acts on the current
                // msg.
                tvAgree.clickDelay {
                    doApplyPhoto(msg, "1")
                }
                tvIgnore.clickDelay {
                    doApplyPhoto(msg, "2")
                }

                tvLook.clickDelay {
                    val intent = Intent(MyApp.getInstance(), UserInfoActivity::class.java)
                    intent.putExtra("uid", msg.userId)
                    // NEW_TASK is needed because the activity is started from the application
                    // context rather than from an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MyApp.getInstance().startActivity(intent)
                }
            }
        }
    }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_apply_photo
    }

    fun doApplyPhoto(msg: ApplyPhotoUIMessageBean, type: String) {
        // A missing content id is sent as an empty string instead of stopping the request.
        val id = msg.customMessageContent?.id ?: ""
        // Example: seq 12, random 345 and timestamp 1700 give "12_345_1700".
        val msgKey = "${msg.v2TIMMessage.seq}_" +
                "${msg.v2TIMMessage.random}" +
                "_${msg.v2TIMMessage.timestamp}"
        HttpHelper.getInstance().doApplyPhoto(
            id, msgKey, type,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // Both callbacks only toast the server's message, and a null message shows
                    // nothing. The state views keep their old values until the message is bound
                    // again.
                    msg?.let { showToast(it) }
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                }
            }
        )
    }

}
