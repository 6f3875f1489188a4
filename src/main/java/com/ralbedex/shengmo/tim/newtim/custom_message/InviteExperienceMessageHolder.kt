/*
 * Renders a custom chat message that invites the user to take an action: it binds content and tip
 * text and turns a tap into opening a screen chosen by the message's type code. The chat framework
 * inflates the layout returned by getVariableLayout and then calls layoutVariableViews for each
 * bound message. Only InviteExperienceUIMessageBean instances are handled; any other message
 * leaves the views untouched.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.SendDynamicActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.EditPersonInfoActivity
import com.ralbedex.shengmo.kt.ui.activity.privatecard.PrivateCardListActivity
import com.ralbedex.shengmo.kt.util.SpKey
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class InviteExperienceMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * Resolved once on first access and then cached for this holder, which the list may reuse for
     * other messages.
     */
    val tvContent: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_content)
    }
    val tvTip: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tv_confirm)
    }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_invite_experience
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if (msg is InviteExperienceUIMessageBean) {
            // These are raw pixels, not dp, so the visible inset shrinks on denser screens.
            msgArea.setPadding(10, 10, 10, 10)
            // Own messages get white text and no tip, and received ones get dark text with the
            // tip; this matches the click handler, which ignores taps on own messages.
            if (msg.isSelf) {
                tvContent.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.white)
                )
                tvTip.visibility = View.GONE
            } else {
                tvContent.setTextColor(
                    ContextCompat.getColor(itemView.context, R.color.titleBlack)
                )
                tvTip.visibility = View.VISIBLE
            }
            tvContent.text = msg.content
            tvTip.text = msg.tip
            // Each bind sets a new listener, so a recycled holder never keeps the previous
            // message's action.
            msgContentFrame.setOnClickListener {
                if (msg.isSelf) {
                    return@setOnClickListener
                }
                // The codes map to screens: "1" opens posting, "3" opens the private card list,
                // and "4" to "9" open profile editing; any other code, "2" included, does nothing.
                when (msg.type) {
                    "1" -> {
                        //发布动态
                        Intent(MyApp.instance, SendDynamicActivity::class.java).run {
                            // Starting an activity from the application context rather than from
                            // an Activity requires FLAG_ACTIVITY_NEW_TASK, or startActivity
                            // throws.
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(this)
                        }
                    }
                    "2" -> {
                    }
                    "3" -> {
                        //认证私密
                        Intent(MyApp.instance, PrivateCardListActivity::class.java).run {
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            MyApp.instance.startActivity(this)
                        }
                    }
                    "4", "5", "6", "7", "8", "9" -> {
                        //编辑资料
                        Intent(MyApp.instance, EditPersonInfoActivity::class.java).run {
                            // Opens the current user's own profile for editing, with "1" passed as
                            // the type extra.
                            this.putExtra("uid", SpKey.selfUid)
                            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            this.putExtra("type", "1")
                            MyApp.instance.startActivity(this)
                        }
                    }
                }
            }
            // Returning false leaves the long press unconsumed, so other handlers still receive
            // it.
            msgContentFrame.setOnLongClickListener {
                false
            }
        }
    }

}
