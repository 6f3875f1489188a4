/*
 * Lets the user pick one of their IM conversations and send it a custom face message built from
 * the host activity's intent extras. loadData turns off refresh and paging, reads the extras,
 * lists conversations from the IM SDK and asks the server for the user's SVIP flag. Tapping a row
 * opens a confirm dialog; confirming sets isGroup and calls share, which shows an SVIP prompt when
 * vip is 0 and otherwise sends the JSON message. The SVIP request runs alongside the list load, so
 * a tap made before it returns still sees vip as 0.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.ralbedex.shengmo.bean.VipAndVolunteerData
import com.ralbedex.shengmo.customview.BindSvipDialog
import com.ralbedex.shengmo.kt.adapter.ShareUserChatAdapter
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class ShareFaceChatFragment : NormalListFragment() {

    /**
     * Created on each successful list load and null until then, so both getChoose methods return
     * empty lists before that.
     */
    var inviteAdapter: ShareUserChatAdapter? = null

    var mId: String = ""
    var mUrl: String = ""
    var mPic: String = ""
    var mName: String = ""

    /**
     * Stays 0 if the info request fails, which routes every share to the SVIP dialog.
     */
    var vip: Int = 0;
    /**
     * Written by the dialog just before share and read by shareUser to tell sendCustomMessage
     * whether the target ID is a group.
     */
    var isGroup: Boolean = false

    /**
     * When non-empty, the group conversation with this ID is left out of the list.
     */
    var groupId: String = ""

    override fun loadData() {
        gLoadHolder.showLoading()
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)

        initData()
        getChatData()
        getUserState()
    }

    private fun getChatData() {
        val conversationList = ArrayList<V2TIMConversation>()
        val nextSeq: Long = 0
        // Starting at sequence 0 with a count of 0x7fffffff asks for all conversations in a single
        // page.
        V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, 0x7fffffff, object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(conversationResult: V2TIMConversationResult?) {
                        gLoadHolder.showLoadSuccess()
                        conversationResult?.let {
                            for (conversation in it.conversationList) {
                                // skip system accounts (user ids up to 13)
                                if (conversation.type != V2TIMConversation.V2TIM_GROUP && conversation.userID.toInt() <= 13) {
                                    continue
                                }
                                if (conversation.type == V2TIMConversation.V2TIM_GROUP && !TextUtils.isEmpty(groupId) && groupId == conversation.groupID) {
                                    continue
                                }
                                conversationList.add(conversation)
                            }

                            // The click listener indexes this same filtered list, so a row
                            // position maps to the conversation the adapter shows.
                            val list = conversationList
                            inviteAdapter = ShareUserChatAdapter(activity, conversationList)
                            rvSearchResult.adapter = inviteAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(activity)

                            inviteAdapter?.setSimpleItemListener { position ->
                                val user = list[position]
                                showShareUserTip(user)
                            }
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        // On failure the empty state is shown and inviteAdapter stays null.
                        gLoadHolder.showEmpty()
                    }
                })
    }

    fun getChooseUserId(): List<String> {
        return inviteAdapter?.getChooseUserId() ?: mutableListOf<String>()
    }

    fun getChooseGroupId(): List<String> {
        return inviteAdapter?.getChooseGroupId() ?: mutableListOf<String>()
    }

    fun initData() {
        activity?.apply {
            intent?.apply {
                // Missing extras fall back to empty strings, so the message content never receives
                // null.
                mId = getStringExtra("id") ?: ""
                mName = getStringExtra("name") ?: ""
                mPic = getStringExtra("pic") ?: ""
                mUrl = getStringExtra("url") ?: ""
            }
        }
    }

    private fun getUserState() {
        HttpHelper.getInstance().getMyOwnInfo(object : HttpListener {
            override fun onSuccess(data: String?) {
                val infoData = GsonUtil.GsonToBean(data, VipAndVolunteerData::class.java)
                // The svip field is parsed to Int; any nonzero value allows sharing.
                vip = infoData.data.svip.toInt()
            }

            override fun onFail(msg: String?) {
            }
        })
    }

    fun showShareUserTip(user: V2TIMConversation) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        //设置对话框的内容
        builder.setMessage("分享表情给${user.showName}?")
        //设置对话框的按钮
        builder.setPositiveButton("取消") { dialog, _ ->
            dialog.dismiss()
        }
        // The positive button only dismisses, while this negative button dismisses and then
        // shares.
        builder.setNegativeButton("确认") { dialog, _ ->
            dialog.dismiss()
            // Groups are addressed by groupID and others by userID; isGroup must be set first
            // because shareUser reads it.
            if (user.type == V2TIMConversation.V2TIM_GROUP) {
                isGroup = true
                share(user.groupID)
            } else {
                isGroup = false
                share(user.userID)
            }
        }
        builder.show()
    }

    private fun share(uid: String) {
        if (vip == 0) {
            BindSvipDialog.bindAlertDialog(activity, "SVIP可分享至聊天")
        } else {
            shareUser(uid)
        }
    }

    private fun shareUser(userId: String) {
        val content = CustomFaceUIMessageBean.CustomFaceContentBean(mName, mId, mName, mPic, mUrl)
        // The type string tags the JSON so the receiver can recognise a custom face message.
        val messageBean = CustomFaceUIMessageBean.CustomFaceMessageBean("customMessageTypeCustomFace", content)
        val customMessageData = GsonUtil.toJson(messageBean)

        sendCustomMessage(customMessageData.toByteArray(), isGroup, userId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                showToast("分享成功")
                // The host activity closes only on success; on error a toast shows the SDK message
                // and the user stays on the list.
                activity.finish()
            }

            override fun onError(code: Int, msg: String?) {
                showToast("分享失败 $msg")
            }
        })
    }
}
