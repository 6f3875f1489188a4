package com.ralbedex.shengmo.trtc

import android.support.constraint.Group
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.tillusory.tiui.TiPanelLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.eventbus.BuyVipSucces
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout2
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.TRTCLiveRoomPreviewLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import java.util.ArrayList
import java.util.HashMap
import master.flame.danmaku.ui.widget.DanmakuView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class TRTCAnchorRoomActivity : BaseActivity() {
    var warningTipDialog: NormalTipsPop? = null

    lateinit var mCloud: TRTCCloud

    private var mAudioMute = false

    /**
     * Stays "0" until a room is assigned, and that value would then go into the default stream
     * name.
     */
    private var mRoomId: String = "0"

    //屏幕采集开启状态
    private var mScreenCaptureMode: Boolean = false
    //手动强制暂停直播
    private var mIsLimitLive = false
    //手动强制暂停声音
    private var mIsLimitAudio = false

    var mCurrentCamera = 0
    private var mFrontCamera = false

    private val mPreviewLayout: TRTCLiveRoomPreviewLayout by lazy {
        findViewById<TRTCLiveRoomPreviewLayout>(R.id.tlpl_pre_view)
    }

    private val mPkViewLayout: TRTCPkViewLayout by lazy {
        findViewById<TRTCPkViewLayout>(R.id.pkc_live)
    }

    /*
    请求主播列表对应的（UserId requestId） map集合
    */
    private val requestLinkMap: HashMap<String, String> by lazy {
        HashMap<String, String>()
    }




    private fun handlerSingleCustomLiveMessage(baseMSg: LiveMessageBean){
    }


    /** 双人PK开始 **/
    fun startPk(){}


    //屏幕采集失败
    fun doScreenCaptureFail(msg: String){
        // The flag is cleared before capture stops, so the bottom layout and preview are no longer
        // in screen mode when they are rebuilt.
        mScreenCaptureMode = false
        "开启录屏直播失败 $msg".showToast()
        mCloud.stopScreenCapture()
        initLocalPreviewConfig()
    }

    /** 进入后台*/
    fun showCaptureView() {
        // Order matters here. Beauty is turned off and the camera reset before capture mode is set
        // and reported, and the float window is shown before the task goes to the background.
        closeBeauty()
        doCameraFront()
        mScreenCaptureMode = true
        reportScreenCaptureLive(true)
        FloatWindowLayout2.getInstance().showFloatWindow(null, null)
        // The one second delay lets the float window appear before the activity leaves the
        // foreground.
        mTopBarLayout.postDelayed({ moveTaskToBack(true) }, 1000)
        updateBottomFunctionLayout()
    }

    /** 停止屏幕采集 */
    fun stopScreenCapture() {
        mScreenCaptureMode = false
        reportScreenCaptureLive(false)
        FloatWindowLayout2.getInstance().closeFloatWindow()
        mCloud.stopScreenCapture()
        updateBottomFunctionLayout()
        openBeauty()
        initLocalPreviewConfig()
    }


    /**通知录屏 */
    fun reportScreenCaptureLive(isOpen: Boolean){
        HttpHelper.getInstance().reportScreenCapture(isOpen)
    }

    private fun initAudioEffectPanel() {
        //美声面板
        mAudioPanel.setAudioEffectManager(mCloud.audioEffectManager)
        mAudioPanel.initPanelDefaultBackground()
    }

    private fun startPublish() {
        // 未保存推流名时按应用、房间和用户拼接
        var streamName = getSpValue("streamName","")
        // With no saved name, the stream name is built from its parts. For example, app id 1400,
        // room 88 and uid 7 give "1400_88_7_main".
        if (streamName.isEmpty()){
            streamName = MyApp.USE_SDK_APP_ID.toString()+"_"+ mRoomId + "_" + MyApp.uid + "_main"
        }
        // mCloud is lateinit, so this and every other mCloud call fail if it has not been assigned
        // yet.
        mCloud.startPublishing(streamName, 0)
    }

    private fun stopPublish() {
        mCloud.stopPublishing()
    }

    //接受警告信息
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun receiveWarningMessage(message: TimCustomMessage){
        if (message.costomMassageType == "liveCaveat"){
            showTipPop(message)
        } else if (message.costomMassageType == "CloseCamera"){
            //关闭摄像头
            if (message.content.isNotEmpty()){
                showTipPop(message)
            }
            doCameraClose()
            if (!mIsLimitLive){
                mIsLimitLive = true
                updateBottomFunctionLayout()
            }
        } else if (message.costomMassageType == "OpenCamera"){
            if (message.content.isNotEmpty()){
                message.content.showToast()
            }
            if (mIsLimitLive){
                mIsLimitLive = false
                // Brings back the camera side the anchor was using before the forced close.
                if (mFrontCamera){
                    doCameraFront()
                }else{
                    doCameraBack()
                }
                updateBottomFunctionLayout()
            }
        } else if (message.costomMassageType == "CloseAudio"){
            if (message.content.isNotEmpty()){
                message.content.showToast()
            }
            if (!mIsLimitAudio) {
                mIsLimitAudio = true
                mAudioMute = true
                mCloud.muteLocalAudio(mAudioMute)
            }
        } else if (message.costomMassageType == "OpenAudio"){
            if (message.content.isNotEmpty()){
                message.content.showToast()
            }
            if (mIsLimitAudio){
                mIsLimitAudio = false
                mAudioMute = false
                mCloud.muteLocalAudio(mAudioMute)
            }
        }
    }

    fun showTipPop(message: TimCustomMessage){
        val  warningTipDialog = NormalTipsPop.Builder(this)
                .setTitle("提醒")
                .setInfo(message.content)
                .setCancelStr("")
                .setConfirmStr("好的")
                .build()
        // The tip can only be closed with its buttons, not by touching outside it.
        warningTipDialog?.setOutSideTouchable(false)
        warningTipDialog?.update()
        warningTipDialog?.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                warningTipDialog?.dismiss()
            }

            override fun confirmClick() {
                warningTipDialog?.dismiss()
            }
        })
        // The kick check runs on dismiss, so the finish details dialog follows whichever button
        // closes the tip.
        warningTipDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if ("kick" == message.actionType) {
                    showPublishFinishDetailsDialog()
                }
            }
        })
        warningTipDialog?.showPopupWindow()
    }

    fun initLiveLimit(){
        // The video button is hidden with the stored tip text. The camera is closed 500 ms later
        // rather than right away.
        mPreviewLayout.hideVideoButton(getSpValue("liveTypeLimitTip",""))
        mPreviewLayout.postDelayed({ doCameraClose() },500)
    }


    /**
     * 购买会员成功后
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessage(event: BuyVipSucces) {
        // After a VIP purchase the anchor card is reloaded so it shows the new membership.
        getLiveAnchorCard()
    }

    private val mLocalCameraVideoView: TXCloudVideoView by lazy {
        findViewById<TXCloudVideoView>(R.id.video_view_anchor)
    }
    private val mHeaderLayout: HeartLayout by lazy {
        findViewById<HeartLayout>(R.id.heart_layout)
    }

    private val mDanmuView: DanmakuView by lazy {
        findViewById<DanmakuView>(R.id.barrage_view)
    }
    private val mDanmakuManager: DanmakuManager by lazy {
        DanmakuManager(this, mDanmuView)
    }
    private val mAnimationLayout: GiftAnimatorLayout by lazy {
        findViewById<GiftAnimatorLayout>(R.id.bn_animation_layout)
    }
    private val mChatMessageLayout: ChatLayout by lazy {
        findViewById<ChatLayout>(R.id.crv_chat_message)
    }
    private val mBottomBarLayout: BottomToolBarLayout by lazy {
        findViewById<BottomToolBarLayout>(R.id.ln_bottom_bar_layout)
    }
    val mUserList: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    private val mLinkUserList by lazy {
        ArrayList<String>()
    }

    private val mTopBarLayout: TopToolBarLayout by lazy {
        findViewById<TopToolBarLayout>(R.id.tl_top_bar_layout)
    }

    private val groupLive: Group by lazy {
        val select = findViewById<Group>(R.id.group_live)
        select
    }
    private val countdownTimerView: CountDownTimerView by lazy {
        val select = findViewById<CountDownTimerView>(R.id.cdtv_show)
        select
    }
    private val mIvLinkTwoClose: ImageView by lazy {
        val select = findViewById<ImageView>(R.id.iv_link_two_close)
        select
    }

    private val mIvLinkThreeClose: ImageView by lazy {
        val select = findViewById<ImageView>(R.id.iv_link_three_close)
        select
    }

    private val mIvLinkOneClose: ImageView by lazy {
        val select = findViewById<ImageView>(R.id.iv_link_one_close)
        select
    }
    private val mFlLinkThree: FrameLayout by lazy {
        val select = findViewById<FrameLayout>(R.id.ll_three)
        select
    }
    private val mFlLinkTwo: FrameLayout by lazy {
        val select = findViewById<FrameLayout>(R.id.ll_two)
        select
    }
    private val mFlLinkOne: FrameLayout by lazy {
        val select = findViewById<FrameLayout>(R.id.ll_one)
        select
    }
    private val mTxCouldThree: TXCloudVideoView by lazy {
        val select = findViewById<TXCloudVideoView>(R.id.txcld_anchor_three)
        select
    }
    private val mTxCouldTwo: TXCloudVideoView by lazy {
        val select = findViewById<TXCloudVideoView>(R.id.txcld_anchor_two)
        select
    }
    private val mTxCouldOne: TXCloudVideoView by lazy {
        val select = findViewById<TXCloudVideoView>(R.id.txcld_anchor_one)
        select
    }
    private val mManagerSpeakLayout: LiveManagerLayout by lazy {
        findViewById<LiveManagerLayout>(R.id.ln_manager_layout)
    }

    private val mManagerSpeakUserList: ArrayList<String> by lazy {
        ArrayList()
    }

    val managerMuteMap: HashMap<String, Boolean> by lazy {
        HashMap()
    }

    private val tvLiveRoomLinkRequest: TextView by lazy {
        findViewById(R.id.tv_live_room_link_request)
    }


    val linkRequestUserList: ArrayList<String> by lazy {
        ArrayList<String>()
    }

    val inviteLinkUserList:ArrayList<String> by lazy {
        ArrayList<String>()
    }

    private val mLiveCover:UnFlowLiveData<String> by lazy {
        UnFlowLiveData<String>()
    }

    /** 美颜相关*/
    private val mMHPanel: TormeRiaBeautyControl by lazy {
        findViewById<TormeRiaBeautyControl>(R.id.mh_panel)
    }

    private val mTiPanel: TiPanelLayout by lazy {
        findViewById<TiPanelLayout>(R.id.ti_layout)
    }

    private val mCoverImageView: ImageView by lazy {
        findViewById<ImageView>(R.id.tv_cover_image)
    }

    private val mAudioPanel: AudioEffectPanel by lazy {
        findViewById<AudioEffectPanel>(R.id.audio_effect_panel)
    }

    private val mPkAnchorView: TXCloudVideoView by lazy {
        findViewById<TXCloudVideoView>(R.id.txcv_pk_invite)
    }

    private val mFlLocalSurfaceView: FrameLayout by lazy {
        findViewById<FrameLayout>(R.id.ll_camera_preview)
    }
}
