/*
 * Shows the live-room conversation list together with a grid of service accounts fetched from the
 * server, and routes a tap on either to the matching screen. The init block attaches a configured
 * ConversationPresenter to the ConversationLayout, installs the conversation click handler, and
 * then requests the service list. A tapped conversation is routed by its id. Two fixed ids open
 * their own screens and are marked read. Any other conversation may be blocked by the stored
 * "nospeak" flag. Groups open a group chat directly. One-to-one chats first ask the server, and
 * its retcode decides between a stamp dialog, a toast and the chat screen.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.DialogStampData
import com.ralbedex.shengmo.bean.RedwomenMarkerData
import com.ralbedex.shengmo.customview.StampDialogNew
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.activity.GroupMsgOperationActivity
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.IRequestCallback
import com.ralbedex.shengmo.net.RequestFactory
import com.ralbedex.shengmo.qnlive.activity.QNLiveRoomAnchorActivity2
import com.ralbedex.shengmo.recycleradapter.ServiceInfoAdapter
import com.ralbedex.shengmo.tim.newtim.TIMC2CChatActivity
import com.ralbedex.shengmo.tim.newtim.TIMGroupChatActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter
import com.tencent.qcloud.tuikit.tuiconversation.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuiconversation.ui.view.ConversationLayout
import org.json.JSONException
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import java.util.HashMap

/**
 * The constructor context must be a QNLiveRoomAnchorActivity2, because init casts it to that type.
 */
class QNConversationPop(ctx: Context) : BasePopupWindow(ctx) {
    private var mConversationLayout: ConversationLayout = findViewById(R.id.conversation_layout)
    /**
     * Created lazily on its first access in init, so only one presenter instance backs this
     * popup's layout.
     */
    private val presenter: ConversationPresenter by lazy { ConversationPresenter() }
    private lateinit var activity: AppCompatActivity
    private val mRvService: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_service_info) }

    init {
        LogUtil.d("获取会话列表")
        // The listener and type settings are applied before the presenter is handed to the layout
        // and initDefault runs.
        presenter.setConversationListener()
        presenter.setConversationType(1)
        presenter.setShowType(1)
        mConversationLayout.setPresenter(presenter)
        mConversationLayout.initDefault()
        // The cast throws ClassCastException for any other context type; the activity is used
        // below to start the fixed-id screens and to show the stamp dialog and toast.
        activity = ctx as QNLiveRoomAnchorActivity2
        mConversationLayout.conversationList.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int, messageInfo: ConversationInfo) {
                val id = messageInfo.id
                // Ids are compared as strings; both fixed-id branches return early, so they bypass
                // the nospeak check and the group/C2C routing.
                if (id == "4") {
                    //群通知
                    val intent = Intent(activity, GroupMsgOperationActivity::class.java)
                    intent.putExtra("targetId",id)
                    activity.startActivity(intent)
                    // A null callback is passed, so the result of marking the conversation read is
                    // ignored.
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null)
                    return
                } else if (id == "9") {
                    //关注
                    val intent = Intent(activity, FollowMsgActivity::class.java)
                    activity.startActivity(intent)
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(id, null)
                    return
                }
                // An unset flag defaults to "1", so only an explicitly stored "0" enables the
                // block below.
                val nospeak = SharedPreferencesUtils.getParam(activity.applicationContext, "nospeak", "1") as String
                if ("0" == nospeak) {
                    // A non-numeric id is not a system id, so it is treated as above 20.
                    if ((id.toIntOrNull() ?: Int.MAX_VALUE) > 20) {
                        ToastUtil.show(activity.applicationContext, "您因违规被系统禁用聊天功能，如有疑问请与客服联系！")
                        return
                    }
                }
                // Group conversations skip the server permission request and open immediately.
                if (messageInfo.isGroup()) {
                    startChatGroupActivity(messageInfo)
                } else {
                    isOpenChat(messageInfo)
                }
            }
        })
        getMangerList()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_conversation)
    }

    /**
     * Posts the current uid and the other party's uid, then branches on retcode. 3001 parses the
     * whole response into DialogStampData and builds a StampDialogNew. 4005 shows the server's
     * msg. 2000 and 2001 open the C2C chat. Any other code does nothing. A JSONException,
     * including a missing retcode, is caught and only printed, so a malformed response leaves the
     * user where they were.
     */
    private fun isOpenChat(messageInfo: ConversationInfo) {
        val map: MutableMap<String, String> = HashMap()
        map["uid"] = MyApp.uid
        map["otheruid"] = messageInfo.id
        RequestFactory.getRequestManager().post(HttpUrl.GetOpenChatRestrictAndInfo, map, object : IRequestCallback {
            override fun onSuccess(data: String) {
                Log.i("isopenchat", "onSuccess: $data")
                try {
                    val jsonObject = JSONObject(data)
                    val jcode = jsonObject.getInt("retcode")
                    if (jcode == 3001) {
                        val stampData = Gson().fromJson(data, DialogStampData::class.java)
                        val dataBean = stampData.data
                        // The stamp values are turned into strings by concatenating them with an
                        // empty string before they are passed to the dialog.
                        StampDialogNew(activity, messageInfo.id,
                            "nickname",
                            dataBean.wallet_stamp,
                            "" + dataBean.basicstampX,
                            "" + dataBean.basicstampY,
                            "" + dataBean.basicstampZ,
                            dataBean.sex)

                    } else if (jcode == 4005) {
                        ToastUtil.show(activity, jsonObject.getString("msg"))
                    } else if (jcode == 2000 || jcode == 2001) {
                        jsonObject.getJSONObject("data")
                        startChatC2CActivity(messageInfo, data)
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(throwable: Throwable) {

            }
        })
    }

    /**
     * The chat screen receives only the id and the title as extras, and chatType is always
     * V2TIM_C2C whatever chatInfo.type holds.
     */
    private fun startChatC2CActivity(
        messageInfo: ConversationInfo,
        userData: String
    ) {
        val chatInfo: ChatInfo = ChatInfo()
        chatInfo.type = if (messageInfo.isGroup()) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C
        chatInfo.id = messageInfo.id
        chatInfo.chatName = messageInfo.title
        // Because the start context is the application instance rather than an activity, the
        // NEW_TASK flag added below is required for startActivity to succeed.
        val intent = Intent(MyApp.instance, TIMC2CChatActivity::class.java)
        intent.putExtra("chatId", chatInfo.id)
        intent.putExtra("chatName", chatInfo.chatName)
        intent.putExtra("chatType", V2TIMConversation.V2TIM_C2C)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 标记在新的栈中启动一个Activity
        MyApp.instance.startActivity(intent)
    }

    /**
     * Mirrors the C2C launcher, but targets TIMGroupChatActivity with chatType always V2TIM_GROUP.
     */
    private fun startChatGroupActivity(messageInfo: ConversationInfo) {
        val chatInfo: ChatInfo = ChatInfo();
        chatInfo.type = if (messageInfo.isGroup()) V2TIMConversation.V2TIM_GROUP else V2TIMConversation.V2TIM_C2C;
        chatInfo.id = messageInfo.id;
        chatInfo.chatName = messageInfo.title;
        val intent = Intent(MyApp.instance, TIMGroupChatActivity::class.java);
        intent.putExtra("chatId", chatInfo.id);
        intent.putExtra("chatName", chatInfo.chatName);
        intent.putExtra("chatType", V2TIMConversation.V2TIM_GROUP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 标记在新的栈中启动一个Activity
        MyApp.instance.startActivity(intent);
    }

    /**
     * Runs once from init. A null parsed bean or a null data list leaves the grid without an
     * adapter, and onFail is ignored, so a failed request just shows no service entries.
     */
    private fun getMangerList() {
        HttpHelper.getInstance().getManagerServiceList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val serviceBean = GsonUtil.GsonToBean(data, RedwomenMarkerData::class.java)
                if (serviceBean != null) {
                    val list = serviceBean.data
                    if (list != null) {
                        val serviceInfoAdapter = ServiceInfoAdapter(context, list)
                        mRvService.adapter = serviceInfoAdapter
                        // Four columns, so for example six entries fill two rows.
                        // canScrollVertically returns false, so the grid itself never scrolls.
                        mRvService.layoutManager = object : GridLayoutManager(context, 4, RecyclerView.VERTICAL, false) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        mRvService.isNestedScrollingEnabled = false
                        mRvService.setHasFixedSize(true)
                        serviceInfoAdapter.setmOnItemClickListener(object : ServiceInfoAdapter.OnItemClickListener {
                            override fun onItemClick(view: View, pos: Int) {
                                // The click position indexes the same list that was passed to the
                                // adapter, opening that entry's user profile.
                                UserInfoActivity.start(context, list[pos].uid)
                            }
                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {}
        })
    }
}
