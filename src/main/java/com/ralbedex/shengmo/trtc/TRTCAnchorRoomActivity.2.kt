package com.ralbedex.shengmo.trtc

import android.support.constraint.Group
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.tillusory.tiui.TiPanelLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.TRTCLiveRoomPreviewLayout
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import master.flame.danmaku.ui.widget.DanmakuView

class TRTCAnchorRoomActivity : BaseActivity() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mCloud: TRTCCloud
    /**
     * The lookup runs on first access and its result is cached. First use must therefore come
     * after the layout is set, or the cached null fails on use.
     */
    private val mLocalCameraVideoView by lazy {findViewById<TXCloudVideoView>(R.id.tx_cloud_main_local)}
    //最顶层
    var mIsLimitAudio = false
    //是否能发语音消息
    var mIsLimitLive = false
    //房间的状态
    private val mHeaderLayout by lazy {findViewById<HeartLayout>(R.id.heart_layout)}
    private val mDanmuView by lazy {findViewById<DanmakuView>(R.id.view_danmaku)}
    /**
     * Built with this activity only when first used, so nothing is created if danmaku is never
     * shown.
     */
    private val mDanmakuManager by lazy { DanmakuManager(this) }
    private val mAnimationLayout by lazy {findViewById<GiftAnimatorLayout>(R.id.animator_layout_live_room)}
    //最底层
    private val mChatMessageLayout by lazy {findViewById<ChatLayout>(R.id.chat_layout_live_room)}
    private val mPreviewLayout by lazy {findViewById<TRTCLiveRoomPreviewLayout>(R.id.preview_layout_live_room)}
    /**
     * Kept as a String. It stays "0" until a room id is assigned.
     */
    var mRoomId = "0"
    //房间id
    private var mFrontCamera = true
    private val mTopBarLayout by lazy {findViewById<TopToolBarLayout>(R.id.top_bar_live_room)}
    //顶部房间信息栏
    private var mBackgroundColor: String = ""
    private var mWealth_val = ""
    //主播的排名值
    private var mWealth_val_switch: String = ""
    //房间相关信息
    //用户信息
    private var mName_color: String = ""
    //昵称颜色
    private var mAnchorLevel: String = ""
    //主播等级值
    private var mAudienceLevel: String = ""
    //观众等级值
    private var mUserNoble: String = ""
    //贵族阶级
    private var mRoleUrl: String = ""
    //S等级图片地址
    private val mBottomBarLayout by lazy {findViewById<BottomToolBarLayout>(R.id.bottom_bar_live_room)}
    private val mPkViewLayout by lazy {findViewById<TRTCPkViewLayout>(R.id.pk_view_live_room)}
    //底部功能区
    private var mTargetPkRoomToken: String = ""
    //用户接受PK的房间token
    //用户主动获取PK的Token
    private val requestLinkMap: MutableMap<String, Any?> by lazy{
        //接收连麦信息
        HashMap<String, Any?>()
    }
    private var mPkAnchorId: String = ""
    //pk主播的id
    private var mTargetPkRoomId: String = ""
    //PK者id
    private val mFlLocalSurfaceView by lazy {findViewById<FrameLayout>(R.id.fl_local_surface_view)}
    private val mPkAnchorView  by lazy {findViewById<TXCloudVideoView>(R.id.tx_cloud_pk_anchor)}
    private val mTiPanel by lazy {findViewById<TiPanelLayout>(R.id.ti_panel)}
    private val mMHPanel by lazy{findViewById<TormeRiaBeautyControl>(R.id.mh_panel)}
    //房间封面
    private val mCoverImageView by lazy { findViewById<ImageView>(R.id.iv_live_poster) }
    /**
     * Declared as Any, so callers must cast it before using list operations.
     */
    private val mLiveCover: Any by lazy { ArrayList<String>() }
    private var mLivePoster = ""
    private var mLiveTitle = ""
    private var mWaterMark = ""
    private val countdownTimerView by lazy { findViewById<CountDownTimerView>(R.id.countdown_timer_view)}
    private val groupLive by lazy {findViewById<Group>(R.id.group_live_room)}
    /**
     * Read once when the activity is constructed, so later changes to MyApp.uid are not seen here.
     */
    private var mAnchorId = MyApp.uid
    //主播id
    // 申请连麦的UserId列表
    private val linkRequestUserList: MutableList<Any> by lazy {
        ArrayList<Any>()
    }

    // 邀请连麦的UserId列表
    private val inviteLinkUserList: MutableList<Any> by lazy {
        ArrayList<Any>()
    }

    // 连麦相关的View
    private val mFlLinkOne by lazy {findViewById<FrameLayout>(R.id.fl_link_one)}

    private val mFlLinkTwo by lazy {findViewById<FrameLayout>(R.id.fl_link_two)}

    private val mFlLinkThree by lazy {findViewById<FrameLayout>(R.id.fl_link_three)}

    private val mTxCouldOne by lazy {findViewById<TXCloudVideoView>(R.id.tx_cloud_link_one)}

    private val mTxCouldTwo by lazy {findViewById<TXCloudVideoView>(R.id.tx_cloud_link_two)}

    private val mTxCouldThree by lazy {findViewById<TXCloudVideoView>(R.id.tx_cloud_link_three)}

    private val mIvLinkOneClose by lazy {findViewById<ImageView>(R.id.iv_link_one_close)}

    private val mIvLinkTwoClose by lazy {findViewById<ImageView>(R.id.iv_link_two_close)}

    private val mIvLinkThreeClose by lazy {findViewById<ImageView>(R.id.iv_link_three_close)}

    /**
     * Unlike the request and invite lists, this one holds only String entries.
     */
    private val mLinkUserList : MutableList<String> by lazy {ArrayList<String>()}

    //request/invite连麦
    private val tvLiveRoomLinkRequest by lazy {findViewById<TextView>(R.id.tv_live_room_link_request)}
    private val mManagerSpeakUserList: MutableList<Any> by lazy {
        //被主播禁言后的发言列表
        ArrayList<Any>()
    }
    private val mManagerSpeakLayout by lazy {findViewById<LiveManagerLayout>(R.id.layout_live_manager)}
    /**
     * A second entry for the same key replaces the first.
     */
    private val managerMuteMap: MutableMap<String, Any> by lazy {HashMap<String, Any>()}
    //禁言map
    private val mAudioPanel by lazy {AudioEffectPanel(this, true)}
    private var mCurrentCamera = 1


}
