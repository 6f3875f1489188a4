/*
 * Binds a WarnUIMessageBean into a chat row. It shows the sender-side or receiver-side text and
 * hides the content frame when that text is empty. It wires three buttons that start activities
 * from the application context. The go button picks a screen by linkType, and report and safe-card
 * pass the sender id. getVariableLayout must supply a layout with all four view ids.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.activity.WarningRankListActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.SafeCardActivity
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder

class WarnUIMessageHolder(itemView: View) : MessageBaseHolder(itemView) {
    /**
     * Each view is looked up once on first use and reused on later binds of this holder.
     */
    private val tvTip by lazy { itemView.findViewById<TextView>(R.id.tv_message_tip) }
    private val tvReport by lazy { itemView.findViewById<TextView>(R.id.tv_message_report) }
    private val tvGo by lazy { itemView.findViewById<TextView>(R.id.tv_message_go) }
    private val tvSafeCard by lazy { itemView.findViewById<TextView>(R.id.tv_use_safe_card) }
    /**
     * Messages of any other type are skipped, so views and listeners stay as an earlier bind left
     * them.
     */
    override fun layoutViews(msg: TUIMessageBean?, position: Int) {
        if (msg is WarnUIMessageBean) {
            val bean = msg
            // Own messages show selfShowString and others show otherShowString. An empty string
            // hides the whole content frame, so the buttons hide too.
            if (bean.isSelf) {
                if (bean.selfShowString.isEmpty()) {
                    msgContentFrame.visibility = View.GONE
                } else {
                    msgContentFrame.visibility = View.VISIBLE
                }
                tvTip.text = bean.selfShowString
            } else {
                if (bean.otherShowString.isEmpty()) {
                    msgContentFrame.visibility = View.GONE
                } else {
                    msgContentFrame.visibility = View.VISIBLE
                }
                tvTip.text = bean.otherShowString
            }
            // linkType picks the destination: "1" opens a web page with linkId as path, "2" a
            // post, "3" a profile, "4" a topic, and "5" the rank list. Any other value, including
            // empty, makes the tap do nothing.
            tvGo.setOnClickListener {
                when (bean.linkType) {
                    "1" -> {
                        //去链接
                        val intent = Intent(MyApp.instance, BannerWebActivity::class.java);
                        intent.putExtra("path", bean.linkId)
                        // Starting an activity from the application context rather than an
                        // activity needs FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "2" -> {
                        //去帖子
                        val intent = Intent(MyApp.instance, NewDynamicDetailActivity::class.java);
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // The post screen gets the current user's uid, and the post id comes from
                        // linkId. pos and showwhat are fixed at 1.
                        intent.putExtra("uid", MyApp.uid)
                        intent.putExtra("did", bean.linkId)
                        intent.putExtra("pos", 1)
                        intent.putExtra("showwhat", 1)
                        MyApp.instance.startActivity(intent)
                    }
                    "3" -> {
                        //去个人
                        val intent = Intent(MyApp.instance, UserInfoActivity::class.java);
                        // Here linkId serves as the id of the user whose profile opens.
                        intent.putExtra("uid", bean.linkId)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "4" -> {
                        //去话题
                        val intent = Intent(MyApp.instance, TopicDynamicActivity::class.java);
                        intent.putExtra("tid", bean.linkId)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                    "5" -> {
                        //去排行榜
                        val intent = Intent(MyApp.instance, WarningRankListActivity::class.java);
                        // The rank list gets no extras, so linkId is ignored for type "5".
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        MyApp.instance.startActivity(intent)
                    }
                }
            }

            tvReport.setOnClickListener {
                //举报
                val intent = Intent(MyApp.instance, ReportActivity::class.java);
                // Report and safe-card screens both receive the message sender's id, not linkId.
                intent.putExtra("uid", bean.sender)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApp.instance.startActivity(intent)
            }
            tvSafeCard.setOnClickListener {
                //消除警告
                val intent = Intent(MyApp.instance, SafeCardActivity::class.java);
                intent.putExtra("uid", bean.sender)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApp.instance.startActivity(intent)
            }
            // Replaces any earlier long-click listener on the frame with one that returns false
            // and so does not consume the long press.
            msgContentFrame.setOnLongClickListener { false }
        }
    }

    /**
     * Layout for this message type. It must contain the tip, report, go and safe-card view ids
     * looked up above.
     */
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_warn_text
    }
}
