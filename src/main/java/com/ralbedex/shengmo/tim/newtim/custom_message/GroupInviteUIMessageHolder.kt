/*
 * Renders a group-invite custom chat message as a card with a title, content text and optional
 * icon, and handles taps on it. A click opens the group detail screen with the message's group id
 * and invite state. A long click asks the IM group manager whether the current user may revoke the
 * message, then shows a confirm dialog that sends the backend revoke request. Control passes from
 * layoutVariableViews to checkMessageLimit, then showRevokeTip, then revokeMessage, and each step
 * runs only when the previous condition or callback succeeds.
 */
package com.ralbedex.shengmo.tim.newtim.custom_message

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.tencent.imsdk.group.GroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder

class GroupInviteUIMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    /**
     * Each view is looked up once, on first access, and then reused for every later bind of this
     * holder.
     */
    private val tvTitle: TextView by lazy { itemView.findViewById(R.id.tv_title) }
    private val tvName: TextView by lazy { itemView.findViewById(R.id.tv_name) }
    private val ivIcon: ImageView by lazy { itemView.findViewById(R.id.civ_icon) }

    override fun getVariableLayout(): Int = R.layout.app_layout_message_share_user

    override fun layoutVariableViews(msg: TUIMessageBean?, position: Int) {
        // Other bean types are ignored, so their views and listeners are left untouched.
        if (msg is GroupInviteUIMessageBean) {
            tvTitle.text = msg.contTitle
            tvName.text = msg.content
            if (msg.imageUri.isNotEmpty()) {
                ImageLoader.loadImage(MyApp.instance, ivIcon, msg.imageUri)
            }
            // Text colour follows the sender: white for the user's own messages, black for
            // everyone else's.
            if (msg.isSelf) {
                tvName?.setTextColor(MyApp.getInstance().resources.getColor(R.color.white))
                tvTitle?.setTextColor(MyApp.getInstance().resources.getColor(R.color.white))
            } else {
                tvName?.setTextColor(MyApp.getInstance().resources.getColor(R.color.black))
                tvTitle?.setTextColor(MyApp.getInstance().resources.getColor(R.color.black))
            }
            msgContentFrame.setOnClickListener {
                // The intent is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
                // needed for startActivity to work outside an activity.
                val intent = Intent(MyApp.instance, GroupDetailActivity::class.java)
                intent.putExtra("groupId", msg.gid)
                intent.putExtra("inviteState", msg.groupState)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                MyApp.instance.startActivity(intent)
            }
            msgContentFrame.setOnLongClickListener {
                checkMessageLimit(msg)
                // Returning false leaves the long click unconsumed, so other long-press handling
                // still runs while the check proceeds asynchronously.
                return@setOnLongClickListener false
            }
        }
    }

    /**
     * For a non-group message this returns at once and no dialog ever appears.
     */
    private fun checkMessageLimit(msg: TUIMessageBean) {
        if (!msg.isGroup) {
            return
        }
        V2TIMManager.getGroupManager()
                .getGroupMembersInfo(msg.groupId, listOf(MyApp.uid),
                        object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
                            override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo>) {
                                // Only the entry whose userID matches the current uid decides the
                                // outcome; any other entries are skipped.
                                for (info in v2TIMGroupMemberFullInfos) {
                                    if (info.userID == MyApp.uid) {
                                        // Only group admins, the owner or app admins may revoke
                                        if (info.role == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR || info.role == GroupMemberInfo.MEMBER_ROLE_OWNER || "1" == MyApp.isAdmin) {
                                            showRevokeTip(msg)
                                        }
                                    }
                                }
                            }

                            // Errors are ignored, so a failed lookup simply shows no dialog.
                            override fun onError(code: Int, desc: String) {}
                        })
    }

    private fun showRevokeTip(msg: TUIMessageBean) {
        // The dialog needs an activity context, so it uses the manager's current activity rather
        // than this holder's view.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("是否撤回该消息？")
        // The positive button only closes the dialog; the negative button is the one that calls
        // revokeMessage.
        builder.setPositiveButton("取消") { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton("确认") { dialog, which ->
            dialog.dismiss()
            revokeMessage(msg)
        }
        builder.show()
    }

    private fun revokeMessage(msg: TUIMessageBean) {
        HttpHelper.getInstance()
                .revokeGroupMessage(msg.groupId, msg.msgSeq.toString(), object : HttpListener {
                    override fun onSuccess(data: String?) {}
                    // This msg is the error text and shadows the message bean; a null error shows
                    // no toast.
                    override fun onFail(msg: String?) {
                        if (msg != null) {
                            msg.showToast()
                        }
                    }
                })
    }
}
