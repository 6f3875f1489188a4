/*
 * Takes a viewer into a live room after the server decides how they may watch. joinTRTCRoom stores
 * the room, anchor and context in the shared singleton fields. It then resumes the floating-window
 * stream for the same anchor, or closes that window and asks the server for watch permission. The
 * answer leads to a full entry, a timed trial, a ticket-purchase popup or, on code 8888, a
 * password dialog. A successful purchase or password check also ends in gotoLiveRoom. All
 * callbacks read the fields when they run, so a newer joinTRTCRoom call changes what an earlier
 * pending request enters.
 */
package com.ralbedex.shengmo.timlive.net

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.LivePathConfigBean
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.trtc.TRTCAudienceRoomActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tencent.liteav.custom.Constents
import com.tencent.qcloud.tim.tuikit.live.bean.LivePermissionBean
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMethodEvent
import org.greenrobot.eventbus.EventBus

/**
 * The constructor is private, so the companion's instance is the only object, and its fields are
 * shared by every caller.
 */
class EnterRoomManager private constructor() {
    /**
     * Set only by joinTRTCRoom and kept by the singleton. Each navigation, toast and popup below
     * goes through it and does nothing when it is null.
     */
    var mContext: Context? = null
    var mRoomId: String = ""
    var mAnchorId: String = ""


    /**
     * Fields are assigned before any branch, so the permission callbacks and the password and
     * ticket flows all use these values.
     */
    fun joinTRTCRoom(context: Context, roomId: String, anchorId: String) {
        mRoomId = roomId
        mAnchorId = anchorId
        mContext = context
        if (Constents.isShowAudienceFloatWindow) {
            // The same anchor is already playing in the floating window, so the code posts a
            // resume event and sends no permission request.
            if (anchorId == FloatWindowLayout.getInstance().anchorId) {
                EventBus.getDefault().post(LiveMethodEvent("audienceResumeLiving","",""))

            } else {
                //浮窗直播未关闭，先关闭浮窗
                FloatWindowLayout.getInstance().closeFloatWindow()
                getLivePermission()
            }
        } else {
            getLivePermission()

        }
    }

    /**
     * Calls to the network run asynchronously, so the branch taken depends on the fields as they
     * stand when the response arrives.
     */
    private fun getLivePermission() {
        HttpHelper.getInstance()
                .getWatchLivePower(mAnchorId, object : HttpCodeListener {
                    override fun onSuccess(data: String?) {
                        val livePermissionBean =
                                GsonUtil.GsonToBean(data, LivePermissionBean::class.java)
                        // When the JSON does not parse or has no data, nothing happens and no
                        // message is shown.
                        livePermissionBean?.data?.let {
                            // Examples: is_ticket "0" enters directly; is_ticket "1" with is_buy
                            // "1" enters; is_buy "0" with try_num "2" starts a trial; is_buy "0"
                            // with try_num "0", or any other is_buy value, shows the ticket popup
                            // with try_msg.
                            if (it.is_ticket != "1") {
                                gotoLiveRoom()
                            } else {
                                // The trial length is try_time parsed with Integer.parseInt, which
                                // throws if the text is not an integer.
                                if (it.is_ticket == "1" && it.is_buy == "1") {
                                    gotoLiveRoom()
                                } else if (it.is_ticket == "1" && it.is_buy == "0" && it.try_num != "0") {
                                    //试看
                                    gotoLiveRoomLimit(Integer.parseInt(it.try_time))
                                } else {
                                    showTicketBuyPop(it.try_msg)
                                }

                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // Code 8888 marks a password-protected room and opens the dialog on the
                        // stored context; any other failure toasts the server message.
                        if (code == 8888) {
                            //有密码的直播间
                            mContext?.let {
                                showInputPwdDialog(it)
                            }
                        } else {
                            msg?.showToast()
                        }
                    }
                })
    }

    /**
     * Opens the audience activity with no time limit, using the stored anchor and room.
     */
    fun gotoLiveRoom() {
        mContext?.let {
            TRTCAudienceRoomActivity.start(it, mAnchorId, mRoomId)
        }

    }

    /**
     * Builds the intent directly so it can add limitTime, which is the server's try_time passed
     * through unchanged.
     */
    fun gotoLiveRoomLimit(time : Int){
        mContext?.let {
            val intent = Intent(it, TRTCAudienceRoomActivity::class.java)
            intent.putExtra("uid", mAnchorId)
            intent.putExtra("roomId", mRoomId)
            intent.putExtra("limitTime", time)
            it.startActivity(intent)
        }
    }

    /**
     * This entry point does not set mRoomId, mAnchorId or mContext, so anything that later reads
     * them sees the values from the last joinTRTCRoom call.
     */
    fun enterRoom(roomId: String, anchorId: String) {
        HttpHelper.getInstance()
                .getLivePathConfig(anchorId, object : HttpCodeMsgListener {
                    override fun onSuccess(data: String?, msg: String?) {
                        val liveConfig = GsonUtil.GsonToBean(data, LivePathConfigBean::class.java)
                        liveConfig?.data?.let {
                            // live_type is saved under "liveAnchorType" before the type is
                            // matched, so it is stored for every type.
                            val liveType = it.live_type
                            "liveAnchorType".saveSpValue(liveType)
                            when (it.live_type) {
                                "1" -> {
                                    // Uses the same floating-window rule as joinTRTCRoom: resume
                                    // for the same anchor, otherwise close the window first.
                                    if (Constents.isShowAudienceFloatWindow) {
                                        if (anchorId == FloatWindowLayout.getInstance().anchorId) {
                                            EventBus.getDefault().post(LiveMethodEvent("audienceResumeLiving", "", ""))
                                        } else {
                                            //浮窗直播未关闭，先关闭浮窗
                                            FloatWindowLayout.getInstance().closeFloatWindow()
                                            joinLiveRoom(1)
                                        }
                                    } else {
                                        joinLiveRoom(1)
                                    }
                                }
                                "2" -> {
                                }
                                "3" -> {
                                }
                                "4" -> {
                                }
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        msg?.showToast()
                    }
                })
    }

    fun joinLiveRoom(type: Int) {
    }


    /**
     * The instance is created lazily and under a lock, once, on first access.
     */
    companion object {
        // 获取单例对象
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EnterRoomManager() }
    }

    /**
     * The dialog is shown before its window gets the custom layout and attributes. Those changes
     * apply to the window that show() created.
     */
    private fun showInputPwdDialog(context: Context) {
        val alertDialog = AlertDialog.Builder(context).create()
        alertDialog.show()
        alertDialog.setCanceledOnTouchOutside(true)
        val window = alertDialog.window
        window.setContentView(R.layout.item_photo_inpsw_dialog)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Opens the keyboard as soon as the dialog appears so the password can be typed at once.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
        val cancel = window.findViewById<TextView>(R.id.item_photo_inpsw_cancel)
        val confim = window.findViewById<TextView>(R.id.item_photo_inpsw_confim)
        val etPsw = window.findViewById<EditText>(R.id.item_photo_inpsw_edittext)

        cancel.setOnClickListener { alertDialog.dismiss() }
        confim.setOnClickListener {
            val pwd = etPsw.text.toString()
            // An empty entry only shows a toast, and the dialog stays open for another try.
            if (TextUtils.equals(pwd, "")) {
                ToastUtil.show(context, "请输入密码")
                return@setOnClickListener
            }
            // The dialog closes once the request is sent. A wrong password only produces a toast,
            // so the user must start again to retry.
            checkPassword(context, pwd)
            alertDialog.dismiss()
        }
    }

    /**
     * Verification goes against the stored mAnchorId; the context argument is used only for the
     * failure toast.
     */
    fun checkPassword(context: Context?, pwd: String?) {
        HttpHelper.getInstance().verifyLivePassword(mAnchorId, pwd, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                gotoLiveRoom()

            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(context, msg)
            }
        })
    }

    /**
     * 展示购票购票pop
     */
    private fun showTicketBuyPop(tip: String) {
        // Built on the stored context; its text is the server's try_msg.
        val normalTipsPop = NormalTipsPop.Builder(mContext)
                .setTitle("温馨提示")
                .setInfo(tip)
                .setCancelStr("取消")
                .setConfirmStr("支付")
                .build()
        normalTipsPop.showPopupWindow()
        // Both buttons dismiss the popup. Only confirm goes on to the purchase request.
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                payTicket()
            }

        })


    }

    /**
     * 购票
     */
    private fun payTicket() {
        // A successful purchase enters the full room with no trial limit. A failure only shows the
        // server message.
        HttpHelper.getInstance().buyTicket(mAnchorId, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                ToastUtil.show(mContext, "购买成功")
                gotoLiveRoom()
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(mContext, msg)

            }

        })
    }
}
