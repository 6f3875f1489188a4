package com.ralbedex.shengmo.trtc

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.ui.view.LiveLinkMicUserPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.timlive.view.LiveRoomHeadPop
import com.ralbedex.shengmo.view.NormalTipsPop
import com.ralbedex.shengmo.zdyview.CountDownButton
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.LikeFrequencyControl
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMessageSignBean
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import cn.tillusory.tiui.TiPanelLayout
import master.flame.danmaku.ui.widget.DanmakuView
import java.util.LinkedList
import java.util.Timer
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.util.getSpValue
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import com.ralbedex.shengmo.kt.ui.view.LiveBuyTicketPop
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.net.RoomManager
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.custom.Constents
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveHistoryMessageBean
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import android.text.TextUtils
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean
import com.ralbedex.shengmo.qnlive.utils.TimLiveRoomHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveUserData
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.GiftMessage
import master.flame.danmaku.controller.IDanmakuView
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tencent.qcloud.tim.tuikit.live.bean.LiveChangeInfoChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveCreateAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveJoinAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.LiveManagerChangeBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveWatchAvChatRoom
import com.tencent.qcloud.tim.tuikit.live.bean.PkChatRoomBean
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.bean.LiveAnchorStateBean
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.timlive.view.LiveRedEnvelopesPop
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatEntity
import com.tencent.qcloud.tim.tuikit.live.component.other.LiveNormalTipPanel
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.ralbedex.shengmo.activity.ranking.LiveRankingActivity
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener
import com.ralbedex.shengmo.kt.listener.SimpleCallback
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.activity.LiveAdminOperateActivity
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.ralbedex.shengmo.kt.ui.view.SignAnchorPop
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.timlive.view.GiftRankingListPop
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.donkingliang.imageselector.utils.ImageSelector
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean
import com.tencent.qcloud.tim.tuikit.live.component.common.CircleImageView
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.FinishDetailDialog
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil
import java.util.ArrayList
import java.util.Locale
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.sdk.bean.TiRotation
import com.ralbedex.shengmo.bean.PkTokenBean
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.kt.ui.view.LivePkInvitedPop
import com.ralbedex.shengmo.kt.ui.view.LivePkTopAudiencePop
import com.tormeria.beauty.utils.MhDataManager
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.tuikit.live.bean.PkInfoBean
import org.json.JSONObject
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity
import com.ralbedex.shengmo.kt.ui.view.LiveBlindBoxRulePop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop2
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.tim.tuikit.live.component.gift.LiveGiftPanel
import java.util.TimerTask
import top.zibin.luban.Luban
import com.ralbedex.shengmo.qnlive.utils.PermissionChecker
import com.ralbedex.shengmo.qnlive.utils.ToastUtils
import com.tencent.qcloud.tim.tuikit.live.bean.LinkMicStateBean
import com.tencent.qcloud.tim.tuikit.live.component.link.ChooseLinkTypePanel
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity
import com.ralbedex.shengmo.kt.ui.view.LiveAuTaskRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveAudienceTaskPop
import com.ralbedex.shengmo.qnlive.utils.LiveMessageHelper
import com.tencent.qcloud.tim.tuikit.live.bean.OtherLiveRoomEvent
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.SlideDirection

/**
 * All room state is held in plain fields that TRTC, IM and EventBus callbacks change. Several
 * flows read the link and PK flags below, so a change to what one flag means must be followed
 * through every handler that tests it.
 */
class TRTCAudienceRoomActivity : BaseActivity() {


    /**
     * Holds the last user card built by showAudienceCard. followAnchor refreshes it only while it
     * is still showing, and showAudienceCard attaches its manage listener to whatever instance
     * this holds, even when no new card was made.
     */
    private var headPop: LiveRoomHeadPop? = null
    /**
     * Holds the link-request prompt from showLinkRequestPop. It is kept so that a signaling
     * timeout addressed to the current user can close a prompt still on screen, and it is exposed
     * through getInvitePop and setInvitePop.
     */
    private var invitePop: NormalTipsPop? = null
    /**
     * When true, onReceivePkRequest rejects each incoming PK invite at once with a refusal text
     * built from the user's name and shows no pop. It is set only through doPkAutoRefuse, from the
     * invite pop's auto-refuse option.
     */
    private var isAutoRefusePk = false
    /**
     * One-shot guard for loadHistoryMessage. Once set it is never cleared, so history is requested
     * at most once for each activity instance, even when that request fails.
     */
    private var isLoadHistory = false
    private var liveInfoPop: LiveInfoPop? = null
    private var liveLinkMicUserPop: LiveLinkMicUserPop? = null
    /**
     * Shared TRTCCloud instance assigned in initTRTCCloud. onCreate runs that before every other
     * init step, and all later calls assume it is already assigned.
     */
    lateinit var mCloud: TRTCCloud
    /**
     * Becomes true only after the ticket pop reports a successful purchase. Together with
     * mIsTicket it decides whether back press closes the room or floats it.
     */
    private var mIsBuyTicket = false
    /**
     * Set once the TRTC enter callback reports a non-negative result. Nothing in this class resets
     * it.
     */
    private var mIsEnterRoom = false
    /**
     * Group-admin flag taken from the user's own join message or from a userData action "1". It
     * lets the user see the real online count, is passed to user cards as "1" or empty, and lets
     * the user choose a link type.
     */
    var mIsGroupAdmin = false
    private var mIsLimitLive = false
    /**
     * Flipped by each successful onSwitchRole while mIsRequestManagerSpeak is false. True means
     * the user is linked as a co-host, which shows the settings button and limits
     * refreshRenderView to two remote tiles.
     */
    private var mIsLinkStatus = false
    /**
     * Flipped by each successful onSwitchRole while mIsRequestManagerSpeak is true. Like
     * mIsLinkStatus, it makes the settings button visible in the bottom bar.
     */
    private var mIsManagerSpeak = false
    /**
     * True from showPkView or an accepted PK until onStopPk runs. While it is set, link requests
     * from the anchor are refused, the link type panel is blocked, and a lost video stream from
     * mPkAnchorId ends the PK instead of removing a tile.
     */
    private var mIsPkStatus = false
    /**
     * Chooses which flow an accepted invite or a successful role switch belongs to. It is true
     * after reportLinkManager and false after requestLinkNormal, so it always reflects the last
     * request sent.
     */
    private var mIsRequestManagerSpeak = false
    /**
     * Mute state, set from either of two join flags or from userData action "2". While it is true,
     * link requests from the anchor are rejected automatically and the user cannot apply to link.
     */
    var mIsTalkMute = false
    /**
     * True when the activity was started with a non-zero limitTime extra, which means a ticket
     * countdown is running.
     */
    private var mIsTicket = false
    lateinit var mSelectMemberView: SelectMemberView
    /**
     * Heartbeat timer created by startHeaderReport and cancelled in onDestroy.
     */
    private var mTimer: Timer? = null
    /**
     * Latest watch total from a watchAvChatRoom message. It is only used as the audience figure in
     * the finish-detail dialog.
     */
    private var mTotalMemberCount = 0
    lateinit var mTvTask: TextView
    private var normalMenuPopup: NormalMenuPopup? = null
    /**
     * Red envelopes shown in the top bar. The list is null until the first getLiveRedBagList call,
     * which creates it; after that it is refilled in place, so positions passed from top bar taps
     * index the latest server list.
     */
    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
    /**
     * Room id used both as the TRTC room number and as the IM group id. onCreate replaces the
     * default from the intent, and several calls parse it with toInt, so it must be numeric.
     */
    var mRoomId: String = "0"
    private lateinit var mTaskSchedule: String
    /**
     * Bean balance from changeInfoAvChatRoom action "1". It is read only by the finish-detail
     * dialog.
     */
    private var mLocalBeans: Long = 0L
    var mWealth_val: String = ""
    /**
     * Wall-clock millis at which a createAvChatRoom message arrived. Zero means none arrived, and
     * the finish dialog then shows a zero duration.
     */
    private var mStartTime: Long = 0L
    /**
     * Each view below is looked up lazily on first access, so none may be touched before
     * setContentView in onCreate. The paired Delegate field is the Lazy that backs the property of
     * the same name.
     */
    private val mCountDownBtTicketDelegate = lazy { findViewById<CountDownButton>(R.id.cdb_ticket) }
    private val mCountDownBtTicket by mCountDownBtTicketDelegate
    var mWealth_val_switch: String = ""
    private lateinit var mUserNoble: String
    var mBackgroundColor: String = ""
    var mName_color: String = ""
    private lateinit var mAnchorLevel: String
    private lateinit var mAudienceLevel: String
    private val mCloudParentLayoutDelegate = lazy { findViewById<FrameLayout>(R.id.fl_parent_trtc_cloud) }
    private val mCloudParentLayout by mCloudParentLayoutDelegate
    private val mCloudLayoutDelegate = lazy { findViewById<ConstraintLayout>(R.id.clyt_trtc_cloud) }
    private val mCloudLayout by mCloudLayoutDelegate
    /**
     * Ids of remote users in the TRTC room. Ids are added on enter without duplicates and removed
     * on leave; this class only keeps the list up to date.
     */
    private val mUserListDelegate = lazy { ArrayList<String>() }
    private val mUserList by mUserListDelegate
    /**
     * Ordered ids of co-hosts whose video is on; the anchor and the PK anchor are never added. The
     * tiles render the first entries in list order, so insertion order decides which tile a user
     * gets.
     */
    private val mLinkUserListDelegate = lazy { ArrayList<String>() }
    private val mLinkUserList by mLinkUserListDelegate
    private var mIsJoinGroup = false
    private var mVideoMute = false
    private var mAudioMute = false
    private var mFrontCamera = false
    private val mLocalCameraVideoViewDelegate = lazy { findViewById<TXCloudVideoView>(R.id.video_local_preview) }
    private val mLocalCameraVideoView by mLocalCameraVideoViewDelegate
    private val mDanmuViewDelegate = lazy { findViewById<DanmakuView>(R.id.danmakuView) }
    private val mDanmuView by mDanmuViewDelegate
    /**
     * Created with LazyThreadSafetyMode.NONE, so it must be created and used on a single thread.
     * initDanmuView forces its creation during onCreate.
     */
    private val mDanmakuManagerDelegate = lazy(LazyThreadSafetyMode.NONE) { DanmakuManager(mContext) }
    private val mDanmakuManager by mDanmakuManagerDelegate
    private val mAnimationLayoutDelegate = lazy { findViewById<GiftAnimatorLayout>(R.id.gift_animator_layout) }
    private val mAnimationLayout by mAnimationLayoutDelegate
    private val mManagerSpeakLayoutDelegate = lazy { findViewById<LiveManagerLayout>(R.id.live_manager_video_layout) }
    private val mManagerSpeakLayout by mManagerSpeakLayoutDelegate
    /**
     * Manager-speaker ids parsed from a comma-separated string by refreshLinkManager. The list is
     * cleared and refilled on each update, never merged.
     */
    private val mManagerSpeakListDelegate = lazy { ArrayList<String>() }
    private val mManagerSpeakList: ArrayList<String> by mManagerSpeakListDelegate
    private lateinit var mLiveUserRole: String
    private var mIsAdmin: String? = null
    /**
     * Sign data for the current user, such as levels, fan club, noble and role URL. It is filled
     * from the user's own join message and patched by userData and changeInfo actions, and it is
     * public so other classes can read it.
     */
    private val mLiveMessageSignBeanDelegate = lazy(LazyThreadSafetyMode.NONE) { LiveMessageSignBean() }
    val mLiveMessageSignBean by mLiveMessageSignBeanDelegate
    private val mChatMessageLayoutDelegate = lazy { findViewById<ChatLayout>(R.id.chat_message_layout) }
    private val mChatMessageLayout by mChatMessageLayoutDelegate
    private val mTopBarLayoutDelegate = lazy { findViewById<TopToolBarLayout>(R.id.header_top_bar_layout) }
    private val mTopBarLayout by mTopBarLayoutDelegate
    private val mBottomBarLayoutDelegate = lazy { findViewById<BottomToolBarLayout>(R.id.button_menu_layout) }
    private val mBottomBarLayout by mBottomBarLayoutDelegate
    private val mPkViewLayoutDelegate = lazy { findViewById<TRTCPkViewLayout>(R.id.pk_video_layout) }
    private val mPkViewLayout by mPkViewLayoutDelegate
    private lateinit var mTargetPkRoomToken: String
    /**
     * Maps a PK inviter's user id to the signaling invite id stored by onReceivePkRequest.
     * doLivePkAccept and doLivePkRefuse look the invite up here, and a second invite from the same
     * user replaces the first.
     */
    private val requestLinkMapDelegate = lazy { HashMap<String, String>() }
    private val requestLinkMap by requestLinkMapDelegate
    /**
     * User id of the other anchor in a PK. It is set when an invite arrives, when a PK view opens
     * and when a PK is accepted, and onUserVideoAvailable and hidePkView compare against it.
     */
    private var mPkAnchorId: String = ""
    private lateinit var mTargetPkRoomId: String
    private val mFlLocalSurfaceViewDelegate = lazy { findViewById<FrameLayout>(R.id.fl_local_view) }
    private val mFlLocalSurfaceView by mFlLocalSurfaceViewDelegate
    private val mPkAnchorViewDelegate = lazy { findViewById<TXCloudVideoView>(R.id.pk_anchor_view) }
    private val mPkAnchorView by mPkAnchorViewDelegate
    private val mTiPanelDelegate = lazy { findViewById<TiPanelLayout>(R.id.ti_panel) }
    private val mTiPanel by mTiPanelDelegate
    private val mMHPanelDelegate = lazy { findViewById<TormeRiaBeautyControl>(R.id.mh_panel) }
    private val mMHPanel by mMHPanelDelegate
    private val mCoverImageViewDelegate = lazy { findViewById<ImageView>(R.id.iv_cover_image) }
    private val mCoverImageView by mCoverImageViewDelegate
    /**
     * Snapshot of the cover view, rendered after the cover image loads. doCameraClose uses it as
     * the muted-video image only once it exists.
     */
    private var mCoverImageBitmap: Bitmap? = null
    private val mLiveCoverDelegate = lazy { UnFlowLiveData<Any>() }
    private val mLiveCover by mLiveCoverDelegate
    private val groupLiveDelegate = lazy { findViewById<Group>(R.id.group_live) }
    private val groupLive by groupLiveDelegate
    private lateinit var mLivePoster: String
    private lateinit var mLiveTitle: String
    lateinit var mAnchorId: String
    private val mFlLinkSelfDelegate = lazy { findViewById<FrameLayout>(R.id.fl_link_self) }
    private val mFlLinkSelf by mFlLinkSelfDelegate
    private val mFlLinkOneDelegate = lazy { findViewById<FrameLayout>(R.id.fl_link_one) }
    private val mFlLinkOne by mFlLinkOneDelegate
    private val mFlLinkTwoDelegate = lazy { findViewById<FrameLayout>(R.id.fl_link_two) }
    private val mFlLinkTwo by mFlLinkTwoDelegate
    private val mFlLinkThreeDelegate = lazy { findViewById<FrameLayout>(R.id.fl_link_three) }
    private val mFlLinkThree by mFlLinkThreeDelegate
    private val mTxCouldSelfDelegate = lazy { findViewById<TXCloudVideoView>(R.id.tx_could_self) }
    private val mTxCouldSelf by mTxCouldSelfDelegate
    private val mTxCouldOneDelegate = lazy { findViewById<TXCloudVideoView>(R.id.tx_could_one) }
    private val mTxCouldOne by mTxCouldOneDelegate
    private val mTxCouldTwoDelegate = lazy { findViewById<TXCloudVideoView>(R.id.tx_could_two) }
    private val mTxCouldTwo by mTxCouldTwoDelegate
    private val mTxCouldThreeDelegate = lazy { findViewById<TXCloudVideoView>(R.id.tx_could_three) }
    private val mTxCouldThree by mTxCouldThreeDelegate
    /**
     * Link progress as this class sets it: 1 after a stop, cancel, timeout or reject, 2 once a
     * request was sent, and 3 once linking or manager speaking has started. It is 0 before any of
     * these; doCamera and onLinkRequestTimeout test for 3.
     */
    private var linkState = 0
    private var isOpenCamera = false
    /**
     * Signaling id of the user's last link or manager-speak invite. cancelRequestLink cancels this
     * id, so a request must have set it first.
     */
    private lateinit var inviteId: String
    private val mClearScreenLayoutDelegate = lazy { findViewById<ClearScreenConstraintLayout>(R.id.clyt_clear) }
    private val mClearScreenLayout by mClearScreenLayoutDelegate
    private val mHeaderLayoutDelegate = lazy { findViewById<HeartLayout>(R.id.heart_layout) }
    private val mHeaderLayout by mHeaderLayoutDelegate
    /**
     * Created on the first double tap. It decides whether a like is also sent to the server.
     */
    private var mLikeFrequencyControl: LikeFrequencyControl? = null
    private var requestPkMap: Map<String, String>? = null
    private val mAudioPanelDelegate = lazy { findViewById<AudioEffectPanel>(R.id.ap_panel) }
    private val mAudioPanel by mAudioPanelDelegate
    /**
     * Current link-mic panel, rebuilt each time by showLinkMicUserPop. Link callbacks refresh or
     * dismiss it when it is non-null.
     */
    private var linkMicUserPop: LiveLinkMicUserPop? = null

    companion object {
        /**
         * Opens the room with the anchor id under "uid" and the room id under "roomId". No
         * "limitTime" extra is added, so a room opened this way starts with the ticket countdown
         * hidden.
         */
        fun start(context: Context, anchorId: String, roomId: String) {
            context.startActivity(Intent(context, TRTCAudienceRoomActivity::class.java).apply {
                putExtra("uid", anchorId)
                putExtra("roomId", roomId)
            })
        }
    }

    /**
     * The init calls run in a required order. The ids come first, then initTRTCCloud so that
     * mCloud exists for the beauty hook and the audio panel, then the view setup, and enterRoom
     * last so the TRTC listener is in place before the enter result arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_trtc_audience_room)
        ImmersionBar.with(this).init()
        // Registers for LiveMessageBean and other EventBus events. onDestroy unregisters first,
        // before anything else is torn down.
        EventBus.getDefault().register(this)
        // The window is marked secure for every user except when MyApp.isAdmin is exactly "1".
        if ("1" != MyApp.isAdmin) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setTurnScreenOn only exists from API 27, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
        }
        // Both ids must be set before initTopToolBarLayout, which fetches anchor info by
        // mAnchorId, and before enterRoom, which parses mRoomId.
        mRoomId = intent.getStringExtra("roomId")
        mAnchorId = intent.getStringExtra("uid")
        // Live-limit flag from shared preferences, where "1" means on. The flag is passed on to
        // the settings and link-mic panels.
        mIsLimitLive = getSpValue("liveTypeLimit", "0") == "1"
        initTRTCCloud()
        initMhBeauty()
        initLiveCoverView()
        initPkViewLayout()
        initBottomToolBar()
        initChatMessageLayout()
        initTopToolBarLayout()
        initManagerSpeakLayout()
        initClearScreenLayout()
        initDanmuView()
        initTicketView()
        initAudioEffectPanel()
        // Only joins TRTC as audience. The IM group join and the heartbeat start later, from
        // onEnterRoom, and only on success.
        enterRoom()
    }

    /**
     * ----------- 生命周期 -----------------
     */



    override fun onDestroy() {
        // Teardown runs in a fixed order. Events and the heartbeat stop first, so nothing reports
        // for a room that is being left; local media stops before exitRoom; then the IM group is
        // left and the frame hook is cleared.
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopHeaderReport()
        // Local preview and audio only run after a link or manager speak started them, but they
        // are stopped here unconditionally.
        mCloud.stopLocalPreview()
        mCloud.stopLocalAudio()
        //退出房间
        mCloud.exitRoom()
        // Releases the danmaku view bound in initDanmuView.
        mDanmakuManager.destroy()
        //退出社群
        destroyGroup()
        // Removes the TimLiveRoomHelper listeners installed by initGroupListener. This runs after
        // the quit request is sent.
        unInitGroupListener()
        //销毁美颜
        clearBeauty()
    }

    /**
     * Removes the local frame hook by registering null with the same two arguments that
     * initMhBeauty used. TRTCCloud.sharedInstance returns the same singleton as mCloud.
     */
    fun clearBeauty() {
        TRTCCloud.sharedInstance(this).setLocalVideoProcessListener(2, 3, null)
    }

    /**
     * Both click states of the countdown button open the ticket pop, so a user can buy before or
     * after the countdown ends.
     */
    private fun initTicketView() {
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
        // limitTime is read in seconds and converted to milliseconds, so 30 gives
        // setTotalTime(30000). The fallback of 10 is never used, because this branch requires a
        // non-zero value.
        if (intent.getIntExtra("limitTime", 0) != 0) {
            mCountDownBtTicket.visibility = View.VISIBLE
            mCountDownBtTicket.setTotalTime((intent.getIntExtra("limitTime", 10) * 1000).toLong())
            mCountDownBtTicket.delayTime = 500  //初始化延迟
            mCountDownBtTicket.startTimer()
            // Marks the room as ticketed. Until mIsBuyTicket turns true, back press closes the
            // room instead of floating it.
            mIsTicket = true
        } else {
            mCountDownBtTicket.visibility = View.GONE
            mIsTicket = false
        }
    }

    /**
     * Cancels and hides the countdown before the purchase pop opens, so the button cannot fire
     * again while the pop is up.
     */
    fun showBuyTicketView(){
        mCountDownBtTicket.cancle()
        mCountDownBtTicket.visibility = View.GONE
        val liveBuyTicketPop = LiveBuyTicketPop(this,mAnchorId)
        liveBuyTicketPop.showPopupWindow()
        liveBuyTicketPop.setOnTicketPopListener(object :
            LiveBuyTicketPop.OnTicketPopListener {
            // A successful purchase sets mIsBuyTicket, which lets back press float the room
            // instead of closing it.
            override fun doPopBuySuc() {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "购买成功")
                liveBuyTicketPop.dismiss()
                mIsBuyTicket = true
            }

            // A failed purchase leaves mIsBuyTicket false and only shows the message the pop
            // passes back.
            override fun doPopBuyFail(msg: String?) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                liveBuyTicketPop.dismiss()
                mIsBuyTicket = false
            }

            // Whenever the pop reports its own dismissal the activity finishes, so closing the pop
            // without buying ends the visit.
            override fun doPopDismiss() {
                finish()
            }

        })
    }

    /**
     * Back press has three outcomes. An unpaid ticketed room closes entirely, a room whose IM
     * group was joined moves to the floating window, and otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        if (mIsTicket && !mIsBuyTicket) {
            //关闭
            closeRoom()
        } else if (mIsJoinGroup) {
            showFloatView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs when the user returns from the floating window. The shared live view is moved from the
     * float container back into this screen, the float window closes without destroying the room,
     * and mode 1 is recorded so that a later updateLiveWindowMode(2) is not skipped.
     */
    override fun onRestart() {
        super.onRestart()
        if (Constents.isShowAudienceFloatWindow) {
            if (Constents.liveView != null) {
                (Constents.liveView.parent as ViewGroup).removeView(Constents.liveView)
                mCloudParentLayout.addView(Constents.liveView)
                Constents.liveView = null
            }

            FloatWindowLayout.getInstance()
                .closeFloatWindowWithoutDestory()
            FloatWindowLayout.getInstance().mWindowMode = 1
        }
    }

    private fun showFloatView() {
        updateLiveWindowMode(2)
    }

    /**
     * Mode 2 means floating, and any other mode closes the float window. A request for the mode
     * already recorded in FloatWindowLayout returns at once, so repeated back presses do not open
     * a second window.
     */
    private fun updateLiveWindowMode(mode: Int) {
        if (FloatWindowLayout.getInstance().mWindowMode == mode) {
            return
        }
        if (mode == 2) {
            // The room id is passed as an Int, so a non-numeric mRoomId throws here.
            val intentParams =
                FloatWindowLayout.IntentParams(this.javaClass, mRoomId.toInt(), mAnchorId, false, "")
            // The float window hosts mCloudLayout, the container that holds the video views.
            val shown: Boolean = FloatWindowLayout.getInstance().showFloatWindow(mCloudLayout, intentParams)
            if (shown) {
                FloatWindowLayout.getInstance()
                    .setOnTouchFloatWindowListener(object : FloatWindowLayout.OnTouchFloatWindowListener {
                        override fun onTouchUpFloatWindow() {
                            // Tapping the float window re-enters this room by anchor id and room
                            // number through RoomManager.
                            RoomManager.enterLiveRoom(
                                this@TRTCAudienceRoomActivity,
                                mAnchorId, mRoomId.toInt()
                            )

                        }

                    })
                // The mode is recorded only after the window actually showed. If showing failed,
                // the room is closed instead of being left running in the background.
                FloatWindowLayout.getInstance().mWindowMode = mode
                FloatWindowLayout.getInstance().setFloatWindowLayoutDelegate(object : FloatWindowLayout.FloatWindowLayoutDelegate {
                    override fun onClose() {
                        closeRoom()

                    }
                })
                // Sends the task to the background instead of finishing, so the TRTC room and the
                // IM group stay joined while the room floats.
                moveTaskToBack(true)
            } else {
                //弹不起来
                closeRoom()
            }
        } else {
            // Leaving floating mode closes the window and records the new mode.
            FloatWindowLayout.getInstance().closeFloatWindow()
            FloatWindowLayout.getInstance().mWindowMode = mode
        }
    }

    /**
     * 阻止实现弹框  支付宝与微信支付问题
     */
    override fun startActivity(intent: Intent) {
        // Checks every intent this screen starts. An intent with a data URI that does not contain
        // "package", one carrying the "_mmessage_appPackage" extra, or one that resolves to a
        // class whose name contains the checked package prefix starts normally and returns.
        val componentName : ComponentName? = intent.resolveActivity(packageManager)
        LogUtil.d("on start activityz " + componentName!!.className)
        if (intent.data!=null&&!intent.data.toString().contains("package")) {
            super.startActivity(intent)
            return
        }
        if (intent.extras != null && intent.extras!!.containsKey("_mmessage_appPackage")) {
            super.startActivity(intent)
            return
        }

        val cm: ComponentName? = intent.resolveActivity(packageManager)
        if (cm?.className?.toString() != null && cm.className.toString().contains("com.alipay.android")) {
            super.startActivity(intent)
            return
        }

        // Any other intent is started as usual, but on API 23 and above onBackPressed follows it,
        // which may close the room or float it.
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
        // Finishes the activity and removes its task from recents. onDestroy then runs the TRTC
        // and IM teardown.
        this.finishAndRemoveTask()
    }

    /**
     * ----------- TRTC -----------------
     */


    /**
     * 实例化TRTCCloud
     */
    private fun initTRTCCloud() {
        // Uses the TRTC singleton built from the application context, so the listener set here
        // replaces any listener that another screen set on the same instance.
        mCloud = TRTCCloud.sharedInstance(applicationContext)
        mCloud.setListener(object : TRTCCloudListener() {
            /**
             * 加入房间的事件回调，用于通知加入房间的结果
             * @param result 如果加入成功，result 的值是具体的加入时延，单位是毫秒
             *                如果加入失败，result 的值是错误码。
             */
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // Group join and header reporting start only once the TRTC room callback reports success.
                if (result < 0) {
                    return
                }
                // joinGroup is asynchronous, so the group listener and the tile click handlers are
                // installed only in its success path. The heartbeat and mIsEnterRoom are set right
                // away.
                joinGroup()
                startHeaderReport()
                mIsEnterRoom = true
                // Encoder mirroring for the current camera is applied only while local video is
                // not muted.
                if (!mVideoMute){
                    initVideoMirror()
                }
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                LogUtil.d("onUserAudioAvailable " + userId +"---" + mPkAnchorId +"---" +available+"---"+ mIsPkStatus)
            }

            // Routes remote video by user. The anchor's stream goes to the main video view, the PK
            // anchor is rendered by showPkView instead, and any other user is a co-host added to
            // mLinkUserList. A stream that stops ends the PK when it is the PK anchor's during a
            // PK and otherwise removes that user's tile; a stopped anchor stream matches neither
            // case and changes nothing.
            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                LogUtil.d("onUserVideoAvailable " + userId +"---" + mPkAnchorId +"---" +available+"---"+ mIsPkStatus)
                if (available) {
                    if (userId == mAnchorId) {
                        if (available) {
                            mCloud.startRemoteView(userId, mLocalCameraVideoView)
                        }
                    } else if (userId != mPkAnchorId) {
                        if (available) {
                            // The contains check stops a user from getting two tiles when
                            // availability is reported twice.
                            if (!mLinkUserList.contains(userId)){
                                mLinkUserList.add(userId)
                                refreshRenderView()
                            }
                        }
                    }
                } else {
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

            // Null ids are ignored and duplicates are skipped.
            override fun onRemoteUserEnterRoom(userId: String?) {
                super.onRemoteUserEnterRoom(userId)
                userId?.let {
                    if (!mUserList.contains(userId)){
                        mUserList.add(userId)
                    }
                }
            }

            // Removing an id that was never added is a no-op.
            override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)
                if (mUserList.contains(userId)){
                    mUserList.remove(userId)
                }
            }

            // errCode 0 means the switch succeeded, and each success toggles one flag, so the flow
            // depends on switches alternating. For example, with mIsLinkStatus false, startLink
            // switches to anchor, the flag becomes true and onStartLink runs; a later stopLink
            // switches back, the flag becomes false and onStopLink runs.
            override fun onSwitchRole(errCode: Int, errMsg: String?) {
                super.onSwitchRole(errCode, errMsg)
                if (errCode == 0) {
                    if (mIsRequestManagerSpeak){
                        mIsManagerSpeak = !mIsManagerSpeak
                        // The bottom bar is rebuilt before media starts or stops, so the settings
                        // button already matches the new flag.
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
                    // On failure neither flag changes and the SDK message is shown instead.
                    errMsg?.let { showToast(it) }
                }
            }

            // Only logs the reason. Reasons 0, 1 and 2 are logged as an exitRoom call, a kick by
            // the server and a dissolved room; other reasons are not logged.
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
        // Encoder settings are fixed: the resolution constant set here, a 400 kbps target bitrate,
        // 15 fps and portrait mode. Gravity sensing is turned off just before this.
        videoEncParam.videoResolution = 60 // 分辨率
        videoEncParam.videoBitrate = 400 // 目标视频比特率
        videoEncParam.videoFps = 15 // 帧率
        videoEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        mCloud.setVideoEncoderParam(videoEncParam)
    }

    /**
     * Joins in the audience role in the live scene, so nothing is published until startLink or
     * startManagerSpeak switches the role. MyApp.token is used as the user signature.
     */
    private fun enterRoom() {
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = MyApp.USE_SDK_APP_ID
        params.userId = MyApp.uid
        // toInt throws on a non-numeric room id.
        params.roomId = mRoomId.toInt()
        params.userSig = MyApp.token
        params.role = TRTCCloudDef.TRTCRoleAudience
        mCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    private fun initLocalPreviewConfig() {
        val renderParams = TRTCCloudDef.TRTCRenderParams()
        renderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL
        renderParams.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO
        mCloud.setLocalRenderParams(renderParams)
        mCloud.startLocalPreview(true, mLocalCameraVideoView)
        val deviceManager = mCloud.deviceManager
        if (deviceManager.isAutoFocusEnabled) {
            deviceManager.enableCameraAutoFocus(true)
        }
        deviceManager.enableCameraTorch(true)
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
    }

    /**
     *----------- 腾讯云Group -----------------
     */
    /**
     * 加入腾讯云Group
     */
    fun joinGroup() {
        // Joins the IM group whose id equals the TRTC room id, with an empty join message.
        V2TIMManager.getInstance().joinGroup(mRoomId, "", object : V2TIMCallback {
            override fun onSuccess() {
                // Runs only after a successful join: the group listener is installed first, then
                // the tile click handlers, then mIsJoinGroup is set, which makes back press float
                // the room.
                initGroupListener()
                initRenderView()
                mIsJoinGroup = true
            }

            override fun onError(p0: Int, p1: String?) {
                // 10013: already a group member
                if (p0 == 10013) {
                    onSuccess()
                } else {
                    // Any other join error is treated as a disbanded room. The exit dialog is
                    // shown, and its confirm button finishes the activity.
                    showExitDialog(getResourceString(R.string.live_warning_room_disband))
                }
            }
        })
    }

    /**
     * 加载历史消息
     */
    private fun loadHistoryMessage() {
        // The flag is set before the request is sent, so a failed request is never retried.
        if (isLoadHistory) {
            return
        }
        isLoadHistory = true
        HttpHelper.getInstance()
            .getLiveHistoryMessage(mRoomId, mAnchorId, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    var historyBean =
                        GsonUtil.GsonToBean(data, LiveHistoryMessageBean::class.java)
                    // Each history entry goes through updateIMMessageList in the order the server
                    // returned it. A null or empty list adds nothing.
                    if (historyBean != null && historyBean.data != null && historyBean.data.list != null&&historyBean.data.list.size>0) {
                        for (i in historyBean.data.list) {
                            updateIMMessageList(i)
                        }
                    }

                }

                override fun onFail(code: Int, msg: String?) {

                }
            })
    }

    /**
     * Renames the group to the current user's profile name. Failures are only logged.
     */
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

    /**
     * Leaves the room's IM group. A failure is only logged.
     */
    fun destroyGroup() {
        V2TIMManager.getInstance().quitGroup(mRoomId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
                LogUtil.d("quitGroup error $code $desc")
            }
        })
    }

    /**
     * Installs three listener sets into TimLiveRoomHelper: group events (only dismissal acts),
     * signaling for link and PK invites, and an extra kick-link signal. initRoom runs last, after
     * every listener is in place.
     */
    fun initGroupListener() {
        TimLiveRoomHelper.getInstance().initListener(object : TimLiveRoomHelper.OnTimLiveListener {
            override fun onGroupDismiss(groupId: String?) {
                //关播全员提示
                if (groupId == mRoomId) {
                    showExitDialog("主播已关播")
                }
            }

            override fun onMemberEnter(groupId: String?, uid: String?) {}
            override fun onMemberLeave(groupId: String?, uid: String?) {}
        }, object : TimLiveRoomHelper.OnTimSignalingListener {
            // An incoming link request goes through showLinkRequestPop, which may reject it
            // without asking the user.
            override fun onReceiveLinkRequest(inviteId: String, userId: String, reason: String) {
                showLinkRequestPop(inviteId, userId, reason)
            }

            // The accepted invite takes the flow chosen by mIsRequestManagerSpeak from the last
            // request. Both paths switch the role, and onSwitchRole finishes the work.
            override fun onAcceptLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (mIsRequestManagerSpeak) {
                    startManagerSpeak()
                } else {
                    startLink()
                }
            }

            override fun onRejectLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                // Rejections that carry the current user's own id are ignored. Any other rejection
                // resets linkState to 1 through onLinkRequestReject.
                if (MyApp.uid != userId) {
                    //不是自己的反馈
                    onLinkRequestReject(reason)
                }
            }

            override fun onTimeoutLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                // A timeout reported for the anchor resets an unanswered request, and a timeout
                // reported for the current user closes a link prompt that is still showing.
                if (userId == mAnchorId) {
                    onLinkRequestTimeout()
                } else if (userId == MyApp.uid) {
                    if (invitePop != null && invitePop!!.isShowing) {
                        invitePop!!.dismiss()
                    }
                }
            }

            override fun onAcceptPkRequest(inviteId: String?, userId: String?, reason: String?) {

            }

            override fun onRejectPkRequest(
                inviteId: String?,
                userId: String?,
                reason: String?
            ) {
            }

            override fun onTimeoutPkRequest(
                inviteId: String?,
                userId: String?,
                reason: String?
            ) {
            }

            override fun onReceivePkRequest(
                inviteId: String,
                userId: String,
                reason: String?
            ) {
                // The invite id is stored before any decision, so accept or refuse can find it
                // later by user id.
                requestLinkMap[userId] = inviteId
                if (isAutoRefusePk) {
                    // The refusal text is the current user's profile name followed by a fixed
                    // suffix.
                    doLivePkRefuse(
                        userId,
                        ProfileManager.getInstance().userModel.userName + " 拒绝了你的pk请求"
                    )
                } else {
                    showPkInvitePop(userId)
                }
            }

            override fun onCancelPkRequest(
                inviteId: String?,
                userId: String?,
                reason: String?
            ) {
            }

            override fun onCancelLinkRequest(inviteId: String?, userId: String?, reason: String?) {

            }
        })
        TimLiveRoomHelper.getInstance().initExtSignalingListener(object :
            TimLiveRoomHelper.OnExtSignalingListener {
            // A kick from the anchor ends linking or manager speaking through stopLink. The role
            // switch back to audience then runs the stop handler picked by mIsRequestManagerSpeak.
            override fun onReceivedKickLink() {
                if (mIsLinkStatus) {
                    stopLink()
                }
                if (mIsManagerSpeak) {
                    stopLink()
                }
            }
        })
        // Binds the helper to this room's id once the listeners are set.
        TimLiveRoomHelper.getInstance().initRoom(mRoomId)
    }

    /**
     * Removes the helper's listeners; onDestroy calls this.
     */
    fun unInitGroupListener() {
        TimLiveRoomHelper.getInstance().unitListener()
    }

    /**
     * Delivered on the main thread. Messages without a group id come from one-to-one chat and
     * carry per-user state, and group messages carry room traffic.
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

    /**
     * Only cloudCustomData containing the costomMassageType key is parsed, and only the "userData"
     * type acts. Its actionType picks the update: "1" group admin, "2" mute, "3" level and wealth
     * fields, "4" task progress, "5" removal from the room; other values are ignored.
     */
    private fun handlerSingleCustomLiveMessage(event: LiveMessageBean) {
        if (!TextUtil.isEmpty(event.cloudCustomData)) {
            if (event.cloudCustomData.contains("costomMassageType")) {
                val bean =
                    GsonUtil.GsonToBean(event.cloudCustomData, CloudCustomDataBean::class.java)
                if (bean != null && !TextUtil.isEmpty(bean.costomMassageType)) {
                    when (bean.costomMassageType) {
                        "userData" -> {
                            val data =
                                GsonUtil.GsonToBean(
                                    event.cloudCustomData,
                                    LiveUserData::class.java
                                ) ?: return
                            // userData for another room is dropped, but an empty room_id applies
                            // to whichever room is open. With mRoomId "1001", a room_id of "" or
                            // "1001" passes and "2002" does not.
                            if (data.room_id != mRoomId && data.room_id.isNotEmpty()) {
                                return
                            }
                            when (data.actionType) {
                                "1" -> {
                                    // Only the exact string "1" grants group admin; any other
                                    // value revokes it.
                                    mIsGroupAdmin = TextUtils.equals("1", data.is_group_admin)
                                }
                                "2" -> {
                                    // Only the exact string "1" counts as muted; any other value
                                    // unmutes.
                                    mIsTalkMute = TextUtils.equals("1", data.setNotalking)
                                }
                                "3" -> {
                                    // The level is written both to mAudienceLevel and to the sign
                                    // bean, so both stay in step.
                                    mAudienceLevel = data.user_level
                                    mWealth_val_switch = data.wealth_val_switch
                                    mWealth_val = data.wealth_val
                                    mLiveMessageSignBean.user_level = data.user_level
                                }
                                "4" -> {
                                    // Stores the task progress text. updateTaskScheduleView shows
                                    // it only once mTvTask has been assigned.
                                    mTaskSchedule = data.complete_schedule
                                    updateTaskScheduleView()
                                }
                                "5" -> {
                                    ToastUtil.show("你已被踢出直播间")
                                    // When the room is floating, closing the float window is the
                                    // exit; otherwise the activity closes.
                                    if (Constents.isShowAudienceFloatWindow) {
                                        FloatWindowLayout.getInstance().closeFloatWindow()
                                    } else {
                                        closeRoom()
                                    }
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Group messages for other groups are dropped. The custom element gives a numeric command that
     * picks the handler: 5 danmaku, 6 gift, 4 like, 233 room event, 101 chat-style danmaku, 100
     * and 102 announcement, 103 watermark. Other commands are ignored.
     */
    private fun handlerGroupCustomLiveMessage(event: LiveMessageBean) {
        val message = event.message
        if (message.groupID != mRoomId) {
            return
        }
        // The parsed bean is force-unwrapped, so customElemData must parse as
        // LiveMessageCustomDataBean; an empty command returns.
        val bean = GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)!!
        if (TextUtil.isEmpty(bean.command)) {
            return
        }

        // toInt throws on a non-numeric command.
        when (bean.command.toInt()) {
            5 -> {
                handlerDanmuMessage(event.message, bean.message)
            }
            6 -> {
                handlerGiftMessage(bean.message)
            }
            4 -> {
                handlerPraiseMessage()
            }
            233 -> {
                handlerLiveMessage(event)
            }
            101 -> {
                handlerNewDanmuMessage(event, bean)
            }
            100, 102 -> {
                handlerLiveAnnouncement(bean)
            }
            103 -> {
                handlerWatermark(bean)
            }
        }
    }

    /**
     * Binds the danmaku manager, created lazily above, to the danmaku view in the layout.
     */
    fun initDanmuView() {
        mDanmakuManager.setDanmakuView(mDanmuView as IDanmakuView)
    }

    /**
     * Adds one floating heart for a like from another viewer. No network call is made, unlike a
     * local double tap.
     */
    fun handlerPraiseMessage() {
        mHeaderLayout.addFavor()
    }

    /**
     * The face URL and nickname come from the IM message, and the text comes from the custom
     * payload.
     */
    fun handlerDanmuMessage(v2TIMMessage: V2TIMMessage, text: String?) {
        mDanmakuManager.addDanmu(
            v2TIMMessage.faceUrl,
            v2TIMMessage.nickName,
            text
        )
    }

    /**
     * Only messages whose type is sendGiftAvChatRoom and that carry extra data animate; everything
     * else is ignored.
     */
    private fun handlerGiftMessage(message: String) {
        val giftMessage = GsonUtil.GsonToBean(message, GiftMessage::class.java)
        if (giftMessage != null) {
            if (giftMessage.costomMassageType == "sendGiftAvChatRoom") {
                val extra = giftMessage.extra
                if (extra != null) {
                    val giftInfo = GiftInfo()
                    giftInfo.sendUserHeadIcon = extra.head_pic
                    giftInfo.sendUser = extra.nickname
                    // An empty count becomes 0; for example, gift_count "3" gives 3. A non-numeric
                    // value throws in Integer.valueOf.
                    giftInfo.count = if (!TextUtils.isEmpty(extra.gift_count)) {
                        Integer.valueOf(extra.gift_count)
                    } else {
                        0
                    }
                    giftInfo.title = if (!TextUtils.isEmpty(extra.content)) {
                        extra.content
                    } else {
                        ""
                    }
                    // An empty lottie status is treated as "0", and an empty lottie URL becomes an
                    // empty string.
                    giftInfo.giftLottieStatus = Integer.valueOf(
                        if (!TextUtils.isEmpty(extra.gift_lottie_status)) extra.gift_lottie_status else "0"
                    )
                    giftInfo.lottieUrl = if (!TextUtils.isEmpty(extra.gift_lottieurl)) extra.gift_lottieurl else ""
                    giftInfo.svgaUrl = extra.gift_svgaurl
                    giftInfo.giftPicUrl = extra.gift_image
                    // Sender avatar, name, count, title and the three media URLs reach the
                    // animation layout in one GiftInfo.
                    mAnimationLayout.show(giftInfo)
                }
            }
        }
    }

    /**
     * 分发直播间收到的消息：自定义类型消息按类型更新界面，其余作为聊天消息显示
     */
    private fun handlerLiveMessage(event: LiveMessageBean) {
        // Handles three input shapes. cloudCustomData with the type key is dispatched by type
        // below; cloudCustomData without that key is dropped; empty cloudCustomData that still has
        // a custom element is shown as a chat line. Both parsed beans must be non-null before any
        // type is handled.
        if (!TextUtil.isEmpty(event.cloudCustomData)) {
            val cloudCustomData = event.cloudCustomData
            if (cloudCustomData.contains("costomMassageType") ) {
                val cloudCustomDatabean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.cloudCustomData, CloudCustomDataBean::class.java)
                val liveMessageCustomDataBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)
                if (cloudCustomDatabean != null && !TextUtil.isEmpty(cloudCustomDatabean.costomMassageType) && liveMessageCustomDataBean != null) {
                    when (cloudCustomDatabean.costomMassageType) {
                        "watchAvChatRoom" -> {
                            val watchAvChatRoomBean = GsonUtil.GsonToBean(
                                    event.cloudCustomData,
                                    LiveWatchAvChatRoom::class.java)
                            // Updates the shown count and both avatar rows, and keeps the total
                            // for the finish dialog.
                            mTopBarLayout.updateAudienceNumber(watchAvChatRoomBean.watchsum)
                            updateTopAudienceInfoFromPlatform(watchAvChatRoomBean.watchuser, watchAvChatRoomBean.top_gift_uid)
                            mTotalMemberCount = watchAvChatRoomBean.watchsum
                        }
                        "createAvChatRoom" -> {
                            val createAvChatRoomBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean<LiveCreateAvChatRoom>(
                                    event.cloudCustomData,
                                    LiveCreateAvChatRoom::class.java)
                            val anchor_info = createAvChatRoomBean.anchor_info
                            mTopBarLayout.updateContestNo(anchor_info.hour_ranking)
                            // The top bar timer starts from the message's time field, while
                            // mStartTime records the local arrival time for the finish dialog.
                            mTopBarLayout.startDurationTime(createAvChatRoomBean.time)
                            mStartTime = System.currentTimeMillis()

                            mName_color= createAvChatRoomBean.name_color
                            mLiveTitle = createAvChatRoomBean.anchor_info.live_title
                            mLivePoster = createAvChatRoomBean.anchor_info.live_poster
                            mAnchorLevel = createAvChatRoomBean.anchor_level
                            mAudienceLevel = createAvChatRoomBean.user_level
                        }
                        "changeInfoAvChatRoom" -> {
                            val changerInfoBean = GsonUtil.GsonToBean(event.cloudCustomData, LiveChangeInfoChatRoom::class.java)
                            // actionType picks what changed. "5" and any unknown value do nothing.
                            when (changerInfoBean.actionType) {
                                //通知余额更新
                                "1" -> {
                                    // The top bar and mLocalBeans receive the same count, so
                                    // toLong needs a numeric string.
                                    mTopBarLayout.updateCurrentBeansCount(changerInfoBean.beans_current_count)
                                    mLocalBeans = changerInfoBean.beans_current_count.toLong()
                                    mAnchorLevel = changerInfoBean.anchor_level
                                    mAudienceLevel = changerInfoBean.user_level
                                }
                                //通知排行数更新
                                "2" -> {
                                    mTopBarLayout.updateContestNo(changerInfoBean.hour_ranking)
                                }
                                //刷新在线人数
                                "3" -> {
                                    // Only platform admins or group admins see the real count; for
                                    // everyone else it is hidden.
                                    if ("1" == MyApp.isAdmin || mIsGroupAdmin) {
                                        mTopBarLayout.updateOnlineNum(changerInfoBean.real_watchsum)
                                    } else {
                                        mTopBarLayout.hideOnlineNum()
                                    }
                                }
                                //通知关注状态更新
                                "5" -> {
                                }
                                //通知观众页等级更新
                                "6" -> {
                                    mAnchorLevel = changerInfoBean.anchor_level
                                    mAudienceLevel = changerInfoBean.user_level

                                }
                                //通知直播标题、封面变化
                                "7" -> {
                                    // refreshLiveInfo stores the new title and poster first. The
                                    // notice title is then cleared when the new title equals the
                                    // anchor's user name, and otherwise shows the title.
                                    refreshLiveInfo(changerInfoBean.live_title, changerInfoBean.live_poster)
                                    if (mLiveTitle == mTopBarLayout.anchorInfo.userName) {
                                        mTopBarLayout.refreshLiveNoticeTitle("")
                                    } else {
                                        mTopBarLayout.refreshLiveNoticeTitle(mLiveTitle)
                                    }
                                }
                                "10" ->{
                                    //仅更新指定接收者的等级与粉丝团信息
                                    if (cloudCustomDatabean.touid.isNotEmpty() && MyApp.uid == cloudCustomDatabean.touid) {
                                        // Only the recipient named in touid copies these five
                                        // fields, so a message with an empty touid updates nobody.
                                        mLiveMessageSignBean.anchor_level = changerInfoBean.anchor_level
                                        mLiveMessageSignBean.user_level = changerInfoBean.user_level
                                        mLiveMessageSignBean.fanclub_card = changerInfoBean.fanclub_card
                                        mLiveMessageSignBean.fanclub_level = changerInfoBean.fanclub_level
                                        mLiveMessageSignBean.fanclub_status = changerInfoBean.fanclub_status
                                    }
                                }
                                else -> {
                                }
                            }

                        }

                        "joinAvChatRoom" -> {
                            //房间成员的进入消息
                            val messageBean =
                                GsonUtil.GsonToBean(
                                    liveMessageCustomDataBean.message,
                                    CustomMessage::class.java
                                )
                            // The same cloudCustomData is parsed a second time, this time for the
                            // join fields.
                            val joinAvChatRoom = GsonUtil.GsonToBean(event.cloudCustomData, LiveJoinAvChatRoom::class.java)
                            // The display name falls back to the sender id when the nickname is
                            // empty.
                            val showName = if (!TextUtils.isEmpty(event.message.nickName)) {
                                event.message.nickName
                            } else {
                                event.message.sender
                            }
                            val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                event.message.sender
                            } else {
                                ""
                            }

                            //如果是隐身状态的话就不生成提示消息
                            if ("1" != joinAvChatRoom.showType) {
                                // A join notice is added for every member who is not hidden,
                                // including the current user.
                                val entity = IMUtils.joinRoom(messageBean, joinAvChatRoom, showName, event.message.sender)
                                updateIMMessageList(entity)
                            }
                            // The user's own join message supplies this screen's initial state:
                            // admin and mute flags, levels, the sign bean, poster and title, live
                            // duration, any ongoing PK, task progress, manager speakers and the
                            // red envelope list.
                            if (event.message.sender == MyApp.uid) {
                                //房间成员自己初始化数据
                                mName_color= messageBean.name_color
                                mIsGroupAdmin = joinAvChatRoom.is_group_admin == "1"
                                // The user counts as muted when either the no-talking flag or
                                // is_mute is "1".
                                mIsTalkMute = joinAvChatRoom.getSetNotalking() == "1" || joinAvChatRoom.is_mute == "1"
                                mAudienceLevel = joinAvChatRoom.user_level
                                mAnchorLevel = joinAvChatRoom.anchor_level
                                mLiveUserRole = messageBean.live_user_role
                                mIsAdmin = joinAvChatRoom.is_admin
                                mLiveMessageSignBean.user_level= joinAvChatRoom.user_level
                                mLiveMessageSignBean.anchor_level = joinAvChatRoom.anchor_level
                                mLiveMessageSignBean.fanclub_status = joinAvChatRoom.fanclub_status
                                mLiveMessageSignBean.fanclub_card = joinAvChatRoom.fanclub_card
                                mLiveMessageSignBean.fanclub_level = joinAvChatRoom.fanclub_level
                                LogUtil.d("user_nobel = " + joinAvChatRoom.user_noble)
                                LogUtil.d("user_role_url = " + joinAvChatRoom.role_url)
                                mLiveMessageSignBean.user_noble =  joinAvChatRoom.user_noble
                                mLiveMessageSignBean.role_url = joinAvChatRoom.role_url
                                mBackgroundColor = messageBean.background_color
                                mLivePoster = joinAvChatRoom.anchor_info.live_poster
                                mLiveTitle = joinAvChatRoom.anchor_info.live_title
                                mTopBarLayout.updateDurationTime(joinAvChatRoom.anchor_info.live_time)

                                val pkInfo = joinAvChatRoom.pkInfo
                                // A PK already running at join time (is_pk 1) opens the PK view at
                                // once.
                                if (pkInfo.is_pk == 1) {
                                    showPkView(joinAvChatRoom.pkInfo)
                                }
                                //任务
                                mTaskSchedule = joinAvChatRoom.complete_schedule
                                updateTaskScheduleView()
                                // 刷新链麦榜单
                                if (joinAvChatRoom.manager_link_list.isNotEmpty()){
                                    // Only a non-empty list refreshes the manager speakers here; a
                                    // later changeManagerAvChatRoom message can also clear them.
                                    refreshLinkManager(joinAvChatRoom.manager_link_list)
                                }

                                // 请求直播间红包
                                getLiveRedBagList(mRoomId)
                                LogUtil.d("mark_sign = " + messageBean.mark_sign)
                                // The mark sign is set only when the message carries one.
                                if(messageBean.mark_sign!=null){
                                    mTopBarLayout.setUserMarkSign(messageBean.mark_sign)
                                }
                            }



                        }

                        "changeManagerAvChatRoom" ->{
                            val managerChangeBean = GsonUtil.GsonToBean(event.cloudCustomData,LiveManagerChangeBean::class.java)
                            managerChangeBean?.let {
                                val actionType = it.actionType
                                // Only actionType "0" refreshes the list, and an empty list string
                                // clears every speaker.
                                if ("0" == actionType) {
                                    refreshLinkManager(it.manager_link_list)
                                }
                            }

                        }

                        "promptContent" -> {
                            val timCustomRoom = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(
                                    liveMessageCustomDataBean.message,
                                    CustomMessage::class.java
                            )
                            // Prompts without a touid show to everyone. With a touid, only the
                            // matching user sees the prompt, and the return ends the whole handler
                            // for everyone else.
                            val touid = cloudCustomDatabean.touid
                            // 指定了接收者时只有接收者本人显示
                            if (!TextUtils.isEmpty(touid) && MyApp.uid != touid) {
                                return
                            }
                            // After a prompt is shown, loadHistoryMessage runs, and it requests
                            // history only the first time.
                            val entity = IMUtils.handlePrompt(timCustomRoom, event.message)
                            updateIMMessageList(entity)
                            loadHistoryMessage()
                        }

                        "endPkAvChatRoom" ->{//pk结束
                            LogUtil.d("pk结束")
                            // Hides the PK view and disconnects the cross-room link.
                            onStopPk()

                        }

                        "liveRoomPKAvChatRoom" ->{
                            val pkChatBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.cloudCustomData, PkChatRoomBean::class.java)
                                // 主播进行pk 的通知
                            when (pkChatBean.actionType) {
                                "0" -> {
                                    //pk更新通知
                                    if (!mPkViewLayout.isShow) {
                                        // Opens the PK view if it is not showing yet, then loads
                                        // the data. When is_reset is "1" the old PK state is
                                        // cleared first, so the previous round's values are not
                                        // kept.
                                        showPkView(pkChatBean.pkInfo)
                                    }
                                    if (pkChatBean.is_reset == "1") {
                                        mPkViewLayout.clearPkStatus()
                                        mPkViewLayout.initPkData(pkChatBean.pkInfo)
                                    } else {
                                        mPkViewLayout.initPkData(pkChatBean.pkInfo)
                                    }
                                }
                            }
                        }

                        "redBagAvChatRoom" -> {
                            // Only the start notice ("0") refetches envelopes. The chat line is
                            // skipped for hidden messages (showType "1").
                            if ("0" == cloudCustomDatabean.actionType) {
                                // 收到红包的开始通知 查询数据
                                getLiveRedBagList(mRoomId)
                                if ("1" != cloudCustomDatabean.showType) {
                                    val messageBean =
                                            GsonUtil.GsonToBean(
                                                    liveMessageCustomDataBean.message,
                                                    CustomMessage::class.java
                                            )
                                    val showName = if (!TextUtils.isEmpty(event.message.nickName)) {
                                        event.message.nickName
                                    } else {
                                        event.message.sender
                                    }
                                    val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                        event.message.sender
                                    } else {
                                        ""
                                    }
                                    val entity = IMUtils.handleCustomTextMsg(showName, event.message.sender, messageBean)
                                    updateIMMessageList(entity)
                                }
                            }
                        }
                        "sendAnimationAvChatRoom" ->{
                            // Plays an SVGA animation by URL, but only when the URL is non-empty.
                            if (cloudCustomDatabean.gift_svgaurl.length > 0) {
                                mAnimationLayout.showAnmation(cloudCustomDatabean.gift_svgaurl)
                            }
                        }
                        else -> {
                            // Any type not listed above becomes a chat line unless showType is
                            // "1".
                            if ("1" != cloudCustomDatabean.showType) {
                                val messageBean =
                                    GsonUtil.GsonToBean(
                                        liveMessageCustomDataBean.message,
                                        CustomMessage::class.java
                                    )
                                val showname = if (!TextUtils.isEmpty(event.message.nickName)) {
                                    event.message.nickName
                                } else {
                                    event.message.sender
                                }
                                val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                                    event.message.sender
                                } else {
                                    ""
                                }
                                val entity =
                                    IMUtils.handleCustomTextMsg(
                                        showname,
                                        event.message.sender,
                                        messageBean
                                    )
                                updateIMMessageList(entity)
                            }
                        }
                    }
                }

            }
        } else if (TextUtil.isEmpty(event.cloudCustomData) && !TextUtil.isEmpty(event.customElemData)) {
            // A plain custom message with no cloud data becomes a chat line built from its message
            // payload.
            val liveMessageCustomDataBean = com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)
            val messageBean =
                com.ralbedex.shengmo.utils.GsonUtil.GsonToBean(liveMessageCustomDataBean.message, CustomMessage::class.java)
            val showname = if (!TextUtils.isEmpty(event.message.nickName)) {
                event.message.nickName
            } else {
                event.message.sender
            }
            val sender = if (!TextUtils.isEmpty(event.message.sender)) {
                event.message.sender
            } else {
                ""
            }
            val entity = IMUtils.handleCustomTextMsg(showname, event.message.sender, messageBean)
            updateIMMessageList(entity)
        }
    }

    /**
     * Single entry point for chat entities into the chat list; history, prompts and every message
     * type go through here.
     */
    open fun updateIMMessageList(entity: ChatEntity) {
        mChatMessageLayout.addMessageToList(entity)
    }

    /**
     * Command 101 is shown as a chat line, not on the danmaku view.
     */
    open fun handlerNewDanmuMessage(
        event: LiveMessageBean,
        liveMessageCustomDataBean: LiveMessageCustomDataBean
    ) {
        // The entity is built from the custom payload, and the name falls back to the sender id.
        val message = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, CustomMessage::class.java)

        val nickName = if (!TextUtils.isEmpty(event.message.nickName)) {
            event.message.nickName
        } else {
            event.message.sender
        }
        val avatarUrl = if (TextUtils.isEmpty(event.message.sender)) {
            ""
        } else {
            event.message.sender
        }
        val entity = IMUtils.handleCustomTextMsg(nickName, event.message.sender, message)
        updateIMMessageList(entity)
    }

    /**
     * Commands 100 and 102 both show an announcement in the top bar.
     */
    open fun handlerLiveAnnouncement(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        val messageBean = GsonUtil.GsonToBean(liveMessageCustomDataBean.message,
            LiveAnnouncementBean.MessageBean::class.java)
        mTopBarLayout.showLiveAnnouncement(messageBean)
    }

    /**
     * Command 103 runs the sign marquee with the raw message text.
     */
    open fun handlerWatermark(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        mTopBarLayout.startSignMarqueeAnim(liveMessageCustomDataBean.message)
    }

    /**
     * Tapping a chat sender opens that user's card.
     */
    fun initChatMessageLayout() {
        mChatMessageLayout.setOnChatLayoutItemClickListener(object :
            ChatLayout.OnChatLayoutItemClickListener {
            override fun onChatUserItemClick(userId: String?) {
                showAudienceCard(userId)
            }
        })
    }

    private fun initTopToolBarLayout() {
        // The anchor info request is sent before the listeners are set, and the response fills the
        // top bar through updateTopToolBarFromPlatform.
        getAnchorBaseInfo()
        mTopBarLayout.setTopToolBarDelegate(object : TopToolBarLayout.TopToolBarDelegate {
            override fun onClickAnchorAvatar() {
                showAudienceCard(mAnchorId)
            }

            override fun onClickFollow(liveAnchorInfo: TRTCLiveRoomDef.LiveAnchorInfo?) {
                followAnchor(true)
            }

            override fun onClickAudience(audienceInfo: TRTCLiveRoomDef.TRTCLiveUserInfo?) {
                showAudienceCard(audienceInfo?.userId)
            }

            override fun onClickOnlineNum() {
            }

            override fun onClickOnlineUser() {
                showOnLineUserPop()
            }

            override fun onClickTopRank() {
                gotoLiveRankPage()
            }

            override fun onClickGiftWall() {
                gotoGiftWallPage()
            }

            override fun onClickClose() {
                closeRoom()
            }
        })
        mTopBarLayout.setOnTopToolBarListener(object : TopToolBarLayout.OnTopToolBarListener {
            override fun doRewardBeanClick() {
                showRewardRankPop()
            }

            override fun doHourRankClick() {
                showHourRankPop()
            }

            override fun doAnnouncementClick(messageBean: LiveAnnouncementBean.MessageBean) {
                // Announcements with no room, or for the room that is already open, do nothing;
                // any other announcement asks whether to jump to that room.
                if (messageBean.room_id.isEmpty()) {
                    return
                }
                if (messageBean.room_id == mRoomId) {
                    return
                }
                showAnnouncementTipPop(messageBean)
            }

            override fun doLiveNoticeClick() {
                showCloseLiveNoticePop()
            }

            override fun doLiveRedEnvelopesClick(position: Int) {
                showRedEnvelopes(position)
            }

            override fun doLiveRedEnvelopesShowResult(position: Int) {
                showRedEnvelopesResult(position)
            }
        })
        // The rank view is hidden only when the stored showLiveRank value is "0"; the default ""
        // keeps it visible.
        if (getSpValue("showLiveRank", "") == "0") {
            mTopBarLayout.hideRankView()
        }
    }

    /**
     * true follows and false unfollows. On success the top bar's follow state and any open user
     * card are refreshed, and failures are silent.
     */
    fun followAnchor(isFollow: Boolean) {
        HttpHelper.getInstance().followAnchor(mAnchorId, isFollow, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                if (isFollow) {
                    showToast("关注成功")
                    mTopBarLayout.setHasFollowed(true)
                } else {
                    showToast("取消关注")
                    mTopBarLayout.setHasFollowed(false)
                }
                if (headPop != null && headPop!!.isShowing) {
                    headPop?.refreshData()
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    /**
     * The right button hides the notice; the left button only closes the panel.
     */
    fun showCloseLiveNoticePop() {
        val panel = LiveNormalTipPanel(this, "是否隐藏直播间公告?")
        panel.show()
        panel.setOnNormalTipListener(object : LiveNormalTipPanel.OnNormalTipListener {
            override fun doNormalLeftClick() {
            }

            override fun doNormalRightClick() {
                mTopBarLayout.hideLiveNoticeView()
            }
        })
    }

    /**
     * Opens the envelope at the given top bar position for grabbing (isReceive false).
     * showRedEnvelopesResult opens the same envelope in result mode.
     */
    fun showRedEnvelopes(position: Int) {
        this.showRedEnvelopesPop(mRoomId, position, false)
    }

    fun showRedEnvelopesResult(position: Int) {
        this.showRedEnvelopesPop(mRoomId, position, true)
    }

    fun showRedEnvelopesPop(roomId: String?, position: Int, isReceive: Boolean) {
        // The position indexes redEnvelopesList, which getLiveRedBagList must already have loaded.
        val pop = LiveRedEnvelopesPop(this, redEnvelopesList!![position], isReceive)
        pop.showPopupWindow()
        pop.setOnLiveRedEnvelopes(object : LiveRedEnvelopesPop.OnLiveRedEnvelopesListener {
            override fun doLiveUserClick(uid: String) {
                showAudienceCard(uid)
            }

            // The pop can ask for a reload, which refills the same list in place.
            override fun refreshRedEnvelopes() {
                getLiveRedBagList(roomId)
            }
        })
    }

    /**
     * An empty id creates no card. The listener block below then only re-targets the last card
     * still held in headPop.
     */
    fun showAudienceCard(userId: String?) {
        if (!TextUtils.isEmpty(userId)) {
            val timBean = TimCustomMessage()
            timBean.uid = userId
            timBean.roomId = mRoomId
            // Group admin is passed as "1" or empty, and is_admin as last received in the join
            // message.
            timBean.is_group_admin = if (mIsGroupAdmin) "1" else ""
            timBean.anchor_uid = mAnchorId
            timBean.is_admin = mIsAdmin
            headPop = LiveRoomHeadPop(this,
                    timBean,
                    "audience")
            headPop?.showPopupWindow()
            headPop?.setOnPopOperateListener(object : LiveRoomHeadPop.OnPopOperateListener {
                override fun onFollow(tvAnchorFollow: TextView, follow_state: Int, uid: String) {
                    // A follow_state of 2 or 4 is treated as not followed, so the tap follows; any
                    // other state unfollows. updateTopToolBarFromPlatform uses the same rule for
                    // the top bar.
                    if (follow_state == 2 || follow_state == 4) {
                        // 关注
                        followAnchor(true)
                    } else {
                        followAnchor(false)
                    }
                }

                override fun onAt(uid: String, name: String) {
                    // Puts "@name" into the input bar.
                    mBottomBarLayout.onAt("@$name") // 呼唤
                }

                override fun onReport(mySelfId: String) {
                    // Opens the report screen with source_type 1 for the given user.
                    val intent = Intent(this@TRTCAudienceRoomActivity, ReportActivity::class.java)
                    intent.putExtra("source_type", 1)
                    intent.putExtra("uid", mySelfId)
                    startActivity(intent)
                }
            })
        }
        if (headPop != null) {
            headPop?.setOnLiveRoomHeadPopListener(object : LiveRoomHeadPop.OnLiveRoomHeadPopListener {
                override fun doAnchorManger(uid: String?) {
                    // Platform admins ("1") fetch the anchor's state first and then get the admin
                    // menu; everyone else goes straight to the live info card. Both paths use
                    // mAnchorId, not the uid from the card.
                    if (MyApp.isAdmin == "1") {
                        getAnchorStateBeforeShow(mAnchorId)
                    } else {
                        showLiveCardPop(mAnchorId)
                    }

                }
            })
        }
    }

    /**
     * Fetches the anchor's state and opens the admin menu. If the request fails, nothing opens.
     */
    fun getAnchorStateBeforeShow(anchorId: String) {
        HttpHelper.getInstance().getLiveAnchorState(anchorId, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val anchorState = GsonUtil.GsonToBean(data, LiveAnchorStateBean::class.java)
                showLiveAdminManagerPop(anchorId, anchorState.data)
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    /**
     * 弹出用户操作多选弹窗
     *
     * @param uid 主播uid
     * @param stateBean   主播状态信息
     */
    fun showLiveAdminManagerPop(uid: String, stateBean: LiveAnchorStateBean.DataBean) {
        // Builds ten items in a fixed order, so positions 0 to 9 in the handler below map one to
        // one. The labels at positions 0, 1, 5 and 8 depend on the current state.
        val normalMenuItemList: MutableList<NormalMenuItem> = ArrayList()
        if ("1" == stateBean.recommend_status) {
            normalMenuItemList.add(NormalMenuItem(0, "取消推荐"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "推荐主播"))
        }
        if ("2" == stateBean.anchor_status) {
            normalMenuItemList.add(NormalMenuItem(0, "取消签约"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "签约主播"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "资料修改"))
        normalMenuItemList.add(NormalMenuItem(0, "删除直播封面"))
        normalMenuItemList.add(NormalMenuItem(0, "删除直播标题"))
        if ("1" == stateBean.live_info_status) {
            normalMenuItemList.add(NormalMenuItem(0, "封禁直播资料"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "取消封禁直播资料"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "警告主播"))
        normalMenuItemList.add(NormalMenuItem(0, "强制下播"))
        if ("1" == stateBean.prohibition_status) {
            normalMenuItemList.add(NormalMenuItem(0, "解禁主播"))
        } else {
            normalMenuItemList.add(NormalMenuItem(0, "封禁主播"))
        }
        normalMenuItemList.add(NormalMenuItem(0, "没收本场收入"))

        // Kept in a field so that recommendOrCancelAnchor can close it on success.
        normalMenuPopup = NormalMenuPopup(this, normalMenuItemList)
        normalMenuPopup!!.showPopupWindow()
        normalMenuPopup!!.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                when (position) {
                    0 -> //取消推荐、推荐
                        recommendOrCancelAnchor(uid)
                    1 ->
                        //取消签约、签约
                        if ("2" == stateBean.anchor_status) {
                            // In this branch anchor_status is "2", so isSign is "2" != "2", which
                            // is false, and the call cancels the signing. Unsigned anchors get the
                            // sign pop instead.
                            signAnchor(uid, "2" != stateBean.anchor_status)
                        } else {
                            showSignPop(uid)
                        }
                    2 ->
                        //资料修改
                        showLiveCardPop(uid)
                    // Position 3 deletes with type "2" and position 4 with type "1", matching the
                    // cover and title labels.
                    3 ->
                        //删除直播封面
                        deleteLiveInfo(uid, "2")
                    4 ->
                        //删除直播标题
                        deleteLiveInfo(uid, "1")
                    // Uses the same live_info_status test as the label, so the action always
                    // matches the text that was shown.
                    5 ->
                        //封禁、取消封禁直播资料
                        if ("1" == stateBean.live_info_status) {
                            banLiveInfo(uid)
                        } else {
                            removeBanLiveInfo(uid)
                        }
                    // Warn, force off air, ban and confiscate all open LiveAdminOperateActivity
                    // for the uid and differ only in the "type" extra: none, 4, 2 and 8.
                    6 -> {
                        //警告主播
                        val intent = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        intent.putExtra("uid", uid)
                        startActivity(intent)
                    }
                    7 -> {
                        // 强制下播
                        val intent = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        intent.putExtra("uid", uid)
                        intent.putExtra("type", 4)
                        startActivity(intent)
                    }
                    8 -> {
                        //封禁/解禁主播
                        if (normalMenuItemList.get(8).content.equals("解禁主播")) {
                            relieveBanLiver(uid)
                        } else {
                            val intent = Intent(
                                this@TRTCAudienceRoomActivity,
                                LiveAdminOperateActivity::class.java
                            )
                            intent.putExtra("uid", uid)
                            intent.putExtra("type", 2)
                            startActivity(intent)
                        }
                    }
                    9 -> {
                        //没收本场收入
                        val intent = Intent(
                            this@TRTCAudienceRoomActivity,
                            LiveAdminOperateActivity::class.java
                        )
                        intent.putExtra("uid", uid)
                        intent.putExtra("type", 8)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * 没收确认弹窗
     */
    fun showConfiscateTip() {
        // Confirm dismisses the dialog and runs confiscateAnchor; the cancel button only
        // dismisses.
        val builder = AlertDialog.Builder(this)
        builder.setMessage("是否没收该主播本场收入？")
        builder.setPositiveButton(
            "确定"
        ) { dialog, which ->
            dialog.dismiss()
            confiscateAnchor()
        }
        builder.setNegativeButton("取消", ConfiscateTipCancelListener())
        builder.show()
    }

    /**
     * 没收主播
     */
    private fun confiscateAnchor() {
        showToast("没收主播")
    }

    /**
     * 封禁直播资料
     */
    private fun banLiveInfo(uid: String) {
        // Bans with status code 7. removeBanLiveInfo lifts the same code, passed as a string
        // there.
        HttpHelper.getInstance().banUserStatus(uid, 7, BanLiveInfoListener())
    }

    /**
     * 取消封禁直播资料
     */
    private fun removeBanLiveInfo(uid: String) {
        HttpHelper.getInstance().removeBanUserStatus(uid, "7", RemoveBanLiveInfoListener())
    }

    /**
     * 取消推荐/推荐
     */
    fun recommendOrCancelAnchor(uid: String?) {
        // On success the admin menu is closed; on failure the server message is shown and the menu
        // stays open.
        HttpHelper.getInstance().recommendOrCancel(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "操作成功")
                normalMenuPopup?.dismiss()
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
            }
        })
    }

    /**
     * 签约主播弹窗
     */
    private fun showSignPop(uid: String) {
        // Offers two ways to sign: plain signing (operation 5) or signAnchor2 (operation 7).
        val signAnchorPop = SignAnchorPop(this, uid)
        signAnchorPop.showPopupWindow()
        signAnchorPop.setOnSignAnchorListener(object : SignAnchorPop.OnSignAnchorListener {
            override fun doSignAnchor() {
                signAnchor(uid, true)
            }

            override fun doSignAnchorAndSendMoney() {
                signAnchor2(uid, true)
            }
        })
    }

    /**
     * 删除直播封面或者标题
     */
    fun deleteLiveInfo(uid: String?, type: String?) {
        // The server message is shown for both outcomes.
        HttpHelper.getInstance().deleteLiveTitleOrCover(uid, type, DeleteLiveInfoListener())
    }

    /**
     * 签约主播
     *
     * @param isSign true  签约  false  取消签约
     */
    private fun signAnchor(uid: String, isSign: Boolean) {
        // Operation 5 signs and 6 cancels, and the toast text follows isSign.
        HttpHelper.getInstance().adminOperateLive(if (isSign) 5 else 6,
            uid,
            "",
            0,
            object : HttpCodeListener {
                override fun onSuccess(data: String) {
                    ToastUtil.show(
                        this@TRTCAudienceRoomActivity,
                        if (isSign) "签约成功" else "取消签约"
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                }
            })
    }

    private fun signAnchor2(uid: String, isSign: Boolean) {
        // The same request as signAnchor, except that signing uses operation 7.
        HttpHelper.getInstance().adminOperateLive(if (isSign) 7 else 6,
            uid,
            "",
            0,
            object : HttpCodeListener {
                override fun onSuccess(data: String) {
                    ToastUtil.show(
                        this@TRTCAudienceRoomActivity,
                        if (isSign) "签约成功" else "取消签约"
                    )
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
                }
            })
    }

    /**
     * 解禁主播
     */
    private fun relieveBanLiver(uid: String) {
        // Operation 3 lifts the ban.
        HttpHelper.getInstance().adminOperateLive(3, uid, "", 0, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, "解禁成功")
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAudienceRoomActivity, msg)
            }
        })
    }

    fun showOnLineUserPop() {
        // Platform admins open the list with user type 0, and everyone else with 1.
        val userType = if ("1" == MyApp.isAdmin) 0 else 1
        val pop = LiveOnlineUserPop(this, mAnchorId, userType)
        pop.showPopupWindow()
        pop.setOnLiveUserListener(LiveUserListener(this, pop))
    }

    fun showKickTipDialog(uid: String, callback: SimpleCallback?) {
        // The button roles are swapped. The positive button "否" only dismisses, while the negative
        // "是" takes the user off the mic through KickTipYesListener.
        val dialog = AlertDialog.Builder(this)
            .setMessage("当前用户正在连麦/发言，是否关闭ta的连麦/发言？")
            .setPositiveButton("否", KickTipNoListener())
            .setNegativeButton("是", KickTipYesListener(this, uid, callback))
            .create()
        dialog.show()
    }

    fun gotoLiveRankPage() {
        startActivity(Intent(this, LiveRankingActivity::class.java))
    }

    fun gotoGiftWallPage() {
        // The gift wall opens for the current user, not for the anchor.
        GiftWallActivity.start(this, MyApp.uid)
    }

    fun showRewardRankPop() {
        val pop = LiveGiftRankPop()
        // Shown as a bottom full-screen dialog fragment with the anchor's reward rank.
        pop.setData(this, R.style.BottomFullDialog, mAnchorId)
        pop.show(supportFragmentManager, "liveRank")
    }

    fun showHourRankPop() {
        val pop = GiftRankingListPop(this, R.style.BottomFullDialog, mAnchorId)
        pop.show()
        pop.setOnPopListener(object : GiftRankingListPop.OnPopListener {
            // Tapping the anchor in the hour rank opens the gift panel.
            override fun doPopAnchorClick() {
                showGiftPanel()
            }

            override fun doPopTopAnchorClick(uid: String, roomId: String) {
            }
        })
    }

    fun showLiveCardPop(uid: String?) {
        // uid is force-unwrapped, so callers must pass an id.
        liveInfoPop = LiveInfoPop(this, uid!!)
        liveInfoPop!!.showPopupWindow()
        liveInfoPop!!.setOnSimpleListener(object : OnSimplePopListener {
            override fun doSimplePop() {
                // Choosing a photo starts the image selector with request code 10001.
                // onActivityResult uploads the result, and uploadAvatar refreshes this pop while
                // it is open.
                showChoosePhoto()
            }
        })
        liveInfoPop!!.setPopListener(object : LiveInfoPop.OnLiveInfoPopListener {
            override fun doLiveInfoRefresh(title: String, cover: String) {
                // Stores the new title and cover, which showSharePanel later reads.
                mLiveTitle = title
                mLivePoster = cover
                if (mVideoMute) {
                    doCameraClose()
                }
            }
        })
    }

    fun showChoosePhoto() {
        ImageSelector.builder().useCamera(false).setMaxSelectCount(1).setCrop(true)
            .start(this, 10001)
    }

    /**
     * The anchor fields are filled only when the response is for mAnchorId; otherwise an empty
     * info object is still set. The beans count and the title check always run.
     */
    private fun updateTopToolBarFromPlatform(liveRoomInfo: LiveRoomInfo) {
        val anchorInfo = TRTCLiveRoomDef.LiveAnchorInfo()
        val userInfo = liveRoomInfo.data
        if (userInfo!!.uid == mAnchorId) {
            anchorInfo.userId = userInfo.uid
            anchorInfo.userName = userInfo.nickname
            anchorInfo.avatarUrl = userInfo.head_pic
            anchorInfo.sex = userInfo.sex
            anchorInfo.type = userInfo.role
            anchorInfo.age = userInfo.age
            anchorInfo.watchNo = userInfo.watchsum
            // A null state, or any state other than 2 or 4, counts as followed.
            if (userInfo.follow_state == null || userInfo.follow_state != "2" && userInfo.follow_state != "4") {
                mTopBarLayout.setHasFollowed(true)
            } else {
                mTopBarLayout.setHasFollowed(false)
            }
        }
        mTopBarLayout.setAnchorInfo(anchorInfo)

        mTopBarLayout.updateCurrentBeansCount(userInfo.beans_current_count)
        // The title is shown only when it differs from the nickname.
        if (userInfo.nickname != userInfo.live_title) {
            mTopBarLayout.updateLiveTitle(userInfo.live_title)
        }
    }

    /**
     * In error mode only the positive button is wired; otherwise the negative button just closes.
     * The positive button always leads to the finish details.
     */
    fun showExitInfoDialog(msg: String?, isError: Boolean) {
        val dialogFragment: ExitConfirmDialog = ExitConfirmDialog()
        dialogFragment.setCancelable(false)
        dialogFragment.setMessage(msg)
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss()
            return
        }
        if (isError) {
            dialogFragment.setPositiveClickListener(object :
                ExitConfirmDialog.PositiveClickListener {
                override fun onClick() {
                    dialogFragment.dismiss()
                    showPublishFinishDetailsDialog()
                }
            })
            dialogFragment.show(getSupportFragmentManager(), "ExitConfirmDialog")
            return
        }
        dialogFragment.setPositiveClickListener(object : ExitConfirmDialog.PositiveClickListener {
            override fun onClick() {
                dialogFragment.dismiss()
                showPublishFinishDetailsDialog()
            }
        })
        dialogFragment.setNegativeClickListener(object : ExitConfirmDialog.NegativeClickListener {
            override fun onClick() {
                dialogFragment.dismiss()
            }
        })
        dialogFragment.show(getSupportFragmentManager(), "ExitConfirmDialog")
    }

    protected fun showPublishFinishDetailsDialog() {
        val dialog: FinishDetailDialog = FinishDetailDialog(mRoomId, false)
        val bundle: Bundle = Bundle()
        // The duration is the seconds since mStartTime; a start 125000 ms ago gives 125 before
        // formatting. Without a createAvChatRoom message it is 0.
        bundle.putString(
            "live_total_time",
            UIUtil.formattedTime(if (mStartTime != 0L) (System.currentTimeMillis() - mStartTime) / 1000 else 0)
        )
        bundle.putString(
            "anchor_local_beans",
            String.format(Locale.CHINA, "%d", mLocalBeans)
        )
        bundle.putString(
            "total_audience_count",
            String.format(Locale.CHINA, "%d", mTotalMemberCount)
        )
        dialog.arguments = bundle
        dialog.setCancelable(false)
        if (dialog.isAdded()) {
            dialog.dismiss()
        } else {
            dialog.show(getSupportFragmentManager(), "")
        }
    }

    fun updateTopAudienceInfoFromPlatform(
        mAnchorUserIdList: MutableList<String>?,
        mTopIdList: MutableList<String>?
    ) {
        // An empty audience list skips both rows, so the top list is not updated either.
        if (mAnchorUserIdList == null || mAnchorUserIdList.isEmpty()) {
            return
        }
        updateTopAudienceList(mTopIdList)
        updateNormalAudienceList(mAnchorUserIdList)
    }

    fun updateNormalAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.addAudienceListUser(userList)
    }

    fun updateTopAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.setAudienceTopListUser(userList)
    }

    /**
     * The text send listener gets this activity, and then the right-side buttons are built.
     */
    private fun initBottomToolBar() {
        mBottomBarLayout.setOnTextSendListener(BottomToolBarTextSendListener(this))
        updateBottomFunctionLayout()
    }

    /**
     * Builds new button views on every call and replaces the previous set. onSwitchRole calls it
     * after each flag change.
     */
    private fun updateBottomFunctionLayout() {
        val shareView: CircleImageView = CircleImageView(this)
        shareView.setImageResource(R.drawable.ic_live_share)
        shareView.setOnClickListener(fun(view: View) {
            showSharePanel()
        })
        val giftView: CircleImageView = CircleImageView(this)
        giftView.setImageResource(R.drawable.live_gift_btn_icon)
        giftView.setOnClickListener(fun(view: View) {
            showGiftPanel()
        })
        val lotteryDraw: CircleImageView = CircleImageView(this)
        lotteryDraw.setImageResource(R.drawable.ic_live_bottom_lottery_draw)
        lotteryDraw.setOnClickListener(fun(view: View) {
            showLotteryPanel()
        })

        val setView: CircleImageView = CircleImageView(this)
        setView.setImageResource(R.drawable.live_setting_btn_icon)
        setView.setOnClickListener(fun(view: View) {
            showLiveAudienceSettingPop()
        })
        setView.setVisibility(View.GONE)
        // The settings button appears only while the user is linked or speaking as a manager.
        if (mIsLinkStatus || mIsManagerSpeak) {
            setView.setVisibility(View.VISIBLE)
        }
        val linkView: CircleImageView = CircleImageView(this)
        linkView.setImageResource(R.drawable.live_linkmic_on)
        linkView.setOnClickListener(fun(view: View) {
            showLinkMicUserPop()
        })

        // Buttons are added in this order: share, link, gift, lottery, settings.
        val rightActionViews: MutableList<View> = ArrayList<View>()
        rightActionViews.add(shareView)
        rightActionViews.add(linkView)
        rightActionViews.add(giftView)
        rightActionViews.add(lotteryDraw)
        rightActionViews.add(setView)
        mBottomBarLayout.setRightButtonsLayout(rightActionViews)
    }

    fun showLiveAudienceSettingPop() {
        // The pop gets a snapshot of audio mute, video mute and camera, plus the live-limit flag;
        // changes come back through the listener.
        val bean: LiveSettingStateBean = LiveSettingStateBean(mAudioMute, mVideoMute, mFrontCamera)
        bean.setLiveLimit(mIsLimitLive)
        val pop: LiveAnchorSettingPop = LiveAnchorSettingPop(this, false, bean)
        pop.showPopupWindow()
        pop.setOnLiveSettingListener(object : LiveAnchorSettingPop.OnLiveSettingListener {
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
                // Audio mute only changes the local publish state. The value is kept in mAudioMute
                // for the next snapshot.
                mAudioMute = false
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioClose() {
                mAudioMute = true
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioSetting() {
                // The effect panel is refused while audio is muted, and it opens only if it is not
                // already showing.
                if (mAudioMute) {
                    return
                }
                if (!mAudioPanel.isShowing) mAudioPanel.show()
            }

            override fun onChooseBeauty() {
                showBeautyPanel()
            }

            override fun onChooseManagerSpeak() {
            }
        })
    }

    /**
     * The PK layout runs in audience mode. When the punishment time runs out it switches to the
     * link view.
     */
    fun initPkViewLayout() {
        mPkViewLayout.setIsAnchor(false)
        mPkViewLayout.setOnPkViewListener(object : TRTCPkViewLayout.OnPkViewListener {
            override fun onPunishTimeOut(uid: String?) {
                mPkViewLayout.showLinkView()
            }

            override fun onPkTimeOut(uid: String?) {
            }

            override fun doPkOtherAnchorClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun onMuteOtherVoice(uid: String?, name: String?, isMute: Boolean) {
            }

            // Tapping a PK audience entry opens the top-audience pop for that side; isUs tells it
            // which side.
            override fun doPkAudienceClick(uid: String, otherUid: String, isUs: Boolean) {
                showPkTopAudienceView(uid, otherUid, isUs)
            }
        })
    }

    private fun initSelectPkView() {
        mSelectMemberView = SelectMemberView(this)
        mSelectMemberView.setOnSelectedCallback(object : SelectMemberView.onSelectedCallback {
            override fun onSelected(seatIndex: Int, memberEntity: SelectMemberView.MemberEntity) {
                val param: String = IMProtocol.getPKReqJsonStr(mRoomId, MyApp.uid)
                val pkInviteId = V2TIMManager.getSignalingManager().invite(
                    memberEntity.userId,
                    param,
                    true,
                    null,
                    15,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    }
                )
                TimLiveRoomHelper.getInstance().sent(pkInviteId, param)
                mSelectMemberView.dismiss()
            }

            override fun onCancel() {
                mSelectMemberView.dismiss()
            }
        })
    }

    /**
     * Loads the anchors available for PK and passes their rooms to getPkListDetail. A null
     * response, or null data, shows nothing.
     */
    fun getPkList() {
        HttpHelper.getInstance().getPkAnchorList(object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val searchUserData: SearchUserData? = GsonUtil.GsonToBean(data, SearchUserData::class.java)
                if (searchUserData == null||searchUserData.data==null) {
                    return
                }
                getPkListDetail(searchUserData.data)
            }

            override fun onFail(errCode: Int, error: String) {
            }
        })
    }

    //获取pk主播列表
    fun getPkListDetail(roomInfoList: List<ScenesRoomInfoBean>) {
        // Collects the room ids as strings, plus a map from room id to nickname that is used to
        // name the group owners.
        val roomIdList = ArrayList<String>()
        val pkAnchorMap = HashMap<String, String>()
        for (bean in roomInfoList) {
            roomIdList.add(bean.room_id.toString())
            pkAnchorMap[bean.room_id.toString()] = bean.nickname
        }

        // The picker opens before the group info returns and is filled in when it arrives.
        mSelectMemberView.show()
        mSelectMemberView.refreshView()

        V2TIMManager.getGroupManager().getGroupsInfo(
            roomIdList,
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                /**
                 * 获取群信息回调
                 *
                 * @param results 查询结果 参考 [V2TIMGroupInfoResult]
                 */
                override fun onSuccess(results: List<V2TIMGroupInfoResult>) {

                    val members = ArrayList<SelectMemberView.MemberEntity>()
                    for (info in results) {
                        val entity = SelectMemberView.MemberEntity()

                        // The group owner is taken as the anchor. The name comes from the map by
                        // group id and falls back to the owner id.
                        entity.userId = info.groupInfo.owner
                        entity.userAvatar = info.groupInfo.faceUrl
                        if (pkAnchorMap.containsKey(info.groupInfo.groupID)) {
                            entity.userName = pkAnchorMap[info.groupInfo.groupID]
                        } else {
                            entity.userName = entity.userId
                        }
                        // The group ids are parsed back to Int.
                        entity.roomId =  info.groupInfo.groupID.toInt()
                        members.add(entity)
                    }
                    // An empty result shows the no-anchor title, but the list is still set.
                    if (members.size == 0){
                        mSelectMemberView.setTitle("暂无可PK主播")
                    } else {
                        mSelectMemberView.setTitle("PK列表")
                    }
                    mSelectMemberView.setList(members)
                }

                /**
                 * 获取群信息失败
                 *
                 * @param code 错误码
                 * @param desc 错误描述
                 */
                override fun onError(code: Int, desc: String) {
                    // On error the picker shows the no-anchor title with an empty list.
                    mSelectMemberView.setTitle("暂无可PK主播")
                    val members = ArrayList<SelectMemberView.MemberEntity>()
                    mSelectMemberView.setList(members)
                }
            },
        )
    }

    //接收pk邀请
    fun showPkInvitePop(uid: String) {
        // Records the inviter as the PK anchor before the user decides.
        mPkAnchorId = uid
        val liveInvitedPop = LivePkInvitedPop(this, uid)
        liveInvitedPop.showPopupWindow()
        liveInvitedPop.setPkListener(object : LivePkInvitedPop.OnPkInviteListener {
            override fun doPkRefuse() {
                //拒绝pk请求
                doLivePkRefuse(uid, ProfileManager.getInstance().userModel.userName + " 拒绝了你的pk请求")
            }

            override fun doPkAccept() {
                //同意pk请求
                doLivePkAccept(uid)

            }

            override fun doAutoPkRefuse(autoRefuse: Boolean) {
                doPkAutoRefuse(autoRefuse)
            }

        })
    }

    /**
     * Stores the auto-refuse choice for later invites.
     */
    fun doPkAutoRefuse(isAutoRefuse: Boolean) {
        isAutoRefusePk = isAutoRefuse
    }

    //展示pk观众排行
    fun showPkTopAudienceView(uid: String, otherId: String, isUs: Boolean) {
        val livePkTopAudiencePop = LivePkTopAudiencePop(this, uid, otherId, isUs)
        livePkTopAudiencePop.showPopupWindow()
    }

    //请求再次pk
    private fun showPkAgainTip() {
        val againPop = AlertDialog.Builder(this).setTitle("主播邀请你再次pk")
            .setPositiveButton("同意") { _, _ -> }
            .setNegativeButton("拒绝") { _, _ -> }
        againPop.show()
    }

    //pk拒绝
    fun doLivePkRefuse(uid: String?, reason: String?) {
        // Looks up the invite by inviter id; the response carries the reason and the current
        // user's id.
        val string = IMProtocol.getPKRspJsonStr(reason, MyApp.uid)
        V2TIMManager.getSignalingManager().reject(requestLinkMap[uid], string, null)
    }

    //pk同意
    fun doLivePkAccept(uid: String) {
        val msg = ProfileManager.getInstance().userModel.userName + " 同意了pk邀请"
        val pkAcceptJson = IMProtocol.getPKRspJsonStr(msg, MyApp.uid)
        // Accept flow: the signaling accept goes first, and only on its success the server is
        // told, the PK state is set and the target room is fetched so the rooms can be connected.
        V2TIMManager.getSignalingManager().accept(requestLinkMap[uid], pkAcceptJson, object : V2TIMCallback {
            override fun onSuccess() {
                //通知服务器开始pk
                startPk(uid)
                // A failed accept leaves mIsPkStatus unchanged.
                mIsPkStatus = true
                mPkAnchorId = uid
                initPkAnchorToken()
            }

            override fun onError(code: Int, desc: String) {
            }

        })
    }

    //通知服务器开始pk
    fun startPk(uid: String?) {
        HttpHelper.getInstance().startPk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
            }

            override fun onFail(code: Int, msg: String) {
                this@TRTCAudienceRoomActivity.runOnUiThread { ToastUtil.show(msg) }
            }
        })
    }

    //获取pk房间token
    fun initPkAnchorToken() {
        // Fetches the PK target for mPkAnchorId. On success it stores to_room_id and connects; a
        // failure only shows the message.
        HttpHelper.getInstance().getPkRoomToken(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                val bean = GsonUtil.GsonToBean(data, PkTokenBean::class.java)
                if (bean != null) {
                    val beanData = bean.data
                    if (beanData != null) {
                        mTargetPkRoomId = beanData.to_room_id
                        startConnectOtherRoom()
                    }

                }

            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    //开始跨房连麦
    fun startConnectOtherRoom() {
        // Builds the cross-room request, with the target room as a string id and the other anchor
        // as the user id.
        val jsonObj = JSONObject()
        jsonObj.put("strRoomId", mTargetPkRoomId)
        jsonObj.put("userId", mPkAnchorId)
        mCloud.ConnectOtherRoom(jsonObj.toString())

    }

    //展示pk窗口
    fun showPkView(pkInfo: PkInfoBean) {
        // The other anchor is taken from the PK info and replaces any earlier mPkAnchorId.
        mPkAnchorId = pkInfo.other.uid
        mPkViewLayout.showPkView()
        mPkViewLayout.initPkData(pkInfo)
        mIsPkStatus = true
        //更改本地画面窗口大小
        val params = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        // The local video becomes a 3:4 box half the parent's width, on the left above the center
        // guideline, leaving room for the other anchor's view.
        params.width = 0
        params.height = 0
        params.dimensionRatio = "3:4"
        params.matchConstraintPercentWidth = 0.5f
        params.bottomToTop = R.id.guide_line_center_line
        params.leftToLeft = R.id.parent
        mFlLocalSurfaceView.layoutParams = params

        mPkAnchorView.visibility = View.VISIBLE
        // Renders the other anchor here directly, which is why onUserVideoAvailable skips that
        // user.
        mCloud.startRemoteView(mPkAnchorId, mPkAnchorView)
        // Clears the co-host list for the PK, so the refresh that follows hides the tiles.
        mLinkUserList.clear()
        refreshRenderView()
    }

    /**
     * Restores the local view to full size and stops the other anchor's view. The caller resets
     * mIsPkStatus.
     */
    fun hidePkView() {
        mPkViewLayout.clearPkStatus()
        mPkViewLayout.hidePkView()
        val params = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        mFlLocalSurfaceView.layoutParams = params
        mPkAnchorView.visibility = View.GONE
        mCloud.stopRemoteView(mPkAnchorId)
    }

    //结束pk
    fun onStopPk() {
        // Clears the flag first, then the view, then the cross-room link.
        mIsPkStatus = false
        hidePkView()
        mCloud.DisconnectOtherRoom()

    }

    //pk完成
    fun reportCompletePk(uid: String?) {
        // Reports that the PK is complete; both results are ignored.
        HttpHelper.getInstance().completePk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    private fun initTiPanel() {
        mTiPanel.init(TiSDKManager.getInstance())
        mCloud.setLocalVideoProcessListener(
            4,
            2,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {}

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {
                    TiSDKManager.getInstance().renderPixels(srcFrame.data, 1, srcFrame.width,
                        srcFrame.height, TiRotation.fromValue(srcFrame.rotation),
                        mFrontCamera)
                    dstFrame.data = srcFrame.data
                    return 0
                }

                override fun onGLContextDestory() {
                    TiSDKManager.getInstance().destroy()
                }
            }
        )
    }

    /**
     * Registers a texture frame hook. The beauty engine is created with the GL context, each
     * frame's texture is rendered into the texture id it returns, and the engine is released with
     * the context. clearBeauty removes the hook.
     */
    private fun initMhBeauty() {
        mCloud.setLocalVideoProcessListener(
            2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {
                    MhDataManager.getInstance().create(this@TRTCAudienceRoomActivity)
                }

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {
                    val dstTextureId = MhDataManager.getInstance()
                        .render(srcFrame.texture.textureId, srcFrame.width, srcFrame.height)
                    // Returning 0 with the processed texture id hands the rendered frame back to
                    // TRTC.
                    dstFrame.texture.textureId = dstTextureId
                    return 0
                }

                override fun onGLContextDestory() {
                    MhDataManager.getInstance().release()
                }
            })
    }

    /**
     * Only makes the beauty panel visible.
     */
    private fun showBeautyPanel() {
        mMHPanel.visibility = View.VISIBLE
    }

    /**
     * With checkState true, a call that would change nothing returns early, for example when the
     * front camera is already on and unmuted. With false it always reapplies, which onStartLink
     * relies on after a role switch.
     */
    fun doCameraFront(checkState: Boolean = true) {
        if (checkState && !mVideoMute && mFrontCamera) {
            return
        }
        mVideoMute = false
        mFrontCamera = true
        // Unmutes the main stream, hides the cover and updates encoder mirroring for the front
        // camera.
        mCloud.getDeviceManager().switchCamera(mFrontCamera)
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        mCoverImageView.visibility = View.GONE
        initVideoMirror()

    }

    fun doCameraBack(checkState: Boolean = true) {

        // The same guard as in doCameraFront, applied to the back camera.
        if (checkState && !mVideoMute && !mFrontCamera) {
            return
        }
        mVideoMute = false
        mFrontCamera = false
        mCloud.getDeviceManager().switchCamera(mFrontCamera)
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        mCoverImageView.visibility = View.GONE
        initVideoMirror()
    }

    /**
     * Mutes the main video stream and shows the cover. The cover bitmap is set as the mute image
     * only once it exists.
     */
    fun doCameraClose(checkState: Boolean = true) {

        if (checkState && mVideoMute) {
            return
        }
        mVideoMute = true
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        if (mCoverImageBitmap != null) {
            mCloud.setVideoMuteImage(
                mCoverImageBitmap,
                5
            )
        }
        mCoverImageView.visibility = View.VISIBLE
    }

    /**
     * Mirrors the encoded picture only for the front camera.
     */
    fun initVideoMirror() {
        if (mFrontCamera) {
            mCloud.setVideoEncoderMirror(true)
        } else {
            mCloud.setVideoEncoderMirror(false)
        }
    }

    /**
     * Stores the title and poster, then reloads the cover image.
     */
    fun refreshLiveInfo(title: String, imgUrl: String) {
        mLiveTitle = title
        mLivePoster = imgUrl
        doLivePosterChanged()
    }

    fun changeCoverImg(imgUrl: String) {

        if (mVideoMute) {
            mVideoMute = false
            if (mIsPkStatus) {
                doCameraClose()
            } else {
                doCameraClose()
            }
        }
    }

    //初始化直播间封面
    private fun initLiveCoverView() {
        // The cover stays hidden until video is muted and has a fallback background color; the
        // image itself loads below.
        mCoverImageView.visibility = View.GONE
        mCoverImageView.setBackgroundResource(R.color.purple_main)
        doLivePosterChanged()
    }

    fun doLivePosterChanged() {
        // Loads the logged-in user's face URL into the cover, not mLivePoster. When the image is
        // ready, it also renders a 360 by 480 bitmap that serves as the muted-video image.
        Glide.with(this).load(TUIKitLive.getLoginUserInfo()?.faceUrl)
            .centerCrop()
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    mCoverImageView.setImageDrawable(resource)
                    val bitmap = createBitmap(mCoverImageView, 360, 480)
                    mCoverImageBitmap = bitmap
                }
            })
    }

    /**
     * Measures and lays out the view at exactly the given size, fills the canvas white, then draws
     * the view on top. For example, 360 and 480 give a 360 by 480 ARGB_8888 bitmap.
     */
    fun createBitmap(v: View, width: Int, height: Int): Bitmap {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        c.drawColor(Color.WHITE)
        v.draw(c)
        return bitmap
    }

    //上报摄像头开关状态
    private fun reportCameraChange(isOpen: Boolean) {
        HttpHelper.getInstance().updateAnchorCameraState(isOpen)
    }

    //开播成功，视图更新
    private fun showLiveRoomView() {
        groupLive.visibility = View.VISIBLE
        initBottomToolBar()
        initChatMessageLayout()
        initTopToolBarLayout()
    }

    /**
     * 选择直播间封面
     */
    private fun chooseCover() {
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>?, all: Boolean) {
                    if (all) {
                        ImageSelector.builder()
                            .useCamera(true)
                            .setMaxSelectCount(1)
                            .setCrop(true)
                            .start(this@TRTCAudienceRoomActivity, 10001)
                    }
                }

                override fun onDenied(permissions: List<String?>?, never: Boolean) {
                    "修改直播间封面需要 摄像头 读写储存 等权限".showToast()
                }
            })
    }

    /**
     * Only request 10001 with a non-empty result triggers an upload, and only the first path is
     * used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && data != null) {
            val list = data.getStringArrayListExtra("select_result")
            if (list != null && list.isNotEmpty()) {
                uploadAvatar(list[0])
            }
        }
    }

    private fun uploadAvatar(path: String) {
        // Compresses the image with Luban synchronously, on the calling thread, and takes the
        // first output file.
        val tempFile = Luban.with(this).load(path).get()[0]
        val instance = HttpHelper.getInstance()
        instance.uploadImage(tempFile.path, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val icon = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                if (icon != null) {
                    val imagePath = icon.data
                    if (imagePath != null) {
                        // The full URL is the stored image_host prefix plus the returned path.
                        // With no host stored, the prefix is empty.
                        val hostPortUrl =
                            SharedPreferencesUtils.getParam(this@TRTCAudienceRoomActivity, "image_host",
                                "") as String
                        val avatarUrl = hostPortUrl + imagePath
                        mLivePoster = avatarUrl
                        doLivePosterChanged()

                        // Refreshes the info pop only while it is still open.
                        if (liveInfoPop != null && liveInfoPop?.isShowing == true) {
                            liveInfoPop?.refreshImageUrl(mLivePoster)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    msg.showToast()
                }
            }
        })
    }

    /**
     * 分享直播
     */
    private fun showSharePanel() {
        // The share bean uses type 4, the anchor id, the live title, a fixed sentence built from
        // the title, the site address and the poster.
        val bean = NormalShareBean(4,
            mAnchorId,
            "直播推荐",
            mLiveTitle,
            "${mLiveTitle}正在精彩直播中，快来圣魔观看吧~",
            HttpUrl.SMaddress,
            mLivePoster)
        NormalSharePop(this@TRTCAudienceRoomActivity, bean, true).showPopupWindow()
    }

    //显示私信对话pop
    private fun showConversationPop() {
        TRTCConversationPop(this).showPopupWindow()
    }

    /**
     * 礼物面板
     */
    private fun showGiftPanel() {
        // Opens the gift panel for this room and anchor. Rule types 1 and 2 open web pages built
        // from the stored api_host, and any other type shows the blind box rules.
        val panel = LiveGiftPanel(this, mRoomId, mAnchorId)
        panel.show()
        panel.setOnNewGiftListener(object : LiveGiftPanel.OnNewGiftListener {
            override fun doClickRedEnvelop() {
                showSendRedEnvelopesPop()
            }

            override fun doRecharge() {
                gotoCharge()
            }

            override fun doClickProgress() {
                gotoMyLevelPage()
            }

            override fun doOnclickRule(type: Int) {
                if (type == 1) {
                    BannerWebActivity.start(this@TRTCAudienceRoomActivity,
                        getSpValue("api_host",
                            "") + "/Home/Info/agreementinfo/id/13",
                        "粉丝团规则")
                } else if (type == 2) {
                    BannerWebActivity.start(this@TRTCAudienceRoomActivity,
                        getSpValue("api_host",
                            "") + "/Home/Info/agreementinfo/id/18",
                        "特权礼物规则")
                } else {
                    LiveBlindBoxRulePop(this@TRTCAudienceRoomActivity).show()
                }
            }

        })
    }

    fun gotoCharge() {
        showRechargePop()
    }

    fun gotoMyLevelPage() {
        val intent = Intent(this, MyLiveLevelActivity::class.java)
        intent.putExtra("type", "1")
        startActivity(intent)
    }

    /**
     * 奖品抽奖池
     */
    private fun showLotteryPanel() {
        LiveLotteryDrawPop2(this).showPopupWindow()
    }

    //显示充值豆子pop
    fun showRechargePop() {
        RechargeBeanPop(this).showPopupWindow()
    }

    /**
     * Sends a heartbeat for the anchor on the timer's own thread, first after 100 ms and then
     * every 30000 ms, so at about 0.1 s, 30.1 s, 60.1 s and so on.
     */
    fun startHeaderReport() {
        mTimer = Timer()
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                HttpHelper.getInstance().reportHeartBeat(mAnchorId)
            }
        }, 100, 30000)
    }

    /**
     * Cancels the timer if one was started.
     */
    fun stopHeaderReport() {
        mTimer?.cancel()
    }

    /**
     * 发送弹幕
     * @param message 弹幕内容
     */
    fun sendDanmaku(message: String?) {
        // Sends danmaku text to the server; the outcome is ignored.
        HttpHelper.getInstance()
            .sendBarrage(mAnchorId, message, object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * 上报聊天信息
     * @param message 聊天信息
     */
    fun reportChatMessage(message: String?) {
        // Reports chat text together with the anchor and room; the outcome is ignored.
        HttpHelper.getInstance()
            .reportLiveMessage(mAnchorId, mRoomId, message, object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    /**
     * 从平台上获取主播信息
     */
    fun getAnchorBaseInfo() {
        // On success the top bar is filled from the parsed info. A failure leaves it unchanged.
        HttpHelper.getInstance().getAnchorInfo(mAnchorId,
            object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    val info: LiveRoomInfo? = GsonUtil.GsonToBean(data, LiveRoomInfo::class.java)
                    if (info != null) {
                        updateTopToolBarFromPlatform(info)
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                }
            })
    }

    fun showSendRedEnvelopesPop() {
        SendLiveRedEnvelopesPop(this, mRoomId).showPopupWindow()
    }

    fun getRedEnvelopesList(): LinkedList<LiveRedEnvelopesBean.DataBean>? {
        return redEnvelopesList
    }

    fun setRedEnvelopesList(redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>?) {
        this.redEnvelopesList = redEnvelopesList
    }

    /**
     * Creates the list if needed. On success it replaces the contents in place and updates the top
     * bar; a failure keeps the old entries.
     */
    fun getLiveRedBagList(roomId: String?) {
        if (redEnvelopesList == null) {
            redEnvelopesList = LinkedList()
        }
        HttpHelper.getInstance()
            .getLiveRedBagListNew(roomId, object : HttpCodeListener {
                override fun onSuccess(data: String) {
                    val bean =
                        GsonUtil.GsonToBean(data, LiveRedEnvelopesBean::class.java)
                    if (bean != null) {
                        val list = bean.data
                        this@TRTCAudienceRoomActivity.redEnvelopesList!!.clear()
                        this@TRTCAudienceRoomActivity.redEnvelopesList!!.addAll(list)
                        mTopBarLayout.showLiveRedEnvelopesView(list)
                    }
                }

                override fun onFail(code: Int, msg: String) {
                }
            })
    }

    //显示任务进度
    fun updateTaskScheduleView() {
        // Returns quietly until mTvTask has been assigned.
        if (!::mTvTask.isInitialized) {
            return
        }
        // An empty schedule text hides the task view.
        if (TextUtils.isEmpty(mTaskSchedule)) {
            mTvTask.visibility = View.GONE
        } else {
            mTvTask.visibility = View.VISIBLE
            mTvTask.text = mTaskSchedule
        }
    }

    /**
     * Tapping a manager speaker opens that user's card.
     */
    fun initManagerSpeakLayout() {
        mManagerSpeakLayout.setOnLiveManagerListener(object :
            LiveManagerLayout.OnLiveManagerListener {
            override fun doManagerClick(userId: String?) {
                showAudienceCard(userId)
            }
        })
    }

    /**
     * An empty string clears the list. Otherwise the string is split on commas without trimming,
     * so "12,34" gives 12 and 34.
     */
    private fun refreshLinkManager(linkStr : String) {
        mManagerSpeakList.clear()
        if (TextUtils.isEmpty(linkStr)) {
            mManagerSpeakLayout.refreshManager(mManagerSpeakList)
        } else {
            val ele = linkStr.split(",")
            mManagerSpeakList.addAll(ele)
            mManagerSpeakLayout.refreshManager(mManagerSpeakList)
        }
    }

    fun getInvitePop(): NormalTipsPop? {
        return invitePop
    }

    fun setInvitePop(invitePop: NormalTipsPop?) {
        this.invitePop = invitePop
    }

    //显示连麦请求弹窗
    private fun showLinkRequestPop(inviteId: String?, userId: String?, reason: String?) {
        //连麦请求后，过滤掉出现pk或者用户被禁言的情况
        if (mIsPkStatus) {
            // Requests that arrive during a PK or while the user is muted are rejected at once
            // with a reason, without asking the user.
            rejectLinkInvite(inviteId, "当前正在PK,无法连麦")
            return
        }

        if (mIsTalkMute) {
            rejectLinkInvite(inviteId, "该用户已被禁言，无法连麦")
            return
        }
        // Cancel rejects the invite with the default reason, and confirm accepts it.
        invitePop = NormalTipsPop.Builder(this@TRTCAudienceRoomActivity)
            .setTitle("连麦请求")
            .setInfo(reason)
            .setCancelStr("拒绝")
            .setConfirmStr("同意")
            .build()
        invitePop?.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                invitePop?.dismiss()
                rejectLinkInvite(inviteId, "")
            }

            override fun confirmClick() {
                invitePop?.dismiss()
                acceptLinkInvite(inviteId)
            }
        })
        invitePop?.showPopupWindow()
    }

    /**
     * 拒绝连线
     *
     * @param inviteId
     */
    fun rejectLinkInvite(inviteId: String?, rejectReason: String) {
        // An empty reason becomes the user's name followed by the default refusal text.
        val defaultReason =
            ProfileManager.getInstance().userModel.userName + "拒绝连麦"
        val reason = if (rejectReason.isEmpty()) defaultReason else rejectReason
        V2TIMManager.getSignalingManager().reject(inviteId, IMProtocol.getJoinRspJsonStr(reason), null)
    }

    /**
     * 接受连线
     *
     * @param inviteId
     */
    fun acceptLinkInvite(inviteId: String?) {
        val model =
            ProfileManager.getInstance().userModel.userName + "同意连麦"
        // Accepts with the user's name followed by the accept text; no callback is passed.
        V2TIMManager.getSignalingManager().accept(inviteId, IMProtocol.getJoinRspJsonStr(model), null)
    }

    /**
     * 展示直播结束提示框
     */
    private fun showExitDialog(content: String) {
        // The dialog cannot be closed by tapping outside, and its confirm button finishes the
        // activity.
        val normalTipsPop = NormalTipsPop.Builder(this)
            .setTitle("直播结束啦！")
            .setInfo(content)
            .setCancelStr("")
            .setConfirmStr("好的")
            .build()
        normalTipsPop.setOutSideTouchable(false)
        normalTipsPop.update()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                finish()
            }
        })
        normalTipsPop.showPopupWindow()
    }

    /**
     * 是否主播连线中
     */
    fun getMIsLinkStatus(): Boolean {
        return mIsLinkStatus
    }

    fun setMIsLinkStatus(mIsLinkStatus: Boolean) {
        this.mIsLinkStatus = mIsLinkStatus
    }

    fun getMIsManagerSpeak(): Boolean {
        return mIsManagerSpeak
    }

    fun setMIsManagerSpeak(mIsManagerSpeak: Boolean) {
        this.mIsManagerSpeak = mIsManagerSpeak
    }

    /**
     * TRTC------------------------用户连线------------------------------
     */
    /**
     * 开麦
     */
    fun startLink() {
        // Only switches the role. On success onSwitchRole toggles mIsLinkStatus and calls
        // onStartLink.
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
    }

    /**
     * 开麦成功
     */
    fun onStartLink() {
        // Runs after the role switch: starts audio, shows the self tile with preview, sets
        // linkState to 3, refreshes and closes the panel, and then applies the saved camera choice
        // with checkState false.
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        mFlLinkSelf!!.setVisibility(View.VISIBLE)
        mCloud.startLocalPreview(true, mTxCouldSelf)
        setLinkState(3)
        refreshLinkButton()
        if (linkMicUserPop != null && linkMicUserPop!!.isShowing) {
            linkMicUserPop!!.dismiss()
        }
        if (mVideoMute) {
            doCameraClose(false)
        } else {
            if (mFrontCamera) {
                doCameraFront(false)
            } else {
                doCameraBack(false)
            }
        }
    }

    /**
     * 停止连麦
     */
    fun stopLink() {
        // Switches back to audience. onSwitchRole then runs onStopLink or onStopManagerSpeak,
        // depending on mIsRequestManagerSpeak.
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
    }

    /**
     * 停止连麦成功
     */
    fun onStopLink() {
        // Stops audio and preview, hides the self tile, resets linkState to 1 and closes the
        // panel.
        mCloud.stopLocalAudio()
        mFlLinkSelf!!.setVisibility(View.GONE)
        mCloud.stopLocalPreview()
        setLinkState(1)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.dismiss()
        }
    }

    /**
     * 接受管理连麦
     */
    fun startManagerSpeak() {
        // Voice only: video is muted and audio started before the role switch.
        mCloud.muteLocalVideo(true)
        mCloud.startLocalAudio()
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
    }

    /**
     * 接受管理连麦成功
     */
    fun onStartManagerSpeak() {
        // Sets linkState to 3 and refreshes the panel; manager speaking gets no self tile.
        setLinkState(3)
        refreshLinkButton()
    }

    /**
     * 关闭管理连麦成功
     */
    fun onStopManagerSpeak() {
        // Stops audio, resets linkState to 1 and closes the panel; video stays muted.
        mCloud.stopLocalAudio()
        setLinkState(1)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.dismiss()
        }
    }

    /**
     * 上报管理连麦
     */
    fun reportMangerSpeakRefresh() {
        // Reports the manager speakers without the current user, joined by commas. For example,
        // 12, the user's own id and 34 give "12,34"; the trailing comma is trimmed, and an empty
        // list sends an empty string.
        val mangerList = mManagerSpeakLayout!!.mangerList
        if (mangerList.contains(MyApp.uid)) {
            mangerList.remove(MyApp.uid)
        }
        val builder = StringBuilder("")
        for (uid: String? in mangerList) {
            builder.append(uid)
            builder.append(",")
        }
        var result = builder.toString()
        result = if (result.endsWith(",")) builder.substring(
            0,
            builder.length - 1
        ) else builder.toString()

        HttpHelper.getInstance().updateManagerLinkMicList(result)
    }

    /**
     * TRTC------------------------用户连线 - 连线列表-----------------------------------------------
     */

    fun initRenderView() {
        // Each tile opens a user card. Every remote tile checks the list size first, so tapping a
        // tile with no user does nothing.
        mFlLinkSelf!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showAudienceCard(MyApp.uid)
            }
        })
        mFlLinkOne!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mLinkUserList.isEmpty()) return
                showAudienceCard(mLinkUserList[0])
            }
        })
        mFlLinkTwo!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mLinkUserList!!.size <= 1) return
                showAudienceCard(mLinkUserList[1])
            }
        })
        mFlLinkThree!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (mLinkUserList!!.size <= 2) return
                showAudienceCard(mLinkUserList[2])
            }
        })
    }

    /**
     * While linked, the user's own tile takes a slot and at most two remote co-hosts are shown, in
     * tiles one and two; otherwise up to three are shown. With three co-hosts, a linked user sees
     * the first two and an unlinked user sees all three; users beyond that stay in the list
     * without a tile.
     */
    fun refreshRenderView() {
        if (mIsLinkStatus) {
            mFlLinkOne!!.setVisibility(View.GONE)
            mFlLinkTwo!!.setVisibility(View.GONE)
            when (mLinkUserList?.size) {
                0 -> {

                }

                1 -> {
                    mFlLinkOne!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
                }

                else -> {
                    mFlLinkOne!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
                    mFlLinkTwo!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)
                }
            }
        } else {
            mFlLinkOne!!.setVisibility(View.GONE)
            mFlLinkTwo!!.setVisibility(View.GONE)
            mFlLinkThree!!.setVisibility(View.GONE)
            when (mLinkUserList?.size) {
                0 -> {

                }

                1 -> {
                    mFlLinkOne!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
                }

                2 -> {
                    mFlLinkOne!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
                    mFlLinkTwo!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)
                }

                else -> {
                    mFlLinkOne!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
                    mFlLinkTwo!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)
                    mFlLinkThree!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(mLinkUserList[2], mTxCouldThree)
                }
            }
        }
    }

    /**
     * On API 23 and above the permission checker runs. A failed check shows a toast and returns
     * false.
     */
    private fun isPermissionOK(): Boolean {
        var isOk = true
        val permissionChecker = PermissionChecker(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !permissionChecker.checkPermission()
        ) {
            isOk = false
        }
        if (!isOk) {
            ToastUtils.showShortToast(this, "连麦需要授权权限")
        }
        return isOk
    }

    fun getLinkState(): Int {
        return linkState
    }

    fun setLinkState(linkState: Int) {
        this.linkState = linkState
    }

    fun isOpenCamera(): Boolean {
        return isOpenCamera
    }

    fun setOpenCamera(isOpenCamera: Boolean) {
        this.isOpenCamera = isOpenCamera
    }

    fun getLiveLinkMicUserPop(): LiveLinkMicUserPop? {
        return linkMicUserPop
    }

    fun setLiveLinkMicUserPop(liveLinkMicUserPop: LiveLinkMicUserPop?) {
        linkMicUserPop = liveLinkMicUserPop
    }

    /**
     * Builds a new panel from the current state each time. Its callbacks open cards, toggle the
     * camera, request, cancel or stop a link, or ask to kick a user.
     */
    fun showLinkMicUserPop() {
        val stateBean = LinkMicStateBean()
        stateBean.anchorId = (mAnchorId)
        stateBean.isCameraOpen = (!mVideoMute)
        stateBean.linkState = (linkState)
        stateBean.isLimitLive = (mIsLimitLive)
        linkMicUserPop = LiveLinkMicUserPop(this, stateBean)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.showPopupWindow()
        }
        linkMicUserPop!!.setOnLiveUserListener(object : LiveLinkMicUserPop.OnLiveUserListener {
            override fun onLiveUserClick(tcm: TimCustomMessage) {
                showAudienceCard(tcm.uid)
            }

            override fun onLiveUserDoCamera(isOpen: Boolean) {
                doCamera(isOpen)
            }

            // Link actions need the permissions first.
            override fun onLiveUserLink(type: Int) {
                if (!isPermissionOK()) {
                    return
                }
                doLinkAnchor(type)
            }

            override fun onLiveUserKickMic(tcm: TimCustomMessage) {
                showKickTipDialog(tcm.uid, null)
            }


        });
    }

    /**
     * While linked (3), the camera change applies at once; otherwise only mVideoMute is stored,
     * and onStartLink applies it later.
     */
    fun doCamera(isOpen: Boolean) {
        if (linkState == 3) {
            if (!isOpen) {
                doCameraClose()
            } else {
                if (mFrontCamera) {
                    doCameraFront()
                } else {
                    doCameraBack()
                }
            }
        } else {
            mVideoMute = !isOpen
        }
    }

    /**
     * Type 1 requests a link (admins choose the link type first), 2 cancels the request and 3
     * stops the link.
     */
    fun doLinkAnchor(type: Int) {
        when (type) {
            1 -> {
                if ("1" == mIsAdmin || mIsGroupAdmin) {
                    showLinkTypePop()
                } else {
                    requestLinkNormal()
                }
            }

            2 -> {
                cancelRequestLink()
            }

            3 -> {
                stopLink()
            }
        }
    }

    fun getMIsRequestManagerSpeak(): Boolean {
        return mIsRequestManagerSpeak
    }

    fun setMIsRequestManagerSpeak(mIsRequestManagerSpeak: Boolean) {
        this.mIsRequestManagerSpeak = mIsRequestManagerSpeak
    }

    fun showLinkTypePop() {
        // Blocked during a PK. Closing the choice panel tells the link panel to reset its request
        // button.
        if (mIsPkStatus) {
            "正在pk中，无法连麦".showToast()
            return
        }
        val pop = ChooseLinkTypePanel(this)
        pop.setPkStopListener(object : ChooseLinkTypePanel.OnChooseLinkTypeListener {
            override fun onChooseUserLink() {
                requestLinkNormal()
            }

            override fun onChooseManagerLink() {
                reportLinkManager()
            }
        })
        pop.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                getLiveLinkMicUserPop()!!.doLinkRequestSuc()
            }

        })
        pop.show()
    }

    // 普通连线 - 请求连麦
    fun requestLinkNormal() {
        // Muted users cannot apply. The request carries the user's name as the reason.
        if (mIsTalkMute) {
            "当前被禁言，无法连麦".showToast()
            return
        }
        mIsRequestManagerSpeak = false
        requestLink(ProfileManager.getInstance().userModel.userName + " 申请连麦")
    }

    /**
     * Sends a manager-speak request: the flag is set, then the anchor is invited with the manager
     * payload, to online users only, with a 15-second timeout. An error resets the panel, and
     * success leaves linkState unchanged.
     */
    fun reportLinkManager() {
        mIsRequestManagerSpeak = true
        IMProtocol.getJoinReqJsonStr("manager")
        inviteId =
            V2TIMManager.getSignalingManager()
                .invite(
                    mAnchorId,
                    IMProtocol.getJoinReqJsonStr("manager"),
                    true,
                    null,
                    15,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String) {
                            ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                            if (getLiveLinkMicUserPop() != null) {
                                getLiveLinkMicUserPop()!!.doLinkRequestSuc()
                            }
                        }
                    })
    }

    /**
     * [页面逻辑 Step 4]
     * 申请连麦
     */
    fun requestLink(reason: String?) {
        // Invites the anchor, online only, with a 15-second timeout, and keeps the returned id for
        // cancelRequestLink. Success sets linkState to 2, and an error resets the panel.
        inviteId = V2TIMManager.getSignalingManager()
            .invite(mAnchorId,IMProtocol.getJoinReqJsonStr(reason), true, null, 15, object : V2TIMCallback{
                override fun onSuccess() {
                    ToastUtil.show(this@TRTCAudienceRoomActivity,"连麦申请发送成功")
                    linkState = 2
                    refreshLinkButton()
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                    linkMicUserPop?.doLinkRequestSuc()
                }
            })
    }

    /**
     * [页面逻辑 Step 5]
     * 停止申请连麦
     */
    fun cancelRequestLink() {
        // Cancels the last invite with the user's name in the reason. On success linkState returns
        // to 1.
        val userName = ProfileManager.getInstance().userModel.userName
        val reason = "$userName 取消了连麦申请"
        V2TIMManager.getSignalingManager()
            .cancel(inviteId,IMProtocol.getCancelReqJsonStr(reason), object : V2TIMCallback {
                override fun onSuccess() {
                    ToastUtil.show(this@TRTCAudienceRoomActivity,"取消连麦申请")
                    linkState = 1
                    refreshLinkButton()
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                    linkMicUserPop?.doLinkRequestSuc()
                }
            })
    }

    /**
     * @desc 处理连麦的UI状态
     */
    fun refreshLinkButton() {
        // If a panel exists, resets its request button and shows the current linkState.
        linkMicUserPop?.run {
            doLinkRequestSuc()
            refreshLinkState(linkState)
        }
    }

    /**
     * [页面逻辑 Step 6]
     * 连麦申请超时，允许再次申请
     */
    fun onLinkRequestTimeout() {
        //未连麦时申请超时重置，允许再次申请
        if (linkState != 3) {
            // A timeout that arrives after linking has started (state 3) is ignored. Otherwise the
            // state resets to 1, so the user can apply again.
            ToastUtil.show(this,"连麦申请超时")
            linkState = 1
            refreshLinkButton()
        }
    }

    /**
     * [页面逻辑 Step 7]
     * 连麦申请被拒绝
     */
    fun onLinkRequestReject(reason: String?) {
        // Shows the reason that came with the rejection and resets the state to 1.
        ToastUtil.show(this,reason)
        linkState = 1
        refreshLinkButton()
    }

    // 初始化滑动关闭评论和礼物页面的逻辑
    private fun initClearScreenLayout() {
        // A left slide hides the chat list and the gift animations, and the notice hides and shows
        // along with them.
        mClearScreenLayout.addClearViews(mChatMessageLayout, mAnimationLayout)
        mClearScreenLayout.setSlideDirection(SlideDirection.LEFT) // 左滑，滑动方向
        mClearScreenLayout.setOnOtherEventListener(object :
            ClearScreenConstraintLayout.OnOtherEventListener {
            override fun onLeftBack() {
                // The left-back gesture goes through onBackPressed, so the ticket and floating
                // rules still apply.
                onBackPressed() // 左滑退出直播间
            }

            override fun onDoubleClick() {
                clickLikeFrequencyControl() //双击点赞逻辑
            }
        })
        mClearScreenLayout.setOnSlideListener(object :
            ClearScreenConstraintLayout.OnSlideClearListener {
            override fun onCleared() {
                mTopBarLayout.hideLiveNoticeViewWithClear()
            }

            override fun onRestored() {
                mTopBarLayout.showLiveNoticeViewWithClear()
            }
        })
    }

    /**
     * 双击屏幕点赞
     */
    fun clickLikeFrequencyControl() {
        // A heart appears on every double tap, but the like message and the server report are sent
        // only when the frequency control allows it. The control is created on first use with
        // init(8, 1).
        mHeaderLayout.addFavor()
        if (mLikeFrequencyControl == null) {
            mLikeFrequencyControl = LikeFrequencyControl()
            mLikeFrequencyControl?.init(8, 1)
        }
        if (mLikeFrequencyControl?.canTrigger() == true) {
            LiveMessageHelper.getInstance().sendPraiseMessage(mRoomId)
            HttpHelper.getInstance().likeanchor(mAnchorId)
        }
    }

    private fun showLiveTaskPop() {
        LiveAudienceTaskPop(this, MyApp.uid).run {
            showPopupWindow()
            setOnLiveTaskPopListener(object : LiveAudienceTaskPop.OnLiveTaskPopListener {
                override fun doTaskRank() {
                    showTaskRankPop()
                }
            })
        }
    }

    fun showTaskRankPop() {
        LiveAuTaskRankPop(this, MyApp.uid).showPopupWindow()
    }

    private fun initAudioEffectPanel() {
        // Binds TRTC's audio effect manager to the panel and sets the panel's default background.
        mAudioPanel.apply {
            //设置AudioEffectManager
            setAudioEffectManager(mCloud.getAudioEffectManager())
            //设置面板的默认背景
            initPanelDefaultBackground()
        }
    }

    /**
     * 显示公告公告提示
     */
    fun showAnnouncementTipPop(messageBean: LiveAnnouncementBean.MessageBean) {
        // Asks before jumping to the announced anchor's room.
        val content = "是否前往 ${messageBean?.receive_nickname} 的直播间?"
        LiveNormalTipPanel(this, content).apply {
            show()
            setOnNormalTipListener(object : LiveNormalTipPanel.OnNormalTipListener {
                override fun doNormalLeftClick() {
                }

                override fun doNormalRightClick() {
                    gotoOtherLiveRoom(messageBean.receive_uid,messageBean.room_id)
                }
            })
        }
    }

    /**
     * 进入直播间退出当前的直播间
     */
    fun gotoOtherLiveRoom(uid: String?, roomId: String?) {
        //发送进入其他直播间的事件
        EventBus.getDefault().post(OtherLiveRoomEvent(uid, roomId))
        // Posts the room-change event, then after 300 ms opens the home page and finishes this
        // room.
        mTopBarLayout.postDelayed({
            val intent = Intent(this@TRTCAudienceRoomActivity, HomePageActivity::class.java)
            startActivity(intent)
            finish()
        },300)
    }

    fun closeLiveRoom() {

    }
}

/**
 * Cancel button of the confiscate dialog; it only dismisses.
 */
private class ConfiscateTipCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}

/**
 * Shows a success toast or the failure message for banning live info.
 */
private class BanLiveInfoListener : HttpListener {
    override fun onSuccess(data: String) {
        showToast("封禁成功")
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }
}

/**
 * Shows a success toast or the failure message for lifting that ban.
 */
private class RemoveBanLiveInfoListener : HttpListener {
    override fun onSuccess(data: String) {
        showToast("取消封禁成功")
    }

    override fun onFail(msg: String) {
        showToast(msg)
    }
}

/**
 * Shows the server message on both success and failure.
 */
private class DeleteLiveInfoListener : HttpCodeMsgListener {
    override fun onSuccess(data: String, msg: String) {
        showToast(msg)
    }

    override fun onFail(code: Int, msg: String) {
        showToast(msg)
    }
}

/**
 * Dismiss-only button of the kick dialog.
 */
private class KickTipNoListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

/**
 * Takes uid off the mic in the room of the activity's anchor when the kick button is pressed.
 */
private class KickTipYesListener(
    private val activity: TRTCAudienceRoomActivity,
    private val uid: String,
    private val callback: SimpleCallback?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // "是" takes the user off the mic; the caller's callback hears how it went.
        HttpHelper.getInstance().kickMicUser(activity.mAnchorId, uid, object : HttpCodeMsgListener {
            // callback can be null, as when the link-mic panel opens the dialog; success is then
            // silent.
            override fun onSuccess(data: String, msg: String) {
                callback?.doSuc()
            }

            // A failure always shows the message first, then notifies the callback if there is
            // one.
            override fun onFail(code: Int, msg: String) {
                showToast(msg)
                callback?.doFail()
            }
        })
    }
}
