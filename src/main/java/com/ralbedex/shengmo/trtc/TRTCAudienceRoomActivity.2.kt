package com.ralbedex.shengmo.trtc

import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import cn.tillusory.tiui.TiPanelLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.zdyview.CountDownButton
import com.gyf.immersionbar.ImmersionBar
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import master.flame.danmaku.ui.widget.DanmakuView
import org.greenrobot.eventbus.EventBus

class TRTCAudienceRoomActivity : BaseActivity() {

    var mIsLimitLive = false
    /**
     * Assigned in initTRTCCloud. Any access before that throws.
     */
    lateinit var mCloud: TRTCCloud //腾讯云sdk 实例
    /**
     * Stays "0" until onCreate reads the "roomId" extra.
     */
    var mRoomId: String = "0"

    private val mLiveMessageSignBean by lazy { createLiveMessageSignBean() }
    private var mAnchorId: String = ""
    private var mLiveUserRole: String = ""
    /**
     * Views are looked up lazily on first access and then cached. None may be read before
     * setContentView in onCreate, or the lookup finds nothing.
     */
    private val mCountDownBtTicket: CountDownButton by lazy {
        findViewById(R.id.count_down_bt_ticket)
    }
    private val mCloudParentLayout: FrameLayout by lazy {
        findViewById(R.id.fl_cloud_layout)
    }
    private val mCloudLayout: ConstraintLayout by lazy {
        findViewById(R.id.cl_cloud_layout)
    }
    private val mHeaderLayout: HeartLayout by lazy {
        findViewById(R.id.heart_layout)
    }
    private val mUserList by lazy { createUserList() }
    private val mLinkUserList by lazy { createLinkUserList() }
    private val mLocalCameraVideoView: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_main_local)
    }
    private val mDanmuView: DanmakuView by lazy {
        findViewById(R.id.view_danmaku)
    }
    private val mDanmakuManager: DanmakuManager by lazy {
        DanmakuManager(this)
    }
    private val mAnimationLayout: GiftAnimatorLayout by lazy {
        findViewById(R.id.animator_layout_live_room)
    }
    /**
     * Holds the value MyApp.isAdmin had when this activity object was constructed. onCreate reads
     * MyApp.isAdmin directly instead.
     */
    private var mIsAdmin: String? = MyApp.isAdmin
    private var mTaskSchedule: String = "" //当前任务进度
    private val mChatMessageLayout: ChatLayout by lazy {
        findViewById(R.id.chat_layout_live_room)
    }
    private var mFrontCamera = true
    private val mTopBarLayout: TopToolBarLayout by lazy {
        findViewById(R.id.top_bar_live_room)
    }
    private var mUserNoble = ""//贵族
    private var mBackgroundColor = "" //背景色
    private var mWealth_val = "" //财富等级
    private var mWealth_val_switch = "" //财富等级是否显示
    private var mName_color = "" //昵称颜色
    private var mAnchorLevel = "" //主播等级
    private var mAudienceLevel = "" //观众等级

    private val mBottomBarLayout: BottomToolBarLayout by lazy {
        findViewById(R.id.bottom_bar_live_room)
    }
    private val mPkViewLayout: TRTCPkViewLayout by lazy {
        findViewById(R.id.pk_view_live_room)
    }
    private var mTargetPkRoomToken = ""
    private val requestLinkMap by lazy { createRequestLinkMap() }
    private var mPkAnchorId: String = ""
    private var mTargetPkRoomId: String = ""
    private val mFlLocalSurfaceView: FrameLayout by lazy {
        findViewById(R.id.fl_local_surface_view)
    }
    private val mPkAnchorView: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_pk_anchor)
    }
    private val mTiPanel: TiPanelLayout by lazy {
        findViewById(R.id.ti_panel)
    }
    private val mMHPanel: TormeRiaBeautyControl by lazy {
        findViewById(R.id.mh_panel)
    }
    private val mCoverImageView: ImageView by lazy {
        findViewById(R.id.iv_live_poster)
    }
    private val mLiveCover by lazy { createLiveCover() }
    private var mLivePoster = ""
    private var mLiveTitle = ""
    private val groupLive: Group by lazy {
        findViewById(R.id.group_live_room)
    }
    private val mManagerSpeakLayout: LiveManagerLayout by lazy {
        findViewById(R.id.layout_live_manager)
    }
    private val mManagerSpeakList by lazy { createManagerSpeakList() }
    private val mFlLinkSelf: FrameLayout by lazy {
        findViewById(R.id.fl_link_self)
    }
    private val mFlLinkOne: FrameLayout by lazy {
        findViewById(R.id.fl_link_one)
    }
    private val mFlLinkTwo: FrameLayout by lazy {
        findViewById(R.id.fl_link_two)
    }
    private val mFlLinkThree: FrameLayout by lazy {
        findViewById(R.id.fl_link_three)
    }
    private val mTxCouldSelf: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_link_self)
    }
    private val mTxCouldOne: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_link_one)
    }
    private val mTxCouldTwo: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_link_two)
    }
    private val mTxCouldThree: TXCloudVideoView by lazy {
        findViewById(R.id.tx_cloud_link_three)
    }
    private var linkState: Int = 1
    private var isOpenCamera: Boolean = true
    private var inviteId: String = ""
    private val mClearScreenLayout: ClearScreenConstraintLayout by lazy {
        findViewById(R.id.clear_screen_layout)
    }
    private val mAudioPanel: AudioEffectPanel by lazy {
        AudioEffectPanel(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_trtc_audience_room)
        ImmersionBar.with(this).init()
        // Registration keeps this activity referenced by EventBus until it is unregistered.
        EventBus.getDefault().register(this)
        // Screenshots and screen recording are blocked unless MyApp.isAdmin is exactly "1". A null
        // or any other value also sets FLAG_SECURE.
        if ("1" != MyApp.isAdmin) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setTurnScreenOn only exists from API 27, so older devices must skip the call or it fails
        // at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true)
        }
        // Both "roomId" and "uid" extras are required. A missing one fails the assignment to these
        // non-null String properties and aborts onCreate.
        mRoomId = intent.getStringExtra("roomId")
        mAnchorId = intent.getStringExtra("uid")
        // Only a stored "1" turns on limit mode. An absent key falls back to "0".
        mIsLimitLive = getSpValue("liveTypeLimit", "0") == "1"
        // The TRTC instance must be set up first because mCloud is lateinit. Reading it earlier
        // throws UninitializedPropertyAccessException.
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
        // Runs last, so every panel and listener is in place before the room is joined.
        enterRoom()
    }
}
