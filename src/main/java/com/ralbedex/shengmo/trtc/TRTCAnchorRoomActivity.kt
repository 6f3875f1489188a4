package com.ralbedex.shengmo.trtc

import android.graphics.Bitmap
import android.support.constraint.Group
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.tillusory.tiui.TiPanelLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.qnlive.ui.LinkRequestPop
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.TRTCLiveRoomPreviewLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.HashMap
import java.util.LinkedList
import java.util.Timer
import com.ralbedex.shengmo.application.MyApp
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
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
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import com.ralbedex.shengmo.qnlive.utils.TimLiveRoomHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.GiftMessage
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveChangeInfoChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveCreateAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.PkChatRoomBean
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import android.content.Intent
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.activity.ranking.LiveRankingActivity
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.view.AnchorPayLivePop
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.ralbedex.shengmo.timlive.helper.LiveHttpRequest
import com.ralbedex.shengmo.timlive.view.GiftRankingListPop
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop
import com.ralbedex.shengmo.timlive.view.LiveRedEnvelopesPop
import com.ralbedex.shengmo.timlive.view.LiveRoomHeadPop
import com.donkingliang.imageselector.utils.ImageSelector
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef
import android.view.View
import com.ralbedex.shengmo.kt.ui.view.LivePlayBackInfoPop
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.tencent.qcloud.tim.tuikit.live.component.common.CircleImageView
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMethodEvent
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.FinishDetailDialog
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil
import java.util.Locale
import razerdp.basepopup.BasePopupWindow
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.sdk.bean.TiRotation
import com.ralbedex.shengmo.bean.PkTokenBean
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.kt.ui.view.LivePkInvitedPop
import com.ralbedex.shengmo.kt.ui.view.LivePkTopAudiencePop
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import org.json.JSONObject
import android.content.Context
import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import com.tormeria.beauty.utils.MhDataManager
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.RechargeGiftActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity
import com.ralbedex.shengmo.kt.ui.view.LiveBlindBoxRulePop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop2
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.qcloud.tim.tuikit.live.component.countdown.ICountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.gift.LiveGiftPanel
import top.zibin.luban.Luban
import java.util.ArrayList
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerTipPanel
import com.tencent.qcloud.tim.tuikit.live.component.pk.PkStopTipPanel
import com.ralbedex.shengmo.eventbus.BuyVipSucces
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout2

class TRTCAnchorRoomActivity : BaseActivity() {

    private val mTopBarLayout by defaultLazy { findViewById<TopToolBarLayout>(R.id.layout_live_top_bar_info) }
    /**
     * Which camera side is selected, kept even while video is muted so that reopening after a
     * forced close returns to the same side; it also decides encoder mirroring and is passed to
     * the Ti renderer for each frame.
     */
    private var mFrontCamera = true
    private val mBottomBarLayout by defaultLazy { findViewById<BottomToolBarLayout>(R.id.layout_live_bottom_bar) }
    /**
     * Styling and level values taken from the createAvChatRoom message and from the anchor's own
     * joinAvChatRoom message; within this class they are only written, never read.
     */
    var mBackgroundColor = ""
    var mWealth_val = ""
    var mWealth_val_switch = ""
    var mName_color = ""
    var mAnchorLevel = ""
    var mAudienceLevel = ""
    var mUserNoble = ""
    var mRoleUrl = ""
    private val mPkViewLayout by defaultLazy { findViewById<TRTCPkViewLayout>(R.id.layout_pk_view) }

    private var mTargetPkRoomToken = ""
    /**
     * Maps a requesting user id to the signaling invite id needed later to accept or reject that
     * user. Both co-host requests (addLinkUser) and PK invitations (onReceivePkRequest) write
     * here, so a second request from the same user replaces the earlier invite id whichever flow
     * it came from.
     */
    private val requestLinkMap by defaultLazy { HashMap<String, String>() }
    /**
     * User id of the other anchor in the current or proposed PK; set when the invite pop opens or
     * a PK is accepted, and used to route that user's video to mPkAnchorView and for every server
     * PK call.
     */
    private var mPkAnchorId = ""
    /**
     * Room id returned by getPkRoomToken; sent as strRoomId to ConnectOtherRoom.
     */
    private var mTargetPkRoomId = ""

    /**
     * Container of the local camera view; showPkView shrinks it to a 3:4 box on the left half and
     * hidePkView returns it to full size.
     */
    private val mFlLocalSurfaceView by defaultLazy { findViewById<FrameLayout>(R.id.fl_local_surface_view) }
    private val mPkAnchorView by defaultLazy { findViewById<TXCloudVideoView>(R.id.tx_could_pk) }
    private val mTiPanel by defaultLazy { findViewById<TiPanelLayout>(R.id.ti_panel) }
    private val mMHPanel by defaultLazy { findViewById<TormeRiaBeautyControl>(R.id.mh_panel) }
    /**
     * Shown over the camera area while video is muted and holds the rendered cover bitmap; hidden
     * again when a camera is reopened.
     */
    private val mCoverImageView by defaultLazy { findViewById<ImageView>(R.id.iv_room_preview_blur_background) }
    private val mLiveCover by defaultLazy { UnFlowLiveData<String>() }
    /**
     * Current poster URL, filled from the anchor card, an uploaded cover, the info pop or a room
     * message; doLivePosterChanged renders it into the mute image.
     */
    private var mLivePoster = ""
    private var mLiveTitle = ""
    /**
     * Watermark image URL and placement for setWatermark in enterRoom; an empty URL makes
     * enterRoom clear the watermark instead of loading one.
     */
    var mWaterMark = ""
    var mWaterMarkX = 0f
    var mWaterMarkY = 0f
    var mWaterMarkW = 0f
    /**
     * Last cover rendered by doLivePosterChanged at display size; while it is still null,
     * doCameraClose mutes the camera without setting a mute image.
     */
    private var mCoverImageBitmap: Bitmap? = null

    private val countdownTimerView by defaultLazy { findViewById<CountDownTimerView>(R.id.countdown_timer_view) }
    private val groupLive by defaultLazy { findViewById<Group>(R.id.group_live) }
    /**
     * Exposed as a plain public field for Java callers, without getter or setter; the signed-in
     * user, who owns the room (read once when the activity is constructed).
     */
    @JvmField
    var mAnchorId: String? = MyApp.uid
    /**
     * Latest watchsum from a watchAvChatRoom message; shown as the audience total in the finish
     * summary.
     */
    private var mTotalMemberCount = 0
    /**
     * When true, enterRoom passes a user-defined record id to TRTC so the stream is recorded under
     * that id.
     */
    var mNeedRecordLive = false
    /**
     * True while the anchor's camera is closed; doCameraFront, doCameraBack and doCameraClose all
     * read it in their guards, and onEnterRoom uses it to decide between re-muting and mirroring.
     */
    private var mVideoMute = false
    private var mAudioMute = false
    /**
     * Set while the server has forced audio off through CloseAudio and cleared by OpenAudio;
     * passed to the settings pop.
     */
    private var mIsLimitAudio = false
    private var warningTipDialog: NormalTipsPop?=null
    var mIsTalkMute = false
    /**
     * Becomes true only after onEnterRoom reports success; before that a back press closes the
     * activity without asking.
     */
    private var mIsEnterRoom = false
    var mIsGroupAdmin = false
    /**
     * Anchor card from getLiveAnchorCard; while it is still null, starting the live skips the
     * paid-live pop and goes straight to startLive.
     */
    private var anchorLiveBean: AnchorLiveCardBean.DataBean? = null
    /**
     * Set from the PK invite pop; while true, every later PK invite that passes the busy checks is
     * refused without showing the pop.
     */
    private var isAutoRefusePk = false
    private var mIsJiaDian = false
    /**
     * While true, the Mh frame listener passes camera textures through unfiltered; closeBeauty and
     * openBeauty toggle it around screen capture.
     */
    private var isScreenIng = false
    /**
     * True from a successful screen-capture start until stopScreenCapture or a capture error; it
     * removes the PK and settings buttons from the bottom bar and makes onDestroy stop capture.
     */
    private var mScreenCaptureMode = false
    /**
     * Used both as the TRTC room number, through toInt in enterRoom, and as the IM group id; it
     * must hold a numeric id before enterRoom runs, because toInt throws NumberFormatException on
     * anything else.
     */
    var mRoomId = "0"
    /**
     * Remote users currently in the TRTC room, kept free of duplicates by the enter and leave
     * callbacks.
     */
    private val mUserList by lazy {
        ArrayList<String>()
    }
    private val mLocalCameraVideoView by defaultLazy { findViewById<TXCloudVideoView>(R.id.anchor_video_view) }
    /**
     * Users whose co-host request is waiting for the anchor's decision; its emptiness drives the
     * request button and it is the data shown in LinkRequestPop.
     */
    private val linkRequestUserList by lazy {
        ArrayList<String>()
    }
    private val mFlLinkOne by defaultLazy {findViewById<FrameLayout>(R.id.fl_link_one) }
    private val mFlLinkTwo by defaultLazy {findViewById<FrameLayout>(R.id.fl_link_two) }
    private val mFlLinkThree by defaultLazy {findViewById<FrameLayout>(R.id.fl_link_three) }
    private val mTxCouldOne by defaultLazy { findViewById<TXCloudVideoView>(R.id.tx_could_one) }
    private val mTxCouldTwo by defaultLazy {findViewById<TXCloudVideoView>(R.id.tx_could_two) }
    private val mTxCouldThree by defaultLazy {findViewById<TXCloudVideoView>(R.id.tx_could_three) }
    private val mIvLinkOneClose by defaultLazy {findViewById<ImageView>(R.id.iv_link_one_close) }
    private val mIvLinkTwoClose by defaultLazy {findViewById<ImageView>(R.id.iv_link_two_close) }
    private val mIvLinkThreeClose by defaultLazy {findViewById<ImageView>(R.id.iv_link_three_close) }
    /**
     * Co-hosts whose video is available, in arrival order; positions 0, 1 and 2 map to the three
     * link slots, and only onUserVideoAvailable adds or removes entries.
     */
    private val mLinkUserList by defaultLazy { ArrayList<String>() }
    private val tvLiveRoomLinkRequest by defaultLazy { findViewById<TextView>(R.id.tv_live_room_link_request) }
    /**
     * Kept after showing so refreshLinkUserListPop can update the list while the pop is open.
     */
    private var linkRequestPop: LinkRequestPop? = null
    /**
     * Managers speaking through auto-accepted requests whose reason contains "manager"; an entry
     * is removed when that user leaves the TRTC room.
     */
    private val mManagerSpeakUserList by defaultLazy {
        ArrayList<String>()
    }
    /**
     * Users the anchor has invited to co-host who have not answered yet; an entry blocks a second
     * invitation and is cleared by accept, reject or timeout.
     */
    private val inviteLinkUserList by lazy {
        ArrayList<String>()
    }
    private val mHeaderLayout by defaultLazy { findViewById<HeartLayout>(R.id.layout_heart) }   // 直播间点赞动画的层
    private val mDanmuView by defaultLazy { findViewById<DanmakuView>(R.id.danmaku_view) }
    private val mDanmakuManager by defaultLazy { DanmakuManager(this@TRTCAnchorRoomActivity, mDanmuView) }
    lateinit var mSelectMemberView: SelectMemberView
    private val mManagerSpeakLayout by defaultLazy { findViewById<LiveManagerLayout>(R.id.layout_manager_speak_list) }
    /**
     * Last mute choice per manager so the tip panel opens in that state; a manager with no entry
     * opens as unmuted.
     */
    private val managerMuteMap by defaultLazy{HashMap<String, Boolean>()}
    private val mAnimationLayout by defaultLazy { findViewById<GiftAnimatorLayout>(R.id.layout_gift) } // 礼物特效的控制层
    private val mChatMessageLayout by defaultLazy { findViewById<ChatLayout>(R.id.layout_chat_message_list) }
    /**
     * Wall-clock milliseconds when createAvChatRoom arrived; a value of 0 means it never arrived,
     * and the finish summary then reports a duration of 0.
     */
    private var mStartTime: Long = 0
    /**
     * Heartbeat timer; startHeaderReport creates a new one each time because a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private var mTimer: Timer? = null
    // 默认自己身上的金币
    private var mLocalBeans: Long = 0
    /**
     * Created on the first getLiveRedBagList call and refilled from each response; the top bar's
     * envelope index is used directly as a position in it, which holds because both are filled
     * from the same response list.
     */
    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
    // 查看资料界面
    private var liveInfoPop: LiveInfoPop? = null

    //主播 pk 是否进行中
    private var mIsPkStatus = false
    val mPreviewLayout by defaultLazy { findViewById<TRTCLiveRoomPreviewLayout>(R.id.layout_room_preview) }

    /**
     * Starts from the liveTypeLimit preference and is then flipped by CloseCamera and OpenCamera
     * messages; while true the screen-capture button is left out and the preview hides its video
     * button.
     */
    private var mIsLimitLive = false
    private var requestPkMap: Map<String, String>? = null
    /**
     * 摄像头变量
     * mCurrentCamera：当前打开的摄像头
     */
    private var mCurrentCamera = 0
    private val mAudioPanel by defaultLazy { AudioEffectPanel(this@TRTCAnchorRoomActivity, mCloud) }
    /**
     * Assigned in initTRTCCloud, which onCreate calls before every other initializer that touches
     * it; any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var mCloud: TRTCCloud

    /**
     * Setup order matters: initTRTCCloud assigns mCloud, which the preview, beauty and audio-panel
     * initializers then use. The anchor card request is sent after the preview callbacks are
     * installed, and nothing joins a room here; that waits for the countdown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_trtc_anchor_room)
        ImmersionBar.with(this).init()
        // Unregistered first thing in onDestroy; all four subscriber methods are delivered on the
        // main thread.
        EventBus.getDefault().register(this)

        //禁止休眠
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Together with FLAG_KEEP_SCREEN_ON this keeps the anchor's screen awake;
            // setTurnScreenOn exists only from API 27 on, hence the version check.
            setTurnScreenOn(true)
        }

        // Only the string "1" limits the live; any other stored value, including the "0" default,
        // leaves video unrestricted.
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
     * Installs a null frame listener with the same two format arguments that initMhBeauty used, so
     * the shared TRTCCloud instance stops calling back into this activity once it is destroyed.
     */
    fun clearBeauty() {
        TRTCCloud.sharedInstance(this)
            .setLocalVideoProcessListener(
                2,
                3, null
            )
    }

    /**
     * Teardown runs in a fixed order: EventBus first, so no message reaches views being torn down;
     * then the heartbeat and screen capture; then local media and the TRTC room; then IM group
     * dismissal and the server close call; finally the frame and signaling listeners are removed.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)

        stopHeaderReport() // 结束心跳包

        if (mScreenCaptureMode) {
            stopScreenCapture()
        }

        mCloud.stopLocalPreview()
        mCloud.stopLocalAudio()
        mCloud.exitRoom()
        mDanmakuManager.destroy()
        mLocalCameraVideoView.onDestroy()
        mTopBarLayout.removeCountDown() //移除倒计时

        destroyGroup()
        closeLiveRoom()

        clearBeauty()
        unInitGroupListener()
        mCloud.setListener(null)
    }

    override fun onBackPressed() {
        preExitRoom()
    }

    /**
     * Before onEnterRoom succeeds there is nothing live to end, so back closes at once; afterwards
     * it goes through the exit dialog, whose confirm button opens the finish summary.
     */
    private fun preExitRoom() {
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
        // sharedInstance returns a process-wide object, so listeners set on it here must be
        // cleared in onDestroy or they keep a reference to this activity.
        mCloud = TRTCCloud.sharedInstance(getApplicationContext())
        mCloud.setListener(object : TRTCCloudListener() {
            // TRTC reports a negative result as an error code, which ends the activity; a
            // non-negative result means the join succeeded. Only then are the IM group and
            // heartbeat started, so a failed join leaves neither behind.
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                if (result < 0) {
                    "进入房间失败 $result".showToast()
                    finish()
                    return
                }
                createGroup()

                startHeaderReport() //开启心跳请求
                mIsEnterRoom = true

                // The camera may have been closed in the preview, before the room existed, so the
                // mute is applied again here; otherwise encoder mirroring is set for the current
                // camera.
                if (mVideoMute) {
                    retryCameraClose()
                } else {
                    initVideoMirror()
                }
            }

            override fun onUserAudioAvailable(userId: String, available: Boolean) {
                super.onUserAudioAvailable(userId, available)


            }

            // Video availability, not room entry, decides who counts as a co-host. During a PK the
            // other anchor's video goes to mPkAnchorView and losing it ends the PK; any other user
            // is appended to or removed from mLinkUserList. Example: with [a] on screen, b's video
            // arrives and the list becomes [a, b] with b in slot two; when a's video stops it
            // becomes [b] and b moves to slot one.
            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)

                LogUtil.d("onUserVideoAvailable $userId---$mPkAnchorId---$available---$mIsPkStatus")
                if (available) {
                    if (mIsPkStatus && userId == mPkAnchorId) {
                        mCloud.startRemoteView(userId, mPkAnchorView)
                    } else {
                        if (!mLinkUserList.contains(userId)) {
                            mLinkUserList.add(userId)
                            refreshRenderView()
                        }
                    }
                } else {
                    if (mIsPkStatus && userId == mPkAnchorId) {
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

                // Null ids are skipped and duplicates are not added, so the list stays a set of
                // remote user ids.
                if (userId != null && !mUserList.contains(userId)) {
                    mUserList.add(userId)
                }

                // The group introduction is rewritten on every enter so its status stays current.
                updateGroupIntroduce()
            }

            override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)

                // Co-hosts are not removed here; they leave mLinkUserList only when their video
                // becomes unavailable. Managers, who have no video slot, are removed here instead.
                if (userId != null) {
                    if (mUserList.contains(userId)) {
                        mUserList.remove(userId)
                    }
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

            // The result of tryToScreenCapture arrives here on success, or in onError on failure.
            override fun onScreenCaptureStarted() {
                super.onScreenCaptureStarted()
                doScreenCaptureSuc()
            }


            override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)

                // The two codes handled below end screen capture through doScreenCaptureFail; all
                // other errors only reach the base class.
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

        // Fixed portrait camera encoding at 960x540, 850 kbps and 15 fps; screen capture supplies
        // its own parameters in tryToScreenCapture.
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

        // Joins as anchor in the live scene, signing in with the current uid and MyApp.token.
        val mTRTCParams = TRTCCloudDef.TRTCParams()
        mTRTCParams.sdkAppId = MyApp.USE_SDK_APP_ID
        mTRTCParams.userId = MyApp.uid
        mTRTCParams.roomId = mRoomId.toInt()
        mTRTCParams.userSig = MyApp.token
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor
        // Example: app id 1400, room 123 and uid 55 give the record id 1400_123_55_main.
        if (mNeedRecordLive) {
            mTRTCParams.userDefineRecordId = "${MyApp.USE_SDK_APP_ID}_${mRoomId}_${MyApp.uid}_main"
        }
        mCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
        // Glide loads the watermark asynchronously, so it appears some time after the join; if
        // loading fails, setWatermark is never called for this stream.
        if (mWaterMark.length > 0) {
            LogUtil.d("加载图片")
            Glide.with(this).asBitmap().load(mWaterMark).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    mCloud.setWatermark(resource, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mWaterMarkX, mWaterMarkY, mWaterMarkW)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    LogUtil.d("加载图片失败了")
                }
            })

        } else {
            mCloud.setWatermark(null, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mWaterMarkX, mWaterMarkY, mWaterMarkW)
        }
    }

    /**
     * 初始化本地预览视图配置
     */
    private fun initLocalPreviewConfig() {
        // Also called after screen capture stops or fails, to bring the camera preview back with
        // the same settings.
        val params: TRTCCloudDef.TRTCRenderParams = TRTCCloudDef.TRTCRenderParams()
        params.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
        mCloud.setLocalRenderParams(params)
        mCloud.startLocalPreview(true, mLocalCameraVideoView)  //本地视频预览

        //设置打开闪光灯，自动聚焦
        val deviceManager: TXDeviceManager = mCloud.deviceManager
        // Autofocus is switched on only when the device reports support for it.
        if (deviceManager.isAutoFocusEnabled) {
            deviceManager.enableCameraAutoFocus(true)
        } //自动聚焦

        deviceManager.enableCameraTorch(true)

        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT) //音频质量：默认
    }

    /**
     * 创建直播群组
     */
    fun createGroup() {
        // Creates an AVChatRoom whose group id equals mRoomId, so the IM group and the TRTC room
        // share one id. The existing-group error and onSuccess lead to the same setup, and the
        // signaling listener is installed only after the group is ready; any other error ends the
        // activity.
        V2TIMManager.getInstance()
            .createGroup("AVChatRoom", mRoomId, "${MyApp.uid}的直播间", object : V2TIMValueCallback<String> {
                override fun onError(code: Int, s: String) {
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

        // Always publishes status 1 with this anchor's info, whereas updateGroupIntroduce derives
        // the status from PK and co-host state; a call here therefore shows status 1 until the
        // next updateGroupIntroduce call.
        val info = V2TIMGroupInfo()
        info.groupID = mRoomId

        info.groupName = ProfileManager.getInstance().userModel.userName

        val anchorInfo = IMAnchorInfo()
        anchorInfo.name = ProfileManager.getInstance().userModel.userName
        anchorInfo.userId = MyApp.uid
        anchorInfo.streamId = ""

        LogUtil.d("更新群头像 群号 $mRoomId")
        LogUtil.d("更新群头像 ${info.faceUrl}")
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

    /**
     * Rebuilds the group introduction from the current state. PK wins over everything; otherwise
     * no co-hosts and no managers gives 1 and any of either gives 2. Example: no PK, one co-host
     * and no managers gives status 2; a PK with co-hosts still gives 3.
     */
    private fun updateGroupIntroduce() {

        val groupInfo = V2TIMGroupInfo()
        val anchorInfo = IMAnchorInfo()
        anchorInfo.name = ProfileManager.getInstance().userModel.userName
        anchorInfo.userId = MyApp.uid
        anchorInfo.streamId = ""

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

        // Dismisses the IM group of this room; the result is only logged, since it runs during
        // onDestroy.
        V2TIMManager.getInstance().dismissGroup(mRoomId, object : V2TIMCallback {
            override fun onSuccess() {
                LogUtil.d("解散群组成功")
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("解散群组失败 $code $desc")
            }
        })

    }

    /**
     * Installs the signaling listener on the TimLiveRoomHelper singleton and then binds it to this
     * room; unInitGroupListener removes it in onDestroy.
     */
    fun initGroupListener() {
        TimLiveRoomHelper.getInstance().initSignalingListener(object : TimLiveRoomHelper.OnTimSignalingListener {

            /**
             * 主播收到观众连麦回调
             */
            override fun onReceiveLinkRequest(
                inviteId: String,
                userId: String,
                reason: String?
            ) {
                // Checks run in order: a running PK refuses the request; a reason containing
                // "auto" is accepted at once; a reason containing "manager" adds the user as a
                // manager and accepts; then the three-co-host limit refuses; a user already on
                // screen is ignored without reply; anything else is queued for the anchor.
                // Requests accepted through "auto" or "manager" are never checked against the
                // limit.
                if (mIsPkStatus) {
                    rejectLinkInvite(inviteId, "主播正在PK中 无法连麦")
                    return
                }
                if (!TextUtils.isEmpty(reason) && reason!!.contains("auto")) {
                    autoAgreeLinkRequest(inviteId)
                    return
                }
                if (!TextUtils.isEmpty(reason) && reason!!.contains("manager")) {
                    addManagerSpeak(userId)
                    autoAgreeLinkRequest(inviteId)
                    return
                }

                //TRTC连麦在原有房间基础上判断当前房间是否超出最大限制，如果超出不允许连麦
                if (checkLinkNumLimit()) {
                    rejectLinkInvite(inviteId, "当前房间超出最大连麦人数限制,无法连麦")
                    return
                }
                if (mLinkUserList.contains(userId)) {
                    return
                }
                // The request stays pending until the anchor agrees or refuses in LinkRequestPop,
                // the requester cancels, or the request times out.
                addLinkUser(userId, inviteId)
                refreshLinkButtonState()


            }

            // The requester withdrew, so the pending entry and its invite id are dropped and the
            // request button is updated.
            override fun onCancelLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                //主播处理观众取消连麦信令
                removeLinkUser(userId)
                refreshLinkButtonState()

            }

            // An accept from another user clears them from inviteLinkUserList so they can be
            // invited again; that user joins mLinkUserList only once their video arrives. Accepts
            // carrying this anchor's own id are ignored.
            override fun onAcceptLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (userId != MyApp.uid) {
                    inviteLinkUserList.remove(userId)
                }


            }

            // Shows the reason a user gave for declining the anchor's co-host invitation and frees
            // them for a new one.
            override fun onRejectLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (userId != MyApp.uid) {
                    ToastUtil.show(this@TRTCAnchorRoomActivity, reason)
                    inviteLinkUserList.remove(userId)
                }
            }

            /**
             * 主播等待观众超时
             */
            override fun onTimeoutLinkRequest(
                inviteId: String,
                userId: String?,
                reason: String?
            ) {
                // A timeout carrying this anchor's own id concerns a request the anchor left
                // unanswered, so it is removed by invite id; a timeout with another user's id
                // concerns an invitation the anchor sent.
                if (!TextUtil.isEmpty(userId)) {
                    if (userId == MyApp.uid) {
                        removeLinkUserByInviteId(inviteId)
                    } else {
                        inviteLinkUserList.remove(userId)
                    }
                }
            }

            override fun onReceivePkRequest(inviteId: String, userId: String, reason: String?) {
                // The invite id is stored before any decision so doLivePkRefuse and doLivePkAccept
                // can look it up by user id.
                requestLinkMap[userId] = inviteId
                // The anchor refuses while already in PK, while any co-host or manager is on mic,
                // or when auto-refuse is on; only otherwise is the invite pop shown.
                if (mIsPkStatus) {
                    doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName}正在PK中 无法接受邀请")
                } else if (mLinkUserList.isNotEmpty() || mManagerSpeakUserList.isNotEmpty()) {
                    doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName}正在连麦中 无法接受邀请")
                } else {
                    if (isAutoRefusePk) {
                        doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName} 拒绝了你的pk请求")
                    } else {
                        showPkInvitePop(userId)
                    }
                }
            }

            // Reached on the inviting side when the other anchor accepts. Only this side fetches
            // the room token and calls ConnectOtherRoom; the accepting side, in doLivePkAccept,
            // just switches to the PK view.
            override fun onAcceptPkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (userId != MyApp.uid) {
                    LogUtil.d("主播同意pk")
                    mIsPkStatus = true
                    // The non-null assertion throws if the signaling layer delivers a null id
                    // here.
                    mPkAnchorId = userId!!
                    showPkView()
                    initPkAnchorToken()
                }
            }

            override fun onRejectPkRequest(inviteId: String?, userId: String?, reason: String?) {

            }

            /**
             * 被邀请方没有做出响应
             */
            override fun onTimeoutPkRequest(inviteId: String?, userId: String?, reason: String?) {

            }

            override fun onCancelPkRequest(inviteId: String?, userId: String?, reason: String?) {

            }

        })
        // Binds the helper to this room's group id after the listener is in place.
        TimLiveRoomHelper.getInstance().initRoom(mRoomId)
    }

    fun unInitGroupListener() {
        TimLiveRoomHelper.getInstance().unitListener()
    }

    /**
     * Messages without a group id are one-to-one and go to handlerSingleCustomLiveMessage, which
     * does nothing; group messages are handled only if they belong to this room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent(event: LiveMessageBean) {
        val message = event.message
        if (TextUtils.isEmpty(message.groupID)) {
            handlerSingleCustomLiveMessage(event)
        } else {
            handlerGroupCustomLiveMessage(event)
        }
    }

    private fun handlerGroupCustomLiveMessage(event: LiveMessageBean) {
        val message = event.message
        //如果是分组消息，判断是否是本直播房间
        if (message.groupID != mRoomId) return
        // A payload that fails to parse, or has an empty command, is dropped without effect.
        val liveMessageCustomDataBean = GsonUtil.GsonToBean(
            event.customElemData,
            LiveMessageCustomDataBean::class.java
        )
        if (liveMessageCustomDataBean == null) {
            return
        }
        val command = liveMessageCustomDataBean.command
        if (TextUtil.isEmpty(command ?: "")) return
        // toInt throws NumberFormatException on a non-numeric command; any number not listed below
        // is ignored. Commands 100 and 102 both update the announcement.
        when (command.toInt()) {
            100-> { //直播间公告-群文字消息回调
                handlerLiveAnnouncement(liveMessageCustomDataBean)
            }
            101->{ //新弹幕消息
                handlerNewDanmuMessage(event,liveMessageCustomDataBean)
            }
            102->{ //直播间公告-群文字消息回调
                handlerLiveAnnouncement(liveMessageCustomDataBean)
            }
            4 -> { //点赞
                handlerPraiseMessage()
            }
            5 -> { //弹幕
                handlerDanmuMessage(event.message, liveMessageCustomDataBean.message)
            }

            6 -> { //礼物
                handlerGiftMessage(liveMessageCustomDataBean.message)
            }
            233 -> { //直播消息
                handlerLiveMessage(event)
            }

        }

    }

    //处理点赞事件
    fun handlerPraiseMessage() {
        mHeaderLayout.addFavor()
    }

    fun initDanmuView() {
        mDanmakuManager.setDanmakuView(mDanmuView)
    }

    /**
     * Danmaku entries use the sender's face URL and nickname from the IM message itself; the text
     * comes from the parsed custom payload.
     */
    fun handlerDanmuMessage(v2TIMMessage: V2TIMMessage, text: String?) {
        //弹幕
        val headpic = v2TIMMessage.faceUrl
        val nickname = v2TIMMessage.nickName
        val content = text
        mDanmakuManager.addDanmu(headpic, nickname, content)
    }

    //处理礼物消息
    private fun handlerGiftMessage(message: String) {
        // Only payloads of type sendGiftAvChatRoom with extra data are animated; everything else
        // is ignored.
        val sendGiftBean = GsonUtil.GsonToBean(message, GiftMessage::class.java)
        if (sendGiftBean != null) {
            if ("sendGiftAvChatRoom" == sendGiftBean.costomMassageType) {
                val extra = sendGiftBean.extra
                if (extra!=null){
                    val giftInfo= GiftInfo()
                    giftInfo.sendUserHeadIcon=extra.head_pic
                    giftInfo.sendUser=extra.nickname
                    // An empty gift count or lottie status becomes 0; a non-empty, non-numeric
                    // value throws NumberFormatException from toInt.
                    giftInfo.count=if(!TextUtils.isEmpty(extra.gift_count))extra.gift_count.toInt() else 0
                    giftInfo.title=if(!TextUtils.isEmpty(extra.content))extra.content else ""
                    giftInfo.giftLottieStatus=if(!TextUtils.isEmpty(extra.gift_lottie_status))extra.gift_lottie_status.toInt() else 0
                    giftInfo.lottieUrl=if(!TextUtils.isEmpty(extra.gift_lottieurl))extra.gift_lottieurl else ""
                    giftInfo.svgaUrl=extra.gift_svgaurl
                    giftInfo.giftPicUrl=extra.gift_image
                    mAnimationLayout.show(giftInfo)
                }
            }
        }
    }

    /**
     * 处理消息
     */
    private fun handlerLiveMessage(event: LiveMessageBean) {

        //自定义消息类型 第一种给IM SDK使用的 是拼装的JSON数据
        if (!TextUtil.isEmpty(event.cloudCustomData)) {

            //这个是自定义消息中第一次过滤 是否是腾讯IM SDK的消息类型

            val cloudCustomData = event.cloudCustomData
            //看是否包含对应的标识
            if (cloudCustomData.contains("costomMassageType")) {
                // Both layers must parse and the type must be non-empty before any branch runs;
                // otherwise the message is dropped, though the method still returns below.
                val imbean = GsonUtil.GsonToBean(
                    event.cloudCustomData, CloudCustomDataBean::class.java
                )
                //里面包含的message是第二种自定义的消息类型
                val messageBean = GsonUtil.GsonToBean(
                    event.customElemData, LiveMessageCustomDataBean::class.java
                )
                //如果IM标识 不为空 而且 这个 标识 不为空 那么就代表消息是符合标准的
                if (imbean != null && !TextUtil.isEmpty(imbean.costomMassageType) && messageBean != null) {
                    when (imbean.costomMassageType) {

                        "createAvChatRoom" -> {
                            // Sent when the room goes live: it starts the top-bar duration timer,
                            // records mStartTime for the finish summary, stores title, poster and
                            // levels, and republishes the group info.
                            val avChatRoom = GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveCreateAvChatRoom::class.java
                            )
                            mTopBarLayout.updateContestNo(avChatRoom.anchor_info.hour_ranking)
                            mTopBarLayout.startDurationTime(avChatRoom.time)
                            mStartTime = System.currentTimeMillis()
                            mName_color = avChatRoom.name_color
                            mLiveTitle = avChatRoom.anchor_info.live_title
                            mLivePoster = avChatRoom.anchor_info.live_poster
                            mAnchorLevel = avChatRoom.anchor_level
                            mAudienceLevel = avChatRoom.user_level
                            mUserNoble = avChatRoom.user_noble
                            mRoleUrl = avChatRoom.role_url
                            updateGroupInfo()
                        }

                        "changeInfoAvChatRoom" -> {
                            val avChatRoomChangeInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveChangeInfoChatRoom::class.java
                            )
                            // actionType selects the update: 1 updates beans and levels, 2 the
                            // hour ranking, 3 the online count, 6 only the levels, and 7 the title
                            // and poster; other values, including 5, do nothing.
                            when (avChatRoomChangeInfo.actionType) {
                                "1" -> {//花费贝壳 更新当前贝壳数和等级
                                    mTopBarLayout.updateCurrentBeansCount(avChatRoomChangeInfo.beans_current_count)
                                    // toLong throws NumberFormatException if the beans count is
                                    // not a whole number.
                                    mLocalBeans = avChatRoomChangeInfo.beans_current_count.toLong()
                                    mAnchorLevel = avChatRoomChangeInfo.anchor_level
                                    mAudienceLevel = avChatRoomChangeInfo.user_level
                                }

                                "2" -> {//小时膜拜排名
                                    mTopBarLayout.updateContestNo(avChatRoomChangeInfo.hour_ranking)
                                }

                                "3" -> {//进房间人数
                                    mTopBarLayout.updateOnlineNum(avChatRoomChangeInfo.real_watchsum)
                                }

                                "5" -> {
                                }

                                "6" -> { //用户等级改变通知
                                    mAnchorLevel = avChatRoomChangeInfo.anchor_level
                                    mAudienceLevel = avChatRoomChangeInfo.user_level
                                }
                                "7"->{
                                    refreshLiveInfo(avChatRoomChangeInfo.live_title,avChatRoomChangeInfo.live_poster)
                                    // A title equal to the anchor's user name is treated as no
                                    // notice. Example: anchor name "Anchor A" with new title
                                    // "Anchor A" shows an empty notice, while the title "Music
                                    // night" is shown as is.
                                    if(avChatRoomChangeInfo.live_title == mTopBarLayout.anchorInfo.userName){
                                        mTopBarLayout.refreshLiveNoticeTitle("")
                                    } else{
                                        mTopBarLayout.refreshLiveNoticeTitle(avChatRoomChangeInfo.live_title)
                                    }
                                }
                                else -> {}
                            }
                        }

                        "joinAvChatRoom" -> {
                            //第二种自定义消息
                            val msg =
                                com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
                            //第一种自定义消息
                            val avChatRoomJoinInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveJoinAvChatRoom::class.java
                            )
                            //生成聊天气泡实体类
                            //昵称
                            val nickName: String = if (!TextUtils.isEmpty(event.message.nickName)) {
                                // Falls back to the sender id when the message has no nickname;
                                // the same fallback is used by every chat bubble below.
                                event.message.nickName
                            } else {
                                event.message.sender
                            }
                            //发送者id
                            val avatar = event.message.sender
                            // showType "1" means the join is silent, so no chat bubble is added.
                            if("1"  != avChatRoomJoinInfo.showType) {
                                val entity = IMUtils.joinRoom(
                                    msg, avChatRoomJoinInfo, nickName, avatar
                                )
                                //更新聊天布局实体类
                                updateIMMessageList(entity)
                            }
                            // Only the anchor's own join message updates the stored name colour,
                            // background colour and wealth values.
                            if(event.message.sender == ProfileManager.getInstance().userModel.userId){
                                mName_color = msg.name_color
                                mBackgroundColor = msg.background_color
                                mWealth_val = msg.wealth_val
                                mWealth_val_switch = msg.wealth_val_switch
                            }

                        }

                        "watchAvChatRoom" -> {
                            // Refreshes the audience avatars and count; the same watchsum is kept
                            // for the finish summary.
                            val avChatRoomWatchInfo = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(
                                event.cloudCustomData, LiveWatchAvChatRoom::class.java
                            )
                            mTopBarLayout.updateAudienceNumber(avChatRoomWatchInfo.watchsum)
                            updateTopAudienceInfoFromPlatform(
                                avChatRoomWatchInfo.watchuser, avChatRoomWatchInfo.top_gift_uid
                            )
                            //膜拜总数
                            mTotalMemberCount = avChatRoomWatchInfo.watchsum
                        }

                        //聊天通知
                        "promptContent" -> {

                            //第二种自定义消息
                            val msg =
                                GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)


                           val touid = imbean.touid
                           // A prompt with no target uid is shown to everyone; one with a target
                           // is shown only if it names this anchor.
                           if(TextUtils.isEmpty(touid) || MyApp.uid == touid) {
                               //生成聊天气泡实体类
                               val entity = IMUtils.handlePrompt(msg, event.message)
                               //更新聊天布局实体类
                               updateIMMessageList(entity)
                           }
                        }

                        "sendAnimationAvChatRoom" -> {

                            // Only an animation with a non-empty SVGA URL is played.
                            if(imbean.gift_svgaurl.length >0){
                                mAnimationLayout.showAnmation(imbean.gift_svgaurl)
                            }

                        }
                        //触发红包
                        "redBagAvChatRoom" -> {

                            // Only actionType "0" refreshes the envelope list; other values do
                            // nothing. showType "1" suppresses the chat bubble but not the
                            // refresh.
                            if("0" == imbean.actionType) {
                                getLiveRedBagList(mRoomId)
                                if("1" != imbean.showType) {
                                    //第二种自定义消息
                                    val msg = com.tencent.qcloud.tim.tuikit.live.utils.GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
                                    //昵称
                                    val nickName: String =
                                        if (!TextUtils.isEmpty(event.message.nickName)) {
                                            event.message.nickName
                                        } else {
                                            event.message.sender
                                        }
                                    //发送者id
                                    val avatar = event.message.sender
                                    //生成聊天气泡实体类
                                    val entity = IMUtils.handleCustomTextMsg(nickName, avatar,msg)
                                    //更新聊天布局实体类
                                    updateIMMessageList(entity)
                                }
                            }

                        }

                        "liveRoomPKAvChatRoom" -> {

                            //第一种自定义消息
                            val pkInfo =
                                GsonUtil.GsonToBean(
                                    event.cloudCustomData,
                                    PkChatRoomBean::class.java
                                )

                            if ("0" == pkInfo.actionType) {

                                // is_reset "1" clears the previous PK scores before the new data
                                // is applied; otherwise the data is applied on top of the current
                                // state.
                                if (pkInfo.is_reset == "1") {
                                    mPkViewLayout.clearPkStatus()
                                    mPkViewLayout.initPkData(pkInfo.pkInfo)
                                } else {
                                    mPkViewLayout.initPkData(pkInfo.pkInfo)
                                }
                            }
                        }


                        "invitePkAvChatRoom" -> {
                            // actionType "0" is another anchor asking for a rematch and opens the
                            // consent dialog; "1" means the rematch asked for here was refused.
                            if ("0" == imbean.actionType) {
                                showPkAgainTip()
                            } else if ("1" == imbean.actionType) {
                                showToast("对方拒绝再次pk")
                            }
                        }

                        "kickMicUser" ->{
                            // Asks that user to leave the mic via signaling; they drop out of
                            // mLinkUserList only when their video stops.
                            if( imbean.mic_uid.length>0){
                               kickOutLink(imbean.mic_uid)
                            }
                        }

                        else -> {
                        }
                    }
                }//判断是不是腾讯IM消息标识为空的括号
                // Every message whose cloudCustomData carries the marker ends here, whether or not
                // it parsed or its type was known.
                return
            }
        }//判断是不是腾讯IM消息为空的括号

        //只有第二种自定义消息时 按普通自定义文本处理
        if (TextUtil.isEmpty(event.cloudCustomData) && !TextUtil.isEmpty(event.customElemData)) {
            val messageBean = GsonUtil.GsonToBean(
                event.customElemData, LiveMessageCustomDataBean::class.java
            )
            val msg = GsonUtil.GsonToBean(messageBean.message, CustomMessage::class.java)
            //昵称
            val nickName: String =
                if (!TextUtils.isEmpty(event.message.nickName)) {
                    event.message.nickName
                } else {
                    event.message.sender
                }
            //发送者id
            val sendId = event.message.sender
            //生成聊天气泡实体类
            val entity = IMUtils.handleCustomTextMsg(nickName, sendId, msg)
            //更新聊天布局实体类
            updateIMMessageList(entity)
        }
    }

    /**
     * Single entry point for adding chat bubbles, used by every branch that shows a message in the
     * chat list.
     */
    fun updateIMMessageList(entity: ChatEntity) {
        //更新聊天布局实体类
        mChatMessageLayout.addMessageToList(entity)
    }

    /**
     * Shows a command-101 message as a chat bubble built by handleCustomTextMsg; the danmaku layer
     * is not involved.
     */
    fun handlerNewDanmuMessage(event: LiveMessageBean, liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        val timCustomMessage = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, CustomMessage::class.java)
        val nickName = if (!TextUtils.isEmpty(event.message.nickName)) {
            event.message.nickName
        } else {
            event.message.sender
        }
        if (TextUtils.isEmpty(event.message.sender)) {
        }
        val entity = IMUtils.handleCustomTextMsg(nickName, event.message.sender, timCustomMessage)
        updateIMMessageList(entity)
    }

    /**
     * Parses the inner message as an announcement and hands it to the top bar; commands 100 and
     * 102 both arrive here.
     */
    fun handlerLiveAnnouncement(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        val announcementMessage = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, LiveAnnouncementBean.MessageBean::class.java)
        mTopBarLayout.showLiveAnnouncement(announcementMessage)
    }

    /**
     * Tapping a user in the chat list opens the same audience card as other user taps in the room.
     */
    fun initChatMessageLayout() {
        mChatMessageLayout.setOnChatLayoutItemClickListener( object : ChatLayout.OnChatLayoutItemClickListener{
            override fun onChatUserItemClick(uid: String?) {
                showAudienceCard(uid)
            }
        })
    }

    private fun initPreviewLayout() {
        // Preview callbacks run before the room exists; closing here simply finishes the activity
        // because nothing has been joined yet.
        mPreviewLayout.setPreviewCallback(object : TRTCLiveRoomPreviewLayout.PreviewCallback {
            override fun onClose() {
                // 退出
                this@TRTCAnchorRoomActivity.finish()
            }

            override fun onBeautyPanel() {
                showBeautyPanel()
            }

            override fun onSwitchCamera() {
                showLiveAnchorPreViewSettingPop()
            }

            override fun onClickCover() {
                chooseCover()
            }

            // Null title or cover become empty strings. When the card says is_openlive_tip is "1",
            // the paid-live pop must be confirmed first; with no card loaded, startLive runs
            // directly.
            override fun onStartLive(roomName: String?, coverUrl: String?, audioQualityType: Int) {
                if (anchorLiveBean?.is_openlive_tip == "1") {
                    showPayLivePop(roomName ?: "", coverUrl ?: "")
                } else {
                    startLive(roomName ?: "", coverUrl ?: "")
                }
            }

            override fun onClickRule() {
                BannerWebActivity.start(this@TRTCAnchorRoomActivity, "Home/Info/agreementinfo/id/22", "圣魔直播协议")
            }
        })
    }

    /**
     * Reached only from onStartLive after is_openlive_tip was read as "1", so anchorLiveBean is
     * already set. Buying VIP is not handled here; onMessage reloads the card after a purchase
     * event.
     */
    fun showPayLivePop(name: String, coverUrl: String) {
        val payLivePop = AnchorPayLivePop(this@TRTCAnchorRoomActivity, anchorLiveBean!!.openlive_tip_arr)
        payLivePop.showPopupWindow()
        payLivePop.setOnPayLiveListener(object : AnchorPayLivePop.OnPayLiveListener{
            override fun doPayLive() {
                startLive(name, coverUrl)
            }

            override fun doBuyVip() {

            }

        })

    }

    /**
     * Preview version of the settings pop: only the three camera choices do anything, since audio
     * and the other options have no effect before the room exists.
     */
    fun showLiveAnchorPreViewSettingPop() {
        val liveSettingStateBean = LiveSettingStateBean(mAudioMute, mVideoMute, mFrontCamera)
        val livePop = LiveAnchorSettingPop(this, liveSettingStateBean, true)
        livePop.showPopupWindow()
        livePop.setOnLiveSettingListener(object : LiveAnchorSettingPop.OnLiveSettingListener{
            override fun onChooseBeauty() {

            }

            override fun onChooseCameraClose() {
                doCameraClose()
            }

            override fun onChooseCameraFront() {
                doCameraFront()
            }

            override fun onChooseCameraBack() {
                doCameraBack()
            }

            override fun onChooseManagerSpeak() {

            }

            override fun onChooseAudioSetting() {

            }

            override fun onChooseAudioClose() {

            }

            override fun onChooseAudioOpen() {

            }
        })
    }

    /**
     * Runs after the countdown: it loads the anchor info for the top bar and wires its taps. The
     * rank view is hidden only when the showLiveRank preference is exactly "0"; the empty default
     * keeps it.
     */
    private fun initTopToolBarLayout() {
        getAnchorBaseInfo()
        mTopBarLayout.setTopToolBarDelegate(object : TopToolBarLayout.TopToolBarDelegate {
            override fun onClickAnchorAvatar() {
                showLiveCardPop(MyApp.uid)
            }

            override fun onClickAudience(audienceInfo: TRTCLiveRoomDef.TRTCLiveUserInfo?) {
                showAudienceCard(audienceInfo?.userId)
            }

            override fun onClickOnlineUser() {
                showOnLineUserPop()
            }

            override fun onClickOnlineNum() {

            }

            override fun onClickTopRank() {
                gotoLiveRankPage()
            }

            override fun onClickGiftWall() {
                gotoGiftWallPage()
            }

            override fun onClickClose() {
                showExitInfoDialog("当前正在直播，是否退出直播？", false)
            }

            override fun onClickFollow(liveAnchorInfo: TRTCLiveRoomDef.LiveAnchorInfo?) {

            }
        })
        mTopBarLayout.setOnTopToolBarListener(object : TopToolBarLayout.OnTopToolBarListener{
            override fun doRewardBeanClick() {
                showRewardRankPop()
            }

            override fun doHourRankClick() {
                showHourRankPop()
            }

            override fun doLiveRedEnvelopesClick(index: Int) {
                //显示红包
                showRedEnvelopes(index)
            }

            override fun doLiveRedEnvelopesShowResult(index: Int) {
                showRedEnvelopesResult(index)
            }

            override fun doAnnouncementClick(messageBean: LiveAnnouncementBean.MessageBean?) {

            }

            override fun doLiveNoticeClick() {

            }

        })
        val isRanking = getSpValue("showLiveRank", "")
        if (isRanking == "0") {
            mTopBarLayout.hideRankView()
        }
    }

    fun showRedEnvelopes(index: Int) {
        showRedEnvelopesPop(mRoomId, index, false)
    }

    fun showRedEnvelopesResult(index: Int) {
        showRedEnvelopesPop(mRoomId, index, true)
    }

    /**
     * index is the position the top bar reports, used directly in redEnvelopesList; the list must
     * already be filled by getLiveRedBagList or the non-null assertion throws. The refresh
     * callback reloads the list for the same room.
     */
    fun showRedEnvelopesPop(roomId: String?, index: Int, isReceive: Boolean) {
        val liveRedEnvelopesPop =
            LiveRedEnvelopesPop(this, redEnvelopesList!![index], isReceive)
        liveRedEnvelopesPop.showPopupWindow()
        liveRedEnvelopesPop.setOnLiveRedEnvelopes(object :
            LiveRedEnvelopesPop.OnLiveRedEnvelopesListener {
            override fun doLiveUserClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun refreshRedEnvelopes() {
                getLiveRedBagList(roomId)
            }

        })
    }

    fun showAudienceCard(uid: String?) {
        if (!TextUtils.isEmpty(uid)) {
            val timCustomMessage = TimCustomMessage()
            timCustomMessage.uid = uid
            timCustomMessage.roomId = mRoomId
            timCustomMessage.is_group_admin = if (mIsGroupAdmin) "1" else ""
            timCustomMessage.anchor_uid = mAnchorId
            val pop = LiveRoomHeadPop(this, timCustomMessage, "anchor")
            pop.showPopupWindow()
            pop.setOnPopOperateListener(object : LiveRoomHeadPop.OnPopOperateListener {
                override fun onFollow(tvAnchorFollow: TextView, follow_state: Int, uid: String) {
                    LiveHttpRequest.followAnchor(
                        tvAnchorFollow,
                        this@TRTCAnchorRoomActivity,
                        uid,
                        follow_state
                    )
                }

                override fun onReport(mySelfId: String) {
                    val intent = Intent(this@TRTCAnchorRoomActivity, ReportActivity::class.java)
                    intent.putExtra("source_type", 1)
                    intent.putExtra("uid", mySelfId)
                    startActivity(intent)
                }

                override fun onAt(uid: String, name: String) {
                    mBottomBarLayout.onAt("@$name")
                }

            })
        }
    }

    /**
     * Lists online users for this anchor's room; the listener comes from a separate
     * showOnLineUserPop overload that takes the pop.
     */
    fun showOnLineUserPop() {
        val pop = LiveOnlineUserPop(this, MyApp.uid, 2)
        pop.showPopupWindow()
        pop.setOnLiveUserListener(showOnLineUserPop(pop))
    }

    fun gotoLiveRankPage() {
        startActivity(Intent(this, LiveRankingActivity::class.java))
    }

    fun gotoGiftWallPage() {
        GiftWallActivity.start(this, MyApp.uid)
    }

    /**
     * Both rank pops are scoped to this anchor's id; the hour-rank pop can open the gift panel.
     */
    fun showRewardRankPop() {
        val pop = LiveGiftRankPop()
        pop.setData(this, R.style.BottomFullDialog, mAnchorId)
        pop.show(supportFragmentManager, "liveRank")
    }

    fun showHourRankPop() {
        val pop = GiftRankingListPop(this, R.style.BottomFullDialog, mAnchorId)
        pop.show()
        pop.setOnPopListener(object : GiftRankingListPop.OnPopListener {
            override fun doPopTopAnchorClick(uid: String, roomId: String) {

            }

            override fun doPopAnchorClick() {
                showGiftPanel()
            }
        })
    }

    /**
     * uid must be non-null, or the assertion throws. Picking a photo from this pop returns through
     * onActivityResult with the same request code as the preview cover picker, and uploadAvatar
     * refreshes this pop if it is still showing.
     */
    fun showLiveCardPop(uid: String?) {
        liveInfoPop = LiveInfoPop(this, uid!!)
        liveInfoPop!!.showPopupWindow()
        liveInfoPop!!.setOnSimpleListener(object : OnSimplePopListener {
            override fun doSimplePop() {
                showChoosePhoto()
            }
        })
        liveInfoPop!!.setPopListener(object : LiveInfoPop.OnLiveInfoPopListener{
            override fun doLiveInfoRefresh(title: String, cover: String) {
                mLiveTitle = title
                mLivePoster = cover
                //更新标题与封面之后，摄像头处于关闭状态时保持关闭
                if (mVideoMute) {
                    doCameraClose()
                }
            }

        })
    }

    /**
     * Gallery only, one image, cropped; the result arrives in onActivityResult under request code
     * 10001.
     */
    fun showChoosePhoto() {
        ImageSelector.builder()
            .useCamera(false)
            .setMaxSelectCount(1)
            .setCrop(true)
            .start(this, 10001)
    }

    /**
     * Anchor fields are filled only when the returned uid matches mAnchorId; otherwise the top bar
     * receives an empty anchor info. Beans count and title are applied in either case.
     */
    private fun updateTopToolBarFromPlatform(liveRoomInfo: LiveRoomInfo) {
        val info = TRTCLiveRoomDef.LiveAnchorInfo()
        if (liveRoomInfo.data.uid == mAnchorId) {
            info.userId = liveRoomInfo.data.uid
            info.userName = liveRoomInfo.data.nickname
            info.avatarUrl = liveRoomInfo.data.head_pic
            info.sex = liveRoomInfo.data.sex
            info.type = liveRoomInfo.data.role
            info.age = liveRoomInfo.data.age
            info.watchNo = liveRoomInfo.data.watchsum
            mTopBarLayout.setHasFollowed(true)
        }
        mTopBarLayout.setAnchorInfo(info)
        mTopBarLayout.updateCurrentBeansCount(liveRoomInfo.data.beans_current_count)
        mTopBarLayout.updateLiveTitle(liveRoomInfo.data.live_title)
    }

    /**
     * An error exit shows only the confirm button, so the anchor cannot stay; a normal exit also
     * offers cancel. Confirming in either case opens the finish summary.
     */
    fun showExitInfoDialog(msg: String?, isError: Boolean) {
        val dialogFragment = ExitConfirmDialog()
        dialogFragment.isCancelable = false
        dialogFragment.setMessage(msg)
        if (dialogFragment.isAdded) {
            dialogFragment.dismiss()
            return
        }
        if (isError) {
            dialogFragment.setPositiveClickListener {
                dialogFragment.dismiss()
                showPublishFinishDetailsDialog()
            }
            dialogFragment.show(supportFragmentManager, "ExitConfirmDialog")
            return
        }
        dialogFragment.setPositiveClickListener {
            dialogFragment.dismiss()
            showPublishFinishDetailsDialog()
        }
        dialogFragment.setNegativeClickListener {
            dialogFragment.dismiss()
        }
        dialogFragment.show(supportFragmentManager, "ExitConfirmDialog")
    }

    /**
     * Duration is counted from mStartTime in whole seconds. Example: mStartTime 1,000,000 ms and
     * now 1,400,000 ms give 400 s, which counts as recorded if the preview's record flag is 1; 250
     * s would not.
     */
    protected fun showPublishFinishDetailsDialog() {
        val bundle = Bundle()
        var liveTime = 0L
        if (mStartTime != 0L) {
            liveTime = (System.currentTimeMillis() - mStartTime) / 1000
        }
        // Record only when the live lasted at least 300 seconds and recording is on
        val isRecord = liveTime >= 300 && 1 == mPreviewLayout.record
        val dialog = FinishDetailDialog(mRoomId, isRecord)
        bundle.putString("live_total_time", UIUtil.formattedTime(liveTime))
        // Beans and audience totals are formatted as plain decimal integers.
        bundle.putString("anchor_local_beans", String.format(Locale.CHINA, "%d", mLocalBeans))
        bundle.putString("total_audience_count", String.format(Locale.CHINA, "%d", mTotalMemberCount))
        dialog.arguments = bundle
        dialog.isCancelable = false
        if (dialog.isAdded) {
            dialog.dismiss()
        } else {
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * EventBus delivers each LiveMethodEvent to both this method and
     * receiveLiveEvent(LiveMethodEvent); each one acts on a different type string and ignores the
     * rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent2(event:LiveMethodEvent){
        when(event.type){
            "onSetPlayBackTicket"->{
                showSetTickPop()
            }
        }
    }

    /**
     * Closing this playback-ticket pop finishes the activity, however it is dismissed.
     */
    fun showSetTickPop(){
        val livePlayBackInfoPop = LivePlayBackInfoPop(this,"",false,0)
        livePlayBackInfoPop.showPopupWindow()
        livePlayBackInfoPop.onDismissListener = object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                finish()
            }

        }
    }

    //用mAnchorUserIdList和mTopIdList的数据更新观众列表
    fun updateTopAudienceInfoFromPlatform(mAnchorUserIdList: MutableList<String>?, mTopIdList: MutableList<String>?) {
        // Nothing is updated when the watch list is null or empty, even if a top-gift list came
        // with it; otherwise the top list is set before the normal list is added.
        if (mAnchorUserIdList!=null&&mAnchorUserIdList.isNotEmpty()) {
            updateTopAudienceList(mTopIdList)
            updateNormalAudienceList(mAnchorUserIdList)
        }
    }

    fun updateNormalAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.addAudienceListUser(userList)
    }

    fun updateTopAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.setAudienceTopListUser(userList)
    }

    /**
     * Built only after the countdown; text sending goes through TextSendDelegate.
     */
    private fun initBottomToolBar() {
        mBottomBarLayout.setOnTextSendListener(TextSendDelegate(this))
        updateBottomFunctionLayout()
    }

    /**
     * Rebuilt from new views on every call, so it must run again whenever mScreenCaptureMode or
     * mIsLimitLive changes. Order: share, PK, message, gift, lottery, settings, screen capture.
     * Example: capturing and not limited gives share, message, gift, lottery, screen capture;
     * limited and not capturing gives every button except screen capture.
     */
    private fun updateBottomFunctionLayout() {
        val shareView = CircleImageView(this)
        val pkView = CircleImageView(this)
        val messageView = CircleImageView(this)
        val giftView = CircleImageView(this)
        val lotteryDraw = CircleImageView(this)
        val setView = CircleImageView(this)
        val screenCapture = CircleImageView(this)
        pkView.setImageResource(R.drawable.live_pk_btn_icon)
        // During a PK the button opens the stop or rematch panel; otherwise it loads the list of
        // anchors available for PK.
        pkView.setOnClickListener {
            if(mIsPkStatus){
                showStopPkTips()
            }
            else {
                getPkList()
            }
        }
        shareView.setImageResource(R.drawable.ic_live_share)
        shareView.setOnClickListener {
           showSharePanel()
        }
        messageView.setImageResource(R.drawable.live_message_btn_icon)
        messageView.setOnClickListener {
            showConversationPop()
        }
        giftView.setImageResource(R.drawable.live_gift_btn_icon)
        giftView.setOnClickListener {
            showGiftPanel()
        }
        lotteryDraw.setImageResource(R.drawable.ic_live_bottom_lottery_draw)
        lotteryDraw.setOnClickListener {
            showLotteryPanel()
        }
        setView.setImageResource(R.drawable.live_setting_btn_icon)
        setView.setOnClickListener {
            showLiveAnchorSettingPop()
        }
        screenCapture.setImageResource(R.drawable.ic_live_room_screen_capture)
        screenCapture.setOnClickListener {
            if (mScreenCaptureMode) {
                stopScreenCapture()
            } else {
                tryToScreenCapture()
            }
        }
        val buttonList: ArrayList<View> = ArrayList()
        buttonList.add(shareView)
        if(!mScreenCaptureMode) {
            buttonList.add(pkView)
        }
        buttonList.add(messageView)
        buttonList.add(giftView)
        buttonList.add(lotteryDraw)
        if(!mScreenCaptureMode) {
            buttonList.add(setView)
        }
        if(!mIsLimitLive) {
            buttonList.add(screenCapture)
        }
        mBottomBarLayout.setRightButtonsLayout(buttonList)
    }

    /**
     * The full settings pop also reports both server limits. Audio open and close only flip
     * mAudioMute and apply it; the audio effect panel opens only while audio is on and the panel
     * is not already showing.
     */
    fun showLiveAnchorSettingPop() {
        val liveSettingStateBean = LiveSettingStateBean(mAudioMute, mVideoMute, mFrontCamera)
        liveSettingStateBean.isLiveLimit =  mIsLimitLive
        liveSettingStateBean.isAudioLimit =  mIsLimitAudio
        val liveAnchorSettingPop = LiveAnchorSettingPop(this, liveSettingStateBean  )
        liveAnchorSettingPop.showPopupWindow()
        liveAnchorSettingPop.setOnLiveSettingListener(object :LiveAnchorSettingPop.OnLiveSettingListener{
            override fun onChooseCameraFront() {
                doCameraFront()
            }

            override fun onChooseCameraBack() {
                doCameraBack()
            }

            override fun onChooseCameraClose() {
                doCameraClose()
            }

            override fun onChooseAudioOpen() {
                mAudioMute = false
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioClose() {
                mAudioMute = true
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioSetting() {
                if (mAudioMute)
                    return
                if (!mAudioPanel.isShowing)
                    mAudioPanel.show()
            }

            override fun onChooseBeauty() {
                showBeautyPanel()
            }

            override fun onChooseManagerSpeak() {

            }

        })

            }

    fun initPkViewLayout() {
        // PK view callbacks: a timeout reports completion to the server, and the end of the
        // punishment phase switches the view back to link mode.
        mPkViewLayout.setIsAnchor(false)
        mPkViewLayout.setOnPkViewListener(object : TRTCPkViewLayout.OnPkViewListener{
            override fun doPkAudienceClick(uid:String,otherUid: String,isUs:Boolean) {
                showPkTopAudienceView(uid,otherUid,isUs)
            }
            override fun doPkOtherAnchorClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun onPkTimeOut(uid: String?) {
                //上报服务器PK结束
                reportCompletePk(uid)
            }

            override fun onPunishTimeOut(uid: String?) {
                mPkViewLayout.showLinkView()
            }

            override fun onMuteOtherVoice(uid: String?, name: String?, isMute: Boolean) {

            }
        })
    }

    /**
     * 初始化PK连线的弹框
     */
    private fun initSelectPkView() {
        // Choosing an anchor sends a PK invitation to that room's owner with a 15-second timeout
        // and closes the list; the invite id and payload are also handed to TimLiveRoomHelper.
        mSelectMemberView = SelectMemberView(this)
        mSelectMemberView.setOnSelectedCallback(object : SelectMemberView.onSelectedCallback {
            override fun onSelected(seatIndex: Int, memberEntity: SelectMemberView.MemberEntity) { //这里发送pk邀请，等待回复
                val data = IMProtocol.getPKReqJsonStr(mRoomId, MyApp.uid)
                val inviteId = V2TIMManager.getSignalingManager().invite(memberEntity.userId, data, true,
                    null, 15, object : V2TIMCallback {
                        override fun onSuccess() {}
                        override fun onError(i: Int, s: String) {}
                    }
                )
                TimLiveRoomHelper.getInstance().sent(inviteId, data)
                mSelectMemberView.dismiss()
            }

            override fun onCancel() {
                mSelectMemberView.dismiss()
            }
        })
    }

    /**
     * 获取pk的列表得到对应的房主ID和IM的ID
     */
    fun getPkList() {
        // A failed request or empty result shows nothing, since the failure callback is empty.
        HttpHelper.getInstance().getPkAnchorList(object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val listBean = GsonUtil.GsonToBean(data, SearchUserData::class.java)
                if (listBean != null && listBean.data != null) {
                    getPkListDetail(listBean.data)
                }
            }
            override fun onFail(code: Int, msg: String) {}
        })
    }

    /**
     * 获取pk列表的信息填充到dialog中
     */
    fun getPkListDetail(roomInfoList: List<ScenesRoomInfoBean>) {
        // Room ids are collected with their nicknames, and the dialog opens before group info
        // arrives; the list is filled asynchronously once the IM lookup returns.
        val roomIdList: MutableList<String> = ArrayList()
        val pkAnchorMap = HashMap<String, String?>()
        for (bean in roomInfoList) {
            roomIdList.add(bean.room_id.toString())
            pkAnchorMap[bean.room_id.toString()] = bean.nickname
        }
        mSelectMemberView.show()
        mSelectMemberView.refreshView()

        V2TIMManager.getGroupManager().getGroupsInfo(roomIdList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
                val memberList: MutableList<SelectMemberView.MemberEntity> = ArrayList()
                for (result in v2TIMGroupInfoResults) {
                    val member = SelectMemberView.MemberEntity()
                    // The PK target is the IM group's owner; its name falls back to the owner id
                    // when the room had no nickname in the server list.
                    member.userId = result.groupInfo.owner
                    member.userAvatar = result.groupInfo.faceUrl
                    if (pkAnchorMap.containsKey(result.groupInfo.groupID)) {
                        member.userName = pkAnchorMap[result.groupInfo.groupID]
                    } else {
                        member.userName = member.userId
                    }
                    // Group ids are room ids, so toInt throws NumberFormatException for a
                    // non-numeric group id.
                    member.roomId = result.groupInfo.groupID.toInt()
                    memberList.add(member)
                }
                // An empty result and a lookup error both show the "no anchors" title with an
                // empty list.
                if (memberList.size == 0) {
                    mSelectMemberView.setTitle("暂无可PK主播")
                } else {
                    mSelectMemberView.setTitle("PK列表")
                }
                mSelectMemberView.setList(memberList)
            }

            override fun onError(i: Int, s: String) {
                mSelectMemberView.setTitle("暂无可PK主播")
                val memberList: MutableList<SelectMemberView.MemberEntity> = ArrayList()
                mSelectMemberView.setList(memberList)
            }
        })
    }

    /**
     * 当接收到pk的请求的时候，填充对应的信息（主播收到）
     */
    fun showPkInvitePop(uid: String) {
        // mPkAnchorId is set before the anchor decides, so a refusal still leaves it pointing at
        // this user until another PK sets it.
        mPkAnchorId = uid
        val livePkInvitedPop = LivePkInvitedPop(this@TRTCAnchorRoomActivity, uid)
        livePkInvitedPop.showPopupWindow() //显示PK邀请
        //pk的回调
        livePkInvitedPop.setPkListener(object : LivePkInvitedPop.OnPkInviteListener {
            override fun doPkRefuse() {
                doLivePkRefuse(uid, ProfileManager.getInstance().userModel.userName + " 拒绝了你的pk请求")
            }

            override fun doPkAccept() {
                doLivePkAccept(uid)
            }

            override fun doAutoPkRefuse(autoRefuse: Boolean) {
                doPkAutoRefuse(autoRefuse)
            }
        })
    }

    /**
     * Only records the choice; onReceivePkRequest reads it for later invitations.
     */
    fun doPkAutoRefuse(isAutoRefuse: Boolean) {
        isAutoRefusePk = isAutoRefuse
    }

    /**
     * 显示PK的观众榜弹框
     */
    fun showPkTopAudienceView(uid: String, otherId: String, isUs: Boolean) {
        LivePkTopAudiencePop(this, uid, otherId, isUs).showPopupWindow()
    }

    /**
     * 该dialog让房主决定是否同意再次pk
     */
    private fun showPkAgainTip() {
        // Agreeing sends 1 and refusing sends 2 to responseAnchorPk for the current mPkAnchorId.
        AlertDialog.Builder(this)
            .setTitle("主播邀请你再次pk")
            .setPositiveButton("同意") { di, _ ->
                di.dismiss()
                ToastUtil.toastShortMessage("已同意")
                responseAnchorPk(1)
            }
            .setNegativeButton("拒绝") {_,_ ->
                ToastUtil.show("已拒绝")
                responseAnchorPk(2)
            }.show()
    }

    /**
     * pk的拒绝
     */
    fun doLivePkRefuse(uid: String?, reason: String?) {
        // The invite id comes from requestLinkMap by user id; the reply payload carries the reason
        // and this anchor's uid. No callback is attached, so failures go unnoticed here.
        val data = IMProtocol.getPKRspJsonStr(reason, MyApp.uid)
        V2TIMManager.getSignalingManager()
            .reject(requestLinkMap[uid], data, null)
    }

    /**
     * pk的同意
     */
    fun doLivePkAccept(uid: String) {
        // PK state changes only when the accept succeeds; on error nothing changes and nothing is
        // shown.
        val data = IMProtocol.getPKRspJsonStr(
            ProfileManager.getInstance().userModel.userName + " 同意了pk邀请", MyApp.uid
        )
        V2TIMManager.getSignalingManager()
            .accept(requestLinkMap[uid], data, object : V2TIMCallback {
                override fun onSuccess() {
                    mIsPkStatus = true
                    mPkAnchorId = uid //另一个主播的
                    showPkView()
                }

                override fun onError(i: Int, s: String) {}
            })
    }

    /**
     * 服务器确定是谁和谁pk
     */
    fun startPk(uid: String?) {
        // The failure toast is posted with runOnUiThread, so it reaches the main thread whichever
        // thread delivers the callback.
        HttpHelper.getInstance().startPk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {}
            override fun onFail(code: Int, msg: String) {
                runOnUiThread {
                    ToastUtil.toastShortMessage(msg)
                }
            }
        })
    }

    /**
     * 获取pk主播的房间信息并连接对方房间
     */
    fun initPkAnchorToken() {
        // Only the inviting side calls this; a response without data stops here and no rooms are
        // connected.
        HttpHelper.getInstance().getPkRoomToken(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                val tokenBean = GsonUtil.GsonToBean(data, PkTokenBean::class.java)
                if (tokenBean != null && tokenBean.data != null) {
                    mTargetPkRoomId = tokenBean.data.to_room_id
                    startConnectOtherRoom()
                }
            }
            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * PK开始的时候，请求TRTC后台来连接双方的房间
     */
    fun startConnectOtherRoom() {
        // ConnectOtherRoom takes a JSON string naming the other room (as a string id) and the user
        // in it whose stream is to be pulled.
        val jsonObject = JSONObject()
        jsonObject.put("strRoomId", mTargetPkRoomId)
        jsonObject.put("userId", mPkAnchorId)
        mCloud.ConnectOtherRoom(jsonObject.toString())
    }

    /**
     * pk开始的时候，显示双方，并且开始推流信息
     */
    fun showPkView() {
        // Puts the local view at half the parent width with a 3:4 ratio above the centre
        // guideline, with the opponent's view beside it. It then republishes status 3, notifies
        // the server and starts publishing the stream.
        mPkViewLayout.showPkView()
        val params = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        params.width = 0
        params.height = 0
        params.dimensionRatio = "3:4"
        params.matchConstraintPercentWidth = 0.5f
        params.bottomToTop = R.id.guide_line_center_line
        params.leftToLeft = R.id.parent
        mFlLocalSurfaceView.layoutParams = params
        mPkAnchorView.visibility = View.VISIBLE
        updateGroupIntroduce()
        startPk(mPkAnchorId)
        startPublish()
    }

    /**
     * pk结束的时候隐藏主播方
     */
    fun hidePkView() {
        // Reverses showPkView: it clears the PK layout, notifies the server, restores the
        // full-size local view, republishes the group status and stops publishing.
        mPkViewLayout.clearPkStatus()
        mPkViewLayout.hidePkView()
        stopPk(mPkAnchorId)
        val params = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        mFlLocalSurfaceView.layoutParams = params
        mPkAnchorView.visibility = View.GONE
        updateGroupIntroduce()
        stopPublish()
    }

    fun onStopPk() {
        // The flag is cleared before hidePkView so that its updateGroupIntroduce call no longer
        // reports status 3.
        mIsPkStatus = false
        hidePkView()
        mCloud.DisconnectOtherRoom()
    }

    /**
     * 上报结束PK
     */
    fun reportCompletePk(uid: String?) {
        // The server is told the PK timed out; the result is ignored.
        HttpHelper.getInstance().completePk(uid, object : HttpCodeListener {
            override fun onFail(code: Int, msg: String) {}
            override fun onSuccess(data: String) {}
        })
    }

    /**
     * Passes each source buffer to the Ti renderer and then hands that same buffer on as the
     * output frame, so any change must be made in place; the renderer is destroyed with the GL
     * context.
     */
    private fun initTiPanel() {
        mTiPanel.init(TiSDKManager.getInstance())
        TiSDKManager.getInstance().renderEnable(true)
        mCloud.setLocalVideoProcessListener(4,
            2,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {}

                override fun onProcessVideoFrame(srcFrame: TRTCCloudDef.TRTCVideoFrame, dstFrame: TRTCCloudDef.TRTCVideoFrame): Int {
                    TiSDKManager.getInstance().renderPixels(
                        srcFrame.data,
                        1,
                        srcFrame.width,
                        srcFrame.height,
                        TiRotation.fromValue(srcFrame.rotation),
                        mFrontCamera
                    )
                    dstFrame.data = srcFrame.data
                    return 0
                }

                override fun onGLContextDestory() {
                    TiSDKManager.getInstance().destroy()
                }
            })
    }

    /**
     * The Mh renderer is created and released with TRTC's GL context and maps each source texture
     * to a filtered output texture; while isScreenIng is set the source texture is passed through
     * unchanged. clearBeauty later replaces this listener with null.
     */
    private fun initMhBeauty() {
        // 以纹理形式处理本地视频帧
        mCloud.setLocalVideoProcessListener(
            2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {
                    MhDataManager.getInstance().create(this@TRTCAnchorRoomActivity)
                }

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame,
                ): Int {
                    if (isScreenIng) {
                        dstFrame.texture.textureId = srcFrame.texture.textureId
                    } else {
                        dstFrame.texture.textureId =
                            MhDataManager.getInstance()
                                .render(
                                    srcFrame.texture.textureId,
                                    srcFrame.width,
                                    srcFrame.height
                                )
                    }
                    return 0
                }

                override fun onGLContextDestory() {
                    MhDataManager.getInstance().release()
                }
            })

        //面板dismiss监听
        mMHPanel.setOnPanelDismissListener(object : TormeRiaBeautyControl.OnPanelDismissListener {
            // Restores whatever showBeautyPanel hid: the preview's word view before going live, or
            // the chat and bottom bar opacity once live.
            override fun onDismiss() {
                if (mPreviewLayout.visibility != View.GONE) {
                    mPreviewLayout.showWordView()
                } else {
                    mChatMessageLayout.alpha = 1F
                    mBottomBarLayout.alpha = 1F
                }
            }
        })

    }

    /**
     * The panel sits over the same area as the preview text or the chat and bottom bar, so those
     * are hidden or faded while it is open.
     */
    private fun showBeautyPanel() {
        mMHPanel.visibility = View.VISIBLE
        if (mPreviewLayout.visibility != View.GONE) {
            mPreviewLayout.hideWordView()
        } else {
            mChatMessageLayout.alpha = 0F
            mBottomBarLayout.alpha = 0F
        }
    }

    fun doCameraFront() {
        // Does nothing when video is already on and the front camera is already in use. Example:
        // muted on front unmutes without switching; unmuted on back switches to front; muted on
        // back does both.
        if (!(mVideoMute || !mFrontCamera)) {
            return
        }
        LogUtil.d("摄像头前置")
        mVideoMute = false
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        if (!mFrontCamera) {
            mFrontCamera = true
            mCloud.deviceManager.switchCamera(mFrontCamera)
        }
        mCoverImageView.visibility = View.GONE

        reportCameraChange(true)
        initVideoMirror()
    }

    fun doCameraBack() {
        // Mirror of doCameraFront: it does nothing when video is on and the back camera is already
        // in use, and otherwise unmutes and switches as needed.
        if (!(mVideoMute || mFrontCamera)) {
            return
        }
        LogUtil.d("摄像头后置")
        mVideoMute = false
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        if (mFrontCamera) {
            mFrontCamera = false
            mCloud.deviceManager.switchCamera(mFrontCamera)
        }
        mCoverImageView.visibility = View.GONE

        reportCameraChange(true)
        initVideoMirror()
    }

    fun doCameraClose() {
        // Repeated calls do nothing while video is already muted. The mute image is set only once
        // a cover bitmap exists, and the server is told the camera is off.
        if (mVideoMute) {
            return
        }
        LogUtil.d("摄像头关闭")
        mVideoMute = true
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        if (mCoverImageBitmap != null) {
            LogUtil.d("传输封面")
            mCloud.setVideoMuteImage(mCoverImageBitmap, 5)
        }
        mCoverImageView.visibility = View.VISIBLE

        reportCameraChange(false)
    }

    /**
     * Reapplies the mute after joining without touching mVideoMute or the cover view, which were
     * already set in the preview.
     */
    fun retryCameraClose() {
        LogUtil.d("摄像头再次关闭")
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
    }

    /**
     * Front camera frames are mirrored in the encoder and back camera frames are not; it runs
     * after every camera change and on room entry when video is on.
     */
    fun initVideoMirror() {
        if (mFrontCamera) {
            //前置 打开镜像，观众看到的就是正常
            mCloud.setVideoEncoderMirror(true)
        } else {
            mCloud.setVideoEncoderMirror(false)
        }
    }

    //刷新直播间标题、封面
    fun refreshLiveInfo(title: String, imgUrl: String) {
        // Stores the new title and poster and rebuilds the mute image from the poster.
        mLiveTitle = title
        mLivePoster = imgUrl
        doLivePosterChanged()
    }

    //刷新封面后重新关闭摄像头推送封面
    fun changeCoverImg(imgUrl: String) {
        // Clearing mVideoMute first lets doCameraClose get past its early return and apply the
        // mute and cover again; with the camera on, nothing happens.
        if (mVideoMute) {
            mVideoMute = false
            if (mIsPkStatus) {
                doCameraClose()
            } else {
                doCameraClose()
            }
        }
    }

    /**
     * Hidden until the camera is closed; the purple background shows until a cover bitmap is set.
     */
    private fun initLiveCoverView() {
        mCoverImageView.visibility = View.GONE
        mCoverImageView.setBackgroundResource(R.color.purple_main)
    }

    fun doLivePosterChanged() {
        // The cover layout is inflated without a parent and rendered offscreen, sized to the
        // display, to produce the bitmap TRTC sends while video is muted.
        val coverView = LayoutInflater.from(this).inflate(R.layout.layout_live_room_cover, null, false)
        val ivCover = coverView.findViewById<ImageView>(R.id.iv_live_cover)
        Glide.with(this)
            .load(mLivePoster)
            .centerCrop()
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivCover.setImageDrawable(resource)

                    val bitmap = createBitmap(coverView, windowManager.defaultDisplay.width, windowManager.defaultDisplay.height)
                    mCoverImageView.setImageBitmap(bitmap)
                    mCoverImageBitmap = bitmap

                    // When the camera is already closed, video is briefly unmuted, the new image
                    // set and the mute applied again, so viewers receive the new cover without the
                    // camera coming back.
                    if (mVideoMute && mCoverImageBitmap != null) {
                        //再次刷新，重新推流
                        LogUtil.d("传输封面")
                        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
                        mCloud.setVideoMuteImage(mCoverImageBitmap, 5)
                        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
                    }
                }
            })
    }

    /**
     * A view that is not attached to a window has no size until measured and laid out, so both are
     * done by hand with EXACTLY specs before drawing onto a white ARGB_8888 bitmap. Example: width
     * 1080 and height 2340 give a 1080x2340 bitmap.
     */
    fun createBitmap(v: View, width: Int, height: Int): Bitmap {

        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        v.measure(widthSpec, heightSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)
        v.draw(c)
        return bitmap
    }

    private fun getLiveAnchorCard() {
        // Also called again after a VIP purchase event, so every setter here must tolerate running
        // twice. The poster and title are loaded first so the mute image exists before the anchor
        // can start.
        HttpHelper.getInstance().getAnchorCard("", object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val anchorInfoBean = GsonUtil.GsonToBean(data, AnchorLiveCardBean::class.java)
                if (anchorInfoBean != null) {
                    val dataBean = anchorInfoBean.data
                    if (dataBean != null) {
                        mLivePoster = dataBean.live_poster
                        mLiveTitle = dataBean.live_title
                        doLivePosterChanged()

                        anchorLiveBean = dataBean
                        mPreviewLayout.showLiveLabel(dataBean)
                        mPreviewLayout.showTitle(mLiveTitle)
                        mPreviewLayout.showCover(this@TRTCAnchorRoomActivity, mLivePoster)
                        mPreviewLayout.showHistoryInteraction(dataBean.is_interaction)
                        mPreviewLayout.showHistoryTicket(dataBean.is_ticket, dataBean.ticketBeans)
                        mPreviewLayout.showInteractTip(dataBean.interaction_tips)
                        mPreviewLayout.showTicketPermission(dataBean.anchor_status, dataBean.ticket_tips)
                        // last_record_status "1" marks recording as already chosen; is_record
                        // other than "1" removes the record option entirely.
                        if (dataBean.last_record_status == "1") {
                            mPreviewLayout.setRecordDone()
                        }
                        mIsJiaDian = dataBean.is_jiadian == "1"
                        if (dataBean.is_record != "1") {
                            mPreviewLayout.hideRecordBtn()
                        }

                        if (dataBean.is_apply_pwd == "1") {
                            mPreviewLayout.showPasswordEdit()
                        }

                        // A limited live starts with its video button hidden and the camera closed
                        // once the card has loaded.
                        if (mIsLimitLive) {
                            initLiveLimit()
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }

        })
    }

    /**
     * Choosing to record marks the preview's record flag before starting, so startLive sends it to
     * the server.
     */
    fun showRecordTipPop(liveTitle: String, liveCover: String) {
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("本场直播是否设置回放？")
                .setPositiveButton("录制") { di, _ ->
                    di?.dismiss()
                    mPreviewLayout.setRecordDone()
                    startLive(liveTitle, liveCover)
                }
                .setNegativeButton("不录制") { di, _ ->
                    di?.dismiss()
                    startLive(liveTitle, liveCover)
                }
                .show()
    }

    private fun startLive(liveTitle: String, liveCover: String) {
        var chooseLabel = mPreviewLayout.chooseLabel
        var chooseTicket = mPreviewLayout.isTicket
        var ticketNumber = mPreviewLayout.ticketBeans
        var chooseInteraction = mPreviewLayout.isInteract
        // A ticketed live with a ticket price of 0 is blocked before anything is sent.
        if (chooseTicket == 1 && ticketNumber == 0) {
            "开启门票房前请设置门票价格".showToast()
            return
        }
        val record = mPreviewLayout.record
        val password = mPreviewLayout.password
        // Stored under the uid followed by record_state; for example uid 55 uses the key
        // 55record_state.
        saveSpValue(MyApp.uid + "record_state", record.toString())
        // privacy is "1" whenever a password was entered and "0" otherwise; the password itself is
        // also sent.
        val privacy = if (TextUtil.isEmpty(password)) "0" else "1"
        HttpHelper.getInstance().beginToShow(liveCover, liveTitle, chooseLabel,
            chooseInteraction.toString(), chooseTicket.toString(), ticketNumber.toString(),
            record.toString(), privacy, password, StartLiveListener(this))
    }

    /**
     * Confirming opens the anchor application page in a web view and then finishes this activity;
     * cancelling only dismisses the pop.
     */
    fun showAuthDialog(info: String?) {
        val popup = NormalTipsPop.Builder(this)
            .setTitle("提示")
            .setInfo(info)
            .setCancelStr("取消")
            .setConfirmStr("去申请")
            .build()
        popup.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                popup.dismiss()
            }

            override fun confirmClick() {
                popup.dismiss()
                val url = "http://api.app.example:8082/admin/smpay/verifyanchor/aid/11?uid=${MyApp.uid}"
                BannerWebActivity.start(this@TRTCAnchorRoomActivity, url, "加点主播")
                finish()
            }
        })
        popup.showPopupWindow()
    }

    /**
     * Tells the server whether the camera is on; doCameraFront and doCameraBack send true and
     * doCameraClose sends false.
     */
    private fun reportCameraChange(isOpen: Boolean) {
        HttpHelper.getInstance().updateAnchorCameraState(isOpen)
    }

    /**
     * The preview disappears at once; the live views and the TRTC join happen only when the
     * countdown animation completes.
     */
    fun startCountDown() {
        mPreviewLayout.visibility = View.GONE
        countdownTimerView.countDownAnimation(CountDownTimerView.DEFAULT_COUNTDOWN_NUMBER)
        countdownTimerView.setOnCountDownListener(object : ICountDownTimerView.ICountDownListener {
            override fun onCountDownComplete() {
                //倒计时完成
                showLiveRoomView()
                enterRoom()
            }
        })
    }

    /**
     * These layouts are wired only now, so their taps and listeners have no effect during the
     * preview.
     */
    private fun showLiveRoomView() {
        groupLive.visibility = View.VISIBLE
        initBottomToolBar()
        initChatMessageLayout()
        initTopToolBarLayout()
        initRequestLinkLayout()
        initManagerSpeakLayout()
    }

    private fun chooseCover() {
        // The picker opens only when every requested permission is granted; a partial grant does
        // nothing and a denial shows a toast.
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all){
                        ImageSelector.builder()
                            .useCamera(true)
                            .setMaxSelectCount(1)
                            .setCrop(true)
                            .start(this@TRTCAnchorRoomActivity, 10001)
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    "修改直播间封面需要 摄像头 读写储存 等权限".showToast()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both cover pickers share request code 10001; resultCode is not checked, and only the
        // first selected path is used.
        if (requestCode == 10001 && data != null) {
            val images: ArrayList<String>? = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            if (images == null || images.isEmpty()) {
                return
            }
            val imgPath = images[0]
            uploadAvatar(imgPath)
        }
    }

    private fun uploadAvatar(path: String) {
        // The picked file is compressed with Luban and the first compressed file is uploaded with
        // the type argument "5".
        val file = Luban.with(this).load(path).get()[0]
        HttpHelper.getInstance().uploadImage(file.path, "5", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val beanIcon = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                if (beanIcon != null) {
                    val beanData = beanIcon.data
                    if (beanData != null) {
                        // The server returns a relative path, so the stored image_host preference
                        // is prefixed to form the poster URL; the new poster is then rendered and
                        // shown in both the preview and an open info pop.
                        val host = SharedPreferencesUtils.getParam(this@TRTCAnchorRoomActivity, "image_host", "") as String
                        mLivePoster = "$host$beanData"
                        doLivePosterChanged()
                        mPreviewLayout.showCover(this@TRTCAnchorRoomActivity, mLivePoster)
                        if (liveInfoPop != null && liveInfoPop!!.isShowing) {
                            liveInfoPop?.refreshImageUrl(mLivePoster)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) msg.showToast()
            }
        })
    }

    /**
     * The share uses the current title and poster, with a fixed subtitle and the app address from
     * HttpUrl.SMaddress.
     */
    private fun showSharePanel() {
        val shareSubTitle = "直播推荐"
        val shareTitle = "" + "$mLiveTitle" + "正在精彩直播中，快来圣魔观看吧~"
        val shareUrl = HttpUrl.SMaddress
        val shareIconUrl = mLivePoster
        val shareBean = NormalShareBean(4, mAnchorId ?: "", shareSubTitle, mLiveTitle, shareTitle, shareUrl, shareIconUrl)
        NormalSharePop(this, shareBean, true).showPopupWindow()
    }

    private fun showConversationPop() {
        TRTCConversationPop(this).showPopupWindow()
    }

    /**
     * The gift panel is opened on this anchor's own room; rule taps pick fan-club rules for 1,
     * privilege-gift rules for 2, and the blind-box rules pop for any other value.
     */
    private fun showGiftPanel() {
        val liveGiftPanel = LiveGiftPanel(this, mRoomId, mAnchorId)
        liveGiftPanel.show()
        liveGiftPanel.setOnNewGiftListener(object : LiveGiftPanel.OnNewGiftListener {
            override fun doClickRedEnvelop() {
                showSendRedEnvelopesPop()
            }

            override fun doRecharge() {
                gotoCharge()
            }

            override fun doClickProgress() {
                gotoMyLevelPage()
            }

            override fun doOnclickRule(isTq: Int) {
                if (isTq == 1) {
                    BannerWebActivity.start(this@TRTCAnchorRoomActivity, "${getSpValue("api_host", "")}/Home/Info/agreementinfo/id/13", "粉丝团规则")
                } else if (isTq == 2) {
                    BannerWebActivity.start(this@TRTCAnchorRoomActivity, "${getSpValue("api_host", "")}/Home/Info/agreementinfo/id/18", "特权礼物规则")
                } else {
                    LiveBlindBoxRulePop(this@TRTCAnchorRoomActivity).show()
                }
            }
        })
    }

    fun showSendRedEnvelopesPop() {
        SendLiveRedEnvelopesPop(this, mRoomId).showPopupWindow()
    }

    fun gotoCharge() {
        RechargeGiftActivity.start(this)
    }

    fun gotoMyLevelPage() {
        val intent = Intent(this, MyLiveLevelActivity::class.java)
        intent.putExtra("type", "1")
        startActivity(intent)
    }

    private fun showLotteryPanel() {
        LiveLotteryDrawPop2(this).showPopupWindow()
    }

    /**
     * The first run comes 100 ms after start and later runs every 30,000 ms until stopHeaderReport
     * cancels the timer.
     */
    fun startHeaderReport() {
        mTimer = Timer()
        mTimer?.schedule(startHeaderReport, 100, 30 * 1000.toLong())
    }

    /**
     * Safe to call when the heartbeat never started, because a null timer is skipped.
     */
    fun stopHeaderReport() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
    }

    // 发送弹幕
    fun sendDanmaku(message: String?) {
        // Results are ignored in both directions; the message is only sent to the server.
        HttpHelper.getInstance().sendBarrage(mAnchorId, message, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    // 上报消息到后台保存
    fun reportChatMessage(message: String?) {
        // Stores the chat message on the server for this anchor and room; success and failure are
        // both ignored.
        HttpHelper.getInstance().reportLiveMessage(mAnchorId, mRoomId, message, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    //获取直播间信息
    fun getAnchorBaseInfo() {
        // Parsing failures are dropped silently, leaving the top bar without anchor info.
        HttpHelper.getInstance().getAnchorInfo(mAnchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val liveRoomInfo = GsonUtil.GsonToBean(data, LiveRoomInfo::class.java)
                if (liveRoomInfo != null) {
                    updateTopToolBarFromPlatform(liveRoomInfo)
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    //获取红包
    fun getLiveRedBagList(roomId: String?) {
        // The list object is created once and then refilled in place, so pops already holding it
        // see the new contents.
        if (redEnvelopesList == null) {
            redEnvelopesList = LinkedList()
        }
        HttpHelper.getInstance().getLiveRedBagListNew(roomId, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val bean = GsonUtil.GsonToBean(data, LiveRedEnvelopesBean::class.java)
                if (bean != null) {
                    val dataBeanList = bean.data
                    // The list is replaced only when the response parses; on failure the old
                    // entries stay in place.
                    redEnvelopesList!!.clear()
                    redEnvelopesList!!.addAll(dataBeanList)
                    mTopBarLayout.showLiveRedEnvelopesView(dataBeanList)
                }
            }

            override fun onFail(code: Int, msg: String) {

            }
        })
    }

    // 退出房间
    fun closeLiveRoom() {
        // Tells the server the room is closed; called from onDestroy whether or not the live ever
        // started.
        HttpHelper.getInstance().closeLive(mRoomId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent(event: LiveMethodEvent) {
        // Only linkLiveUser is handled here; playback-ticket events go to receiveLiveEvent2.
        when (event.type) {
            "linkLiveUser" -> {
                inviteLinkMic(event.data)
            }
        }
    }

    //邀请连麦
    fun inviteLinkMic(uid: String) {
        // Refused during PK, at three co-hosts, for a user already invited, a speaking manager, or
        // a current co-host. The user is recorded as invited only when the signaling invite
        // succeeds, and the invite times out after 15 seconds.
        if (mIsPkStatus) {
            "当前正在PK,无法连麦".showToast()
            return
        }
        if (checkLinkNumLimit()) {
            ToastUtil.show(this, "当前房间超出最大连麦人数限制,无法连麦")
            return
        }
        if (inviteLinkUserList.contains(uid)) {
            ToastUtil.show(this, "已向用户发出邀请，请等待用户回应")
            return
        }
        if (mManagerSpeakUserList.contains(uid)) {
            "当前用户正在场控发言".showToast()
            return
        }
        if (mLinkUserList.contains(uid)) {
            "当前用户正在连麦".showToast()
            return
        }
        V2TIMManager.getSignalingManager().invite(uid, IMProtocol.getJoinReqJsonStr("主播邀请你进行连麦"), true, null, 15, object : V2TIMCallback {
            override fun onSuccess() {
                ToastUtil.show(this@TRTCAnchorRoomActivity, "邀请成功")
                inviteLinkUserList.add(uid)
            }

            override fun onError(i: Int, s: String) {
                ToastUtil.show(this@TRTCAnchorRoomActivity, "$i$s")
            }
        })
    }

    fun initRenderView() {
        // Close buttons and slot taps read mLinkUserList at tap time, so each acts on whoever
        // currently occupies that position; an empty slot does nothing.
        mIvLinkOneClose.setOnClickListener { if (mLinkUserList.isNotEmpty()) kickOutLink(mLinkUserList[0]) }
        mIvLinkTwoClose.setOnClickListener { if (mLinkUserList.size > 1) kickOutLink(mLinkUserList[1]) }
        mIvLinkThreeClose.setOnClickListener { if (mLinkUserList.size > 2) kickOutLink(mLinkUserList[2]) }
        mFlLinkOne.setOnClickListener {
            if (mLinkUserList.isNotEmpty())
                showAudienceCard(mLinkUserList[0])
        }
        mFlLinkTwo.setOnClickListener {
            if (mLinkUserList.size > 1)
                showAudienceCard(mLinkUserList[1])
        }
        mFlLinkThree.setOnClickListener {
            if (mLinkUserList.size > 2)
                showAudienceCard(mLinkUserList[2])
        }
    }

    /**
     * Sends a kick payload as a signaling invite with a timeout of 0, which the signaling API
     * treats as no timeout, and no callback; the co-host leaves the screen only when their video
     * stops.
     */
    fun kickOutLink(userId: String) {
        //踢人
        V2TIMManager.getSignalingManager().invite(userId, IMProtocol.getKickOutJoinJsonStr(), true, null, 0, null)
    }

    /**
     * Reports the list to the server, hides all three slots, then shows one slot per co-host in
     * list order. With more than three entries only the first three are rendered.
     */
    fun refreshRenderView() {
        LogUtil.d("refresh renderView" + mLinkUserList.size)
        reportLinkUser()
        mFlLinkOne.visibility = View.GONE
        mFlLinkTwo.visibility = View.GONE
        mFlLinkThree.visibility = View.GONE
        when (mLinkUserList.size) {
            0 -> {
            }
            1 -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
            }
            2 -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)

                mFlLinkTwo.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)
            }
            else -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)

                mFlLinkTwo.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)

                mFlLinkThree.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[2], mTxCouldThree)
            }
        }
    }

    /**
     * True at three or more co-hosts. Example: two on screen allows a third; with three, new
     * requests and invites are refused.
     */
    fun checkLinkNumLimit(): Boolean {
        return mLinkUserList.size > 2
    }

    /*连麦相关*/
    fun rejectLinkInvite(inviteId: String?, reason: String?) {
        // The reply carries the reason text; outcome callbacks are empty, so a failed reject is
        // not retried.
        val callback = object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        }
        val linkReject = IMProtocol.getJoinRspJsonStr(reason)
        V2TIMManager.getSignalingManager().reject(inviteId, linkReject, callback)
    }

    fun acceptLinkInvite(inviteId: String?) {
        // Accepting does not add the user to mLinkUserList; that happens when their video becomes
        // available.
        val linkReject = IMProtocol.getJoinRspJsonStr("同意连麦")
        V2TIMManager.getSignalingManager().accept(inviteId, linkReject, null)
    }

    /**
     * 展示连麦申请的用户
     */
    fun showLinkRequestUserPop() {
        // Agreeing or refusing requires a stored invite id; without one the tap does nothing.
        // Either way the user leaves the pending list and both the pop and the request button are
        // refreshed.
        linkRequestPop = LinkRequestPop(this, linkRequestUserList)
        linkRequestPop!!.showPopupWindow()
        linkRequestPop!!.setOnLinkPopListener(object : LinkRequestPop.OnLinkPopListener {
            override fun doLinkAgree(uid: String) {
                val inviteId = requestLinkMap.get(uid)
                if (!TextUtil.isEmpty(inviteId)) {
                    acceptLinkInvite(inviteId)
                    //连麦列表移出
                    removeLinkUser(uid)
                    refreshLinkUserListPop()
                    refreshLinkButtonState()
                }
            }

            override fun doLinkReject(uid: String) {
                val inviteId = requestLinkMap.get(uid)
                if (!TextUtil.isEmpty(inviteId)) {
                    rejectLinkInvite(inviteId, "主播拒绝了连麦申请")
                    removeLinkUser(uid)
                    refreshLinkUserListPop()
                    refreshLinkButtonState()
                }
            }
        })
    }

    /**
     * 刷新连麦按钮的状态
     */
    fun refreshLinkButtonState() {
        // The request button is visible exactly while at least one request is pending.
        if (linkRequestUserList.isEmpty()) {
            tvLiveRoomLinkRequest.visibility = View.GONE
        } else {
            tvLiveRoomLinkRequest.visibility = View.VISIBLE
        }
    }

    /**
     * 记录连麦的数据
     */
    fun addLinkUser(userId: String?, inviteId: String?) {
        // Both ids are asserted non-null, so a null throws NullPointerException; a repeated
        // request adds the user to the list again.
        requestLinkMap[userId!!] = inviteId!!
        linkRequestUserList.add(userId)
    }

    /**
     * 移除id
     */
    fun removeLinkUser(userId: String?) {
        // A null id removes nothing; otherwise the user's invite id and pending entry are both
        // dropped.
        userId?.let { requestLinkMap.remove(it) }
        userId?.let { linkRequestUserList.remove(it) }
    }

    /**
     * 通过invite id 移除连麦数据
     */
    fun removeLinkUserByInviteId(inviteId: String) {
        // iterate over a copy, removeLinkUser modifies the map
        for (uid in requestLinkMap.keys.toList()) {
            // Requests matching the invite id are removed, with the button refreshed after each
            // removal.
            if (inviteId == requestLinkMap[uid]) {
                removeLinkUser(uid)
                refreshLinkButtonState()
            }
        }
    }

    /**
     * 刷新连麦列表pop
     */
    fun refreshLinkUserListPop() {
        // Only an open pop is refreshed; a closed one rebuilds from the list the next time it is
        // shown.
        linkRequestPop?.let {
            if (it.isShowing) {
                it.refreshData(linkRequestUserList)
            }
        }
    }

    /**
     * 初始化连麦请求的layout
     */
    fun initRequestLinkLayout() {
        // Wired after the countdown, so pending requests can only be reviewed once the room is
        // live.
        tvLiveRoomLinkRequest.setOnClickListener { showLinkRequestUserPop() }
    }

    /**
     * 自动同意连麦申请
     */
    fun autoAgreeLinkRequest(inviteId: String) {
        // Used for requests whose reason contains auto or manager; nothing is queued and no limit
        // is checked.
        acceptLinkInvite(inviteId)
    }

    /**
     * 初始化管理连麦的layout
     */
    fun initManagerSpeakLayout() {
        // Tapping a manager opens the mute or kick panel for that user.
        mManagerSpeakLayout.setOnLiveManagerListener(object : LiveManagerLayout.OnLiveManagerListener {
            override fun doManagerClick(uid: String?) {
                showManagerTipPop(uid)
            }
        })
    }

    fun showManagerTipPop(uid: String?) {
        // The panel opens in the last recorded state for this manager, or unmuted if none was
        // recorded.
        var mute = false
        //默认是打开的状态 这里判断一下是否需要静音
        uid?.let {
            val savedMute = managerMuteMap.get(it)
            if (savedMute != null) {
                mute = savedMute
            }
        }
        val liveManagerTipPanel = LiveManagerTipPanel(this, uid, mute)
        liveManagerTipPanel.setCanceledOnTouchOutside(true)
        liveManagerTipPanel.setTipListener(object : LiveManagerTipPanel.OnManagerTipListener {
            override fun onManagerMute(uid: String, isMute: Boolean) {
                // The mute is applied through muteRemoteAudio and remembered in managerMuteMap so
                // the next panel shows it.
                mCloud.muteRemoteAudio(uid, isMute)
                managerMuteMap.put(uid, isMute)
                if (isMute) {
                    com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage("静音场控成功")
                } else {
                    com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage("取消静音场控")
                }
                liveManagerTipPanel.dismiss()
            }

            override fun onManagerKick(uid: String) {
                kickOutLink(uid)
                ToastUtil.toastShortMessage("下麦成功")
                liveManagerTipPanel.dismiss()
            }
        })
        liveManagerTipPanel.show()
    }

    /**
     * 添加可以连麦的管理
     */
    fun addManagerSpeak(uid: String) {
        // A user already in the list is ignored, so the layout and server report are not repeated.
        if (!mManagerSpeakUserList.contains(uid)) {
            mManagerSpeakUserList.add(uid)
            mManagerSpeakLayout.addManager(uid)
            reportManagerSpeak()
        }
    }

    /**
     * 删除可以连麦的管理
     */
    fun removeManagerSpeak(uid: String) {
        // Called when a manager leaves the room; an unknown user changes nothing.
        if (mManagerSpeakUserList.contains(uid)) {
            mManagerSpeakUserList.remove(uid)
            mManagerSpeakLayout.removeManager(uid)
            reportManagerSpeak()
        }
    }

    /**
     * 上传服务器关于场控连麦的数据
     */
    private fun reportManagerSpeak() {
        // Joins the ids with commas and drops the trailing comma. Example: [u1, u2] gives "u1,u2";
        // an empty list gives an empty string.
        val builder = StringBuilder("")
        for (data in mManagerSpeakUserList) {
            builder.append(data)
            builder.append(",")
        }
        var linkUids = builder.toString()
        if (linkUids.endsWith(",")) {
            linkUids = builder.substring(0, builder.length - 1)
        }
        HttpHelper.getInstance().updateManagerLinkMicList(linkUids)
    }

    /**
     * 上传服务器关于用户连麦的数据
     */
    private fun reportLinkUser() {
        // Same joining as reportManagerSpeak, sent to the co-host endpoint; refreshRenderView
        // calls it on every change to mLinkUserList.
        val builder = StringBuilder("")
        for (data in mLinkUserList) {
            builder.append(data)
            builder.append(",")
        }
        var linkUids = builder.toString()
        if (linkUids.endsWith(",")) {
            linkUids = builder.substring(0, builder.length - 1)
        }
        HttpHelper.getInstance().updateLiveLinkMicList(linkUids)
    }

    /*PK 相关start*/
    fun showStopPkTips() {
        // Quitting ends the PK locally and on the server; a rematch is allowed only once the PK
        // view is back in link status, and otherwise a toast explains why it was refused.
        val pkStopTipPanel = PkStopTipPanel(this, "")
        pkStopTipPanel.setCanceledOnTouchOutside(true)
        pkStopTipPanel.setPkStopListener(object : PkStopTipPanel.OnPkStopListener {
            override fun onPkQuit() {
                reportStopPkByQuit(mPkAnchorId)
            }

            override fun onPkAgain() {
                if (mPkViewLayout.isLinkStatus) {
                    retryPk()
                } else {
                    ToastUtil.show("pk完成之后，才能再次发起Pk")
                }
            }
        })
        pkStopTipPanel.show()
    }

    fun reportStopPkByQuit(pkAnchorId: String?) {
        // hidePkView runs again inside onStopPk, so the layout is hidden twice; onStopPk also
        // clears the PK flag and disconnects the other room.
        mPkViewLayout.hidePkView()
        onStopPk()
    }

    fun stopPk(pkAnchorId: String?) {
        // Tells the server this PK has ended; called from hidePkView with the current mPkAnchorId.
        HttpHelper.getInstance().stopPk(pkAnchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    //重新发起pk
    fun retryPk() {
        // Asks the server for a rematch with the same anchor; the result appears only as a toast.
        HttpHelper.getInstance().retryPk(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                ToastUtil.show(this@TRTCAnchorRoomActivity, "邀请成功")
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAnchorRoomActivity, msg)
            }
        })
    }

    fun responseAnchorPk(type: Int) {
        // Sends the rematch answer (1 agree, 2 refuse) from showPkAgainTip for the current PK
        // anchor.
        HttpHelper.getInstance().responsePkAgain(type, mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    /**
     * 暂停美颜
     */
    fun closeBeauty() {
        // Only flips the flag read by the Mh frame listener; the filter resumes when openBeauty
        // clears it.
        isScreenIng = true
    }

    fun openBeauty() {
        isScreenIng = false
    }

    fun tryToScreenCapture() {
        // The camera preview stops after 800 ms and capture starts 200 ms after that, at 1000 ms.
        // The outcome comes back through onScreenCaptureStarted or onError, not from this call.
        mTopBarLayout.postDelayed({
            mCloud.stopLocalPreview()
        }, 800)
        mTopBarLayout.postDelayed({
            val param = TRTCCloudDef.TRTCVideoEncParam()
            param.videoResolution = 112
            param.videoFps = 20
            param.videoBitrate = 2000
            param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            mCloud.startScreenCapture(param, null)
        }, 1000)
    }

    /**
     * Called from onScreenCaptureStarted once the capture is running.
     */
    fun doScreenCaptureSuc() {
        showCaptureView()
    }

    private fun handlerSingleCustomLiveMessage(baseMSg: LiveMessageBean){
    }

    /** 双人PK开始 **/
    fun startPk(){}

    //屏幕采集失败
    fun doScreenCaptureFail(msg: String){
        // Leaves capture mode, stops capture and restarts the camera preview; the beauty
        // pass-through flag is left as it was.
        mScreenCaptureMode = false
        "开启录屏直播失败 $msg".showToast()
        mCloud.stopScreenCapture()
        initLocalPreviewConfig()
    }

    /** 进入后台*/
    fun showCaptureView() {
        // Capture mode pauses the beauty filter and turns on the front camera; the server is told,
        // a floating window is shown, and after one second the task moves to the background. The
        // bottom bar is then rebuilt without the PK and settings buttons.
        closeBeauty()
        doCameraFront()
        mScreenCaptureMode = true
        reportScreenCaptureLive(true)
        FloatWindowLayout2.getInstance().showFloatWindow(null, null)
        mTopBarLayout.postDelayed({ moveTaskToBack(true) }, 1000)
        updateBottomFunctionLayout()
    }

    /** 停止屏幕采集 */
    fun stopScreenCapture() {
        // Undoes showCaptureView in reverse: the server is told, the float window closed, capture
        // stopped, the bar rebuilt with all buttons, the filter resumed and the camera preview
        // restarted.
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
        // Tells the server whether the live is currently screen-captured.
        HttpHelper.getInstance().reportScreenCapture(isOpen)
    }

    /**
     * Connects the panel to this TRTCCloud's audio effect manager; since mCloud is used here, this
     * must run after initTRTCCloud.
     */
    private fun initAudioEffectPanel() {
        //美声面板
        mAudioPanel.setAudioEffectManager(mCloud.audioEffectManager)
        mAudioPanel.initPanelDefaultBackground()
    }

    private fun startPublish() {
        // 未保存推流名时按应用、房间和用户拼接
        var streamName = getSpValue("streamName","")
        // Example: app id 1400, room 123 and uid 55 give the stream name 1400_123_55_main.
        if (streamName.isEmpty()){
            streamName = MyApp.USE_SDK_APP_ID.toString()+"_"+ mRoomId + "_" + MyApp.uid + "_main"
        }
        // Publishing runs only during PK; stopPublish is called from hidePkView.
        mCloud.startPublishing(streamName, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
    }

    private fun stopPublish() {
        mCloud.stopPublishing()
    }

    //接受警告信息
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun receiveWarningMessage(message: TimCustomMessage){
        // Server commands: liveCaveat only shows a warning; CloseCamera and OpenCamera switch the
        // video limit; CloseAudio and OpenAudio switch the audio limit. Each limit flag changes
        // only on a real transition, so a repeated command does not rebuild the bar or toggle
        // audio again.
        if (message.costomMassageType == "liveCaveat"){
            showTipPop(message)
        } else if (message.costomMassageType == "CloseCamera"){
            //关闭摄像头
            if (message.content.isNotEmpty()){
                showTipPop(message)
            }
            doCameraClose()
            // The limit removes the screen-capture button, so the bar is rebuilt when it first
            // takes effect.
            if (!mIsLimitLive){
                mIsLimitLive = true
                updateBottomFunctionLayout()
            }
        } else if (message.costomMassageType == "OpenCamera"){
            if (message.content.isNotEmpty()){
                message.content.showToast()
            }
            // Reopens the camera on the side last in use, since mFrontCamera was kept while
            // closed; doCameraFront or doCameraBack unmutes because mVideoMute is still true.
            if (mIsLimitLive){
                mIsLimitLive = false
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
            // The audio mute is forced here and lifted only by OpenAudio; the settings pop
            // receives the limit flag.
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

    /**
     * The warning has only a confirm button. When the message's actionType is "kick", closing it
     * opens the finish summary.
     */
    fun showTipPop(message: TimCustomMessage){
        val  warningTipDialog = NormalTipsPop.Builder(this)
                .setTitle("提醒")
                .setInfo(message.content)
                .setCancelStr("")
                .setConfirmStr("好的")
                .build()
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
        warningTipDialog?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                if ("kick" == message.actionType) {
                    showPublishFinishDetailsDialog()
                }
            }
        })
        warningTipDialog?.showPopupWindow()
    }

    /**
     * The tip text comes from the liveTypeLimitTip preference; the camera closes 500 ms later.
     */
    fun initLiveLimit(){
        mPreviewLayout.hideVideoButton(getSpValue("liveTypeLimitTip",""))
        mPreviewLayout.postDelayed({ doCameraClose() },500)
    }

    /**
     * 购买会员成功后
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onMessage(event: BuyVipSucces) {
        // Reloads the anchor card so the preview reflects the new VIP status.
        getLiveAnchorCard()
    }
}
