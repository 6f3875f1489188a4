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

class TRTCAudienceRoomActivity : BaseActivity() {

    private var headPop: LiveRoomHeadPop? = null
    private var invitePop: NormalTipsPop? = null
    private var isAutoRefusePk = false
    private var isLoadHistory = false
    private var liveInfoPop: LiveInfoPop? = null
    private var liveLinkMicUserPop: LiveLinkMicUserPop? = null
    /**
     * Public and lateinit, so any outside use before assignment throws as well.
     */
    lateinit var mCloud: TRTCCloud
    private var mIsBuyTicket = false
    private var mIsEnterRoom = false
    private var mIsGroupAdmin = false
    private var mIsLimitLive = false
    private var mIsLinkStatus = false
    private var mIsManagerSpeak = false
    private var mIsPkStatus = false
    private var mIsRequestManagerSpeak = false
    private var mIsTalkMute = false
    private var mIsTicket = false
    lateinit var mSelectMemberView: SelectMemberView
    private var mTimer: Timer? = null
    private var mTotalMemberCount = 0
    lateinit var mTvTask: TextView
    private var normalMenuPopup: NormalMenuPopup? = null
    /**
     * Null until assigned, so callers must check it before adding or reading entries.
     */
    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
    /**
     * Holds "0" until a room id is assigned, so an early read sees that value instead of failing.
     */
    private var mRoomId: String = "0"
    /**
     * Like the other lateinit fields, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTaskSchedule: String
    private var mLocalBeans: Long = 0L
    private lateinit var mWealth_val: String
    private var mStartTime: Long = 0L
    /**
     * Each view is looked up once, on first access, and the result is kept. No view delegate may
     * be read before the content view is set, or the empty lookup result stays cached. Keeping the
     * Lazy as its own field lets code ask isInitialized() without forcing the lookup.
     */
    private val mCountDownBtTicketDelegate = lazy { findViewById<CountDownButton>(R.id.cdb_ticket) }
    private val mCountDownBtTicket by mCountDownBtTicketDelegate
    private lateinit var mWealth_val_switch: String
    private lateinit var mUserNoble: String
    private lateinit var mBackgroundColor: String
    private lateinit var mName_color: String
    private lateinit var mAnchorLevel: String
    private lateinit var mAudienceLevel: String
    private val mCloudParentLayoutDelegate = lazy { findViewById<FrameLayout>(R.id.fl_parent_trtc_cloud) }
    private val mCloudParentLayout by mCloudParentLayoutDelegate
    private val mCloudLayoutDelegate = lazy { findViewById<ConstraintLayout>(R.id.clyt_trtc_cloud) }
    private val mCloudLayout by mCloudLayoutDelegate
    /**
     * Built on first use, so a list that is never read costs nothing.
     */
    private val mUserListDelegate = lazy { ArrayList<String>() }
    private val mUserList by mUserListDelegate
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
     * Created without locking, so it must first be touched on one thread only. It reads mContext
     * on that first access, so mContext must already be set by then.
     */
    private val mDanmakuManagerDelegate = lazy(LazyThreadSafetyMode.NONE) { DanmakuManager(mContext) }
    private val mDanmakuManager by mDanmakuManagerDelegate
    private val mAnimationLayoutDelegate = lazy { findViewById<GiftAnimatorLayout>(R.id.gift_animator_layout) }
    private val mAnimationLayout by mAnimationLayoutDelegate
    private val mManagerSpeakLayoutDelegate = lazy { findViewById<LiveManagerLayout>(R.id.live_manager_video_layout) }
    private val mManagerSpeakLayout by mManagerSpeakLayoutDelegate
    private val mManagerSpeakListDelegate = lazy { ArrayList<String>() }
    private val mManagerSpeakList: ArrayList<String> by mManagerSpeakListDelegate
    private lateinit var mLiveUserRole: String
    private var mIsAdmin: String? = null
    /**
     * Also built without locking, so its first access belongs on that same single thread.
     */
    private val mLiveMessageSignBeanDelegate = lazy(LazyThreadSafetyMode.NONE) { LiveMessageSignBean() }
    private val mLiveMessageSignBean by mLiveMessageSignBeanDelegate
    private val mChatMessageLayoutDelegate = lazy { findViewById<ChatLayout>(R.id.chat_message_layout) }
    private val mChatMessageLayout by mChatMessageLayoutDelegate
    private val mTopBarLayoutDelegate = lazy { findViewById<TopToolBarLayout>(R.id.header_top_bar_layout) }
    private val mTopBarLayout by mTopBarLayoutDelegate
    private val mBottomBarLayoutDelegate = lazy { findViewById<BottomToolBarLayout>(R.id.button_menu_layout) }
    private val mBottomBarLayout by mBottomBarLayoutDelegate
    private val mPkViewLayoutDelegate = lazy { findViewById<TRTCPkViewLayout>(R.id.pk_video_layout) }
    private val mPkViewLayout by mPkViewLayoutDelegate
    private lateinit var mTargetPkRoomToken: String
    private val requestLinkMapDelegate = lazy { HashMap<String, String>() }
    private val requestLinkMap by requestLinkMapDelegate
    private lateinit var mPkAnchorId: String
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
     * Null while no cover bitmap is held.
     */
    private var mCoverImageBitmap: Bitmap? = null
    private val mLiveCoverDelegate = lazy { UnFlowLiveData<Any>() }
    private val mLiveCover by mLiveCoverDelegate
    private val groupLiveDelegate = lazy { findViewById<Group>(R.id.group_live) }
    private val groupLive by groupLiveDelegate
    private lateinit var mLivePoster: String
    private lateinit var mLiveTitle: String
    lateinit var mAnchorId: String
    /**
     * The self, one, two and three frames each pair with the TXCloudVideoView of the same suffix
     * below. Keep the pairs in step when adding or removing a slot.
     */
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
    private var linkState = 0
    private var isOpenCamera = false
    private lateinit var inviteId: String
    private val mClearScreenLayoutDelegate = lazy { findViewById<ClearScreenConstraintLayout>(R.id.clyt_clear) }
    private val mClearScreenLayout by mClearScreenLayoutDelegate
    private val mHeaderLayoutDelegate = lazy { findViewById<HeartLayout>(R.id.heart_layout) }
    private val mHeaderLayout by mHeaderLayoutDelegate
    private var mLikeFrequencyControl: LikeFrequencyControl? = null
    /**
     * Null until a PK request map is assigned, so every reader must handle null.
     */
    private var requestPkMap: Map<String, String>? = null
    private val mAudioPanelDelegate = lazy { findViewById<AudioEffectPanel>(R.id.ap_panel) }
    private val mAudioPanel by mAudioPanelDelegate

    companion object {
        /**
         * The receiver must read the same extra keys. The anchor id travels under "uid", not under
         * a key of its own name. No FLAG_ACTIVITY_NEW_TASK is added, so context should be an
         * Activity, because a non-Activity context needs that flag to start one.
         */
        fun start(context: Context, anchorId: String, roomId: String) {
            context.startActivity(Intent(context, TRTCAudienceRoomActivity::class.java).apply {
                putExtra("uid", anchorId)
                putExtra("roomId", roomId)
            })
        }
    }

}
