/*
 * Shows the instant-messaging conversation list inside a popup, with a grid of service accounts
 * loaded from the server beneath it. Construction configures the conversation presenter, binds it
 * to the list layout, installs the click handler and then requests the service list. A tapped
 * conversation is routed by its id. Two fixed ids open their own screens and are marked read, a
 * chat ban can stop the rest, group chats open at once, and one-to-one chats first ask the server
 * whether chatting is allowed. The popup's context must be an AppCompatActivity, because the click
 * handlers use it to start screens and show toasts.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.FollowMsgActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.DialogStampData
import com.ralbedex.shengmo.bean.RedwomenMarkerData
import com.ralbedex.shengmo.customview.StampDialogNew
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.activity.GroupMsgOperationActivity
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.IRequestCallback
import com.ralbedex.shengmo.net.RequestFactory
import com.ralbedex.shengmo.recycleradapter.ServiceInfoAdapter
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow

class TRTCConversationPop(context: Context) : BasePopupWindow(context) {

    /**
     * Set in init from the constructor's context; the cast throws ClassCastException if that
     * context is not an AppCompatActivity.
     */
    private lateinit var activity: AppCompatActivity

    private val mConversationLayout = findViewById<ConversationLayout>(R.id.conversation_layout)

    private val mRvService by lazy { findViewById<RecyclerView>(R.id.rv_service_info) }

    /**
     * Lazy, so it is created on first use in init; this single instance is configured there and
     * then handed to the layout.
     */
    private val presenter by lazy { ConversationPresenter() }

    init {
        LogUtil.d("获取会话列表")
        // The listener, conversation type and show type are set before setPresenter and
        // initDefault, so the layout receives a presenter that is already configured.
        presenter.setConversationListener()
        presenter.setConversationType(1)
        presenter.setShowType(1)
        mConversationLayout.setPresenter(presenter)
        mConversationLayout.initDefault()
        activity = context as AppCompatActivity
        mConversationLayout.conversationList.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onItemClick(view: View?, position: Int, conversationInfo: ConversationInfo) {
                val conversationId = conversationInfo.id
                // These two ids skip the ban check and the chat screens. After their screen opens,
                // the conversation is marked read with a null callback, so the result of that call
                // is not observed.
                if (conversationId == "4") {
                    val intent = Intent(activity, GroupMsgOperationActivity::class.java)
                    intent.putExtra("targetId", conversationId)
                    activity.startActivity(intent)
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, null)
                    return
                } else if (conversationId == "9") {
                    val intent = Intent(activity, FollowMsgActivity::class.java)
                    activity.startActivity(intent)
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(conversationId, null)
                    return
                }

                // "nospeak" defaults to "1", so only a stored "0" blocks chat. A non-numeric id is
                // not a system id, so it counts as above 20. Ids up to 20 stay open to blocked users.
                val nospeak = SharedPreferencesUtils.getParam(activity.applicationContext, "nospeak", "1") as String
                if ("0" == nospeak && (conversationId.toIntOrNull() ?: Int.MAX_VALUE) > 20) {
                    ToastUtil.show(activity.applicationContext, "您因违规被系统禁用聊天功能，如有疑问请与客服联系！")
                    return
                }
                // Group conversations open directly. One-to-one chats go through isOpenChat, which
                // opens the chat only after the server replies.
                if (conversationInfo.isGroup) {
                    startChatGroupActivity(conversationInfo)
                } else {
                    isOpenChat(conversationInfo)
                }
            }
        })
        // Runs once per popup instance, so the grid shows the list fetched at construction time.
        getMangerList()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_conversation)

    }

    /**
     * Posts the current uid and the peer's id, then acts on the reply's retcode. A retcode of 2000
     * or 2001 opens the chat. A retcode of 3001 parses the reply as DialogStampData and shows a
     * stamp dialog built from its wallet stamp, basic stamp values and sex. A retcode of 4005
     * shows the server's msg as a toast. Any other code, malformed JSON (caught below) or a
     * request failure leaves the screen unchanged.
     */
    private fun isOpenChat(conversationInfo: ConversationInfo) {
        val requestInfo: MutableMap<String, String> = HashMap()
        requestInfo["uid"] = MyApp.uid
        requestInfo["otheruid"] = conversationInfo.id
        RequestFactory.getRequestManager().post(HttpUrl.GetOpenChatRestrictAndInfo, requestInfo, object : IRequestCallback {
            override fun onSuccess(json: String) {

                Log.i("isopenchat", "onSuccess: $json")
                try {
                    val jsonObject = JSONObject(json)
                    val retcode = jsonObject.getInt("retcode")
                    when (retcode) {
                        2000, 2001 -> {
                            jsonObject.getJSONObject("data")
                            startChatC2CActivity(conversationInfo, json)
                        }
                        3001 -> {
                            val bean = Gson().fromJson(json, DialogStampData::class.java)
                            val data = bean.data
                            // The dialog receives the peer id, the literal "nickname", and the
                            // three basic stamp values converted to strings.
                            StampDialogNew(activity, conversationInfo.id, "nickname",
                                data.wallet_stamp, "" + data.basicstampX.toString(), "" + data.basicstampY.toString(), "" + data.basicstampZ.toString(), data.sex)
                        }
                        4005 -> ToastUtil.show(activity, jsonObject.getString("msg"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(error: Throwable) {}
        })
    }

    /**
     * Copies the conversation's id and title through a ChatInfo into intent extras, with chatType
     * fixed at 1 for the one-to-one screen.
     */
    private fun startChatC2CActivity(conversationInfo: ConversationInfo, userData: String) {
        val info = ChatInfo()
        info.type = if (conversationInfo.isGroup) 2 else 1
        info.id = conversationInfo.id
        info.chatName = conversationInfo.title
        val intent = Intent(MyApp.instance, TIMC2CChatActivity::class.java)
        intent.putExtra("chatId", info.id)
        intent.putExtra("chatName", info.chatName)
        intent.putExtra("chatType", 1)
        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws on startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApp.instance.startActivity(intent)
    }

    /**
     * Follows the same steps as the one-to-one path, but opens the group chat screen with chatType
     * 2.
     */
    private fun startChatGroupActivity(conversationInfo: ConversationInfo) {

        val info = ChatInfo()
        info.type = if (conversationInfo.isGroup) 2 else 1
        info.id = conversationInfo.id
        info.chatName = conversationInfo.title
        val intent = Intent(MyApp.instance, TIMGroupChatActivity::class.java)
        intent.putExtra("chatId", info.id)
        intent.putExtra("chatName", info.chatName)
        intent.putExtra("chatType", 2)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MyApp.instance.startActivity(intent)
    }

    /**
     * Fetches the service account list and parses it with GsonUtil. Only when both the bean and
     * its list are non-null does it fill the grid and make each tap open that account's profile. A
     * failed request shows nothing.
     */
    private fun getMangerList() {
        HttpHelper.getInstance().getManagerServiceList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val redwomenMarkerData =
                    GsonUtil.GsonToBean(data, RedwomenMarkerData::class.java)
                if (null != redwomenMarkerData) {
                    val infoDataList = redwomenMarkerData.data
                    if (infoDataList != null) {
                        val infoAdapter = ServiceInfoAdapter(context, infoDataList)
                        mRvService.adapter = infoAdapter
                        // Four columns with vertical scrolling disabled, so every row is laid out
                        // inside the popup instead of scrolling; nested scrolling is turned off as
                        // well.
                        mRvService.layoutManager = object : GridLayoutManager(context, 4, RecyclerView.VERTICAL, false) {
                            override fun canScrollVertically(): Boolean {
                                return false // 禁止垂直滚动
                            }
                        }
                        mRvService.isNestedScrollingEnabled = false
                        mRvService.setHasFixedSize(true)
                        infoAdapter.setmOnItemClickListener(object : ServiceInfoAdapter.OnItemClickListener {
                            override fun onItemClick(view: View?, position: Int) {
                                // The position indexes infoDataList directly, which lines up with
                                // the adapter because the adapter was built from that same list.
                                UserInfoActivity.start(context, infoDataList[position].uid)
                            }
                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }
}
