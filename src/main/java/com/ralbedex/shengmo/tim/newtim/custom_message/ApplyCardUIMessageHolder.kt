/*
 * Renders a custom chat message for a card request inside the TUIKit message list, binding text
 * and action views from the message's custom content. The sender's own copy shows only the text.
 * The receiver sees views chosen by the content's state string. The agree and ignore actions go
 * through doApplyCard, which sends the request to the server through HttpHelper and toasts the
 * reply.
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
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class ApplyCardUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * Each view is looked up on first use and then reused for every later bind of this holder.
     */
    private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
    private val tvAgree by lazy { itemView.findViewById<TextView>(R.id.tv_agree) }
    private val tvIgnore by lazy { itemView.findViewById<TextView>(R.id.tv_ignore) }
    private val tvIgnored by lazy { itemView.findViewById<TextView>(R.id.tv_ignored) }
    private val tvDone by lazy { itemView.findViewById<TextView>(R.id.tv_done) }
    private val tvLook by lazy { itemView.findViewById<TextView>(R.id.tv_look) }
    private val llOperate by lazy { itemView.findViewById<View>(R.id.ll_operate) }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if (msg is ApplyCardUIMessageBean) {
            msgArea.setPadding(10, 10, 10, 10)
            // The sender's copy never shows the action row or any status label, whatever the
            // state.
            if(msg.isSelf){
                tvContent.setTextColor(Color.parseColor("#ffffff"))//设置文字颜色
                msg.customMessageContent?.let {
                    tvContent.text = it.content
                    llOperate.showWith(false)
                    tvDone.showWith(false)
                    tvIgnored.showWith(false)
                    tvLook.showWith(false)
                }
            } else {
                tvContent.setTextColor(Color.parseColor("#000000"))//设置文字颜色
                msg.customMessageContent?.let {
                    tvContent.text = it.content
                    // Exactly one of these four views is shown for state "0" to "3". Any other
                    // state, including null, hides all four.
                    llOperate.showWith(it.state == "0")
                    tvDone.showWith(it.state == "1")
                    tvIgnored.showWith(it.state == "2")
                    tvLook.showWith(it.state == "3")
                    // The listeners are attached on every bind, so each click acts on the message
                    // bound at that moment.
                    tvAgree.clickDelay {
                        doApplyCard(msg, "1")
                    }
                    tvIgnore.clickDelay {
                        doApplyCard(msg, "2")
                    }
                    tvLook.clickDelay {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                        intent.putExtra("uid", msg.userId)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * The type comes from the call sites: "1" for agree and "2" for ignore. A null content id is
     * sent as "". The message key joins seq, random and timestamp, so 12, 345 and 1700 become
     * "12_345_1700".
     */
    fun doApplyCard(msg: ApplyCardUIMessageBean, type: String) {
        HttpHelper.getInstance().doApplyCard(
            msg.customMessageContent?.id ?: "",
            "${msg.v2TIMMessage.seq}_${msg.v2TIMMessage.random}_${msg.v2TIMMessage.timestamp}",
            type,
            object : HttpCallback{
                // Here msg is the callback's reply String, which shadows the message bean.
                override fun doSucCallback(code: Int, msg: String, response: String) {
                    msg.showToast()
                }
                override fun doFailCallback(code: Int, msg: String, response: String) {
                    msg.showToast()
                }
            }
        )
    }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_apply_card
    }
}
