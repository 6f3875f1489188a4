/*
 * Shows a chat message carrying a gift: it fills in the gift name and icon, then wires taps on the
 * message bubble. A tap on a group gift asks the server to take the gift. On success it plays the
 * gift animation; on failure it opens the gift detail screen. A tap on a one-to-one gift plays the
 * animation straight away. A long press on your own group gift first checks the message state on
 * the server. If that succeeds, it asks for confirmation, rebuilds the gift content and sends it
 * again as a new custom message to the same group or user.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.content.Intent
import android.graphics.Color
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.ReceiveGiftDetailActivity
import com.ralbedex.shengmo.kt.ui.activity.SVGAAnimActivity
import com.ralbedex.shengmo.kt.ui.activity.SimpleAnimActivity
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

/**
 * 礼物message渲染
 */
class GiftMessageHolder : MessageContentHolder {
    val TAG = GiftMessageHolder::class.java.simpleName
    private var ivIcon: ImageView
    private var tvGift: TextView

    constructor(itemView: View) : super(itemView) {
        ivIcon = itemView.findViewById(R.id.iv_gift_icon)
        tvGift = itemView.findViewById(R.id.tv_gift_name)
    }

    /**
     * Does nothing unless the message is a GiftUIMessageBean. Both listeners are set again on
     * every bind, so a reused holder always acts on the message it currently shows.
     */
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if (msg is GiftUIMessageBean) {
            val bean = msg
            tvGift.text = bean.giftText
            GlideEngine.loadImage(ivIcon, bean.giftUrl)

            // Text colour depends only on the sender side: white for your own messages, near-black
            // for others.
            if (bean.isSelf()) {
                tvGift.setTextColor(Color.parseColor("#ffffff"))
            } else {
                tvGift.setTextColor(Color.parseColor("#131415"))
            }

            msgContentFrame.setOnLongClickListener { v ->
                //只有群里面才可以重复发送，针对群礼物
                if (bean.isSelf() && bean.isGroup()) {
                    getGiftState(bean)
                }
                // Returning false leaves the long press unconsumed, so the view's other handling
                // of the gesture still runs.
                return@setOnLongClickListener false
            }

            msgContentFrame.setOnClickListener { v ->
                if (bean.isGroup()) {
                    if (bean.isSelf()) {
                        applyGroupGift(bean)
                    } else {
                        applyGroupGift(bean)
                    }
                } else {
                    showAnim(bean!!)
                }
            }
        }

    }

    private fun applyGroupGift(giftMessage: GiftUIMessageBean) {
        val map = hashMapOf<String, Any?>()
        map.put("uid", MyApp.uid)
        map.put("gid", giftMessage.groupId)
        map.put("orderid", giftMessage.orderid ?: "")
        HttpHelper.getInstance()
            .takeGroupGift(giftMessage.groupId, giftMessage.orderid, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { showToast(it) }
                    showAnim(giftMessage)
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                    // When orderid is null, the detail screen gets an empty id.
                    gotoGiftDetailActivity(giftMessage.orderid ?: "");
                }
            })
    }

    fun gotoGiftDetailActivity(orderId: String) {
        // The activity is started from the application context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK is set.
        val intent = Intent(MyApp.instance, ReceiveGiftDetailActivity::class.java);
        intent.putExtra("id", orderId);
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        MyApp.instance.startActivity(intent);
    }

    private fun showAnim(msg: GiftUIMessageBean) {
        // A non-empty svgaUrl chooses the SVGA player. Otherwise SimpleAnimActivity gets giftUrl,
        // or an empty string when that is null.
        if (msg.svgaUrl.length > 0) {
            val intent = Intent(MyApp.instance, SVGAAnimActivity::class.java);
            intent.putExtra("url", msg.svgaUrl);
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            MyApp.instance.startActivity(intent);
        } else {
            val intent = Intent(MyApp.instance, SimpleAnimActivity::class.java);
            intent.putExtra("url", msg.giftUrl ?: "");
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
            MyApp.instance.startActivity(intent);
        }
    }

    /**
     * Only a successful state check leads to the resend dialog. A failure just shows the server
     * message, when there is one.
     */
    private fun getGiftState(message: GiftUIMessageBean) {
        HttpHelper.getInstance()
            .getMessageState(1,
                message.orderid,
                object : HttpListener {
                    override fun onSuccess(data: String?) {
                        showReSendTip(message)
                    }

                    override fun onFail(msg: String?) {
                        msg?.let { showToast(it) }
                    }
                })
    }

    private fun showReSendTip(message: GiftUIMessageBean) {
        // The dialog needs an activity context, so it uses the current activity tracked by
        // FinishActivityManager.
        val builder =
            AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("是否再次转发礼物？")
        builder.setPositiveButton("取消") { di, which -> di.dismiss() }
        // Only the 确认 button, registered as the negative button, triggers the resend. The 取消
        // button just closes the dialog.
        builder.setNegativeButton("确认") { di, which ->
            di.dismiss()
            reSendMessage(message)
        }
        builder.show()
    }

    private fun reSendMessage(message: GiftUIMessageBean) {
        // Each null field becomes an empty string, so the rebuilt content always has every field
        // set.
        val giftContent = GiftUIMessageBean.GiftContentBean(
            message.imageName ?: "",
            message.orderid ?: "",
            message.giftText ?: "",
            message.contTitle ?: "",
            message.giftUrl ?: "",
            message.lottieUrl ?: "",
            message.number ?: "",
            message.svgaUrl ?: ""
        )
        val baseMessage =
            GiftUIMessageBean.GiftMessageBean(
                "costomMassageTypeGift",
                giftContent
            )

        // The type string and content are serialized together, and the JSON bytes become the
        // custom message data.
        val json = GsonUtil.toJson(baseMessage)
        // The target id is groupId for group messages and userId otherwise. The isGroup flag is
        // passed alongside it.
        sendCustomMessage(
            json.toByteArray(),
            message.isGroup,
            if (message.isGroup()) message.groupId else message.userId,
            object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(msg: V2TIMMessage?) {
                    showToast("发送成功")
                }

                override fun onError(code: Int, desc: String?) {
                    showToast("发送失败 $code $desc")
                }

            })


    }

    /**
     * Layout inflated into the message's variable content area.
     */
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_gift
    }
}
