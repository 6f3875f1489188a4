package com.ralbedex.shengmo.tim.newtim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.ralbedex.shengmo.kt.ui.activity.redbag.SendChatRedBagActivity
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2
import com.ralbedex.shengmo.kt.ui.view.RewardGroupPop
import com.ralbedex.shengmo.kt.ui.view.UserGroupCardPop
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView

/**
 * The group chat over Tencent IM (TUIGroupChatFragment). Opened with the extras "chatId" (the IM
 * group id) and "chatName"; from the conversation list also with the unread count and the seq of
 * the last message. The pieces beside this file (GroupChatFragmentListener, GroupMemberInfoCallback,
 * CommonWordCallback, ...) carry the page's callbacks; a manager (group owner or admin, or an app
 * admin) gets the manager menu on messages.
 */
class TIMGroupChatActivity : BaseActivity(), ChatPage {

    companion object {
        @JvmStatic
        fun start(context: Context, gid: String, name: String) {
            context.startActivity(intent(context, gid, name))
        }

        @JvmStatic
        fun start(context: Context, gid: String, name: String, unRead: Int, seq: Long) {
            context.startActivity(intent(context, gid, name).putExtra("unRead", unRead).putExtra("seq", seq))
        }

        private fun intent(context: Context, gid: String, name: String) =
                Intent(context, TIMGroupChatActivity::class.java)
                        .putExtra("chatType", V2TIMConversation.V2TIM_GROUP)
                        .putExtra("chatId", gid)
                        .putExtra("chatName", name)
    }

    lateinit var chatFragment: TUIGroupChatFragment
    var mChatInfo: ChatInfo? = null
    var isGroupManager = false
    var mFastEmojiShow = false
    override var menuAdapter: CustomFaceMenuAdapter? = null
    override var firstFaceLoad = true
    override val collectFaceList = ArrayList<CollectFaceData>()
    val llRightCenterView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_right_center_view) }
    private val ivChatBg by lazy { findViewById<ImageView>(R.id.iv_chat_bg) }
    /** The state the page was made with; the location messages' map previews start from it. */
    var saveBundle: Bundle? = null
    private val presenter = GroupChatPresenter()
    private var imageCatcher: V2TIMAdvancedMsgListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        saveBundle = savedInstanceState
        setContentView(R.layout.app_activity_tim_group_chat)
        val gid = intent.getStringExtra("chatId") ?: ""
        val info = ChatInfo()
        info.type = V2TIMConversation.V2TIM_GROUP
        info.id = gid
        info.chatName = intent.getStringExtra("chatName") ?: gid
        mChatInfo = info
        chatFragment = TUIGroupChatFragment()
        chatFragment.arguments = Bundle().apply { putSerializable("chatInfo", info) }
        chatFragment.setPresenter(presenter)
        chatFragment.setChatFragmentListener(GroupChatFragmentListener(this, info))
        chatFragment.setOnCustomerListener(GroupCustomerListener(this))
        supportFragmentManager.beginTransaction().replace(R.id.fl_chat_content, chatFragment).commit()
        getRewardRank()
        HttpHelper.getInstance().getFastEmoji(FastEmojiCallback(this))
    }

    override fun onDestroy() {
        imageCatcher?.let { V2TIMManager.getMessageManager().removeAdvancedMsgListener(it) }
        super.onDestroy()
    }

    override fun pageActivity() = this

    override fun pageChatView(): ChatView = chatFragment.chatView

    override fun pageChatId() = mChatInfo?.id ?: ""

    override fun pageBackground(): ImageView = ivChatBg

    override fun initCustomFaceData() {
        HttpHelper.getInstance().getMyEmojiList(CustomFaceCallback(this))
    }

    fun initCommonWordMenu() {
        chatFragment.chatView.inputLayout.setOnCommonWordListener(CommonWordMenuListener(this))
    }

    fun getCommonWordData() {
        HttpHelper.getInstance().getCommonWordData(CommonWordCallback(this))
    }

    /** Group chat pictures are kept for review: a picture that comes into this group is reported by its url. */
    fun initImageMessageCatcher() {
        if (imageCatcher != null) return
        val catcher = object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                val image = msg.imageElem ?: return
                if (msg.groupID == pageChatId() && image.imageList.isNotEmpty()) {
                    HttpHelper.getInstance().reportScreenShot(image.imageList[0].url)
                }
            }
        }
        imageCatcher = catcher
        V2TIMManager.getMessageManager().addAdvancedMsgListener(catcher)
    }

    override fun initFaceMenu() = chatFragment.chatView.inputLayout.setOnFaceListener(FaceMenuListener(this))

    override fun initCollectFace() = HttpHelper.getInstance().getCollectEmojiList(0, CollectFaceCallback(this))

    /** The group's gift panel; a gift sent shows in the chat. */
    fun showGiftPanel() {
        val pop = GiftPanelPop2(this, 3, pageChatId(), "")
        pop.onChatGiftListener = GiftPanelListener(this)
        pop.showPopupWindow()
    }

    fun gotoSendRedBagPage() = SendChatRedBagActivity.start(this, 2, pageChatId(), mChatInfo?.chatName ?: "")

    /** A member of a high-end ("top") group: the member's profile, without the group card. */
    fun startHighPage(uid: String) = UserInfoActivity.start(this, uid)

    fun showGroupCardPop(uid: String) = UserGroupCardPop(this, pageChatId(), uid).showPopupWindow()

    /** The group's reward ranking beside the chat and its member count in the title. */
    fun getRewardRank() = HttpHelper.getInstance().getRewardGroupRank(pageChatId(), 0, GroupRewardRankCallback(this))

    /** Rewards the group with beans; a reward reloads the ranking. */
    fun showRewardGroupPop() {
        val pop = RewardGroupPop(this, pageChatId())
        pop.setOnRewardGroupListener(object : RewardGroupPop.OnRewardGroupListener {
            override fun onRewardGroup() = getRewardRank()
        })
        pop.showPopupWindow()
    }

    /** The chat's extras' results, and the member picked for "@" (AtGroupMemberActivity, 100). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!onChatActivityResult(requestCode, resultCode, data) && requestCode == 100 && resultCode == RESULT_OK) {
            chatFragment.chatView.inputLayout.appendText((data?.getStringExtra("nickname") ?: "") + " ")
        }
    }

    /** A member's message reported from the manager menu; the group's managers review it. */
    fun reportMessageMute(uid: String, text: String, picUrl: String) {
        HttpHelper.getInstance().reportChatMessage(uid, "group:" + pageChatId(), text, picUrl, ReportMuteCallback())
    }
}
