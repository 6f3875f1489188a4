/*
 * Draws a ShareItemUIMessageBean as a chat bubble and opens the matching screen when it is tapped.
 * getVariableLayout names the bubble layout. layoutVariableViews styles msgArea, fills the title,
 * text and image from the bean, and sets the click and long-click listeners on msgContentFrame.
 * The three views are looked up from itemView once, on first use, and reused on later binds.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.InvitationRewardActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.PlayBackVideoActivity
import com.ralbedex.shengmo.kt.util.dp
import com.ralbedex.shengmo.utils.ImageLoader
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class ShareItemUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
    private val ivIcon by lazy { itemView.findViewById<ImageView>(R.id.civ_icon) }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_share_user
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Messages of any other type get no styling, content or listeners from this holder.
        if (msg is ShareItemUIMessageBean) {
            msgArea.setBackgroundResource(R.drawable.bg_round_white)
            // The dp extension turns 10 into pixels, and padding is added only on the left and
            // right.
            msgArea.setPadding(10.dp, 0, 10.dp, 0)
            tvTitle.text = msg.contTitle
            tvName.text = msg.content
            // With an empty icon, no load starts and the image view is cleared.
            if (msg.icon.isNotEmpty()) {
                ImageLoader.loadImage(MyApp.instance, msg.icon, ivIcon)
            } else {
                ivIcon.setImageDrawable(null)
            }
            // The listener is set again on each bind, so it always acts on the message bound last.
            // shareType picks the target: 1 opens the dynamic detail with Newid as "did", 2 the
            // user page with it as "uid", and 7 the topic and 10 the playback, each with it as
            // "id". 8 opens the invitation screen without any id, while 9 and any other value do
            // nothing.
            msgContentFrame.setOnClickListener {
                if (msg.shareType == 1) {
                    Intent(MyApp.instance, NewDynamicDetailActivity::class.java).apply {
                        putExtra("did", msg.Newid)
                        // Starting an activity from the application context, outside any activity,
                        // needs FLAG_ACTIVITY_NEW_TASK.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(this)
                    }
                } else if (msg.shareType == 2) {
                    Intent(MyApp.instance, UserInfoActivity::class.java).apply {
                        putExtra("uid", msg.Newid)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(this)
                    }
                } else if (msg.shareType == 7) {
                    Intent(MyApp.instance, TopicDynamicActivity::class.java).apply {
                        putExtra("id", msg.Newid)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(this)
                    }
                } else if (msg.shareType == 8) {
                    Intent(MyApp.instance, InvitationRewardActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(this)
                    }
                } else if (msg.shareType == 9) {
                    // nothing to open for this type
                } else if (msg.shareType == 10) {
                    Intent(MyApp.instance, PlayBackVideoActivity::class.java).apply {
                        putExtra("id", msg.Newid)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(this)
                    }
                }
            }
            // Returning false reports the long press as not consumed by this listener.
            msgContentFrame.setOnLongClickListener { false }
        }
    }

}
