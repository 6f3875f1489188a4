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

class TRTCAnchorRoomActivity : BaseActivity() {
    /**
     * The view lookups run inside the initializers, so these fields should only be read after the
     * layout is inflated.
     */
    private val mTopBarLayout by defaultLazy { findViewById<TopToolBarLayout>(R.id.layout_live_top_bar_info) }
    private var mFrontCamera = true
    private val mBottomBarLayout by defaultLazy { findViewById<BottomToolBarLayout>(R.id.layout_live_bottom_bar) }
    private var mBackgroundColor = ""
    private var mWealth_val = ""
    private var mWealth_val_switch = ""
    private var mName_color = ""
    private var mAnchorLevel = ""
    private var mAudienceLevel = ""
    private var mUserNoble = ""
    private var mRoleUrl = ""
    private val mPkViewLayout by defaultLazy { findViewById<TRTCPkViewLayout>(R.id.layout_pk_view) }

    private var mTargetPkRoomToken = ""
    private val requestLinkMap by defaultLazy { HashMap<String, String>() }
    private var mPkAnchorId = ""
    private var mTargetPkRoomId = ""

    private val mFlLocalSurfaceView by defaultLazy { findViewById<FrameLayout>(R.id.fl_local_surface_view) }
    private val mPkAnchorView by defaultLazy { findViewById<TXCloudVideoView>(R.id.tx_could_pk) }
    private val mTiPanel by defaultLazy { findViewById<TiPanelLayout>(R.id.ti_panel) }
    private val mMHPanel by defaultLazy { findViewById<TormeRiaBeautyControl>(R.id.mh_panel) }
    private val mCoverImageView by defaultLazy { findViewById<ImageView>(R.id.iv_room_preview_blur_background) }
    private val mLiveCover by defaultLazy { UnFlowLiveData<String>() }
    private var mLivePoster = ""
    private var mLiveTitle = ""
    private var mWaterMark = ""
    /**
     * Watermark position and width start at zero until values are supplied.
     */
    private var mWaterMarkX = 0f
    private var mWaterMarkY = 0f
    private var mWaterMarkW = 0f
    /**
     * Null until a cover image is set; callers must check before use.
     */
    private var mCoverImageBitmap: Bitmap? = null

    private val countdownTimerView by defaultLazy { findViewById<CountDownTimerView>(R.id.countdown_timer_view) }
    private val groupLive by defaultLazy { findViewById<Group>(R.id.group_live) }
    /**
     * Exposed as a plain public field for Java callers, without getter or setter; stays null until
     * a room owner is assigned.
     */
    @JvmField
    var mAnchorId: String? = null
    private var mTotalMemberCount = 0
    private var mNeedRecordLive = false
    private var mVideoMute = false
    private var mAudioMute = false
    private var mIsLimitAudio = false
    private var warningTipDialog: NormalTipsPop?=null
    private var mIsTalkMute = false
    private var mIsEnterRoom = false
    private var mIsGroupAdmin = false
    private var anchorLiveBean: AnchorLiveCardBean.DataBean? = null
    private var isAutoRefusePk = false
    private var mIsJiaDian = false
    private var isScreenIng = false
    private var mScreenCaptureMode = false
    /**
     * Kept as a string and starts as "0" rather than empty.
     */
    private var mRoomId = "0"
    /**
     * The standard lazy delegate is synchronized by default, so the list is created once even if
     * first read from different threads.
     */
    private val mUserList by lazy {
        ArrayList<TCUserInfo>()
    }
    private val mLocalCameraVideoView by defaultLazy { findViewById<TXCloudVideoView>(R.id.anchor_video_view) }
    private val linkRequestUserList by lazy {
        ArrayList<TCUserInfo>()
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
    private val mLinkUserList by defaultLazy { ArrayList<TCUserInfo>() }
    private val tvLiveRoomLinkRequest by defaultLazy { findViewById<TextView>(R.id.tv_live_room_link_request) }
    private var linkRequestPop: LinkRequestPop? = null
    private val mManagerSpeakUserList by defaultLazy {
        ArrayList<TCUserInfo>()
    }
    private val inviteLinkUserList by lazy {
        ArrayList<TCUserInfo>()
    }
    private val mHeaderLayout by defaultLazy { findViewById<HeartLayout>(R.id.layout_heart) }   // 直播间点赞动画的层
    private val mDanmuView by defaultLazy { findViewById<DanmakuView>(R.id.danmaku_view) }
    /**
     * Building the manager reads mDanmuView, so it also runs that view lookup and needs the layout
     * in place.
     */
    private val mDanmakuManager by defaultLazy { DanmakuManager(this@TRTCAnchorRoomActivity, mDanmuView) }
    /**
     * Must be assigned before first read, or a lateinit read throws.
     */
    lateinit var mSelectMemberView: SelectMemberView
    private val mManagerSpeakLayout by defaultLazy { findViewById<LiveManagerLayout>(R.id.layout_manager_speak_list) }
    private val managerMuteMap by defaultLazy{HashMap<String,String>()}
    private val mAnimationLayout by defaultLazy { findViewById<GiftAnimatorLayout>(R.id.layout_gift) } // 礼物特效的控制层
    private val mChatMessageLayout by defaultLazy { findViewById<ChatLayout>(R.id.layout_chat_message_list) }
    private var mStartTime: Long = 0
    private var mTimer: Timer? = null
    // 默认自己身上的金币
    private var mLocalBeans: Long = 0
    /**
     * Stays null until a list is assigned, so every reader must handle null as well as an empty
     * list.
     */
    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
    // 查看资料界面
    private var liveInfoPop: LiveInfoPop? = null

    //主播 pk 是否进行中
    private var mIsPkStatus = false
    val mPreviewLayout by defaultLazy { findViewById<TRTCLiveRoomPreviewLayout>(R.id.layout_room_preview) }

    private var mIsLimitLive = false
    private var requestPkMap: Map<String, String>? = null
    /**
     * 摄像头变量
     * mCurrentCamera：当前打开的摄像头
     */
    private var mCurrentCamera = 0
    /**
     * The initializer reads mCloud, so mAudioPanel must not be touched before mCloud is assigned;
     * reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    private val mAudioPanel by defaultLazy { AudioEffectPanel(this@TRTCAnchorRoomActivity, mCloud) }
    /**
     * Must be assigned before first use, including indirectly through mAudioPanel.
     */
    lateinit var mCloud: TRTCCloud
}
