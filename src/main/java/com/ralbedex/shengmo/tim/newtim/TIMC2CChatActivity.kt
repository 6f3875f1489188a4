/*
 * Opens a one-to-one chat by building a ChatInfo from the intent extras, configuring a
 * C2CChatPresenter, and handing both to a TUIC2CChatFragment placed in fl_chat_content. The
 * fragment's views exist once the first onStart runs. At that point, for ordinary users, it hides
 * the input bar and the title actions and sends several server requests, each callback object
 * getting this activity. State shared across calls is mChatInfo, the cached own card id and a
 * one-shot ready flag. mChatInfo is set in onCreate, before anything reads the chat id. Other
 * methods open gift, red bag, call, link and report flows and add tappable notices above the
 * messages.
 */
package com.ralbedex.shengmo.tim.newtim

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.adapter.CustomFaceAdapter
import com.ralbedex.shengmo.kt.adapter.CustomFaceMenuAdapter
import com.ralbedex.shengmo.kt.ui.activity.redbag.SendChatRedBagActivity
import com.ralbedex.shengmo.kt.ui.view.GiftPanelPop2
import com.ralbedex.shengmo.kt.ui.view.LinkUserTypePop
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.liteav.ui.TRTCAudioCallActivity
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.ralbedex.shengmo.decoration.GridItemDecoration
import com.ralbedex.shengmo.kt.bean.CollectFaceBean
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.kt.bean.PrivateCardDetailBean
import com.ralbedex.shengmo.kt.bean.SessionInfoData
import com.ralbedex.shengmo.kt.util.isSystemAccount
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.tim.newtim.custom_message.CustomFaceUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.GiftUIMessageBean
import com.ralbedex.shengmo.tim.newtim.custom_message.PrivateCardBtnStateBean
import com.ralbedex.shengmo.tim.newtim.custom_message.PrivateCardUIMessageBean
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.utils.ImageLoader
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * The one-to-one chat over Tencent IM (TUIC2CChatFragment). Opened with the extras "chatId" and
 * "chatName" (also chatType, faceUrl, isQuietLook from the conversation list). Until the server's
 * chat check (getOpenChatRestrictAndInfo) passes, the input bar and the title's right group stay
 * hidden; its 3001 answer opens the stamp dialog (TIMC2CChatActivityChatPowerCallback). The pieces
 * beside this file (TIMC2CChat*, InitChatFragmentListener, ...) carry the page's callbacks.
 */
class TIMC2CChatActivity : BaseActivity(), ChatPage {

    companion object {
        @JvmStatic
        fun start(context: Context, uid: String, name: String) {
            // Only three extras are set here, so onCreate reads isQuietLook as false and the
            // presenter starts outside quiet-look mode.
            val intent = Intent(context, TIMC2CChatActivity::class.java)
            intent.putExtra("chatType", V2TIMConversation.V2TIM_C2C)
            intent.putExtra("chatId", uid)
            intent.putExtra("chatName", name)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate. Every method that reaches chatView goes through it and needs the
     * fragment's views to exist already.
     */
    lateinit var chatFragment: TUIC2CChatFragment
    /**
     * Set once in onCreate. Readers fall back with ?: return or ?: "", so pageChatId gives "" if
     * it is still null.
     */
    var mChatInfo: ChatInfo? = null
    override var menuAdapter: CustomFaceMenuAdapter? = null
    var mFastEmojiShow = false
    override var firstFaceLoad = true
    /**
     * A val, so callbacks that fill or clear the collected faces all work on this one list
     * instance.
     */
    override val collectFaceList = ArrayList<CollectFaceData>()
    /**
     * Each lazy view calls findViewById on first access, so it must not be touched before
     * setContentView in onCreate.
     */
    val llPrivateCardBtn: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_private_card_btn) }
    val ivPrivateCardBtn: ImageView by lazy { findViewById<ImageView>(R.id.iv_private_card_btn) }
    val ivOtherCardBtn: ImageView by lazy { findViewById<ImageView>(R.id.iv_other_card_btn) }
    private val ivChatBg by lazy { findViewById<ImageView>(R.id.iv_chat_bg) }
    /** The state the page was made with; the location messages' map previews start from it. */
    var saveBundle: Bundle? = null
    /**
     * Created with the activity and handed to the fragment in onCreate. initImageMessageCatcher
     * later replaces its message listener.
     */
    private val presenter = C2CChatPresenter()
    /**
     * Empty until sendPrivateCardMessage fetches the card state. After that it stays cached, so
     * later sends go straight to the card detail request.
     */
    private var myCardId = ""
    /**
     * Keeps the view setup and the server requests in onStart to one run per activity instance,
     * rather than one per return from the background.
     */
    private var chatViewReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        saveBundle = savedInstanceState
        setContentView(R.layout.app_activity_tim_c2c_chat)
        // A missing chatId becomes "". A missing chatName falls back to the id: chatId "1024"
        // without chatName gives the title "1024".
        val chatId = intent.getStringExtra("chatId") ?: ""
        val info = ChatInfo()
        info.type = V2TIMConversation.V2TIM_C2C
        info.id = chatId
        info.chatName = intent.getStringExtra("chatName") ?: chatId
        mChatInfo = info
        // The default is false when the extra is absent, as it is for pages opened through
        // start().
        presenter.setQuietLook(intent.getBooleanExtra("isQuietLook", false))
        // Set before the fragment exists so that translation covers the first messages loaded.
        presenter.setOnC2CMessageListener(TranslateMessageListener(this))
        chatFragment = TUIC2CChatFragment()
        // The fragment reads its ChatInfo back from its arguments under the key "chatInfo", which
        // is why the info is put in as Serializable.
        chatFragment.arguments = Bundle().apply { putSerializable("chatInfo", info) }
        // The presenter and both listeners are attached before the commit, so they are in place
        // when the fragment builds its views.
        chatFragment.setPresenter(presenter)
        chatFragment.setChatFragmentListener(InitChatFragmentListener(this, info))
        chatFragment.setOnCustomerListener(CustomerClickListener(this))
        // commit is asynchronous, so chatFragment.chatView cannot be used here. onStart is the
        // first place that touches it.
        supportFragmentManager.beginTransaction().replace(R.id.fl_chat_content, chatFragment).commit()
    }

    /** The chat's views exist from the first start on (the fragment makes them with the activity). */
    override fun onStart() {
        super.onStart()
        // The flag is set before the checks below, so a system chat is also marked done and a
        // later onStart returns here at once.
        if (chatViewReady) return
        chatViewReady = true
        val info = mChatInfo ?: return
        // For system accounts the input bar stays visible and none of the requests below are sent.
        if (isSystemUser(info.id)) return
        // Both stay hidden until the chat check callback, which receives the info and this page,
        // decides what to show.
        chatFragment.chatView.inputLayout.visibility = View.GONE
        chatFragment.chatView.titleBar.rightGroup.visibility = View.GONE
        // The five requests run side by side. Nothing orders their answers, so each callback must
        // stand on its own.
        HttpHelper.getInstance().getOpenChatRestrict(info.id, TIMC2CChatActivityChatPowerCallback(info, this))
        HttpHelper.getInstance().getFastEmoji(TIMC2CChatActivityFastEmojiCallback(this))
        HttpHelper.getInstance().getMyPrivateCardState(PrivateCardStateListener(this))
        getOtherPrivateCateState()
        HttpHelper.getInstance().getChatUserDetail(info.id, UserStateListener(info, this))
    }

    override fun initFaceMenu() = chatFragment.chatView.inputLayout.setOnFaceListener(TIMC2CChatFaceMenuListener(this))

    override fun initCollectFace() = HttpHelper.getInstance().getCollectEmojiList(0, TIMC2CChatCollectFaceCallback(this))

    /** The other user's gift panel; a gift sent shows in the chat. */
    fun showGiftPanel() {
        // The chat id fills both id arguments, whereas the group page passes an empty string as
        // the second.
        val pop = GiftPanelPop2(this, 2, pageChatId(), pageChatId())
        pop.onChatGiftListener = TIMC2CChatActivityShowGiftPanelListener(this)
        pop.showPopupWindow()
    }

    /**
     * A missing chat name is passed as "" rather than null.
     */
    fun gotoSendRedBagPage() = SendChatRedBagActivity.start(this, 1, pageChatId(), mChatInfo?.chatName ?: "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to onChatActivityResult. Unlike the group page, its Boolean
        // answer is not used here.
        onChatActivityResult(requestCode, resultCode, data)
    }

    /** System accounts (notices, helpers) have non-numeric ids: no profile, no checks. */
    fun isSystemUser(id: String?): Boolean = isSystemAccount(id)

    fun initCommonWordMenu() {
        // Only installs the menu listener. The words themselves come from getCommonWordData
        // through its callback.
        chatFragment.chatView.inputLayout.setOnCommonWordListener(TIMC2CChatCommonWordMenuListener(this))
    }

    fun getCommonWordData() {
        HttpHelper.getInstance().getCommonWordData(TIMC2CChatActivityCommonWordCallback(this))
    }

    override fun pageActivity() = this

    override fun pageChatView(): ChatView = chatFragment.chatView

    /**
     * Gives "" rather than null when no ChatInfo exists, so requests built from it still get a
     * string.
     */
    override fun pageChatId() = mChatInfo?.id ?: ""

    override fun pageBackground(): ImageView = ivChatBg

    override fun initCustomFaceData() {
        HttpHelper.getInstance().getMyEmojiList(TIMC2CChatCustomFaceDataListener(this))
    }

    /** Private chat pictures are kept for review: a received picture is reported by its url. */
    fun initImageMessageCatcher() {
        // Replaces the listener set in onCreate. The new object keeps translation working by
        // passing each message to its own TranslateMessageListener first.
        presenter.setOnC2CMessageListener(object : C2CChatPresenter.OnC2CMessageListener {
            private val translate = TranslateMessageListener(this@TIMC2CChatActivity)
            override fun onReceiveNewMessage(msg: com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean?) {
                translate.onReceiveNewMessage(msg)
                // Messages without a picture element return here after translation.
                val image = msg?.v2TIMMessage?.imageElem ?: return
                // Both checks are needed: the element type must be image and the list non-empty.
                // Only the first entry's url is reported.
                if (msg.v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && image.imageList.isNotEmpty()) {
                    HttpHelper.getInstance().reportScreenShot(image.imageList[0].url)
                }
            }
        })
    }

    /** Sends the user's own default private card (its id from the card state, its title from its detail). */
    fun sendPrivateCardMessage() {
        // This is a two-step send. The first call fetches the card state and calls this method
        // again once myCardId is filled. If the server gives no card id, a toast ends it instead
        // of looping.
        if (myCardId.isEmpty()) {
            HttpHelper.getInstance().getMyPrivateCardState(object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    // A missing data object or card_id leaves the id as "".
                    myCardId = GsonUtil.GsonToBean(data, PrivateCardBtnStateBean::class.java)?.data?.card_id ?: ""
                    if (myCardId.isEmpty()) showToast(getString(R.string.chat_private_card_none)) else sendPrivateCardMessage()
                }

                override fun onFail(code: Int, msg: String?) = showToast(msg)
            })
            return
        }
        HttpHelper.getInstance().getPrivateCardDetail(myCardId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val card = GsonUtil.GsonToBean(data, PrivateCardDetailBean::class.java).data
                // The message carries only the card id and its title from the detail answer.
                val content = PrivateCardUIMessageBean.PrivateCardContentBean(id = myCardId, title = card.title)
                val json = GsonUtil.toJson(PrivateCardUIMessageBean.PrivateCardMessageBean(contentDict = content))
                // The same label is passed both as text and as its UTF-8 bytes.
                chatFragment.chatView.sendMessage(ChatMessageBuilder.buildCustomMessage(json, "[私密名片]", "[私密名片]".toByteArray()), false)
            }

            override fun onFail(code: Int, msg: String?) = showToast(msg)
        })
    }

    /** A video (1) or voice (2) call, once the server says the other user can take it. */
    fun getCallState(type: Int) {
        // Without a ChatInfo no request is sent. The type also goes to the callback, which starts
        // the matching call.
        val info = mChatInfo ?: return
        HttpHelper.getInstance().getCallState(info.id, type, TIMC2CChatActivityCallStateListener(this, type))
    }

    /** The kinds of report for one message; the chosen kind goes with the message's text or picture. */
    fun showReportTypePop(message: V2TIMMessage) {
        // The chosen index names the report kind from this same array, so labels and values cannot
        // drift apart.
        val types = resources.getStringArray(R.array.chat_report_types)
        android.app.AlertDialog.Builder(this)
                .setItems(types) { dialog, which ->
                    val text = message.textElem?.text ?: ""
                    val pic = message.imageElem?.imageList?.firstOrNull()?.url ?: ""
                    // A text message sends an empty picture url and a picture message sends empty
                    // text. The reported user is the message's sender.
                    HttpHelper.getInstance().reportChatMessage(message.sender, types[which], text, pic, TIMC2CChatReportCallback())
                    dialog.dismiss()
                }
                .show()
    }

    /** The other user, an anchor, takes links ("1"): a notice offers a voice or a video link. */
    fun showLinkView(liveChatStatus: String?) {
        // Any other status, null included, adds no notice.
        if (liveChatStatus != "1") return
        addNotice(R.string.chat_notice_link) {
            View.OnClickListener {
                // A new pop is made on every tap of the notice.
                val pop = LinkUserTypePop(this, pageChatId())
                pop.setOnLinkUserTypeListener(TIMC2CChatActivityShowLinkPopListener(this, pop))
                pop.showPopupWindow()
            }
        }
    }

    /** A voice (1) or video (2) link with the other user, once the server starts it. */
    fun doLinkUser(type: Int) {
        val uid = pageChatId()
        // This runs in three steps: the server starts the link, then the profile is looked up,
        // then the call screen opens. A failure at either step shows its message as a toast.
        HttpHelper.getInstance().startLinkUser(uid, type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                ProfileManager.getInstance().getUserInfoByUserId(uid, object : ProfileManager.GetUserInfoCallback {
                    override fun onSuccess(model: UserModel) {
                        // The call engine is put in link mode before the call screen starts.
                        TRTCAVCallImpl.sharedInstance(this@TIMC2CChatActivity).setLink(true)
                        // Only 2 opens video. 1, or any other value, opens a voice call.
                        if (type == 2) TRTCVideoCallActivity.startCallSomeone(this@TIMC2CChatActivity, arrayListOf(model))
                        else TRTCAudioCallActivity.startCallSomeone(this@TIMC2CChatActivity, arrayListOf(model))
                    }

                    override fun onFailed(code: Int, msg: String) = showToast(msg)
                })
            }

            override fun onFail(code: Int, msg: String?) = showToast(msg)
        })
    }

    fun showAutoTransView() = addNotice(R.string.chat_notice_auto_trans) { TIMC2CChatAutoTransClickListener(it) }

    fun showFollowNoticeView() = addNotice(R.string.chat_notice_follow) { TIMC2CChatFollowNoticeClickListener(it) }

    /**
     * The suspicious notice reuses the follow notice's click listener.
     */
    fun showSuspiciousNoticeView() = addNotice(R.string.chat_notice_suspicious) { TIMC2CChatFollowNoticeClickListener(it) }

    /** A notice under the title; tapping it runs the click listener made for it (which hides it). */
    private fun addNotice(textRes: Int, click: (View) -> View.OnClickListener) {
        // Built in code, so each call adds another TextView. Calling the same method twice shows
        // two notices.
        val notice = TextView(this)
        notice.setText(textRes)
        notice.setTextColor(Color.parseColor("#7A4B00"))
        notice.setBackgroundColor(Color.parseColor("#FFF4D6"))
        // Gives 10dp at the sides and half that at top and bottom. At density 3.0 that is 30px and
        // 15px.
        val pad = (10 * resources.displayMetrics.density).toInt()
        notice.setPadding(pad, pad / 2, pad, pad / 2)
        notice.setOnClickListener(click(notice))
        // Notices stack in llExtra in the order the show methods are called.
        chatFragment.chatView.noticeLayout.llExtra.addView(notice)
    }
}
