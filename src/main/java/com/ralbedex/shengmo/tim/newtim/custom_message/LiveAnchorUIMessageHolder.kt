/*
 * Renders a custom chat message card for a live anchor, filling in the poster and title, then
 * asking the IM SDK for the anchor's profile to set a live or ended badge. Tapping the card opens
 * the anchor's profile. Long-pressing a group message checks whether the current user is a group
 * admin, a group owner or an app admin; if so, it offers a dialog that asks the app's HTTP backend
 * to revoke the message. The binding code and the profile callback share the boundMessage field,
 * so a recycled row ignores replies meant for an earlier message.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.ImageLoader
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class LiveAnchorUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    private val ivCover by lazy { itemView.findViewById<ImageView>(R.id.iv_tim_live_anchor) }
    private val ivLiving by lazy { itemView.findViewById<ImageView>(R.id.iv_tim_live_living) }
    private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_tim_live_anchor) }
    private val tvLiving by lazy { itemView.findViewById<TextView>(R.id.tv_tim_live_living) }
    /**
     * Set on every bind and compared by identity in the profile callback, so late replies for a
     * message this row no longer shows are dropped.
     */
    private var boundMessage: TUIMessageBean? = null

    override fun layoutVariableViews(message: TUIMessageBean?, position: Int) {
        if (message is LiveAnchorUIMessageBean) {
            // Clears the default bubble background and padding so the card layout fills the
            // message area.
            msgArea.setBackgroundResource(com.ralbedex.shengmo.R.color.transparent)
            msgArea.setPadding(0, 0, 0, 0)
            ImageLoader.loadImage(MyApp.instance, message.livePoster, ivCover)
            tvTitle.text=message.liveTitle
            boundMessage = message
            // Reset before the async lookup so a recycled row does not keep the previous message's
            // badge while waiting.
            ivLiving.visibility = View.GONE
            tvLiving.text = ""

            V2TIMManager.getInstance().getUsersInfo(
                listOf(message.anchorId),
                object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
                    override fun onError(code: Int, desc: String?) {
                    }

                    override fun onSuccess(list: List<V2TIMUserFullInfo>?) {
                        // If the row was rebound to another message before this reply arrived, the
                        // result belongs to that earlier message and is discarded.
                        if (boundMessage !== message) {
                            return
                        }
                        if (!list.isNullOrEmpty()) {
                            // With no LiveRole entry, the live badge keeps the neutral state set
                            // when the row was bound.
                            if (list[0].customInfo["LiveRole"]==null){
                                return
                            }
                            // Custom info values arrive as byte arrays and are decoded here with
                            // the platform default charset.
                            var liveRole = String(list[0].customInfo["LiveRole"]!!)
                            // Only the exact value "2" shows the living icon with 直播中; any other
                            // value, for example "1", hides it and shows 已结束.
                            if (liveRole != "2") {
                                ivLiving.visibility = View.GONE
                                tvLiving.text = "已结束"
                            } else {
                                ivLiving.visibility = View.VISIBLE
                                tvLiving.text = "直播中"
                            }
                        }
                    }
                })
            msgContentFrame.setOnClickListener {
                val intent = Intent(MyApp.instance, UserInfoActivity::class.java)
                intent.putExtra("uid", message.anchorId)
                // Started from the application context, which has no task of its own, so NEW_TASK
                // is required.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApp.instance.startActivity(intent)
            }
            // Returning false leaves the long click unconsumed, so other long-press handling can
            // still run while the role check proceeds asynchronously.
            msgContentFrame.setOnLongClickListener { checkMessageLimit(message);false }
        }
    }

    override fun getVariableLayout(): Int {
        return com.ralbedex.shengmo.R.layout.app_layout_message_live_anchor
    }

    //验证消息是否可以荣撤回
    private fun checkMessageLimit(message: TUIMessageBean){
        // Only group messages are checked; for one-to-one messages a long press does nothing here.
        if (message.isGroup){
            // Queries just the current user's membership record in the message's group.
            V2TIMManager.getGroupManager().getGroupMembersInfo(message.groupId, listOf(MyApp.uid), object :V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>{
                override fun onError(code: Int, desc: String?) {

                }
                override fun onSuccess(infos: List<V2TIMGroupMemberFullInfo>) {
                    for (info in infos){
                        if (info.userID==MyApp.uid ){
                            // The app-level flag "1" grants revoke even to ordinary members, but
                            // only when the user's member record comes back.
                            if (info.role==GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR || info.role == GroupMemberInfo.MEMBER_ROLE_OWNER || MyApp.isAdmin=="1"){
                                showRevokeTip(message)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun showRevokeTip(message: TUIMessageBean){
        // The dialog needs an activity context, which is taken from the activity manager's current
        // activity rather than the item view.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("是否撤回该消息？")
        builder.setPositiveButton("取消",
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        // The button labelled 确认 is the one that revokes; the one labelled 取消 only dismisses.
        builder.setNegativeButton("确认",
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                revokeMessage(message)
            })
        builder.show()
    }
    //撤回群消息
    private fun revokeMessage(message: TUIMessageBean){
        // Revocation goes through the app's HTTP API, keyed by group id and the message sequence
        // number as a string.
        HttpHelper.getInstance().revokeGroupMessage(message.groupId,message.msgSeq.toString(),object :HttpListener{
            override fun onSuccess(data: String?) {

            }

            override fun onFail(msg: String?) {
                // A failure message from the server is shown as a toast when it is present.
                msg?.showToast()
            }
        })
    }
}
