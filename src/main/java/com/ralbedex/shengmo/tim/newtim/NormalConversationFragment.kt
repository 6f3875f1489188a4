/*
 * Extends the Tencent conversation list fragment with an app-specific header and the app's own
 * rules for opening chats. initSearchView inflates the header into the search area, binds its
 * views and starts the network loads for the call row, recommended links, scrolling poll titles
 * and banner/intro. Those views and the callStatus LiveData are lateinit, so every method that
 * touches them assumes initSearchView has already run. Call state flows from getCallStatus into
 * mCallTime, a stored preference and callStatus; the observer on callStatus and the shared
 * CallCountDownManager listener both push updates into whichever conversationAdapter is current.
 * Sticky EventBus subscriptions reload data after IM login, after a call starts and after grouping
 * changes, while opening a conversation goes through customJump, then a phone-binding check, then
 * the group or one-to-one chat screen.
 */
package com.ralbedex.shengmo.tim.newtim

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.BannerNewData
import com.ralbedex.shengmo.bean.CallUserBean
import com.ralbedex.shengmo.bean.CheckUserTopBean
import com.ralbedex.shengmo.bean.ConversationCallStatusBean
import com.ralbedex.shengmo.bean.HomePageLinkBean
import com.ralbedex.shengmo.bean.PollDataBean
import com.ralbedex.shengmo.customview.BindSvipDialog
import com.ralbedex.shengmo.eventbus.AccountLimitEvent
import com.ralbedex.shengmo.eventbus.GroupingChangeEvent
import com.ralbedex.shengmo.eventbus.MainPageTurnEvent
import com.ralbedex.shengmo.eventbus.StartCallEvent
import com.ralbedex.shengmo.eventbus.TIMLoginEvent
import com.ralbedex.shengmo.kt.adapter.ConversationCallAdapter
import com.ralbedex.shengmo.kt.adapter.RecommendLinkAdapter
import com.ralbedex.shengmo.kt.bean.TypeIntroData
import com.ralbedex.shengmo.kt.ui.activity.ConversationCallListActivity
import com.ralbedex.shengmo.kt.ui.activity.GroupDetailActivity
import com.ralbedex.shengmo.activity.GroupMsgOperationActivity
import com.ralbedex.shengmo.kt.ui.activity.UseMobileActivity
import com.ralbedex.shengmo.activity.FollowMsgActivity
import com.ralbedex.shengmo.kt.ui.view.AdvertisementView
import com.ralbedex.shengmo.kt.ui.view.ConversationCallBuyPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallStartPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallUsePop
import com.ralbedex.shengmo.kt.util.*
import com.ralbedex.shengmo.kt.util.livedata.CallCountDataChangeListener
import com.ralbedex.shengmo.kt.util.livedata.CallCountDownManager
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalTipsPop
import com.ralbedex.shengmo.view.ScrollTextView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloud.tuicore.component.action.PopActionClickListener
import com.tencent.qcloud.tuicore.component.action.PopMenuAction
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

class NormalConversationFragment : TUIConversationFragment() {
    /**
     * Header views like this one are bound in initSearchView; reading a lateinit one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var llFoldMessage: View
    lateinit var tvFoldMessage: TextView
    /**
     * Carries the latest status string from getCallStatus to the adapter. It is created in
     * initSearchView, so calling getCallStatus before that throws.
     */
    private lateinit var callStatus: UnFlowLiveData<String>
    var tvIntro: TextView? = null
    var llIntro: View? = null
    lateinit var llHighMessage: View
    var adView: AdvertisementView? = null
    lateinit var tvHighUnRead: TextView
    /**
     * Holds remaining_time from the latest status response. getCallStatus sets it before posting
     * callStatus, so the observer hands the new value to the adapter.
     */
    var mCallTime: String = ""
    /**
     * Replaced by a fresh adapter on every call-list load, whether it succeeds or fails. It stays
     * null until the first load returns, and until then the countdown listener and status observer
     * change nothing.
     */
    var conversationAdapter: ConversationCallAdapter? = null
    private var sexScreen: String = "0"
    private var sortType: String = "0"
    lateinit var rvCall: RecyclerView
    lateinit var llStartCall: LinearLayout
    lateinit var llCallTitle: LinearLayout
    lateinit var llConversationCall: LinearLayout
    lateinit var tvJustCall: TextView
    /**
     * Non-null only while the start-call popup is showing, so countdown ticks can refresh its
     * time; the popup's dismiss listener sets it back to null.
     */
    var startCallPop: ConversationCallStartPop? = null

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The fragment registers with EventBus here and unregisters in onDestroyView. Because its
        // subscribers are sticky, the last posted TIMLoginEvent, StartCallEvent and
        // GroupingChangeEvent are delivered right after registering.
        setConversationType(1)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Swaps in a no-op listener so countdown ticks arriving after the views are gone no longer
        // reach this fragment's adapter or popup.
        CallCountDownManager.setListener(object : CallCountDataChangeListener {
            override fun onChange(msg: String) {
            }
        })
    }

    /**
     * Routes a tapped conversation. Ids "4" and "9" open their own screens and return early. Any
     * other id goes through checkPhoneState, which picks the group or one-to-one chat screen.
     */
    override fun customJump(
        itemLayout: View?,
        viewType: Int,
        conversationInfo: ConversationInfo?,
    ) {
        super.customJump(itemLayout, viewType, conversationInfo)
        val conversationId = conversationInfo?.id
        if (conversationId == "4") {
            val intent = Intent(activity, GroupMsgOperationActivity::class.java)
            intent.putExtra("targetId", conversationId)
            activity.startActivity(intent)
            // Messages are marked read only when the "isStealthLogin" preference is not "1"; a
            // missing key reads as "", which still marks them read.
            if (getSpValue("isStealthLogin", "") != "1") {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, null)
            }
            return
        } else if (conversationId == "9") {
            val intent = Intent(activity, FollowMsgActivity::class.java)
            activity.startActivity(intent)
            if (getSpValue("isStealthLogin", "") != "1") {
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, null)
            }
            return
        }

        val bundle = Bundle()
        // conversationInfo is force-unwrapped here, so a null info for any id other than the two
        // above throws NullPointerException.
        bundle.putInt("chatType", if (conversationInfo!!.isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C)
        bundle.putString("chatId", conversationInfo.id)
        bundle.putString("chatName", conversationInfo.title)
        if (conversationInfo.draft != null) {
            bundle.putString("draftText", conversationInfo.draft.draftText)
            bundle.putLong("draftTime", conversationInfo.draft.draftTime)
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        bundle.putString("faceUrl", conversationInfo.iconPath)
        if (conversationInfo.isGroup) {
            bundle.putString("groupType", conversationInfo.groupType)
            bundle.putSerializable("atInfoList", conversationInfo.groupAtInfoList as Serializable)
        }
        // Whether a chat opens at all depends on the stored phone_state preference, checked in
        // checkPhoneState.
        checkPhoneState(conversationInfo)
    }

    override fun initSearchView() {
        super.initSearchView()
        // The observer is tied to this fragment's lifecycle and parses each status with toInt(),
        // so the server status must be a numeric string or the observer throws
        // NumberFormatException.
        callStatus = UnFlowLiveData<String>().apply {
            observe(this@NormalConversationFragment, Observer {
                it?.let {
                    conversationAdapter?.refreshCallStatus(it.toInt(), mCallTime)
                }
            })
        }
        val headView = LayoutInflater.from(context).inflate(R.layout.app_layout_conversation_header, null);
        // The header is attached only when mSearchView is a RelativeLayout. Otherwise the views
        // below are still bound from the detached headView, but nothing is shown.
        if (mSearchView is RelativeLayout) {
            (mSearchView as RelativeLayout).addView(headView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        }

        rvCall = headView.findViewById(R.id.rv_conversation_call)
        llStartCall = headView.findViewById(R.id.ll_start_call)
        llCallTitle = headView.findViewById(R.id.ll_conversation_call_title)
        llConversationCall = headView.findViewById(R.id.ll_conversation_call)
        tvJustCall = headView.findViewById(R.id.tv_call_just_padding)
        llHighMessage = headView.findViewById(R.id.ll_high_message)
        tvHighUnRead = headView.findViewById(R.id.tv_high_message_red_dot)
        adView = headView.findViewById(R.id.ad_view)
        llIntro = headView.findViewById<View>(R.id.ll_intro)
        tvIntro = headView.findViewById<TextView>(R.id.tv_intro)
        llHomeLink = headView.findViewById<View>(R.id.ll_home_link)
        llHomeLinkInfo = headView.findViewById<View>(R.id.ll_home_link_info)
        rvHomeLink = headView.findViewById<RecyclerView>(R.id.rv_home_link)

        llCallTitle.setOnClickListener {
            ConversationCallListActivity.start(activity)
        }
        // Checks call status with needToast set to true, so the user gets a tip or a buy/use popup
        // depending on the response.
        llStartCall.setOnClickListener {
            getCallStatus(true)
        }
        tvJustCall.setOnClickListener {

        }
        llHighMessage.setOnClickListener {
            HighConversationActivity.start(activity)
        }
        // Shared countdown ticks arrive as strings. For "0", the adapter's call status is reset to
        // 0. Any other value is formatted with toTimeStr and pushed to the adapter and to the
        // start-call popup if it is open. Nothing happens while conversationAdapter is still null.
        CallCountDownManager.setListener(object : CallCountDataChangeListener {
            override fun onChange(msg: String) {
                if(conversationAdapter != null) {
                    if (msg == "0") {
                        conversationAdapter?.refreshCallStatus(0, msg )
                    } else {
                        conversationAdapter?.refreshRemainTimeSec(msg.toTimeStr())
                        startCallPop?.refreshTime(msg.toTimeStr())
                    }
                }
            }
        })

        // Both requests are asynchronous, so their results can arrive in any order relative to the
        // adapter listeners set up below.
        getCallUserList()
        getLinkData()

        mAdapter.setShowMessageType(1)

        // Each unread counter follows one rule: a count of 0 hides its red dot, and any other
        // count shows the number (3 shows "3").
        mAdapter.setOnMessageUnreadListener(object : ConversationListAdapter.OnMessageUnreadListener {
            override fun onNormalMessageUnread(unRead: Int) {

            }

            override fun onHighMessageUnread(unRead: Int) {
                if (unRead == 0) {
                    tvHighUnRead.visibility = View.GONE
                } else {
                    tvHighUnRead.text = unRead.toString()
                    tvHighUnRead.visibility = View.VISIBLE
                }
            }

            override fun onFoldMessageState(foldState: Int) {
                llFoldMessage.showWith(foldState != 0)
            }

            override fun onHighMessageState(highState: Int) {
                llHighMessage.showWith(highState != 0)
            }

            override fun onFoldMessageUnread(unRead: Int) {
                if (unRead == 0) {
                    tvFoldMessage.visibility = View.GONE
                } else {
                    tvFoldMessage.text = unRead.toString()
                    tvFoldMessage.visibility = View.VISIBLE
                }
            }
        })
        // Group avatars open the group detail screen. One-to-one avatars open a profile only when
        // the id is longer than one character and is not "697955".
        mAdapter.setOnItemIconClickListener {
            if (it.isGroup) {
                GroupDetailActivity.start(activity, it.id, 0, false)
            } else {
                if (it.id.length > 1 && it.id != "697955") {
                    UserInfoActivity.start(activity, it.id)
                }
            }

        }
        // This callback can only make the high-message entry visible; hiding it is left to
        // onHighMessageState.
        mAdapter.setOnHighConversationInfoListener {
            LogUtil.d("onHighConversation $it")
            if (it > 0) {
                llHighMessage.visibility = View.VISIBLE
            }
        }
        llPollData = headView.findViewById(R.id.ll_topping)
        marqueeText = headView.findViewById(R.id.marquee_tv_conversation)
        getPollData()

        //获取广告轮播
        getBannerPageData(11)
        llFoldMessage = headView.findViewById(R.id.ll_fold_message)
        tvFoldMessage = headView.findViewById(R.id.tv_fold_message_red_dot)
        llFoldMessage.setOnClickListener {
            FoldConversationActivity.start(activity)
        }

        // Tapping the link info row posts MainPageTurnEvent(1, 0) instead of starting an activity
        // from here.
        llHomeLinkInfo?.setOnClickListener{
            EventBus.getDefault().post(MainPageTurnEvent(1, 0))
        }
    }

    /**
     * Because this is sticky, a login event posted before this fragment registered is still
     * delivered, so initView runs even when login finished first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onIMLoginSuc(timLoginEvent: TIMLoginEvent?) {
        LogUtil.d("im连接腾讯服务器成功，开始拉取会话列表")
        initView()
    }

    /**
     * 获取广告轮播和页面介绍
     */
    fun getBannerPageData(type: Int) {
        // The banner and intro requests are independent, so one failing does not affect the other.
        // A failed banner hides the ad view.
        HttpHelper.getInstance().getBanner(type, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val bannerNewData = GsonUtil.GsonToBean(data, BannerNewData::class.java)
                adView?.initData(bannerNewData)
            }

            override fun onFail(code: Int, msg: String?) {
                adView?.showWith(false)
            }
        })

        HttpHelper.getInstance().getPageIntro(type, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val introData = GsonUtil.GsonToBean(response, TypeIntroData::class.java)
                val data = introData.data
                // The intro row is visible only when type_introduce is non-empty; the text is set
                // either way.
                llIntro?.showWith(data.type_introduce.isNotEmpty())
                tvIntro?.setIntroduceText(data.type_introduce)
            }
            override fun doFailCallback(code: Int, msg: String, response: String) {
                llIntro?.showWith(false)
            }
        })
    }

    /**
     * Builds the horizontal call row. Index 0 always holds an empty placeholder bean that acts as
     * the start-call entry, and the real users follow it. Every load creates a new adapter and
     * then silently refreshes the call status.
     */
    fun getCallUserList() {
        HttpHelper.getInstance().getCallList(0, "1", object : HttpCodeMsgListener {
            override fun onFail(code: Int, msg: String?) {
                // The response can arrive after the host activity is gone, so the views are not
                // touched in that case.
                if (activity == null || activity.isFinishing) {
                    return
                }
                // On failure the list holds only the placeholder. Its size of 1 falls into the
                // start-call branch below.
                val callList = arrayListOf(CallUserBean.DataBean())

                // With fewer than two entries there are no real users, so the plain start button
                // replaces the row. For example, two users from the server give size 3, and the
                // row is shown.
                if (callList.size < 2) {
                    llStartCall.visibility = View.VISIBLE
                    llConversationCall.visibility = View.GONE
                } else {
                    llStartCall.visibility = View.GONE
                    llConversationCall.visibility = View.VISIBLE
                }

                conversationAdapter = ConversationCallAdapter(activity, callList)
                rvCall.adapter = conversationAdapter
                rvCall.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                conversationAdapter?.setItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        // Position 0 is the placeholder and starts the call-status check with
                        // prompts. Any other position opens that user's profile by uid.
                        if (position == 0) {
                            getCallStatus(true)
                        } else {
                            UserInfoActivity.start(activity, callList[position].uid)
                        }
                    }

                })
                // This runs after the new adapter is in place, so the status that callStatus
                // delivers reaches the current adapter.
                getCallStatus(false)
            }

            override fun onSuccess(data: String?, msg: String?) {
                val callUserBean = GsonUtil.GsonToBean(data, CallUserBean::class.java)
                // A response with null data returns here, before any view changes, so the previous
                // row stays as it was.
                val dataBeans = callUserBean.data ?: return
                if (activity == null || activity.isFinishing) {
                    return
                }
                // Example: a server list [A, B] becomes [placeholder, A, B]. Index i in the
                // adapter then matches callList[i].
                val callList = arrayListOf<CallUserBean.DataBean>().apply {
                    this.add(CallUserBean.DataBean())
                    this.addAll(dataBeans)
                }
                if (callList.size < 2) {
                    llStartCall.visibility = View.VISIBLE
                    llConversationCall.visibility = View.GONE
                } else {
                    llStartCall.visibility = View.GONE
                    llConversationCall.visibility = View.VISIBLE
                }

                conversationAdapter = ConversationCallAdapter(activity, callList)
                rvCall.adapter = conversationAdapter
                rvCall.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                conversationAdapter?.setItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        if (position == 0) {
                            getCallStatus(true)
                        } else {
                            UserInfoActivity.start(activity, callList[position].uid)
                        }
                    }

                })
                getCallStatus(false)
            }
        })

    }

    /**
     * Reads the call status and, only when needToast is true, prompts the user. A non-"0" status
     * shows toast_tip. A "0" status opens the use popup if call_times is not "0", and the buy
     * popup otherwise. The time, preference, LiveData and countdown updates below run in both
     * modes.
     */
    fun getCallStatus(needToast: Boolean) {
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val statusBean = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)
                val statusData = statusBean.data
                if (needToast) {
                    if (statusData.status != "0") {
                        statusData.toast_tip.showToast()
                    } else {
                        if (statusData.call_times != "0") {
                            showUseCallPop()
                        } else {
                            showBuyCallPop()
                        }
                    }
                }
                // mCallTime is assigned before postValue, so the observer sees this response's
                // remaining_time.
                mCallTime = statusData.remaining_time
                saveSpValue("callTime", statusData.call_times)
                callStatus.postValue(statusData.status)
                // The countdown restarts only for a non-empty, non-"0" remaining_sec, which must
                // parse as a Long. The old count is cancelled at once, and the new one starts 500
                // ms later on rvCall's handler.
                if (statusData.remaining_sec.isNotEmpty() && statusData.remaining_sec != "0") {
                    CallCountDownManager.justCancelCount()
                    rvCall.postDelayed({
                        CallCountDownManager.startCount(statusData.remaining_sec.toLong())
                    }, 500L)
                }
            }

            // Failures toast the server message even when needToast is false.
            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    /**
     * A successful purchase leads straight into the use popup, continuing the buy, use, start
     * chain.
     */
    fun showBuyCallPop() {
        val callBuyPop = ConversationCallBuyPop(activity)
        callBuyPop.showPopupWindow()
        callBuyPop.setOnBuyCallListener(object : ConversationCallBuyPop.OnBuyCallListener {
            override fun doBuyCallSuc() {
                showUseCallPop()
            }

        })
    }

    /**
     * Using a call reloads the call row, opens the start popup and posts a sticky StartCallEvent.
     * This fragment's own onMessage receives that event too, and EventBus keeps it for later
     * registrations.
     */
    fun showUseCallPop() {
        val callUsePop = ConversationCallUsePop(activity)
        callUsePop.showPopupWindow()
        callUsePop.setOnCallPopListener(object : ConversationCallUsePop.OnCallPopListener {
            override fun doUseCall() {
                getCallUserList()
                showStartCallPop()
                EventBus.getDefault().postSticky(StartCallEvent())
            }
        })
    }

    /**
     * The popup is stored in startCallPop so countdown ticks can update its time until it is
     * dismissed.
     */
    fun showStartCallPop() {
        startCallPop = ConversationCallStartPop(activity)
        startCallPop?.showPopupWindow()
        startCallPop?.setOnDismissListener(object: BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                startCallPop = null
            }

        })
    }

    /**
     * Counts refreshCallList calls. The first call (count 1) does nothing, since initSearchView
     * already loaded the call list and poll data; from the second call (count 2) on, both are
     * reloaded.
     */
    var refreshTime: Int = 0

    fun refreshCallList() {
        refreshTime++
        if (refreshTime > 1) {
            getCallUserList()
            getPollData()
        }
    }

    /**
     * A phone_state preference of "1" opens the chat. Any other value, including the default "0"
     * for a missing key, shows the bind-phone prompt instead.
     */
    private fun checkPhoneState(conversationInfo: ConversationInfo) {
        if (getSpValue("phone_state", "0") == "1") {
            if (conversationInfo.isGroup) {
                startChatGroupActivity(conversationInfo)
            } else {
                isOpenChat(conversationInfo)
            }
        } else {
            showBindPhoneTipPop()
        }
    }

    /**
     * Opens the one-to-one chat directly; isQuietLook is passed through to the chat screen as an
     * extra.
     */
    private fun isOpenChat(conversationInfo: ConversationInfo, isQuietLook: Boolean = false) {
        startC2CActivity(conversationInfo, isQuietLook)
    }

    /**
     * Cancel only closes the tip; confirm closes it and opens the phone-binding screen.
     */
    private fun showBindPhoneTipPop() {
        val normalTipsPop = NormalTipsPop.Builder(activity)
                .setTitle(getResourceString(R.string.safe_tip))
                .setInfo(getResourceString(R.string.bind_often_phone_tip))
                .setConfirmStr(getResourceString(R.string.go_to_write))
                .build()
        normalTipsPop.showPopupWindow()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                UseMobileActivity.start(activity)
            }
        })
    }

    /**
     * Sticky delivery means a StartCallEvent posted earlier is delivered again each time the view
     * registers, reloading the call row, poll titles and banner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessage(startCallEvent: StartCallEvent) {
        getCallUserList()
        getPollData()
        getBannerPageData(11)
    }

    private fun startChatGroupActivity(conversationInfo: ConversationInfo) {
        // A "nospeak" value of "0" blocks group chat and posts an AccountLimitEvent. A missing key
        // reads as "" and is allowed.
        if (getSpValue("nospeak", "") == "0") {
            EventBus.getDefault().post(AccountLimitEvent(getResourceString(R.string.mute_chat_tip)))
            return
        }
        // When a last message exists, its sequence number and the unread count are passed so the
        // group chat can use them; otherwise only id and title are sent.
        if (conversationInfo.lastMessage != null) {
            TIMGroupChatActivity.start(
                    activity,
                    conversationInfo.id,
                    conversationInfo.title,
                    conversationInfo.unRead,
                    conversationInfo.lastMessage.seq
            )
        } else {
            TIMGroupChatActivity.start(
                    activity,
                    conversationInfo.id,
                    conversationInfo.title
            )
        }
    }

    /**
     * Bound in initSearchView; getLinkData force-unwraps rvHomeLink, so it must run after binding.
     */
    var llHomeLink: View? = null
    var rvHomeLink: RecyclerView? = null
    var llHomeLinkInfo: View? = null

    /**
     * Public so OpenChatCallback can open the chat. Draft fields are added only when a draft
     * exists, and isQuietLook travels as a separate extra beside the bundle.
     */
    fun startC2CActivity(conversationInfo: ConversationInfo, isQuietLook: Boolean = false) {
        val bundle = Bundle()
        bundle.putInt("chatType", if (conversationInfo.isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C)
        bundle.putString("chatId", conversationInfo.id)
        bundle.putString("chatName", conversationInfo.title)
        if (conversationInfo.draft != null) {
            bundle.putString("draftText", conversationInfo.draft.draftText)
            bundle.putLong("draftTime", conversationInfo.draft.draftTime)
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        bundle.putString("faceUrl", conversationInfo.iconPath)
        val intent = Intent(context, TIMC2CChatActivity::class.java)
        intent.putExtras(bundle)
        intent.putExtra("isQuietLook", isQuietLook)
        startActivity(intent)
    }

    /**
     * Shows the message-options menu below topLine and dims the host window to 0.5 alpha while it
     * is open. Each option closes the menu before it acts.
     */
    fun showMenu() {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_message_pop, null)
        val popWindow = PopupWindow(view)
        popWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popWindow.isFocusable = true
        // A focusable PopupWindow with a background drawable closes on outside touches, and its
        // dismiss listener restores the alpha to 1.0.
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.setOnDismissListener { alphaBackground(activity, 1.0f) }
        alphaBackground(activity, 0.5f)
        val ignoreUnReadPop = view.findViewById<LinearLayout>(R.id.item_message_pop_ll01)
        ignoreUnReadPop.setOnClickListener {
            popWindow.dismiss()
            ignoreConversation()
        }
        val clearPop = view.findViewById<LinearLayout>(R.id.item_message_pop_ll02)
        clearPop.setOnClickListener {
            popWindow.dismiss()
            showClearConversationTip()
        }
        val searchIdPop = view.findViewById<LinearLayout>(R.id.item_message_pop_search)
        searchIdPop.setOnClickListener {
            popWindow.dismiss()
            TUICore.startActivity("SearchMainActivity", Bundle())
        }
        popWindow.showAsDropDown(topLine)
    }

    /**
     * 标为已读
     */
    private fun ignoreConversation() {
        // Marks every conversation read. Success changes nothing locally; an error toasts the SDK
        // message.
        V2TIMManager.getMessageManager().markAllMessageAsRead(object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    private fun showClearConversationTip() {
        // The dialog is built on the activity that FinishActivityManager reports as current, not
        // on this fragment's activity.
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle(getResourceString(R.string.tip))
        builder.setMessage(getResourceString(R.string.clear_conversation_tip))
        builder.setNegativeButton(getResourceString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
        builder.setPositiveButton(getResourceString(R.string.confirm)) { dialog, _ ->
            dialog.dismiss()
            clearConversation()
        }
        builder.show()
    }

    private fun clearConversation() {
        toastResource(R.string.clear_conversation_ing)
        // Asks for up to Int.MAX_VALUE conversations from offset 0, so the whole list comes back
        // in one page.
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                        val conversationList = v2TIMConversationResult?.conversationList
                        if (conversationList != null) {
                            for (conversation in conversationList) {
                                // Every non-C2C conversation is deleted. A C2C userID is parsed
                                // with toInt(), so a non-numeric id throws. For example, "7" is
                                // kept and "12345" is deleted.
                                if (conversation.type != V2TIMConversation.V2TIM_C2C) {
                                    // Deletions are fired without callbacks, so individual
                                    // failures are not reported.
                                    V2TIMManager.getConversationManager().deleteConversation(conversation.conversationID, null)
                                } else {
                                    //id不大于10的单聊会话保留
                                    if (conversation.userID.toInt() <= 10) {
                                        continue
                                    }
                                    V2TIMManager.getConversationManager().deleteConversation(conversation.conversationID, null)
                                }
                            }
                        }
                        // The deletes are not awaited; after a fixed 1.5 s the fragment toasts
                        // completion and reloads via initView.
                        mConversationLayout.postDelayed({
                            toastResource(R.string.clear_complete)
                            initView()
                        }, 1500L)
                    }

                    override fun onError(code: Int, msg: String?) {
                        msg?.showToast()
                    }
                }
        )
    }

    private fun checkTopState() {
        HttpHelper.getInstance().checkSelefTop(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val topBean = GsonUtil.GsonToBean(data, CheckUserTopBean::class.java)
                if (topBean != null && topBean.data != null) {
                    if (topBean.data.is_top_user == "1") {
                        llHighMessage.visibility = View.VISIBLE
                    } else {
                        llHighMessage.visibility = View.GONE
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                llHighMessage.visibility = View.GONE
            }
        })
    }

    /**
     * Adds a quiet-look action to the long-press menu of one-to-one conversations only. Group
     * conversations keep only the inherited actions.
     */
    override fun initCustomMenuAction(conversationInfo: ConversationInfo?) {
        super.initCustomMenuAction(conversationInfo)
        if (conversationInfo != null && !conversationInfo.isGroup) {
            val quickWriteAction = PopMenuAction()
            quickWriteAction.actionName = getResourceString(R.string.quiet_look)
            quickWriteAction.actionClickListener = object : PopActionClickListener {
                override fun onActionClick(i: Int, o: Any?) {
                    // The action is allowed when the "svip" preference is "1" or MyApp.isAdmin is
                    // "1". Otherwise the SVIP prompt dialog is shown.
                    if (getSpValue("svip", "") != "1" && MyApp.isAdmin != "1") {
                        BindSvipDialog.bindAlertDialog(activity, getResourceString(R.string.quiet_look_vip_tip))
                    } else {
                        isOpenChat(conversationInfo, true)
                    }
                }
            }
            mConversationPopActions.add(quickWriteAction)
        }
    }

    var llPollData: LinearLayout? = null
    lateinit var marqueeText: ScrollTextView

    /**
     * An empty list or a failed request hides the poll row. Otherwise the titles feed the marquee,
     * and a tapped title opens its dynamic detail.
     */
    private fun getPollData() {
        HttpHelper.getInstance().getPollAdvert(7, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val pollBean = GsonUtil.GsonToBean(data, PollDataBean::class.java)
                val pollData = pollBean.data ?: return
                if (pollData.list.isEmpty()) {
                    llPollData?.visibility = View.GONE
                } else {
                    llPollData?.visibility = View.VISIBLE
                    val pollTitles: List<String> = pollData.list.map { it.title }
                    // A single title is doubled for the marquee, so ["A"] becomes ["A", "A"].
                    if (pollTitles.size == 1) {
                        val tmpList = arrayListOf(*pollTitles.toTypedArray())
                        tmpList.add(pollTitles[0])
                        marqueeText.setList(tmpList)
                    } else {
                        marqueeText.setList(pollTitles)
                    }
                    marqueeText.stopScroll()
                    marqueeText.startScroll()
                    marqueeText.setOnItemClickListener(object : ScrollTextView.OnItemClickListener {
                        override fun doItemClick(item: String?) {
                            // The tapped text is mapped back with indexOf, so duplicate titles
                            // always resolve to the first matching item's did.
                            val indexOf = pollTitles.indexOf(item)
                            if (indexOf != -1 && indexOf < pollTitles.size) {
                                val did = pollData.list[indexOf].did
                                NewDynamicDetailActivity.start(activity, did)
                            }
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                llPollData?.visibility = View.GONE
            }
        })
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveGroupingChange(changeEvent: GroupingChangeEvent) {
        // Redraws every row so the list reflects the grouping change.
        mAdapter.notifyDataSetChanged()
    }
    /**
     * Loads the recommended-link row. A null bean, data or list leaves the row's visibility
     * unchanged, and an empty list hides it.
     */
    private fun getLinkData(){
        HttpHelper.getInstance().getHomePageLinkData(2,object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, HomePageLinkBean::class.java)
                bean?.data?.list?.let { listbean:List<HomePageLinkBean.DataBean.ListBean> ->
                    if (listbean.isEmpty()) {
                        llHomeLink?.visibility = View.GONE
                    } else {
                        llHomeLink?.visibility = View.VISIBLE
                    }
                    // The adapter is installed even for an empty list, so an earlier set of links
                    // is replaced.
                    val recommendAdapter = RecommendLinkAdapter(activity,listbean)
                    val linearLayoutManager = LinearLayoutManager(activity)
                    linearLayoutManager.orientation = RecyclerView.HORIZONTAL

                    rvHomeLink!!.apply {
                        adapter =recommendAdapter
                        layoutManager = linearLayoutManager
                    }
                    recommendAdapter.setOnSimpleItemListener(object :OnSimpleItemListener{
                        override fun onItemListener(i: Int) {
                            val intent = Intent(activity, UserInfoActivity::class.java)
                            // The profile screen receives the tapped user's uid, with "way" set to
                            // "1".
                            intent.putExtra("uid", listbean[i].uid)
                            intent.putExtra("way", "1")
                            startActivity(intent)
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }
}
