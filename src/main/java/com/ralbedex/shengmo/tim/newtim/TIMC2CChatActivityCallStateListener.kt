/*
 * Handles the call-state HTTP reply and starts a one-to-one call when the server allows it. A
 * reply with state 1 triggers an asynchronous profile lookup of the chat partner. That profile
 * becomes the only entry of the callee list handed to the video or audio call screen chosen by
 * type. Refusals, request failures and lookup failures show a toast instead.
 */
package com.ralbedex.shengmo.tim.newtim

import com.ralbedex.shengmo.bean.CallStateBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.liteav.ui.TRTCAudioCallActivity
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive

/**
 * 通话状态回调，可通话时发起视频(1)或语音(2)通话
 */
class TIMC2CChatActivityCallStateListener(private val activity: TIMC2CChatActivity,
                                          private val type:Int
) : HttpListener {
    override fun onSuccess(data: String?) {
        val gsonToBean = GsonUtil.GsonToBean(data, CallStateBean::class.java)
        // State 1 means a call may start; the lookup is asynchronous, so the call screen opens
        // from its callback, not here.
        if (gsonToBean.data.state == 1) {
            // When mChatInfo is null, the lookup is made with an empty id.
            ProfileManager.getInstance().getUserInfoByUserId(activity.mChatInfo?.id
                    ?: "", object : ProfileManager.GetUserInfoCallback {
                override fun onSuccess(data: UserModel?) {
                    val userModelList: ArrayList<UserModel> = ArrayList()
                    if (data != null) {
                        userModelList.add(data)
                    } else {
                        // A null profile ends here with no toast and no call started.
                        return
                    }
                    TRTCAVCallImpl.sharedInstance(activity).setLink(false)
                    // Type 1 opens video and 2 opens audio. Any other value still builds the list
                    // and calls setLink but opens nothing.
                    when (type) {
                        1 -> TRTCVideoCallActivity.startCallSomeone(TUIKitLive.getAppContext(),  userModelList)
                        2 ->  TRTCAudioCallActivity.startCallSomeone(TUIKitLive.getAppContext(), userModelList)
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                }
            })
        } else {
            showToast(gsonToBean.msg)
        }
    }

    override fun onFail(msg: String?) {
        msg?.let { showToast(it) }
    }
}
