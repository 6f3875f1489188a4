package com.ralbedex.shengmo.trtc

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.widget.FrameLayout
import android.widget.ImageView
import cn.tillusory.tiui.TiPanelLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.activity.HomePageActivity
import com.ralbedex.shengmo.kt.ui.view.LiveAuTaskRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveAudienceTaskPop
import com.ralbedex.shengmo.kt.ui.view.LiveLinkMicUserPop
import com.ralbedex.shengmo.kt.util.livedata.UnFlowLiveData
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.qnlive.utils.LiveMessageHelper
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.zdyview.CountDownButton
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean
import com.tencent.qcloud.tim.tuikit.live.bean.OtherLiveRoomEvent
import com.tencent.qcloud.tim.tuikit.live.component.bottombar.BottomToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.component.danmaku.DanmakuManager
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftAnimatorLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.HeartLayout
import com.tencent.qcloud.tim.tuikit.live.component.like.LikeFrequencyControl
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.other.LiveNormalTipPanel
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMessageSignBean
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.ClearScreenConstraintLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.clearscreen.SlideDirection
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import master.flame.danmaku.ui.widget.DanmakuView
import org.greenrobot.eventbus.EventBus

class TRTCAudienceRoomActivity : BaseActivity() {
    var liveLinkMicUserPop: LiveLinkMicUserPop? = null

    private val mCountDownBtTicket by lazy { findViewById<CountDownButton>(R.id.count_down_bt_ticket) }
    private val mCloudParentLayout by lazy { findViewById<FrameLayout>(R.id.cloud_parent_layout) }
    private val mCloudLayout by lazy { findViewById<ConstraintLayout>(R.id.cloud_layout) }

    //相关主播数据
    private val mPkViewLayout by lazy { findViewById<TRTCPkViewLayout>(R.id.pk_view_layout) }
    private val requestLinkMap by lazy { HashMap<String, String>() }
    var mRoomId = "0"
    var mAnchorId: String? = null
    val mLiveMessageSignBean : LiveMessageSignBean by lazy{ LiveMessageSignBean() }
    lateinit var mCloud: TRTCCloud // SDK 实例对象

    val mUserList by lazy {ArrayList<String>()}
    val mLinkUserList by lazy {ArrayList<String>()}

    //视频相关
    var linkState = 1 //1=未连麦 2=申请中 3=已连麦
    /**
     * This stays empty until a requestLink call returns an id. It is overwritten by each new
     * request.
     */
    private var inviteId: String = ""

    private val mChatMessageLayout by lazy {findViewById<ChatLayout>(R.id.chat_message_layout)}
    private val mTopBarLayout by lazy {findViewById<TopToolBarLayout>(R.id.top_bar_layout)}
    private val mHeaderLayout by lazy {findViewById<HeartLayout>(R.id.heart_layout)}
    private val mBottomBarLayout by lazy {findViewById<BottomToolBarLayout>(R.id.bottom_bar_layout)}
    private val mManagerSpeakLayout by lazy {findViewById<LiveManagerLayout>(R.id.managerSpeakLayout)}
    private val mManagerSpeakList by lazy { ArrayList<String>() }
    private val mClearScreenLayout by lazy {findViewById<ClearScreenConstraintLayout>(R.id.clear_screen_layout)}

    //接收礼物动画
    private val mAnimationLayout by lazy {findViewById<GiftAnimatorLayout>(R.id.gift_animation_layout)}

    private var mLikeFrequencyControl: LikeFrequencyControl? = null

    private val mLocalCameraVideoView by lazy { findViewById<TXCloudVideoView>(R.id.local_camera_video_view) }
    private val mDanmuView by lazy { findViewById<DanmakuView>(R.id.danmaku_view) }
    private val mDanmakuManager by lazy { DanmakuManager(this) }
    private val mFlLocalSurfaceView by lazy { findViewById<FrameLayout>(R.id.fl_local_surface_view) }
    private val mPkAnchorView by lazy { findViewById<TXCloudVideoView>(R.id.pk_anchor_view) }
    private val mTiPanel by lazy { findViewById<TiPanelLayout>(R.id.ti_panel) }
    private val mMHPanel by lazy { findViewById<TormeRiaBeautyControl>(R.id.mh_panel) }
    private val mCoverImageView by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val mLiveCover by lazy { UnFlowLiveData<String>() }

    private val mFlLinkSelf by lazy { findViewById<FrameLayout>(R.id.fl_link_self) }
    private val mFlLinkOne by lazy { findViewById<FrameLayout>(R.id.fl_link_one) }
    private val mFlLinkTwo by lazy { findViewById<FrameLayout>(R.id.fl_link_two) }
    private val mFlLinkThree by lazy { findViewById<FrameLayout>(R.id.fl_link_three) }

    private val mTxCouldSelf by lazy { findViewById<TXCloudVideoView>(R.id.txCouldSelf) }
    private val mTxCouldOne by lazy { findViewById<TXCloudVideoView>(R.id.txCouldOne) }
    private val mTxCouldTwo by lazy { findViewById<TXCloudVideoView>(R.id.txCouldTwo) }
    private val mTxCouldThree by lazy { findViewById<TXCloudVideoView>(R.id.txCouldThree) }

    private val groupLive by lazy {findViewById<Group>(R.id.group_live) }

    // 音效面板
    private val mAudioPanel by lazy { AudioEffectPanel(this) }

    /**
     * [页面逻辑 Step 1]
     * 启动观看端页面
     */
    companion object {
        /**
         * The extras are stored under "uid" and "roomId". Whatever reads them must use these exact
         * keys. The anchor id goes under "uid".
         */
        fun start(context: Context, anchorId: String, roomId: String) {
            val starter = Intent(context, TRTCAudienceRoomActivity::class.java)
            starter.putExtra("uid", anchorId)
            starter.putExtra("roomId", roomId)
            context.startActivity(starter)
        }
    }

    /**
     * [页面逻辑 Step 4]
     * 申请连麦
     */
    fun requestLink(reason: String?) {
        // The invitation goes to the anchor with a 15-second timeout. Its id is kept in inviteId
        // because cancelRequestLink needs that same id. On error, linkState stays unchanged and
        // only the pop's pending UI is cleared.
        inviteId = V2TIMManager.getSignalingManager()
            .invite(mAnchorId,IMProtocol.getJoinReqJsonStr(reason), true, null, 15, object : V2TIMCallback{
                override fun onSuccess() {
                    ToastUtil.show(this@TRTCAudienceRoomActivity,"连麦申请发送成功")
                    linkState = 2
                    refreshLinkButton()
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                    liveLinkMicUserPop?.doLinkRequestSuc()
                }
            })
    }

    /**
     * [页面逻辑 Step 5]
     * 停止申请连麦
     */
    fun cancelRequestLink() {
        val userName = ProfileManager.getInstance().userModel.userName
        val reason = "$userName 取消了连麦申请"
        // This withdraws the invitation whose id the last requestLink stored. Success moves
        // linkState back to 1 so a new request can be made.
        V2TIMManager.getSignalingManager()
            .cancel(inviteId,IMProtocol.getCancelReqJsonStr(reason), object : V2TIMCallback {
                override fun onSuccess() {
                    ToastUtil.show(this@TRTCAudienceRoomActivity,"取消连麦申请")
                    linkState = 1
                    refreshLinkButton()
                }

                override fun onError(code: Int, desc: String) {
                    ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                    liveLinkMicUserPop?.doLinkRequestSuc()
                }
            })
    }

    /**
     * @desc 处理连麦的UI状态
     */
    fun refreshLinkButton() {
        // When no pop exists, only linkState has changed and nothing on screen is refreshed. The
        // pop first clears its pending state and then redraws for the current linkState.
        liveLinkMicUserPop?.run {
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
        // Unlike a timeout, a rejection always resets to 1, whatever the current state.
        ToastUtil.show(this,reason)
        linkState = 1
        refreshLinkButton()
    }

    // 初始化滑动关闭评论和礼物页面的逻辑
    private fun initClearScreenLayout() {
        // Only the chat list and the gift animation layer hide on a slide. The top bar's notice is
        // hidden and restored separately by the slide listener below.
        mClearScreenLayout.addClearViews(mChatMessageLayout, mAnimationLayout)
        // With LEFT as the clear direction, a left back gesture is reported through onLeftBack and
        // leaves the room like the back key.
        mClearScreenLayout.setSlideDirection(SlideDirection.LEFT) // 左滑，滑动方向
        mClearScreenLayout.setOnOtherEventListener(object :
            ClearScreenConstraintLayout.OnOtherEventListener {
            override fun onLeftBack() {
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
        // The heart animation plays on every double tap. Only the room message and the HTTP like
        // below pass through the frequency limiter.
        mHeaderLayout.addFavor()
        // The limiter is created on the first like and then reused, so its count carries across
        // taps for the life of the page.
        if (mLikeFrequencyControl == null) {
            mLikeFrequencyControl = LikeFrequencyControl()
            mLikeFrequencyControl?.init(8, 1)
        }
        // A false or null result skips both the praise message and the like request. The tap then
        // shows only locally.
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

    /**
     * mCloud is lateinit, so it must be assigned before this runs. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private fun initAudioEffectPanel() {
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
        // The dialog text is built from receive_nickname, but the jump uses receive_uid and
        // room_id from the same message.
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
        // The event is posted first, while this room is still alive. The home page opens and this
        // room finishes only 300 ms later.
        mTopBarLayout.postDelayed({
            val intent = Intent(this@TRTCAudienceRoomActivity, HomePageActivity::class.java)
            startActivity(intent)
            finish()
        },300)
    }

    fun closeLiveRoom() {

    }

}
