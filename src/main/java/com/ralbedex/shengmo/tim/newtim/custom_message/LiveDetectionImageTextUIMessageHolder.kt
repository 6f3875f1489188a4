/*
 * Renders a live-detection image-text chat message into a TUIKit message row. It binds the title
 * and parses the JSON content into a clickable spannable. It then shows or hides a cover image and
 * wires taps to an image preview and a user profile. layoutViews only acts when the bean is a
 * LiveDetectionImageTextUIMessageBean. The three views are looked up lazily, on first access, in
 * the layout returned by getVariableLayout.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.toDynamicSpannable
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageBaseHolder
import java.io.Serializable

class LiveDetectionImageTextUIMessageHolder(itemView: View) : MessageBaseHolder(itemView) {

    // 标题
    val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message_title) }

    // 内容
    val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_message_content) }

    // 头像
    val ivCover: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_message_image) }

    override fun layoutViews(msg: TUIMessageBean?, position: Int) {
        if (msg is LiveDetectionImageTextUIMessageBean) {
            // Returning false leaves the long press unconsumed rather than handling it here.
            msgContentFrame.setOnLongClickListener { false }

            // 标题
            tvTitle.text = msg.contTitle
            // 内容

            // 包含内容的Json字符串
            val data: LiveDetectionImageTextUIMessageBean.LiveDetectionImageTextContentData? =
                GsonUtil.GsonToBean(
                    msg.content,
                    LiveDetectionImageTextUIMessageBean.LiveDetectionImageTextContentData::class.java
                )

            // If the JSON does not parse, tvContent is left empty.
            tvContent.text = ""
            // The content is only made clickable when parsing succeeds, using the mentioned name
            // and id from the same JSON to build the spannable.
            data?.let {
                val string = it.content.toDynamicSpannable(it.atuname, it.atuid)
                tvContent.movementMethod = LinkMovementMethod.getInstance() // 设置内容可以让点击
                tvContent.text = string
            }

            // 封面
            if (msg.icon.isNotEmpty()) {
                // Only an icon starting with "http" is loaded as an image. Any other non-empty
                // icon text is appended below the title after blank lines, and the cover is
                // hidden.
                if (msg.icon.startsWith("http")) {
                    ImageLoader.loadImage(MyApp.instance, msg.icon, ivCover)
                    ivCover.visibility = View.VISIBLE
                } else {
                    tvTitle.text = msg.contTitle + " \r\n \r\n " + msg.icon
                    ivCover.visibility = View.GONE
                }
            } else {
                ivCover.visibility = View.GONE
            }

            // 点击图片放大
            ivCover.setOnClickListener {
                // The preview receives a one-item list whose thumbnail and full image are both the
                // icon, opened at index 0.
                val list: MutableList<ImageInfo> = ArrayList()
                val imageInfo = ImageInfo()
                imageInfo.bigImageUrl = msg.icon
                imageInfo.thumbnailUrl = msg.icon
                list.add(imageInfo)
                val i =
                    Intent(MyApp.instance, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("IMAGE_INFO", list as Serializable)
                bundle.putInt("CURRENT_ITEM", 0)
                i.putExtras(bundle)
                // The activity is started from the application instance rather than an Activity,
                // so FLAG_ACTIVITY_NEW_TASK is required.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApp.getInstance().startActivity(i)
            }

            // 点击名称跳转
            tvContent.setOnClickListener {
                val intent =
                    Intent(MyApp.instance, UserInfoActivity::class.java)
                // The profile screen receives the message's mId under the key "uid".
                intent.putExtra("uid", msg.mId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                MyApp.getInstance().startActivity(intent)
            }
        }
    }

    /**
     * This layout must contain tv_message_title, tv_message_content and iv_message_image, because
     * the lazy lookups above find their views in it.
     */
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_image_text_live_detection
    }



}
