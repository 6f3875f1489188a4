/*
 * Shows the app's conversation list on top of the IM kit's conversation fragment and decides where
 * a tap on a conversation leads: two fixed ids open their own pages, and every other tap first
 * needs a bound phone, then a server check for one-to-one chats or a server call for groups. A
 * horizontal row of call users is loaded by getCallUserList, which always calls getCallStatus
 * afterwards; that status is pushed into callStatus and restarts the shared countdown. Tapping the
 * first slot of that row runs the call popups in a chain (buy, then use, then start), and using a
 * call posts a sticky StartCallEvent that reloads the row. A header menu can mark every
 * conversation read or, after a confirm dialog, delete them. EventBus registration follows the
 * view's lifecycle, so the sticky subscribers only fire while the view exists.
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
import android.view.WindowManager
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
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import razerdp.basepopup.BasePopupWindow

/**
 * conversationType and the adapter's showMessageType are set on base-class members, so what the
 * values 1 and 2 change is decided in TUIConversationFragment.
 */
class HighConversationFragment: TUIConversationFragment() {

    /**
     * Shown when the call list holds at least one real user; llStartCall is shown instead when it
     * holds none.
     */
    lateinit var llConversationCall: LinearLayout
    lateinit var llStartCall: LinearLayout
    lateinit var rvCall: RecyclerView
    var conversationAdapter: ConversationCallAdapter? = null
    /**
     * Read by checkTopState without an isInitialized check, so it must be assigned before that
     * method's callbacks run.
     */
    lateinit var llHighMessage: View
    lateinit var tvHighUnRead: TextView

    /**
     * Receives the server's status string from getCallStatus, but only once it has been
     * initialized, so posts made earlier are dropped.
     */
    private lateinit var callStatus: UnFlowLiveData<String>
    /**
     * Holds remaining_time from the most recent status response and stays empty until the first
     * one arrives.
     */
    var mCallTime: String = ""
    lateinit var llCallTitle: LinearLayout
    lateinit var tvJustCall: TextView
    /**
     * Non-null only while the start-call popup is open, because the dismiss listener clears it.
     */
    var startCallPop: ConversationCallStartPop? = null

    /**
     * Counts calls to refreshCallList. The first call only counts, and later ones reload: the 1st
     * call does nothing, while the 2nd and 3rd each fetch the list.
     */
    var refreshTime = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversationType = 1

        // Registering makes EventBus deliver any stored sticky TIMLoginEvent or StartCallEvent
        // right away, so onIMLoginSuc or onMessage can run during this call.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register in onViewCreated; without it, events would keep calling into a
        // fragment whose views are destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Ids "4" and "9" open their dedicated activities, and every other id goes through
     * checkPhoneState. A null conversationInfo gives a null id, falls past both checks and then
     * fails at the first !!.
     */
    override fun customJump(view: View?, viewType: Int, conversationInfo: ConversationInfo?) {
        super.customJump(view, viewType, conversationInfo)
        val id = conversationInfo?.id

        if (id == "4"){
            val intent = Intent(activity, GroupMsgOperationActivity::class.java)
            intent.putExtra("targetId", id)
            activity.startActivity(intent)

            // Passes a null callback, so whether marking as read succeeds is not observed here;
            // the return skips the generic chat path below.
            V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null)
            return
        }
        if (id == "9"){
            val intent = Intent(activity, FollowMsgActivity::class.java)
            activity.startActivity(intent)

            V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null)
            return
        }

        val bundle = Bundle()
        bundle.putInt("chatType", if (conversationInfo!!.isGroup) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C)
        bundle.putString("chatId", conversationInfo!!.id)
        bundle.putString("chatName", conversationInfo!!.title)
        if (conversationInfo!!.draft != null) {
            bundle.putString("draftText", conversationInfo!!.draft.draftText)
            bundle.putLong("draftTime", conversationInfo!!.draft.draftTime)
        }
        bundle.putBoolean("isTopChat", conversationInfo!!.isTop)
        bundle.putString("faceUrl", conversationInfo!!.iconPath)
        if (conversationInfo!!.isGroup) {
            bundle.putString("groupType", conversationInfo!!.groupType)
            bundle.putSerializable("atInfoList", conversationInfo!!.groupAtInfoList as Serializable)
        }

        // Opening a chat is left to checkPhoneState, which decides between the group path, the
        // one-to-one check and the phone-binding prompt.
        checkPhoneState(conversationInfo!!)
    }

    override fun initSearchView() {
        super.initSearchView()
        if (mSearchView is RelativeLayout){
            (mSearchView as RelativeLayout).removeAllViews()
        }

        // Value is handed to the base adapter, which decides what it changes.
        mAdapter.showMessageType = 2
    }

    /**
     * Rebuilds the list through initView each time a login event arrives; because the event is
     * sticky, a login that finished before this view registered still triggers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onIMLoginSuc(timLoginEvent: TIMLoginEvent?){
        LogUtil.d("im连接腾讯服务器成功，开始拉取会话列表")

        initView()
    }

    /**
     * Success with data and failure both end the same way: a fresh adapter with a placeholder at
     * index 0, a click listener on it, and then getCallStatus(false).
     */
    fun getCallUserList(){
        // This page shows no call row (initSearchView empties the header), so its views are unset.
        if (!::rvCall.isInitialized) return
        HttpHelper.getInstance().getCallList(0, "1", object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, CallUserBean::class.java)
                // When data is null nothing happens at all: the views keep their state and
                // getCallStatus is not called.
                bean.data?.let {
                    // Position 0 is always an empty placeholder that acts as the start-call entry,
                    // and real users start at position 1. For example, three users from the server
                    // give a list of four, with callList[1..3] mapping to them. So size < 2 means
                    // there is no real user.
                    val callList = ArrayList<CallUserBean.DataBean>()
                    callList.add(CallUserBean.DataBean())
                    callList.addAll(it)
                    if (callList.size < 2){
                        llStartCall.visibility = View.VISIBLE
                        llConversationCall.visibility = View.GONE
                    }else {
                        llStartCall.visibility = View.GONE
                        llConversationCall.visibility = View.VISIBLE
                    }
                    // A new adapter is built on every reload and replaces the previous one, along
                    // with its listener.
                    conversationAdapter = ConversationCallAdapter(activity, callList)
                    rvCall.adapter = conversationAdapter
                    rvCall.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

                    // Slot 0 asks the server for the call status with popups enabled; any other
                    // slot opens that user's profile by uid.
                    conversationAdapter?.setItemListener(object : OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            if (position == 0){
                                getCallStatus(true)
                            }else {
                                UserInfoActivity.start(activity, callList[position].uid)
                            }
                        }
                    })

                    // Refreshes the status and countdown without toasts or popups.
                    getCallStatus(false)
                }
            }

            // Only the placeholder is added, so the size is 1 and the start-call view is always
            // the one shown after a failed request.
            override fun onFail(code: Int, msg: String?) {
                val callList = ArrayList<CallUserBean.DataBean>()
                callList.add(CallUserBean.DataBean())
                if (callList.size < 2){
                    llStartCall.visibility = View.VISIBLE
                    llConversationCall.visibility = View.GONE
                }else {
                    llStartCall.visibility = View.GONE
                    llConversationCall.visibility = View.VISIBLE
                }
                conversationAdapter = ConversationCallAdapter(activity, callList)
                rvCall.adapter = conversationAdapter
                rvCall.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

                conversationAdapter?.setItemListener(object : OnSimpleItemListener{
                    override fun onItemListener(position: Int) {
                        if (position == 0){
                            getCallStatus(true)
                        }else {
                            UserInfoActivity.start(activity, callList[position].uid)
                        }
                    }
                })

                getCallStatus(false)
            }

        })
    }

    /**
     * With needToast true, the response picks what the user sees. Status other than "0" shows
     * toast_tip; status "0" with call_times other than "0" opens the use popup; call_times "0"
     * opens the buy popup. For example, status "0" with call_times "2" gives showUseCallPop.
     */
    fun getCallStatus(needToast: Boolean){
        HttpHelper.getInstance().getConversationCallStatus(object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, ConversationCallStatusBean::class.java)
                val statusBean = bean.data

                if (needToast){
                    if (statusBean.status != "0"){
                        statusBean.toast_tip.showToast()
                    }else {
                        if (statusBean.call_times != "0"){
                            showUseCallPop()
                        }else {
                            showBuyCallPop()
                        }
                    }
                }

                // Updated on every response, whether or not popups were requested.
                mCallTime = statusBean.remaining_time
                if (::callStatus.isInitialized) callStatus.postValue(statusBean.status)

                val callSecond = statusBean.remaining_sec
                // The countdown restarts only for a non-empty value other than "0". For example,
                // "120" cancels the running count, and 500 ms later startCount(120) runs on
                // rvCall's handler.
                if (callSecond.isNotEmpty() && statusBean.remaining_sec != "0"){
                    CallCountDownManager.justCancelCount()
                    rvCall.postDelayed({
                        CallCountDownManager.startCount(callSecond.toLong())
                    }, 500)
                }
            }

            // Failure changes no state and only shows the message when there is one.
            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    msg.showToast()
                }
            }

        })
    }

    /**
     * A successful purchase continues straight to the use popup, so buying leads into using a
     * call.
     */
    fun showBuyCallPop(){
        val pop = ConversationCallBuyPop(activity)
        pop.showPopupWindow()
        pop.setOnBuyCallListener(object : ConversationCallBuyPop.OnBuyCallListener{
            override fun doBuyCallSuc() {
                showUseCallPop()
            }

        })
    }

    /**
     * Using a call reloads the row, opens the start popup and posts a sticky StartCallEvent. Since
     * this fragment subscribes to that event, onMessage also runs getCallUserList here, and the
     * stored event reaches later registrations too.
     */
    fun showUseCallPop(){
        val pop = ConversationCallUsePop(activity)
        pop.showPopupWindow()
        pop.setOnCallPopListener(object : ConversationCallUsePop.OnCallPopListener{
            override fun doUseCall() {
                getCallUserList()
                showStartCallPop()

                EventBus.getDefault().postSticky(StartCallEvent())
            }

        })
    }

    /**
     * The reference is kept so other code can see whether the popup is still open, and the dismiss
     * listener resets it to null.
     */
    fun showStartCallPop(){
        startCallPop = ConversationCallStartPop(activity)
        startCallPop?.showPopupWindow()
        startCallPop?.setOnDismissListener(object : BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                startCallPop = null
            }

        })
    }

    /**
     * Lets the first call pass without a request, so the row loads on the second and every later
     * call.
     */
    fun refreshCallList(){
        refreshTime++

        if (refreshTime > 1) getCallUserList()
    }

    /**
     * phone_state from shared preferences defaults to "0", and only "1" lets a chat open. Groups
     * then go to startChatGroupActivity, others to isOpenChat, and any other value shows the
     * phone-binding prompt.
     */
    private fun checkPhoneState(conversationInfo: ConversationInfo){
        val phoneState = getSpValue<String>("phone_state", "0")

        if (phoneState == "1"){
            if (conversationInfo.isGroup){
                startChatGroupActivity(conversationInfo)
            }else {
                isOpenChat(conversationInfo)
            }
        }else {
            showBindPhoneTipPop()
        }
    }

    /**
     * Posts the current uid and the conversation id. Retcodes 2000 and 2001 open the chat, 3001
     * builds a stamp dialog from the same response, and any other code toasts the server's msg.
     */
    private fun isOpenChat(conversationInfo: ConversationInfo){
        val stringMap: MutableMap<String, String> = HashMap()
        stringMap["uid"] = MyApp.uid
        stringMap["otheruid"] = conversationInfo.id
        val requestManager = RequestFactory.getRequestManager()
        requestManager.post(HttpUrl.GetOpenChatRestrictAndInfo, stringMap, object : IRequestCallback{
            override fun onSuccess(response: String?) {
                val jsonObject = JSONObject(response)
                when(jsonObject.getInt("retcode")){
                    2000, 2001 -> {
                        startC2CActivity(conversationInfo)
                    }

                    3001 -> {
                        val dialog = Gson().fromJson(response, DialogStampData::class.java)

                        dialog.data.run {
                            // wallet_stamp, the three basic stamp amounts (as strings) and sex are
                            // handed to the dialog together with the other user's id and shown
                            // name.
                            StampDialogNew(activity, conversationInfo.id, conversationInfo.showName,
                                this.wallet_stamp, this.basicstampX.toString(), this.basicstampY.toString(),
                                this.basicstampZ.toString(), this.sex)
                        }
                    }

                    else -> {
                        jsonObject.optString("msg")?.let { it.showToast() }
                    }
                }
            }

            override fun onFailure(throwable: Throwable?) {
                // Network failure only toasts the throwable's message when it has one.
                throwable?.message?.let { it.showToast() }
            }

        })
    }

    /**
     * Cancel just closes the prompt; confirm closes it and then opens UseMobileActivity so a phone
     * number can be entered.
     */
    private fun showBindPhoneTipPop(){
        val normalTipsPop = NormalTipsPop.Builder(activity)
            .setTitle("安全提示")
            .setInfo("为保障你的账号安全以及正常使用，请尽快填写常用手机号，感谢你的理解和支持")
            .setConfirmStr("去填写").build()
        normalTipsPop.showPopupWindow()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener{
            override fun cancelClick() { normalTipsPop.dismiss() }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                UseMobileActivity.start(activity)
            }

        })
    }

    /**
     * Reloads the call row whenever a StartCallEvent arrives, including one stored as sticky
     * before this view registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessage(startCallEvent: StartCallEvent){
        getCallUserList()
    }

    /**
     * The group chat screen opens only after the server call succeeds; on failure the message is
     * toasted and nothing opens.
     */
    private fun startChatGroupActivity(conversationInfo: ConversationInfo){
        HttpHelper.getInstance().startHighGroupChat(conversationInfo.id, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                TIMGroupChatActivity.start(activity, conversationInfo.id, conversationInfo.title)
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    msg.showToast()
                }
            }

        })
    }

    /**
     * Callers in this file reach it only for non-group conversations, so chatType is V2TIM_C2C
     * there. Draft text and time are added only when a draft exists.
     */
    fun startC2CActivity(conversationInfo: ConversationInfo) {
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
        startActivity(intent)
    }

    /**
     * The activity background is dimmed to 0.5 while the menu is open and restored to 1.0 on
     * dismiss. Focusable plus a background drawable lets touches outside close it, and it drops
     * down below topLine.
     */
    fun showMenu() {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_message_pop, null)
        val popWindow = PopupWindow(view)
        popWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        popWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popWindow.isFocusable = true
        popWindow.setBackgroundDrawable(BitmapDrawable())
        popWindow.setOnDismissListener { activity.alphaBackground(1.0f) }
        activity.alphaBackground(0.5f)
        (view.findViewById<View>(R.id.item_message_pop_ll01) as LinearLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                popWindow.dismiss()
                //标记已读
                ignoreConversation()
            }

        })
        (view.findViewById<View>(R.id.item_message_pop_ll02) as LinearLayout).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                popWindow.dismiss()
                //清空
                showClearConversationTip()
            }

        })

        popWindow.showAsDropDown(topLine)
    }

    /**
     * Fetches every conversation, from offset 0 up to Int.MAX_VALUE, and marks each one read.
     * Anything that is not C2C is treated as a group and marked read by groupID.
     */
    fun ignoreConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                if (v2TIMConversationResult != null && v2TIMConversationResult.conversationList != null) {
                    for (v2TIMConversation in v2TIMConversationResult.conversationList) {
                        if (v2TIMConversation.type == V2TIMConversation.V2TIM_C2C) {
                            V2TIMManager.getMessageManager().markC2CMessageAsRead(v2TIMConversation.userID, null)
                        } else {
                            V2TIMManager.getMessageManager().markGroupMessageAsRead(v2TIMConversation.groupID, null)
                        }
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                if (msg != null) {
                    msg.showToast()
                }
            }

        })
    }

    /**
     * The dialog is built on the activity FinishActivityManager reports as current, not on this
     * fragment's activity.
     */
    fun showClearConversationTip() {
        val builder = AlertDialog.Builder(FinishActivityManager.getManager().currentActivity())
        builder.setTitle("提示")
        builder.setMessage("清空会话列表后，会话记录将无法恢复，是否清空？")
        // The positive button only closes the dialog, and clearing runs solely from the negative
        // button.
        builder.setPositiveButton("取消") { dialogInterface, i -> dialogInterface.dismiss() }
        builder.setNegativeButton("确认") { dialogInterface, i ->
            dialogInterface.dismiss()
            clearConversation()
        }
        builder.show()
    }

    /**
     * Deletes every group conversation, and C2C conversations only when userID read as an integer
     * is above 10. Ids such as "4" and "9" are kept, while "12345" is deleted as "c2c_12345".
     */
    fun clearConversation() {
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                if (v2TIMConversationResult != null && v2TIMConversationResult.conversationList != null) {
                    for (v2TIMConversation in v2TIMConversationResult.conversationList) {
                        if (v2TIMConversation.type == V2TIMConversation.V2TIM_C2C) {
                            if (v2TIMConversation.userID.toInt() > 10) {
                                V2TIMManager.getConversationManager().deleteConversation("c2c_" + v2TIMConversation.userID, null)
                            }
                        } else {
                            V2TIMManager.getConversationManager().deleteConversation("group_" + v2TIMConversation.groupID, null)
                        }
                    }
                }
            }

            override fun onError(code: Int, msg: String?) {
                if (msg != null) {
                    msg.showToast()
                }
            }

        })
    }


    /**
     * Shows llHighMessage only when is_top_user is "1" and hides it on any other value or on
     * failure. A null bean or null data leaves the visibility unchanged.
     */
    fun checkTopState(){
        HttpHelper.getInstance().checkSelefTop(object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val checkUserTopBean = GsonUtil.GsonToBean(data, CheckUserTopBean::class.java)
                if (checkUserTopBean != null && checkUserTopBean.data != null) {
                    if (checkUserTopBean.data.is_top_user == "1") {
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
}
