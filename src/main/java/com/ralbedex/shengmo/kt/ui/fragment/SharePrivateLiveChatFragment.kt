/*
 * Lets the user pick one of their private chats from the Tencent IM conversation list and send
 * that chat a live-room invitation as a custom message. loadData first copies the shared item's
 * fields from the host activity's intent into the m-prefixed fields, then loads every conversation
 * and binds the filtered list to a ShareUserChatAdapter. Tapping a row opens a confirm dialog,
 * which sets isGroup and calls share. That calls the server's live-room invite first and sends the
 * JSON message only after it succeeds, finishing the activity when delivery succeeds.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.bean.VipAndVolunteerData
import com.ralbedex.shengmo.kt.adapter.ShareUserChatAdapter
import com.ralbedex.shengmo.kt.util.sendCustomMessage
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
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

class SharePrivateLiveChatFragment : NormalListFragment() {
    var mType = 0   //要分享的内容 type
    var sType = 0      //分享的类型 type
    var uid: String = ""    //分享的人(对象)的ID
    var pic: String = ""    //分享的人(对象)的头像
    var content: String = ""    //分享的人(对象)的内容
    var mId: String = ""    //要分享的ID
    var mPic: String = ""   //要分享的头像
    var mContent: String = ""  //要分享的内容
    var groupId: String = ""
    var inviteAdapter: ShareUserChatAdapter? = null

    /**
     * Read by sendCustomMessage to choose between group and one-to-one sending, so it must be set
     * before share is called for the same target.
     */
    var isGroup = false

    /**
     * Paging and pull-to-refresh are off because the whole list comes back in one request.
     * initData2 runs before the request so the m-prefixed fields are filled before any row can be
     * tapped.
     */
    override fun loadData() {
        gLoadHolder.showLoading()
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        initData2()
        getChatData()

    }

    private fun getChatData() {
        val conversationList = ArrayList<V2TIMConversation>()
        // Starting at sequence 0 with a count of Int.MAX_VALUE asks for all conversations in a
        // single page.
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(p0: V2TIMConversationResult?) {
                // The loading state ends before the null check, so a null result leaves an empty
                // screen with no adapter attached.
                gLoadHolder.showLoadSuccess()
                p0?.let {
                    // only private chats with regular users (ids up to 13 are skipped)
                    for(item in it.conversationList){
                        // Group conversations are dropped. The numeric check means every private
                        // conversation's userID must parse as an Int, or toInt throws.
                        if (item.type != V2TIMConversation.V2TIM_GROUP && item.userID.toInt() > 13){
                            conversationList.add(item)
                        }
                    }
                    inviteAdapter = ShareUserChatAdapter(activity, conversationList)
                    rvSearchResult.adapter = inviteAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    inviteAdapter?.simpleItemListener = object : OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            // The position indexes the same filtered list that was handed to the
                            // adapter.
                            showShareUserTip(conversationList[position])
                        }
                    }
                }
            }

            override fun onError(p0: Int, p1: String?) {
               gLoadHolder.showEmpty()
            }
        })
    }

    /**
     * Falls back to an empty list while no adapter exists, for example before the conversations
     * load or after onError.
     */
    val chooseUserId: List<String>
        get() = if (inviteAdapter?.getChooseUserId() != null)
            inviteAdapter!!.getChooseUserId()
        else
            ArrayList()
    val chooseGroupId: List<String>
        get() = if (inviteAdapter?.getChooseGroupId() != null)
            inviteAdapter!!.getChooseGroupId()
        else
            ArrayList()


    /**
     * Reads the same "id" and "content" extras as initData2 but stores them in uid and content.
     * With an intent carrying id "100", both uid and mId would hold "100" if both methods ran.
     */
    fun initData() {
        activity?.apply {
            intent?.apply {
                sType = getIntExtra("leixing", 0)
                uid = getStringExtra("id") ?: ""
                content = getStringExtra("content") ?: ""
                pic = getStringExtra("pic") ?: ""
            }
        }
    }

    fun initData2() {
        activity?.apply {
            intent?.apply {
                // Missing extras become 0 or an empty string, so later message building never sees
                // null.
                mType = getIntExtra("type", 0)
                mId = getStringExtra("id") ?: ""
                mContent = getStringExtra("content") ?: ""
                mPic = getStringExtra("image") ?: ""
                sType = getIntExtra("leixing", 0)
            }

        }
    }

    var vip = 0
    /**
     * If the request fails, vip keeps its previous value, which starts at 0.
     */
    private fun getUserState() {
        HttpHelper.getInstance().getMyOwnInfo( object : HttpListener {
            override fun onSuccess(data: String?) {
                val bean = GsonUtil.GsonToBean(data, VipAndVolunteerData::class.java)
                vip = bean.data.svip.toInt()
            }

            override fun onFail(msg: String?) {

            }
        })
    }

    fun showShareUserTip(user: V2TIMConversation) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("提示")
        builder.setMessage("是否邀请" + user.showName + "?")
        builder.setPositiveButton("取消") { dialog, which -> dialog.dismiss() }
        builder.setNegativeButton("确认") { dialog, which ->
            dialog.dismiss()
            // A group conversation shares by groupID and a private one by userID, and isGroup
            // records which kind of ID is passed on.
            if(user.type == V2TIMConversation.V2TIM_GROUP) {
                isGroup = true
                share(user.groupID)
            }else{
                isGroup = false
                share(user.userID)
            }
        }
        builder.show()
    }

    private fun share(uid: String) {
        shareLive(uid)
    }

    private fun shareUser(userId:String) {
        //自定义消息
        val dynamicMessageBean = DynamicMessageBean()
        val contentDictBean = DynamicMessageBean.ContentDictBean()
        // Both branches set the same greeting, so only a non-empty "title" intent extra changes
        // contTitle.
        contentDictBean.shareType = sType
        if (sType == 1) { //分享直播
            contentDictBean.contTitle = "hi,给你推荐"
        } else {
            contentDictBean.contTitle = "hi,给你推荐"
        }
        // A missing extra becomes an empty string, so the isNotEmpty check never runs on null.
        // activity!! throws if the fragment is detached.
        var title = activity!!.intent.getStringExtra("title")
        if(title == null)title = ""
        if(title.isNotEmpty()){
            contentDictBean.contTitle = title
        }
        contentDictBean.userId = uid //要查看的用户ID
        contentDictBean.newid = uid //所分享的ID
        contentDictBean.icon = pic
        contentDictBean.content = content
        dynamicMessageBean.contentDict = contentDictBean
        //发送分享消息
        val shareItemContentBean = ShareItemUIMessageBean.ShareItemContentBean(
            contentDictBean.contTitle,
            mId,
            mId,
            mContent,
            mPic,
            mType
        )
        // The sent payload is built only from contTitle and the m-prefixed fields, serialized to
        // JSON. toByteArray encodes it as UTF-8.
        val dynamicMessage = ShareItemUIMessageBean.ShareItemMessageBean("costomMassageTypeServiceShare", shareItemContentBean)
        val message = GsonUtil.toJson(dynamicMessage)
        val data = message.toByteArray()

        sendCustomMessage(data, isGroup, userId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(p0: V2TIMMessage?) {
                showToast("分享成功")
                activity?.finish()
            }

            override fun onError(p0: Int, p1: String?) {
                // On failure the activity stays open and the toast shows the IM error code and
                // text, so the user can try again.
                showToast("分享失败 $p0  $p1")
            }
        })
    }

    private fun shareLive(userId:String) {
        // The invite must succeed on the server before any chat message is sent. doFailCallback
        // only shows the server's message and sends nothing.
        HttpHelper2.inviteLiveRoom(userId, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                //自定义消息
                val liveAnchorMessageBean = LiveAnchorMessageBean()
                val contentDictBean = LiveAnchorMessageBean.ContentDictBean()
                contentDictBean.anchorId = mId
                contentDictBean.liveTitle = mContent //直播间标题
                contentDictBean.livePoster = pic //直播间封面
                liveAnchorMessageBean.contentDict = contentDictBean
                //发送分享消息
                val liveAnchorContentBean = LiveAnchorUIMessageBean.LiveAnchorContentBean(
                    "[邀请你观看直播]",
                    mId,
                    "",
                    mPic,
                    mContent
                )
                // The type string passed here goes into the JSON along with the content bean.
                val liveAnchorUIMessageBean = LiveAnchorUIMessageBean.LiveAnchorMessageBean("customMessageTypeLiveAnchor", liveAnchorContentBean)
                val message = GsonUtil.toJson(liveAnchorUIMessageBean)
                val data = message.toByteArray()

                sendCustomMessage(data, isGroup, userId, object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(p0: V2TIMMessage?) {
                        showToast("分享成功")
                        activity?.finish()
                    }

                    override fun onError(p0: Int, p1: String?) {
                        // Unlike shareUser, this toast shows only the error text, not the code.
                        showToast("分享失败 $p1")
                    }
                })

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                showToast(msg)
            }
        })
    }
}
