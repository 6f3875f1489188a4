/*
 * Draws a chat bubble for a gift red packet and handles taps and long presses on it.
 * layoutVariableViews fills the text, icon and label from a GiftRedBagUIMessageBean. It dims the
 * bubble for packets that are already claimed or carry a state, then wires a click that either
 * claims the packet over HTTP or opens the detail screen. Claimed order ids are kept in a stored
 * list keyed by user id: isReceivedRedBag reads it and signRedBag appends to it after a claim call
 * returns. A long press on one's own group packet fetches its state and then shows a dialog.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.ReceiveGiftBagDetailActivity
import com.ralbedex.shengmo.kt.util.addSpList
import com.ralbedex.shengmo.kt.util.getSpList
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class GiftRedBagUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_gift_red_bag
    }

    private var tvContent: TextView? = null
    private var ivIcon: ImageView? = null
    private var tvSign: TextView? = null

    init {
        tvContent = itemView.findViewById(R.id.tv_message_content)
        ivIcon = itemView.findViewById(R.id.iv_icon)
        tvSign = itemView.findViewById(R.id.tv_sign)
    }

    /**
     * Only GiftRedBagUIMessageBean is handled; any other message leaves the views as they were.
     */
    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        if (msg is GiftRedBagUIMessageBean) {
            tvContent?.text = if (msg.message.isEmpty()) "大吉大利 恭喜发财" else msg.message
            if (msg.gift_image.isNotEmpty()) {
                ivIcon?.let {
                    loadUrlPic(it, msg.gift_image)
                }
            } else {
                ivIcon?.setImageResource(R.drawable.ic_live_blind_box)
            }
            msgArea.setBackgroundResource(R.color.transparent)
            msgArea.setPadding(0, 0, 0, 0)
            msgContentFrame.setOnLongClickListener {
                return@setOnLongClickListener false
            }

            // Alpha is set in both branches because a reused holder would otherwise keep the
            // previous message's dimming; for example, orderid "A" already in the stored list
            // gives 0.5.
            if (isReceivedRedBag(msg.orderid)) {
                msgArea.alpha = 0.5f
            } else {
                msgArea.alpha = 1f
            }
            // A non-empty state forces 0.5 even when the order id is not stored, and the label
            // shows the state in brackets.
            if (msg.state.isNotEmpty()) {
                tvSign?.text = "礼物红包(" + msg.state + ")"
                msgArea.alpha = 0.5f
            } else {
                tvSign?.text = "礼物红包"
            }
            // The checks run in order: a state, a stored order id, a group packet, one's own
            // packet, then anything else. Because the group check comes before isSelf, the sender
            // of a group packet also goes through the claim request.
            msgContentFrame.setOnClickListener {
                if (msg.state.isNotEmpty()) {
                    gotoDetailPage(msg)
                } else if (isReceivedRedBag(msg.orderid)) {
                    gotoDetailPage(msg)
                } else if (msg.isGroup) {
                    msgArea.alpha = 0.5f
                    applyGroupRedBag(msg)
                } else if (msg.isSelf) {
                    gotoDetailPage(msg)
                } else {
                    msgArea.alpha = 0.5f
                    applyRedBag(msg)
                }
            }
            // This replaces the listener set above, and returning false leaves the long press
            // unconsumed.
            msgContentFrame.setOnLongClickListener {
                if (msg.isSelf && msg.isGroup) {
                    getReadBagState(msg)
                }
                false
            }
        }
    }

    /**
     * Putting MyApp.uid in the key gives each logged-in user a separate list.
     */
    private fun isReceivedRedBag(orderId: String) = getSpList("receive_gift_red_bag_${MyApp.uid}").contains(orderId)

    /**
     * The stored list is copied into a new list and the id is appended without a duplicate check,
     * so a repeated claim stores the id twice.
     */
    private fun signRedBag(orderId: String) {
        val list = getSpList("receive_gift_red_bag_${MyApp.uid}")
        val newList = ArrayList<String>()
        newList.addAll(list)
        newList.add(orderId)
        addSpList("receive_gift_red_bag_${MyApp.uid}", newList)
    }

    /**
     * Both callbacks mark the order as received, so even after a failed claim the next tap opens
     * the detail page instead of trying again.
     */
    private fun applyRedBag(message: GiftRedBagUIMessageBean) {
        HttpHelper.getInstance().receiveUserGiftRedBag(message.orderid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                signRedBag(message.orderid)
                showToast(msg)
                gotoDetailPage(message)

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                signRedBag(message.orderid)
                showToast(msg)
                gotoDetailPage(message)
            }

        })
    }

    private fun applyGroupRedBag(message: GiftRedBagUIMessageBean) {
        HttpHelper.getInstance().receiveGroupGiftRedBag(message.orderid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                signRedBag(message.orderid)
                showToast(msg)
                gotoDetailPage(message)
            }

            // Unlike the one-to-one claim, a failure here does not store the order id, so a later
            // tap sends the group claim again.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
                gotoDetailPage(message)
            }
        })
    }


    private fun sendTakeSucMessage(message: RedBagUIMessageBean) {

    }


    private fun gotoDetailPage(message: GiftRedBagUIMessageBean) {
        val intent = Intent(MyApp.instance, ReceiveGiftBagDetailActivity::class.java)
        intent.putExtra("id", message.orderid ?: "")
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MyApp.instance.startActivity(intent)
    }

    private fun getReadBagState(message: GiftRedBagUIMessageBean) {
        // onSuccess ignores the returned data and always shows the re-send dialog.
        HttpHelper.getInstance().getMessageState(2, message.orderid, object : HttpListener {
            override fun onSuccess(data: String?) {
                showReSendTip(message)
            }

            override fun onFail(msg: String?) {
                msg?.let {
                    showToast(it)
                }
            }
        })
    }

    private fun reSendMessage(message: GiftRedBagUIMessageBean) {


    }

    private fun showReSendTip(message: GiftRedBagUIMessageBean) {
        // The dialog is attached to the activity returned by FinishActivityManager rather than to
        // the item view.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("是否再次转发红包？")
        // The positive button only dismisses the dialog; the negative button dismisses it and
        // calls reSendMessage.
        builder.setPositiveButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        builder.setNegativeButton("确认") { dialog, _ ->
            dialog.dismiss()
            reSendMessage(message)
        }
        builder.show()
    }

}
