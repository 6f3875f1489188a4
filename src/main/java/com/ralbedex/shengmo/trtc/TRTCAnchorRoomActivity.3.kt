package com.ralbedex.shengmo.trtc

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.device.TXDeviceManager
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMAnchorInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.greenrobot.eventbus.EventBus

class TRTCAnchorRoomActivity : BaseActivity() {

    lateinit var mCloud: TRTCCloud

    private var mWaterMark: String = ""
    var mWaterMarkX: Float = 0f
    var mWaterMarkY: Float = 0f
    var mWaterMarkW: Float = 0f


    private var mRoomId: String = "0"

    /**
     * 是否进入直播间
     */
    var mIsEnterRoom = false

    private var mScreenCaptureMode = false //是否处于录屏模式
    var mIsPkStatus = false //是否处于PK状态

    private var mNeedRecordLive = false //是否需要录制直播
    private var mIsLimitLive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_trtc_anchor_room)
        ImmersionBar.with(this).init()
        EventBus.getDefault().register(this)

        //禁止休眠
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // setTurnScreenOn only exists from API 27, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
        }

        // Only "1" enables the limit. The default "0" and any other value leave it off.
        val limitData = getSpValue("liveTypeLimit", "0")
        mIsLimitLive = limitData == "1"


        initTRTCCloud()

        initLocalPreviewConfig()

        initMhBeauty()

        initPreviewLayout()

        initLiveCoverView()

        getLiveAnchorCard()

        initSelectPkView()

        initPkViewLayout()

        initRenderView()

        initDanmuView()

        initAudioEffectPanel()
    }

    /**
     * A null listener detaches local video processing from the shared TRTCCloud instance.
     */
    fun clearBeauty() {
        TRTCCloud.sharedInstance(this)
            .setLocalVideoProcessListener(
                2,
                3, null
            )
    }

    override fun onDestroy() {
        super.onDestroy()

        // This pairs with the register call in onCreate. Without it EventBus keeps a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this)

        stopHeaderReport() // 结束心跳包

        // Preview and audio stop before exitRoom, and the IM group is dismissed after the TRTC
        // room is left.
        mCloud.stopLocalPreview()
        mCloud.stopLocalAudio()
        mCloud.exitRoom()
        getMDanmakuManager().destroy()
        getMLocalCameraVideoView().onDestroy()
        getMTopBarLayout().removeCountDown() //移除倒计时

        if (mScreenCaptureMode) {
            stopScreenCapture()
        }

        destroyGroup()
        closeLiveRoom()

        clearBeauty()
    }

    override fun onBackPressed() {
        preExitRoom()
    }


    private fun preExitRoom() {
        // Before room entry there is nothing to close down, so the activity finishes without
        // asking.
        if (mIsEnterRoom) {
            showExitInfoDialog("当前正在直播，是否退出直播？", false)
        } else {
            finish()
        }
    }

    /**
     * 创建TRTCCloud实例并设置监听
     */
    private fun initTRTCCloud() {
        mCloud = TRTCCloud.sharedInstance(getApplicationContext())
        mCloud.setListener(object : TRTCCloudListener() {
            // The IM group is created only after the TRTC room is entered. Setting mIsEnterRoom
            // here makes back press ask for confirmation from now on.
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                createGroup()

                startHeaderReport() //开启心跳请求
                mIsEnterRoom = true

                // A mute chosen before room entry is applied again once the room is entered.
                // Mirroring is set only while video is on.
                if (mVideoMute) {
                    retryCameraClose()
                } else {
                    initVideoMirror()
                }
            }

            override fun onUserAudioAvailable(userId: String, available: Boolean) {
                super.onUserAudioAvailable(userId, available)


            }

            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)

                LogUtil.d("onUserVideoAvailable $userId---$mPkAnchorId---$available---$mIsPkStatus")
                if (available) {
                    // The PK anchor renders into its own view and is never added to mLinkUserList.
                    if (mIsPkStatus && userId == mPkAnchorId) {
                        mCloud.startRemoteView(userId, mPkAnchorView)
                    } else {
                        // The contains check stops duplicates, so the render views refresh only
                        // when the list actually changes.
                        if (!mLinkUserList.contains(userId)) {
                            mLinkUserList.add(userId)
                            refreshRenderView()
                        }
                    }
                } else {
                    if (mIsPkStatus && userId == mPkAnchorId) {
                        // Video loss from the PK anchor ends the PK instead of changing the link
                        // list.
                        onStopPk()
                    } else {
                        if (mLinkUserList.contains(userId)) {
                            mLinkUserList.remove(userId)
                            refreshRenderView()
                        }
                    }
                }

            }

            override fun onRemoteUserEnterRoom(userId: String?) {
                super.onRemoteUserEnterRoom(userId)

                // A null userId is skipped, but the group introduction is still refreshed.
                if (userId != null && !mUserList.contains(userId)) {
                    mUserList.add(userId)
                }

                updateGroupIntroduce()
            }

            override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)

                if (userId != null) {
                    if (mUserList.contains(userId)) {
                        mUserList.remove(userId)
                    }
                    // A departing user also loses manager speaking rights, which can change the
                    // status sent in updateGroupIntroduce.
                    if (mManagerSpeakUserList.contains(userId)) {
                        removeManagerSpeak(userId)
                    }
                }

                updateGroupIntroduce()
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                if (reason == 0) {
                    // 主动退出房间
                    LogUtil.d("Exit current room by calling the 'exitRoom' api of sdk ...")
                } else if (reason == 1) {
                    // 当前用户被服务器踢出房间
                    LogUtil.d("Kicked out of the current room by server through the restful api...")
                } else if (reason == 2) {
                    // 当前房间整个被解散
                    LogUtil.d("Current room is dissolved by server through the restful api...")
                }
            }

            override fun onScreenCaptureStarted() {
                super.onScreenCaptureStarted()
                doScreenCaptureSuc()
            }


            override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)

                // Both codes go to doScreenCaptureFail with the SDK message. Other errors are only
                // passed to the superclass.
                when (errCode) {
                    -1308 -> {
                        doScreenCaptureFail(errMsg)
                    }
                    -1309 -> {
                        doScreenCaptureFail(errMsg)
                    }
                }
            }
        })

        //设置重力旋转方向
        mCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE)

        // Portrait 960x540 at 850 kbps and 15 fps.
        val videoEncParam: TRTCCloudDef.TRTCVideoEncParam = TRTCCloudDef.TRTCVideoEncParam()
        videoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
        videoEncParam.videoBitrate = 850
        videoEncParam.videoFps = 15
        videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT

        mCloud.setVideoEncoderParam(videoEncParam)

    }


    /**
     * 进入房间
     */
    private fun enterRoom() {

        val mTRTCParams = TRTCCloudDef.TRTCParams()
        mTRTCParams.sdkAppId = MyApp.USE_SDK_APP_ID
        mTRTCParams.userId = MyApp.uid
        // The room ID must be a decimal number; any other text makes toInt() throw here.
        mTRTCParams.roomId = mRoomId.toInt()
        mTRTCParams.userSig = MyApp.token
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor
        if (mNeedRecordLive) {
            // Only set when recording is wanted. For example, app ID 1400, room 123 and uid 9 give
            // "1400_123_9_main".
            mTRTCParams.userDefineRecordId = "${MyApp.USE_SDK_APP_ID}_${mRoomId}_${MyApp.uid}_main"
        }
        mCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        // The watermark bitmap loads asynchronously and is applied after enterRoom has been
        // called. If the load fails, setWatermark is never called.
        if (mWaterMark.length > 0) {
            LogUtil.d("加载图片")
            Glide.with(this).asBitmap().load(mWaterMark).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    mCloud.setWatermark(resource, 0, mWaterMarkX, mWaterMarkY, mWaterMarkW)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    LogUtil.d("加载图片失败了")
                }
            })

        } else {
            // An empty watermark URL passes a null bitmap, so no image watermark is set.
            mCloud.setWatermark(null, 0, mWaterMarkX, mWaterMarkY, mWaterMarkW)
        }
    }

    /**
     * 初始化本地预览视图配置
     */
    private fun initLocalPreviewConfig() {
        val params: TRTCCloudDef.TRTCRenderParams = TRTCCloudDef.TRTCRenderParams()
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
        mCloud.setLocalRenderParams(params)
        mCloud.startLocalPreview(true, mLocalCameraVideoView)  //本地视频预览

        //设置打开闪光灯，自动聚焦
        val deviceManager: TXDeviceManager = mCloud.deviceManager
        // Autofocus is turned on only when isAutoFocusEnabled returns true.
        if (deviceManager.isAutoFocusEnabled) {
            deviceManager.enableCameraAutoFocus(true)
        } //自动聚焦

        // The torch is switched on every time preview starts.
        deviceManager.enableCameraTorch(true)

        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT) //音频质量：默认
    }

    /**
     * 创建直播群组
     */
    fun createGroup() {
        V2TIMManager.getInstance()
            .createGroup("AVChatRoom", mRoomId, "${MyApp.uid}的直播间", object : V2TIMValueCallback<String> {
                override fun onError(code: Int, s: String) {
                    // 10025 is handled as success, so an existing group with this room ID is
                    // reused and still gets its info update and listener.
                    if (code == 10025) {
                        //群已经存在，即返回成功
                        onSuccess("success")
                    } else {
                        "创建群组失败 $code $s".showToast()
                        finish() // 直播退出
                    }
                }

                override fun onSuccess(s: String?) {
                    updateGroupInfo()
                    initGroupListener()
                }

            })

    }

    /**
     * 更新群信息
     */
    fun updateGroupInfo() {

        val info = V2TIMGroupInfo()
        info.groupID = mRoomId

        info.groupName = ProfileManager.getInstance().userModel.userName

        val anchorInfo = IMAnchorInfo()
        anchorInfo.name = ProfileManager.getInstance().userModel.userName
        anchorInfo.userId = MyApp.uid
        anchorInfo.streamId = ""

        LogUtil.d("更新群头像 群号 $mRoomId")
        LogUtil.d("更新群头像 ${info.faceUrl}")
        // Status is always 1 here, whatever the link or PK state. updateGroupIntroduce sends the
        // real status when users enter or leave.
        info.introduction = IMProtocol.getGroupInfoJsonStr(1, arrayListOf(anchorInfo))

        V2TIMManager.getGroupManager()
            .setGroupInfo(info, object : V2TIMCallback {
                override fun onSuccess() {
                    LogUtil.d("更新群信息成功 ${info.groupID}")
                }

                override fun onError(code: Int, desc: String?) {
                    LogUtil.d("更新群信息失败 $code $desc")
                }
            })

    }

    private fun updateGroupIntroduce() {

        val groupInfo = V2TIMGroupInfo()
        val anchorInfo = IMAnchorInfo()
        anchorInfo.name = ProfileManager.getInstance().userModel.userName
        anchorInfo.userId = MyApp.uid
        anchorInfo.streamId = ""

        // PK status takes priority: 3 during PK even with link users. Otherwise 1 when nobody is
        // linked or speaking as manager, and 2 when anyone is.
        var status = when {
            mIsPkStatus -> 3
            mLinkUserList.isEmpty() && mManagerSpeakUserList.isEmpty() -> 1
            else -> 2
        }

        LogUtil.d("更新群类型 $status")
        groupInfo.introduction = IMProtocol.getGroupInfoJsonStr(status, arrayListOf(anchorInfo)) //当前直播的主播信息
        groupInfo.groupID = mRoomId
        V2TIMManager.getGroupManager().setGroupInfo(groupInfo, object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.d("更新群类型成功")
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("更新群类型失败 $code $desc")
            }
        })
    }

    /**
     * 删除直播群组
     */
    fun destroyGroup() {

        V2TIMManager.getInstance().dismissGroup(mRoomId, object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.d("解散群组成功")
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("解散群组失败 $code $desc")
            }
        })

    }

}
