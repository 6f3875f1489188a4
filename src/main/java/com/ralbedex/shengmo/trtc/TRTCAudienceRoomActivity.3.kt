package com.ralbedex.shengmo.trtc

import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LiveBuyTicketPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.zdyview.CountDownButton
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.custom.Constents
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveHistoryMessageBean
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.greenrobot.eventbus.EventBus

class TRTCAudienceRoomActivity : BaseActivity() {
    lateinit var mCloud: TRTCCloud
    @JvmField
    var mAnchorId: String? = null
    var mRoomId: String = "0"
    private var isLoadHistory = false
    var mIsEnterRoom = false
    var mIsJoinGroup = false
    var mIsTicket: Boolean = false //是否有门票
    var mIsBuyTicket: Boolean = false //买门票  默认没买

    /**
     * ----------- 生命周期 -----------------
     */



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopHeaderReport()
        // Local capture stops before exitRoom. mCloud is lateinit, so this throws if initTRTCCloud
        // never ran.
        mCloud.stopLocalPreview()
        mCloud.stopLocalAudio()
        //退出房间
        mCloud.exitRoom()
        mDanmakuManager.destroy()
        //退出社群
        destroyGroup()
        //销毁美颜
        clearBeauty()
    }

    fun clearBeauty() {
        // A null listener detaches the beauty processing from the shared TRTCCloud instance that
        // mCloud also points to.
        TRTCCloud.sharedInstance(this).setLocalVideoProcessListener(2, 3, null)
    }




    private fun initTicketView() {
        // Tapping the button during or after the countdown both open the purchase popup.
        mCountDownBtTicket.setOnCountClickListener(object : CountDownButton.onCountClickListener {
            override fun onCountingClick() {
                showBuyTicketView()
            }

            override fun onCountOverClick() {
               showBuyTicketView()
            }

            override fun onCounting(process: Double) {

            }
        })
        // limitTime is in seconds; for example, 30 gives a 30000 ms countdown.
        if (intent.getIntExtra("limitTime", 0) != 0) {
            mCountDownBtTicket.visibility = View.VISIBLE
            mCountDownBtTicket.setTotalTime((intent.getIntExtra("limitTime", 10) * 1000).toLong())
            mCountDownBtTicket.delayTime = 500  //初始化延迟
            mCountDownBtTicket.startTimer()
            mIsTicket = true
        } else {
            mCountDownBtTicket.visibility = View.GONE
            mIsTicket = false
        }
    }

    fun showBuyTicketView(){
        // The countdown is cancelled first so it cannot fire again while the popup is open.
        mCountDownBtTicket.cancle()
        mCountDownBtTicket.visibility = View.GONE
        val liveBuyTicketPop = LiveBuyTicketPop(this,mAnchorId)
        liveBuyTicketPop.showPopupWindow()
        liveBuyTicketPop.setOnTicketPopListener(object :
            LiveBuyTicketPop.OnTicketPopListener {
            override fun doPopBuySuc() {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "购买成功")
                liveBuyTicketPop.dismiss()
                mIsBuyTicket = true
            }

            override fun doPopBuyFail(msg: String?) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                liveBuyTicketPop.dismiss()
                mIsBuyTicket = false
            }

            // Dismissing the popup always leaves the room, so viewing continues only inside this
            // callback flow.
            override fun doPopDismiss() {
                finish()
            }

        })
    }

    override fun onBackPressed() {
        // A ticketed room that has not been paid for closes the whole task instead of shrinking to
        // the floating window.
        if (mIsTicket && !mIsBuyTicket) {
            //关闭
            closeRoom()
        } else if (mIsJoinGroup) {
            showFloatView()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestart() {
        super.onRestart()
        if (Constents.isShowAudienceFloatWindow) {
            if (Constents.liveView != null) {
                (Constents.liveView.parent as ViewGroup).removeView(Constents.liveView)
                mCloudParentLayout.addView(Constents.liveView)
                // Clearing the reference stops a later restart from re-adding the same view.
                Constents.liveView = null
            }

            FloatWindowLayout.getInstance()
                .closeFloatWindowWithoutDestory()
            // Mode 1 is the full-screen state that updateLiveWindowMode compares against.
            FloatWindowLayout.getInstance().mWindowMode = 1
        }
    }

    private fun showFloatView() {
        updateLiveWindowMode(2)
    }

    private fun updateLiveWindowMode(mode: Int) {
        // Asking for the mode already in effect does nothing, so repeated back presses do not
        // reopen the float window.
        if (FloatWindowLayout.getInstance().mWindowMode == mode) {
            return
        }
        if (mode == 2) {
            // mRoomId must hold a decimal integer; toInt throws NumberFormatException otherwise.
            val inItParams =
                FloatWindowLayout.IntentParams(this.javaClass, mRoomId.toInt(), mAnchorId, false, "")
            val bool: Boolean = FloatWindowLayout.getInstance().showFloatWindow(mCloudLayout, inItParams)
            if (bool) {
                FloatWindowLayout.getInstance()
                    .setOnTouchFloatWindowListener(object : FloatWindowLayout.OnTouchFloatWindowListener {
                        override fun onTouchUpFloatWindow() {
                            RoomManager.enterLiveRoom(
                                this@TRTCAudienceRoomActivity,
                                mAnchorId, mRoomId.toInt()
                            )

                        }

                    })
                FloatWindowLayout.getInstance().mWindowMode = mode
                FloatWindowLayout.getInstance().setFloatWindowLayoutDelegate(object : FloatWindowLayout.FloatWindowLayoutDelegate {
                    override fun onClose() {
                        closeRoom()

                    }
                })
                // The video keeps playing in the float window while the task goes to the
                // background.
                moveTaskToBack(true)
            } else {
                //弹不起来
                closeRoom()
            }
        } else {
            FloatWindowLayout.getInstance().closeFloatWindow()
            FloatWindowLayout.getInstance().mWindowMode = mode
        }
    }

    /**
     * 阻止实现弹框  支付宝与微信支付问题
     */
    override fun startActivity(intent: Intent) {
        // The non-null assertion means this override expects every intent to resolve to an
        // activity; an unresolvable intent throws before anything is launched.
        val componentName : ComponentName? = intent.resolveActivity(packageManager)
        LogUtil.d("on start activityz " + componentName!!.className)
        // Intents with data that lacks "package" are launched directly and leave the room
        // untouched.
        if (intent.data!=null&&!intent.data.toString().contains("package")) {
            super.startActivity(intent)
            return
        }
        // Intents whose extras carry "_mmessage_appPackage" are launched directly and leave the
        // room untouched.
        if (intent.extras != null && intent.extras!!.containsKey("_mmessage_appPackage")) {
            super.startActivity(intent)
            return
        }

        val cm: ComponentName? = intent.resolveActivity(packageManager)
        // Targets whose class name contains "com.alipay.android" are launched directly and leave
        // the room untouched.
        if (cm?.className?.toString() != null && cm.className.toString().contains("com.alipay.android")) {
            super.startActivity(intent)
            return
        }

        // On M and later, launching another screen is followed by onBackPressed, so the room
        // either closes, drops to the floating window, or finishes, depending on ticket and group
        // state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.startActivity(intent)
            onBackPressed()
        } else {
            super.startActivity(intent)
        }
    }

    /**
     * ----------- IM聊天室 -----------------
     */

    fun closeRoom() {
        // This finishes the activity and also removes its task from recents.
        this.finishAndRemoveTask()
    }



    /**
     * ----------- TRTC -----------------
     */


    /**
     * 实例化TRTCCloud
     */
    private fun initTRTCCloud() {
        mCloud = TRTCCloud.sharedInstance(applicationContext)
        mCloud.setListener(object : TRTCCloudListener() {
            /**
             * 加入房间的事件回调，用于通知加入房间的结果
             * @param result 如果加入成功，result 的值是具体的加入时延，单位是毫秒
             *                如果加入失败，result 的值是错误码。
             */
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // Group join and header reporting start only once the TRTC room callback arrives.
                joinGroup()
                startHeaderReport()
                mIsEnterRoom = true
                if (!mVideoMute){
                    initVideoMirror()
                }
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                LogUtil.d("onUserAudioAvailable " + userId +"---" + mPkAnchorId +"---" +available+"---"+ mIsPkStatus)
            }

            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                LogUtil.d("onUserVideoAvailable " + userId +"---" + mPkAnchorId +"---" +available+"---"+ mIsPkStatus)
                if (available) {
                    // The anchor's stream renders into mLocalCameraVideoView; the PK anchor is
                    // kept out of the link list.
                    if (userId == mAnchorId) {
                        if (available) {
                            mCloud.startRemoteView(userId, mLocalCameraVideoView)
                        }
                    } else if (userId != mPkAnchorId) {
                        if (available) {
                            // The contains check keeps each linked user once, so the view
                            // refreshes only on a real change.
                            if (!mLinkUserList.contains(userId)){
                                mLinkUserList.add(userId)
                                refreshRenderView()
                            }
                        }
                    }
                } else {
                    // When the PK anchor's video drops during PK, PK ends instead of the link list
                    // being touched.
                    if (mIsPkStatus && userId == mPkAnchorId){
                        onStopPk()
                    }else{
                        if (mLinkUserList.contains(userId)){
                            mLinkUserList.remove(userId)
                            refreshRenderView()
                        }
                    }
                }
            }

            override fun onRemoteUserEnterRoom(userId: String?) {
                super.onRemoteUserEnterRoom(userId)
                userId?.let {
                    // The contains check prevents duplicate entries when the SDK reports the same
                    // user again.
                    if (!mUserList.contains(userId)){
                        mUserList.add(userId)
                    }
                }
            }

            override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)
                if (mUserList.contains(userId)){
                    mUserList.remove(userId)
                }
            }

            override fun onSwitchRole(errCode: Int, errMsg: String?) {
                super.onSwitchRole(errCode, errMsg)
                // A successful role switch toggles the manager-speak state if that was requested,
                // or the link state otherwise.
                if (errCode == 0) {
                    if (mIsRequestManagerSpeak){
                        mIsManagerSpeak = !mIsManagerSpeak
                        updateBottomFunctionLayout()
                        if (mIsManagerSpeak) {
                            onStartManagerSpeak()
                        } else {
                            onStopManagerSpeak()
                        }
                    }else{
                        mIsLinkStatus = !mIsLinkStatus
                        updateBottomFunctionLayout()
                        if (mIsLinkStatus) {
                            onStartLink()
                        } else {
                            onStopLink()
                        }
                    }
                } else {
                    errMsg?.let { showToast(it) }
                }
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                if (reason == 0) {
                    LogUtil.d("Exit current room by calling the 'exitRoom' api of sdk ...")
                } else if (reason == 1) {
                    LogUtil.d("Kicked out of the current room by server through the restful api...")
                } else if (reason == 2) {
                    LogUtil.d("Current room is dissolved by server through the restful api...")
                }
            }
        })
        //设置重力感应
        mCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)
        // 设置画面质量
        val videoEncParam = TRTCCloudDef.TRTCVideoEncParam()
        videoEncParam.videoResolution = 60 // 分辨率
        videoEncParam.videoBitrate = 400 // 目标视频比特率
        videoEncParam.videoFps = 15 // 帧率
        videoEncParam.videoResolutionMode = 1
        mCloud.setVideoEncoderParam(videoEncParam)
    }

    private fun enterRoom() {
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = MyApp.USE_SDK_APP_ID
        params.userId = MyApp.uid
        params.roomId = mRoomId.toInt()
        params.userSig = MyApp.token
        // Viewers join as audience; onSwitchRole handles later role changes.
        params.role = TRTCCloudDef.TRTCRoleAudience
        mCloud.enterRoom(params, 1)
    }

    private fun initLocalPreviewConfig() {
        val renderParams = TRTCCloudDef.TRTCRenderParams()
        renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
        mCloud.setLocalRenderParams(renderParams)
        mCloud.startLocalPreview(true, mLocalCameraVideoView)
        val mDeviceManager = mCloud.deviceManager
        if (mDeviceManager.isAutoFocusEnabled) {
            mDeviceManager.enableCameraAutoFocus(true)
        }
        mDeviceManager.enableCameraTorch(true)
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
    }

    /**
     *----------- 腾讯云Group -----------------
     */
    /**
     * 加入腾讯云Group
     */
    fun joinGroup() {
        V2TIMManager.getInstance().joinGroup(mRoomId, "", object : V2TIMCallback {
            override fun onSuccess() {
                initGroupListener()
                initRenderView()
                // This flag gates the float-window path in onBackPressed.
                mIsJoinGroup = true
            }

            override fun onError(p0: Int, p1: String?) {
                // 10013: already a group member
                if (p0 == 10013) {
                    onSuccess()
                } else {
                    showExitDialog(getResourceString(R.string.live_warning_room_disband))
                }
            }
        })
    }

    /**
     * 加载历史消息
     */
    private fun loadHistoryMessage() {
        if (isLoadHistory) {
            return
        }
        // The flag is set before the request, so overlapping calls make one request, and a failed
        // load is never retried.
        isLoadHistory = true
        HttpHelper.getInstance()
            .getLiveHistoryMessage(mRoomId, mAnchorId, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    var mLiveChatMessageBean =
                        GsonUtil.GsonToBean(data, LiveHistoryMessageBean::class.java)
                    if (mLiveChatMessageBean != null && mLiveChatMessageBean.data != null && mLiveChatMessageBean.data.list != null&&mLiveChatMessageBean.data.list.size>0) {
                        for (i in mLiveChatMessageBean.data.list) {
                            updateIMMessageList(i)
                        }
                    }

                }

                override fun onFail(code: Int, msg: String?) {

                }
            })
    }

    fun updateGroupInfo() {
        val info: V2TIMGroupInfo = V2TIMGroupInfo()
        info.groupID = mRoomId
        info.groupName = ProfileManager.getInstance().userModel.userName
        V2TIMManager.getGroupManager().setGroupInfo(info, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("updateGroupInfo error $code $desc")
            }
        })
    }

    fun destroyGroup() {
        V2TIMManager.getInstance().quitGroup(mRoomId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("quitGroup error $code $desc")
            }
        })
    }

}
