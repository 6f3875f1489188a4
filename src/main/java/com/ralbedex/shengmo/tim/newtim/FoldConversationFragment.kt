/*
 * Shows the folded conversation list on top of the TUIKit conversation fragment and decides where
 * a tap on an entry leads. Conversations "4" and "9" open their own pages. Any other tap first
 * passes the phone-binding flag stored in shared preferences; one-to-one chats then also pass a
 * server check that may open the chat, show a stamp dialog or toast a message. The call methods
 * chain server requests and popups: buying leads to the use popup, and using reloads the call row,
 * opens the start popup and posts a sticky StartCallEvent. Menu actions walk the whole IM
 * conversation list to mark everything read or to delete conversations.
 */
package com.ralbedex.shengmo.tim.newtim

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.FollowMsgActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.CallUserBean
import com.ralbedex.shengmo.bean.CheckUserTopBean
import com.ralbedex.shengmo.bean.ConversationCallStatusBean
import com.ralbedex.shengmo.bean.DialogStampData
import com.ralbedex.shengmo.customview.StampDialogNew
import com.ralbedex.shengmo.eventbus.StartCallEvent
import com.ralbedex.shengmo.eventbus.TIMLoginEvent
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.adapter.ConversationCallAdapter
import com.ralbedex.shengmo.activity.GroupMsgOperationActivity
import com.ralbedex.shengmo.kt.ui.activity.UseMobileActivity
import com.ralbedex.shengmo.kt.ui.view.ConversationCallBuyPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallStartPop
import com.ralbedex.shengmo.kt.ui.view.ConversationCallUsePop
import com.ralbedex.shengmo.kt.util.alphaBackground
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.livedata.CallCountDownManager
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.IRequestCallback
import com.ralbedex.shengmo.net.RequestFactory
import com.ralbedex.shengmo.utils.FinishActivityManager
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.NormalTipsPop
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow

class FoldConversationFragment : TUIConversationFragment() {
    /**
     * Only checkTopState changes its visibility: it is shown when the server flags the user as
     * top, and hidden otherwise or when the request fails.
     */
    lateinit var llHighMessage: View
    lateinit var tvHighUnRead: TextView
    lateinit var rvCall: RecyclerView
    /**
     * Replaced by a new adapter on every getCallUserList response, and stays null until the first
     * response arrives.
     */
    var conversationAdapter: ConversationCallAdapter? = null

    lateinit var llCallTitle: LinearLayout
    lateinit var tvJustCall: TextView
    lateinit var llStartCall: LinearLayout
    lateinit var llConversationCall: LinearLayout

    /**
     * Receives the status string from getCallStatus, which posts to it only after this property
     * has been initialized.
     */
    private lateinit var callStatus: UnFlowLiveData<String>
    /**
     * Counts refreshCallList calls so that the first call can be skipped.
     */
    var refreshTime = 0
    /**
     * Non-null only while a start-call popup is on screen; the popup's dismiss listener sets it
     * back to null.
     */
    var startCallPop: ConversationCallStartPop? = null
    /**
     * Holds the last remaining_time string reported by getCallStatus, and stays empty until the
     * first report.
     */
    var mCallTime = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setConversationType(1)

        // Sticky events already posted, such as TIMLoginEvent and StartCallEvent, reach the
        // subscriber methods as soon as this call registers them. Unregistered in onDestroyView.
        EventBus.getDefault().register(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 会话列表中自定义会话的点击事件，处理系统通知点击时的跳转
     */
    override fun customJump(view: View?, viewType: Int, conversationInfo: ConversationInfo?) {
        super.customJump(view, viewType, conversationInfo)


        // Conversations "4" and "9" open their own pages and are marked read at once, with no
        // callback. Every other conversation falls through to checkPhoneState.
        when (conversationInfo?.id) {
            "4" -> {
                val intent = Intent(activity, GroupMsgOperationActivity::class.java)
                intent.putExtra("targetId", conversationInfo?.id)
                activity.startActivity(intent)
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationInfo?.id, null)
                return
            }

            "9" -> {
                val intent = Intent(activity, FollowMsgActivity::class.java)
                activity.startActivity(intent)
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationInfo?.id, null)
                return
            }
        }

        val bundle = Bundle()
        // Only ids "4" and "9" return early, so a null conversationInfo that reaches this line
        // throws at the !!.
        bundle.putInt("chatType", if (conversationInfo!!.isGroup) 2 else 1)
        bundle.putString("chatId", conversationInfo.id)
        bundle.putString("chatName", conversationInfo.title)
        if (conversationInfo.draft != null) {
            bundle.putString("draftText", conversationInfo.draft.draftText)
            bundle.putLong("draftTime", conversationInfo.draft.draftTime.toLong())
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        bundle.putString("faceUrl", conversationInfo.iconPath)
        // 仅群聊时有以下字段的传递需求
        if (conversationInfo.isGroup) {
            bundle.putString("groupType", conversationInfo.groupType)
            bundle.putSerializable("atInfoList", conversationInfo.groupAtInfoList as Serializable)
        }

        checkPhoneState(conversationInfo)
    }

    /**
     * 长按列表弹出框中自定义项
     */
    override fun initCustomMenuAction(conversationInfo: ConversationInfo?) {
        super.initCustomMenuAction(conversationInfo)
    }

    /**
     * 初始化搜索栏
     */
    override fun initSearchView() {
        super.initSearchView()
        val mSearchLayout = mSearchView
        // Only a RelativeLayout search view is emptied; a search view of any other layout type
        // keeps its children.
        if (mSearchLayout is RelativeLayout) {
            mSearchLayout.removeAllViews()
        }
        mAdapter.setShowMessageType(3)
        mAdapter.setShowFoldedStyle(false)
    }

    /**
     * Because the subscription is sticky, a login event posted before this fragment registered is
     * still delivered right after registration, and initView then runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onIMLoginSuc(timLoginEvent: TIMLoginEvent?) {
        LogUtil.d("im连接腾讯服务器成功，开始拉取会话列表")

        initView()
    }

    fun getCallUserList() {
        // This page shows no call row (initSearchView empties the header), so its views are unset.
        if (!::rvCall.isInitialized) return
        HttpHelper.getInstance().getCallList(0, "1", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val callUserBean = GsonUtil.GsonToBean(data, CallUserBean::class.java)
                // When data is null, the views stay untouched and no status request is made.
                callUserBean.data?.let {

                    val callList = arrayListOf<CallUserBean.DataBean>()
                    // Index 0 is an empty placeholder that the item listener treats as the
                    // start-call entry, so real users begin at index 1.
                    callList.add(CallUserBean.DataBean())
                    callList.addAll(it)

                    // A size below 2 means the server returned no users. Two users give a size of
                    // 3 and show the call list; no users give a size of 1 and show the start-call
                    // layout.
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
                            // Tapping the placeholder checks call status with popups; any other
                            // item opens the profile of callList[position].uid.
                            if (position == 0) {
                                getCallStatus(true)
                            } else {
                                UserInfoActivity.start(activity, callList[position].uid)
                            }
                        }

                    })
                    // Refreshes the status without popups, so the countdown can restart.
                    getCallStatus(false)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // On failure the list holds only the placeholder, so the start-call layout is the
                // one shown.
                val callList = arrayListOf<CallUserBean.DataBean>()
                callList.add(CallUserBean.DataBean())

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
     * needToast is true only after a tap on the placeholder. In that case a status other than "0"
     * shows the server's toast_tip; otherwise call_times picks the use popup when calls remain and
     * the buy popup when none do. The countdown and mCallTime are updated whatever needToast is.
     */
    fun getCallStatus(needToast: Boolean) {
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val callStatusBean = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)

                callStatusBean.data.apply {
                    if (needToast) {
                        if (status != "0") {
                            toast_tip.showToast()
                        } else {
                            if (call_times != "0") {
                                showUseCallPop()
                            } else {
                                showBuyCallPop()
                            }
                        }
                    }
                    mCallTime = remaining_time
                    if (::callStatus.isInitialized) callStatus.postValue(status)
                    // The countdown restarts only when remaining_sec is non-empty and not "0". For
                    // example, "90" cancels any running count and, 500 ms later on rvCall's
                    // handler, starts a new 90-second count.
                    if (remaining_sec.isNotEmpty() && remaining_sec != "0") {
                        CallCountDownManager.justCancelCount()

                        rvCall.postDelayed({
                            CallCountDownManager.startCount(remaining_sec.toLong())
                        }, 500)
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })

    }

    fun showBuyCallPop() {
        val buyPop = ConversationCallBuyPop(activity)
        buyPop.showPopupWindow()

        // A successful purchase leads straight into the use popup, so a bought call can be used at
        // once.
        buyPop.setOnBuyCallListener(object : ConversationCallBuyPop.OnBuyCallListener {
            override fun doBuyCallSuc() {
                showUseCallPop()
            }

        })
    }

    fun showUseCallPop() {
        val usePop = ConversationCallUsePop(activity)
        usePop.showPopupWindow()
        usePop.setOnCallPopListener(object : ConversationCallUsePop.OnCallPopListener {
            // Using a call reloads the call row, opens the start popup and posts a sticky
            // StartCallEvent. That event stays stored in EventBus and is delivered to onMessage
            // each time this fragment registers again.
            override fun doUseCall() {
                getCallUserList()
                showStartCallPop()
                EventBus.getDefault().postSticky(StartCallEvent())
            }

        })
    }


    fun showStartCallPop() {
        startCallPop = ConversationCallStartPop(activity)
        startCallPop?.showPopupWindow()
        startCallPop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                startCallPop = null
            }

        })
    }

    fun refreshCallList() {
        // The first call only counts, and every later call reloads the list. Three calls give
        // refreshTime values of 1, 2 and 3, with requests on the second and third.
        refreshTime += 1
        if (refreshTime > 1) {
            getCallUserList()
        }
    }

    private fun checkPhoneState(conversationInfo: ConversationInfo) {
        // phone_state defaults to "0" when absent, so a user with no stored value always gets the
        // bind-phone prompt. Group chats skip the server check that one-to-one chats go through.
        val phoneState = getSpValue("phone_state", "0")
        if (phoneState == "1") {
            if (conversationInfo.isGroup) {
                startChatGroupActivity(conversationInfo)
            } else {
                isOpenChat(conversationInfo)
            }
        } else {
            showBindPhoneTipPop()
        }

    }

    private fun isOpenChat(conversationInfo: ConversationInfo) {
        val params = HashMap<String, String>()
        params["uid"] = MyApp.uid
        params["otheruid"] = conversationInfo.id
        // Asks the server whether the current uid may chat with otheruid. A retcode of 2000 or
        // 2001 opens the chat; 3001 parses the whole response as stamp data and builds a
        // StampDialogNew; any other code toasts the msg field.
        RequestFactory.getRequestManager().post(HttpUrl.GetOpenChatRestrictAndInfo, params, object : IRequestCallback {
            override fun onSuccess(t: String?) {
                val jsonObject = JSONObject(t)
                when (jsonObject.getInt("retcode")) {
                    2000, 2001 -> {
                        startC2CActivity(conversationInfo)
                    }

                    3001 -> {
                        val stampDialogData = Gson().fromJson<DialogStampData>(t, DialogStampData::class.java)
                        stampDialogData.data.apply {
                            StampDialogNew(activity, conversationInfo.id, conversationInfo.showName, wallet_stamp, basicstampX.toString(), basicstampY.toString(), basicstampZ.toString(), sex)
                        }
                    }

                    else -> {
                        val msg = jsonObject.optString("msg")
                        msg?.showToast()
                    }
                }

            }

            override fun onFailure(throwable: Throwable?) {
                throwable?.message?.showToast()
            }

        })
    }

    private fun showBindPhoneTipPop() {
        val pop = NormalTipsPop.Builder(activity)
                .setTitle("安全提示")
                .setInfo("为保障你的账号安全以及正常使用，请尽快填写常用手机号，感谢你的理解和支持")
                .setConfirmStr("去填写")
                .build()
        pop.showPopupWindow()
        // Cancel only closes the prompt, while confirm closes it and opens UseMobileActivity so
        // the user can enter a phone number.
        pop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                pop.dismiss()
            }

            override fun confirmClick() {
                pop.dismiss()
                UseMobileActivity.start(activity)
            }

        })
    }

    /**
     * 群聊页面
     */
    private fun startChatGroupActivity(conversationInfo: ConversationInfo) {
        TIMGroupChatActivity.start(activity, conversationInfo.id, conversationInfo.title)

    }

    fun startC2CActivity(conversationInfo: ConversationInfo) {

        // Packs the chat type, id, title, top flag and icon into the intent for
        // TIMC2CChatActivity. The draft keys are added only when a draft exists.
        val bundle = Bundle()
        bundle.putInt("chatType", if (conversationInfo.isGroup) 2 else 1)
        bundle.putString("chatId", conversationInfo.id)
        bundle.putString("chatName", conversationInfo.title)
        if (conversationInfo.draft != null) {
            bundle.putString("draftText", conversationInfo.draft.draftText)
            bundle.putLong("draftTime", conversationInfo.draft.draftTime.toLong())
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop)
        bundle.putString("faceUrl", conversationInfo.iconPath)

        val intent = Intent(context, TIMC2CChatActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun showMenu() {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_message_pop, null)
        val popWindow = PopupWindow(view)
        popWindow.width = LinearLayout.LayoutParams.MATCH_PARENT
        popWindow.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(BitmapDrawable())
        // 关闭弹窗 背景透明恢复正常
        popWindow.setOnDismissListener { activity.alphaBackground(1.0f) }

        // Dims the window to half opacity while the popup shows. The dismiss listener set above
        // restores full opacity whether the popup closes through an option or otherwise.
        activity.alphaBackground(0.5f)
        view.findViewById<LinearLayout>(R.id.item_message_pop_ll01).setOnClickListener {
            popWindow.dismiss()
            ignoreConversation()

        }

        view.findViewById<LinearLayout>(R.id.item_message_pop_ll02).setOnClickListener {
            popWindow.dismiss()
            showClearConversationTip()
        }

        // topLine is not declared here, so it comes from the base fragment; the popup drops down
        // below it.
        popWindow.showAsDropDown(topLine)
    }

    fun ignoreConversation() {
        // Asks for the list from offset 0 with Int.MAX_VALUE as the count, so every conversation
        // comes back in one page.
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                v2TIMConversationResult?.let {
                    val conversationList = it.conversationList
                    conversationList?.let {
                        for (conversation in conversationList) {
                            // In V2TIM, type 1 is a C2C conversation and is marked read by userID;
                            // every other type is treated as a group and marked read by groupID.
                            // The callbacks are null, so a failed mark is not reported.
                            if (conversation.type == 1) {
                                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.userID, null)
                            } else {
                                V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.groupID, null)
                            }
                        }
                    }

                }
            }

            override fun onError(code: Int, desc: String?) {
                desc?.showToast()
            }

        })
    }

    fun showClearConversationTip() {
        // The dialog is built on the current activity from FinishActivityManager, not on this
        // fragment's activity.
        val dialog = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        dialog.setTitle("提示")
        dialog.setMessage("清空会话列表后，会话记录将无法恢复，是否清空？")
        // The positive slot carries the cancel label and only dismisses; the confirming button
        // sits in the negative slot.
        dialog.setPositiveButton("取消") { di, which -> di.dismiss() }
        dialog.setNegativeButton("确认") { di, which ->
            di.dismiss()
            clearConversation()
        }

        dialog.show()
    }

    fun clearConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                v2TIMConversationResult?.let {
                    val conversationList = it.conversationList
                    conversationList?.let {
                        for (conversation in conversationList) {
                            if (conversation.type == 1) {
                                // Only C2C conversations whose numeric userID is above 10 are
                                // deleted, so the low ids handled in customJump survive. For
                                // example, "4" gives 4 and is kept, while "10086" is deleted.
                                // Group conversations are all deleted.
                                if (conversation.userID.toInt() > 10) {
                                    // The conversation ID follows V2TIM's format: the prefix
                                    // "c2c_" or "group_" followed by the user or group id.
                                    V2TIMManager.getConversationManager().deleteConversation("c2c_" + conversation.userID, null)
                                }

                            } else {
                                V2TIMManager.getConversationManager().deleteConversation("group_" + conversation.groupID, null)
                            }
                        }
                    }

                }
            }

            override fun onError(code: Int, desc: String?) {
                desc?.showToast()
            }

        })
    }

    fun checkTopState() {
        HttpHelper.getInstance().checkSelefTop(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, CheckUserTopBean::class.java)
                // A null bean or null data leaves llHighMessage as it was; only an is_top_user
                // value of "1" shows it.
                if (bean != null) {
                    bean.data?.let {
                        if (it.is_top_user == "1") {
                            llHighMessage.visibility = View.VISIBLE

                        } else {
                            llHighMessage.visibility = View.GONE
                        }
                    }

                }

            }

            override fun onFail(code: Int, msg: String?) {
                llHighMessage.visibility = View.GONE
            }

        })
    }

    /**
     * Because the subscription is sticky, the last StartCallEvent is also handed over right after
     * each registration in onViewCreated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessage(startCallEvent: StartCallEvent) {
    }

}
