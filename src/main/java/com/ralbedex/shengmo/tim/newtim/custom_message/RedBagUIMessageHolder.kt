/*
 * Shows a red-packet chat message in the chat list and handles taps on it. layoutVariableViews
 * fills in the text and dims the bubble when the packet is already marked as taken in a per-user
 * preference list, or when the packet carries a state. A tap either opens the detail page or calls
 * the claim endpoint. Both the success and failure paths of a claim add the order id to that same
 * list and then open the detail page. When the sender long-presses a group packet, its state is
 * queried, and on success a dialog offers to send the same packet again as a new custom message.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.activity.ReceiveBagDetailActivity
import com.ralbedex.shengmo.kt.util.addSpList
import com.ralbedex.shengmo.kt.util.getSpList
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

/**
 * 红包
 */
class RedBagUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    private var tvContent: TextView? = null
    private var tvSign: TextView? = null
    private var defaultSignText: CharSequence? = null

    init {
        tvContent = itemView.findViewById(R.id.tv_message_content)
        tvSign = itemView.findViewById(R.id.tv_sign)
        // The default sign text is captured once, before any bind changes it, so that reused
        // holders can restore it when a packet has no state.
        defaultSignText = tvSign?.text
    }

    override fun getVariableLayout(): Int {
        return R.layout.app_layout_message_red_bag
    }

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Any other bean type returns early and leaves the views as they were.
        if (msg !is RedBagUIMessageBean) return
        val bean = msg
        // An empty message falls back to the fixed greeting text.
        tvContent?.text = if (bean.message.isEmpty()) "大吉大利 恭喜发财" else bean.message
        msgArea.setBackgroundResource(R.color.transparent)
        msgArea.setPadding(0, 0, 0, 0)
        msgContentFrame.setOnLongClickListener { false }
        // Alpha is reset to 1 in the else branch because holders are recycled, and a previous bind
        // may have dimmed this one.
        if (isReceivedRedBag(bean.orderid)) {
            msgArea.alpha = 0.5f
        } else {
            msgArea.alpha = 1f
        }
        // A non-empty state always dims the bubble and changes the label, whatever the local list
        // holds. For example, state "S" gives the label 魔豆红包(S).
        if (bean.state.isNotEmpty()) {
            tvSign?.text = "魔豆红包(${bean.state})"
            msgArea.alpha = 0.5f
        } else {
            tvSign?.text = defaultSignText
        }

        // The click handler checks cases in this order: packet has a state, then already marked
        // locally, then group claim, then own direct packet (detail only), then direct claim. The
        // bubble is dimmed before the request, without waiting for its result.
        msgContentFrame.setOnClickListener {
            if (msg.state.isNotEmpty()) {
                gotoDetailPage(msg)
                return@setOnClickListener
            }
            if (isReceivedRedBag(msg.orderid)) {
                gotoDetailPage(msg)
            } else {
                if (msg.isGroup) {
                    msgArea.alpha = 0.5f
                    applyGroupRedBag(msg)
                } else {
                    if (msg.isSelf) {
                        gotoDetailPage(msg)
                    } else {
                        msgArea.alpha = 0.5f
                        applyRedBag(msg)
                    }
                }
            }
        }
        // This replaces the listener set earlier and returns false, so the event is not consumed.
        // Only the sender of a group packet starts the state query.
        msgContentFrame.setOnLongClickListener {
            if (msg.isSelf && msg.isGroup) {
                getReadBagState(msg)
            }
            false
        }
    }


    /*
    红包是否已领取
    * */
    private fun isReceivedRedBag(orderId: String): Boolean {
        // The key includes MyApp.uid, so each logged-in user has a separate list. The match is an
        // exact string match on the order id.
        return getSpList("receive_red_bag_${MyApp.uid}").contains(orderId)
    }

    /*
    标记红包已领取（领取成功或失败都标记）
    * */
    private fun signRedBag(orderId: String) {
        // The stored list is copied and the order id is appended without a duplicate check. The
        // whole list is then written back under the same key.
        val list = getSpList("receive_red_bag_${MyApp.uid}").toMutableList()
        val newList = mutableListOf<String>()
        newList.addAll(list)
        newList.add(orderId)
        addSpList("receive_red_bag_${MyApp.uid}", newList)
    }

    /**
     * 抢单聊红包
     */
    private fun applyRedBag(message: RedBagUIMessageBean) {
        // Success and failure both mark the packet, so a later tap on it goes straight to the
        // detail page instead of calling the claim endpoint again.
        HttpHelper.getInstance().takeRedBag(message.orderid, object : HttpCodeMsgListener {
            override fun onSuccess(s: String?, msg: String?) {
                signRedBag(message.orderid)
                msg?.apply { showToast(this) }
                gotoDetailPage(message)
            }

            override fun onFail(code: Int, msg: String?) {
                signRedBag(message.orderid)
                msg?.apply { showToast(this) }
                gotoDetailPage(message)
            }
        })
    }

    /**
     * 抢群聊红包
     */
    private fun applyGroupRedBag(message: RedBagUIMessageBean) {
        // This is the same flow as the direct claim, against the group endpoint.
        HttpHelper.getInstance().takeGroupRedBag(message.orderid, object : HttpCodeMsgListener {
            override fun onSuccess(s: String?, msg: String?) {
                signRedBag(message.orderid)
                msg?.apply { showToast(this) }
                gotoDetailPage(message)
            }

            override fun onFail(code: Int, msg: String?) {
                signRedBag(message.orderid)
                msg?.apply { showToast(this) }
                gotoDetailPage(message)
            }
        })
    }

    /**
     * 跳转红包详情
     */
    private fun gotoDetailPage(message: RedBagUIMessageBean) {
        // The activity is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK must be set on the intent.
        val intent = Intent(MyApp.instance, ReceiveBagDetailActivity::class.java)
        intent.putExtra("id", message.orderid ?: "")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MyApp.instance.startActivity(intent)
    }

    /**
     * 查询群红包状态，成功后提示是否重新发送
     */
    private fun getReadBagState(message: RedBagUIMessageBean) {
        // The resend dialog appears only on success. On failure, any returned text is shown as a
        // toast.
        HttpHelper.getInstance().getMessageState(2, message.orderid, object : HttpListener {
            override fun onSuccess(s: String?) {
                showReSendTip(message)
            }

            override fun onFail(s: String?) {
                s?.apply { showToast(this) }
            }

        })
    }

    /**
     * 重新发送的提示
     */
    private fun showReSendTip(message: RedBagUIMessageBean) {
        // The dialog is built on the activity that FinishActivityManager reports as current,
        // because a dialog needs an activity window rather than the application context.
        val dialog =
            AlertDialog.Builder(FinishActivityManager.getManager().currentActivity()).apply {
                setTitle("提示")
                setMessage("是否再次转发红包？")
                setPositiveButton("取消") {
                    dialog, _ -> dialog.dismiss()
                }
                // Only this button resends the packet. The other button just dismisses the dialog.
                setNegativeButton("确认") {
                    dialog, _ -> dialog.dismiss()
                    reSendMessage(message)
                }
            }
        dialog.show()
    }

    /**
     * 重新发送红包
     */
    private fun reSendMessage(message: RedBagUIMessageBean) {
        // The content is rebuilt with the original orderid and isOpen flag, so the resent message
        // points at the same packet order.
        val redCont = RedBagUIMessageBean.RedBagContentBean(
            "[红包]",
            isopen = message.isOpen,
            message.message,
            orderid = message.orderid
        )
        val redContent = GsonUtil.toJson(RedBagUIMessageBean.RedBagMessageBean(costomMassageType = "costomMassageTypeRed", redCont))
        // The target is groupId for group packets and userId otherwise. The result is reported
        // only through a toast.
        sendCustomMessage(redContent.toByteArray(), message.isGroup, if (message.isGroup) message.groupId else message.userId, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage?) {
                showToast("发送成功")
            }

            override fun onError(code: Int, desc: String?) {
                showToast("发送失败 $code $desc")
            }

        })
    }

    /**
     * This builds a tip that carries the current user's nickname and sends it to the same
     * conversation. Both callbacks are empty, so the send result is ignored.
     */
    private fun sendTakeSucMessage(message: RedBagUIMessageBean) {
        val nickName = ProfileManager.getInstance().userModel.userName
        val tipContent = TipUIMessageBean.TipContentBean("提示消息", "${nickName}领取了红包", "你领取了红包")
        val messageContent = GsonUtil.toJson(TipUIMessageBean.TipMessageBean("costomMassageTypeSystem", tipContent))
        sendCustomMessage(messageContent.toByteArray(), message.isGroup, if (message.isGroup) message.groupId else message.userId, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage?) {
            }

            override fun onError(code: Int, desc: String?) {
            }

        })
    }
}
