/*
 * Lists the user's instant-messaging conversations so one can be picked to receive a share card.
 * loadData reads the launching intent, asks the Tencent IM SDK for every conversation and fetches
 * the user's own info, with no ordering between the two requests. The conversation callback builds
 * the adapter, and tapping a row opens a confirm dialog. Confirming sets isGroup and passes the
 * group or user id to share, which checks vip and then picks the live or the general message by
 * sType. Each send path turns a bean into JSON, sends it through sendCustomMessage using that
 * isGroup flag, and finishes the activity on success.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.DialogInterface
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
import com.ralbedex.shengmo.tim.bean.DynamicMessageBean
import com.ralbedex.shengmo.tim.bean.LiveAnchorMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.LiveAnchorUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.ShareItemUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 *    @desc  : 分享到聊天列表
 */
class ShareUserChatFragment : NormalListFragment() {

    /**
     * Null until the conversation list loads, so until then getChooseUserId and getChooseGroupId
     * return empty lists.
     */
    private var inviteAdapter: ShareUserChatAdapter? = null

    /**
     * Set by the confirm handler just before share runs, then read by both send paths to tell
     * sendCustomMessage whether the target id names a group.
     */
    var isGroup = false
    var mType = 0
    /**
     * Share kind from the "leixing" extra: 11 routes to shareLive, and 1, 2, 10 and 11 each get
     * their own dialog wording.
     */
    var sType = 0
    /**
     * Stays 0 until getUserState succeeds, and share treats 0 as having no SVIP.
     */
    var vip = 0
    var groupId = ""
    /**
     * Together with pic and content, filled only by initData; shareUser copies them into the
     * DynamicMessageBean and shareLive uses pic.
     */
    var uid = ""
    var pic = ""
    var content = ""
    /**
     * Together with mType, mContent and mPic, filled by initData2 and used to build the UI message
     * beans that are sent.
     */
    var mId = ""
    var mPic = ""
    var mContent = ""

    override fun loadData() {
        gLoadHolder.showLoading()
        // The whole list comes in one request, so paging and pull-to-refresh are turned off.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        initData2()
        getChatData()
        getUserState()
    }

    fun getInviteAdapter(): ShareUserChatAdapter? {
        return inviteAdapter;
    }

    fun setInviteAdapter(mInviteAdapter: ShareUserChatAdapter?) {
        inviteAdapter = mInviteAdapter
    }

    /**
     * 获取聊天列表数据
     */
    private fun getChatData() {
        var ConversationResultSuccessCallback = object :
            V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(t: V2TIMConversationResult?) {
                gLoadHolder.showLoadSuccess()
                val conversationList = ArrayList<V2TIMConversation>()
                t?.let {
                    // A group conversation (type 2) is always kept; any other is kept only when
                    // its numeric userID is above 13, e.g. "14" stays and "13" is dropped.
                    for (item in it.conversationList) {
                        //单聊过滤userId不大于13的会话
                        if (item.type == 2 || item.userID.toInt() > 13) {
                            //过滤掉当前群聊
                            if (item.type == 2 && !TextUtils.isEmpty(groupId) && groupId == item.groupID) {
                                // Drops the group whose id matches groupId, so the group being
                                // shared from is not offered as a target.
                                continue
                            }
                            conversationList.add(item)
                        }
                    }
                    // The click listener indexes the same filtered list passed to the adapter, so
                    // row positions map straight to conversations.
                    inviteAdapter =
                        ShareUserChatAdapter(
                            activity,
                            conversationList
                        )
                    rvSearchResult.adapter = inviteAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    inviteAdapter?.setSimpleItemListener(object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            showShareUserTip(conversationList.get(position))
                        }
                    })
                }
            }

            override fun onError(p0: Int, p1: String?) {
                // Any SDK error leaves the screen showing its empty state.
                gLoadHolder.showEmpty()
            }
        }
        // A start of 0 with Int.MAX_VALUE as the count requests every conversation in a single
        // page.
        V2TIMManager.getConversationManager().getConversationList(
            0,
            Int.MAX_VALUE,
            ConversationResultSuccessCallback
        )
    }

    fun getChooseUserId(): List<String> {
        return inviteAdapter?.getChooseUserId() ?: ArrayList()
    }

    fun getChooseGroupId(): List<String> {
        return inviteAdapter?.getChooseGroupId() ?: ArrayList()
    }
    fun initData() {
        activity?.let {
            it.intent?.let {
                sType = it.getIntExtra("leixing", 0)
                // Reads the same "id" and "content" keys that initData2 stores in mId and
                // mContent.
                uid = it.getStringExtra("id") ?: ""
                content = it.getStringExtra("content") ?: ""
                pic = it.getStringExtra("pic") ?: ""
            }
        }
    }
    fun initData2() {
        activity?.let {
            it.intent?.let {
                mType = it.getIntExtra("type", 0)
                mId = it.getStringExtra("id") ?: ""
                mContent = it.getStringExtra("content") ?: ""
                mPic = it.getStringExtra("image") ?: ""
                // sType is set again here, so loadData alone is enough for the dialog and share to
                // see it.
                sType = it.getIntExtra("leixing", 0)
            }
        }
    }

    private fun getUserState() {
        HttpHelper.getInstance().getMyOwnInfo(object : HttpListener {
            override fun onSuccess(data: String?) {
                var vipAndVolunteerData = GsonUtil.GsonToBean(data, VipAndVolunteerData::class.java)
                // The svip field is converted to an Int; any non-zero value lets share send.
                vip = vipAndVolunteerData.data.svip.toInt()
            }

            // On failure vip keeps its current value, which is 0 by default, so share then shows
            // the SVIP prompt.
            override fun onFail(msg: String?) {

            }
        })
    }

    /**
     * 弹窗分享给某个用户
     */
    fun showShareUserTip(user: V2TIMConversation) {
        var builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        when (sType) {
            1 -> {
                builder.setMessage("分享动态给" + user.showName + "?")
            }
            2 -> {
                builder.setMessage("分享同好给" + user.showName + "?")
            }
            10 -> {
                builder.setMessage("分享回放给" + user.showName + "?")
            }
            11 -> {
                builder.setMessage("分享直播给" + user.showName + "?")
            }
            else -> {
                builder.setMessage("分享给" + user.showName + "?")
            }
        }
        builder.setPositiveButton("确认", DialogInterface.OnClickListener { p0, p1 ->
            p0.dismiss()
            // Group conversations are sent by groupID and one-to-one chats by userID, with isGroup
            // recorded to match.
            if (user.type == 2) {
                isGroup = true
                share(user.groupID)
            } else {
                isGroup = false
                share(user.userID)
            }
        })
        builder.setNegativeButton("取消", DialogInterface.OnClickListener { p0, p1 ->
            p0.dismiss()
        })
        builder.show()
    }

    /**
     * The uid parameter hides the uid field, so here it is the chosen target, not the shared
     * item's id.
     */
    private fun share(uid: String) {
        if (vip == 0) {
            BindSvipDialog.bindAlertDialog(activity, "SVIP可分享至聊天")
        } else {
            if (sType != 11) {
                shareUser(uid)
            } else {
                shareLive(uid)
            }
        }
    }

    private fun shareUser(userId: String) {
        var shareBean = DynamicMessageBean()
        var diverBean = DynamicMessageBean.ContentDictBean()
        diverBean.shareType = sType
        if (sType == 1) {
            diverBean.contTitle = "hi,给你推荐"
        } else {
            diverBean.contTitle = "hi,给你推荐"
        }
        var title = activity.intent.getStringExtra("title")
        // Elvis binds tighter than >, so a null title counts as length 0 and keeps the default
        // heading.
        if (title?.length ?: 0 > 0) {
            diverBean.contTitle = title
        }
        diverBean.userId = uid
        diverBean.newid = uid
        diverBean.icon = pic
        diverBean.content = content
        shareBean.contentDict = diverBean
        // The message actually sent carries the heading plus the m-fields, with mId filling two
        // slots.
        var itemContentBean = ShareItemUIMessageBean.ShareItemContentBean(
            diverBean.contTitle, mId, mId, mContent, mPic, mType
        )
        var itemMessageBean=ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare",itemContentBean)
        // The JSON string is sent as the custom message's byte data.
        var customJson = GsonUtil.toJson(itemMessageBean)
        sendCustomMessage(customJson.toByteArray(), isGroup, userId, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                showToast("分享成功")
                // Closing the activity on success returns the user to the screen they shared from.
                activity?.let { it.finish() }
            }

            override fun onError(p0: Int, p1: String?) {
                // The toast shows both the SDK error code and its description.
                showToast("分享失败 " + p0 + "  " + p1)
            }
        });
    }

    private fun shareLive(userId: String) {
        var shareBean = LiveAnchorMessageBean()
        var contentBean = LiveAnchorMessageBean.ContentDictBean()
        contentBean.anchorId = mId
        contentBean.liveTitle = mContent
        contentBean.livePoster = pic
        shareBean.contentDict = contentBean
        // The card uses a fixed "[直播推荐]" heading, mId as the anchor, an empty third field, mPic as
        // the poster and mContent as the title.
        val liveContentBean = LiveAnchorUIMessageBean.LiveAnchorContentBean(
          "[直播推荐]", mId, "", mPic, mContent
        )
        val liveMessageBean = LiveAnchorUIMessageBean.LiveAnchorMessageBean(
            "customMessageTypeLiveAnchor", liveContentBean
        )
        val customJson = GsonUtil.toJson(liveMessageBean)
        sendCustomMessage(customJson.toByteArray(), isGroup, userId, object :
            V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                showToast("分享成功")
                activity?.finish()
            }

            override fun onError(p0: Int, p1: String?) {
                // Unlike shareUser, only the error description is shown here, not the code.
                showToast("分享失败 " + p1)
            }
        });
    }

}
