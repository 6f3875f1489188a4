/*
 * Draws an ImageTextUIMessageBean in the chat list and turns a tap on it into navigation.
 * layoutViews fills the title, body and cover from the processed bean. It then installs a click
 * listener that picks a target screen by idType and passes mId, and mExtra for type 2, as intent
 * extras. The holder only reads the bean's fields, so the bean must have been processed first.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.newui.TopicDynamicActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.AccountStatusActivity
import com.ralbedex.shengmo.kt.ui.activity.ExtensionDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.superexposure.ExposureDetailActivity
import com.ralbedex.shengmo.utils.ImageLoader
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder

class ImageTextUIMessageHolder(itemView: View) : MessageBaseHolder(itemView) {

    /**
     * Each view is looked up on first use and then cached, so later binds reuse the same
     * reference.
     */
    val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message_title) }
    val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message_content) }
    val ivCover: ImageView by lazy { itemView.findViewById(R.id.iv_message_image) }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_image_text
    }

    override fun layoutViews(msg: TUIMessageBean?, position: Int) {
        // A message of any other type is left as it is, with no text, cover or listeners set.
        if (msg !is ImageTextUIMessageBean) {
            return
        }

        // Returning false reports the long press as not consumed, and it replaces any earlier
        // long-click listener on this frame.
        msgContentFrame.setOnLongClickListener { false }

        tvTitle.text = msg.contTitle
        tvContent.text = msg.content
        // A non-empty icon that starts with http is loaded as the cover image. Any other non-empty
        // icon is shown as text: a title "A" and an icon "x" display as "A \r\n x".
        if (msg.icon.isNotEmpty()) {
            if (msg.icon.startsWith("http")) {
                ImageLoader.loadImage(MyApp.instance, msg.icon, ivCover)
                ivCover.visibility = View.VISIBLE
            } else {
                tvTitle.text = "${msg.contTitle} \r\n ${msg.icon}"
                ivCover.visibility = View.GONE
            }
        } else {
            // Every branch sets the cover's visibility, so a holder that is bound again shows the
            // cover only for a message with an http icon.
            ivCover.visibility =View.GONE
        }

        // The listener is replaced on each bind and captures this msg. An idType not listed below,
        // such as "7" or an empty string, makes the tap do nothing.
        msgContentFrame.setOnClickListener { view ->
            when (msg.idType) {
                "1" -> {
                    val i = Intent(MyApp.instance, ExtensionDetailActivity::class.java)
                    i.putExtra("id", msg.mId)
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(i)
                }
                "2" -> {
                    val intent = Intent(MyApp.instance, BannerWebActivity::class.java)
                    // For type 2, mId is sent as the page title and mExtra as the path to open.
                    intent.putExtra("title", msg.mId)
                    intent.putExtra("path", msg.mExtra)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(intent)
                }
                "3" -> {
                    val didIntent = Intent(MyApp.instance, NewDynamicDetailActivity::class.java)
                    didIntent.putExtra("did", msg.mId)
                    // Type 3 also sends the current user's uid, together with fixed pos and
                    // showwhat values of 1.
                    didIntent.putExtra("uid", MyApp.uid)
                    didIntent.putExtra("pos", 1)
                    didIntent.putExtra("showwhat", 1)
                    didIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(didIntent)
                }
                "4" -> {
                    val i = Intent(MyApp.instance, UserInfoActivity::class.java)
                    i.putExtra("uid", msg.mId)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(i)
                }
                "5" -> {
                    val intent = Intent(MyApp.instance, AccountStatusActivity::class.java)
                    // Type 5 sends no extras, so mId is ignored.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(intent)
                }
                "6" -> {
                    val intent = Intent(MyApp.instance, ExposureDetailActivity::class.java)
                    intent.putExtra("id", msg.mId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(intent)
                }
                "8" -> {
                    val intent = Intent(MyApp.instance, TopicDynamicActivity::class.java)
                    intent.putExtra("tid", msg.mId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.instance.startActivity(intent)
                }
                "9" -> {
                    val intent = Intent(MyApp.instance, GroupDetailActivity::class.java)
                    intent.putExtra("groupId", msg.mId)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.instance.startActivity(intent)
                }
                "10" -> {
                    val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                    intent.putExtra("uid", msg.mId)
                    // Type 10 opens the same user screen as type 4 but adds a livePlayback extra
                    // set to "1".
                    intent.putExtra("livePlayback", "1")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MyApp.getInstance().startActivity(intent)
                }
            }
        }
    }
}
