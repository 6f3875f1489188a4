package com.ralbedex.shengmo.trtc

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.ReportActivity
import com.ralbedex.shengmo.activity.ranking.LiveRankingActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.listener.OnSimplePopListener
import com.ralbedex.shengmo.kt.ui.activity.GiftWallActivity
import com.ralbedex.shengmo.kt.ui.view.AnchorPayLivePop
import com.ralbedex.shengmo.kt.ui.view.LiveGiftRankPop
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.ui.view.LiveOnlineUserPop
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.timlive.helper.LiveHttpRequest
import com.ralbedex.shengmo.timlive.view.GiftRankingListPop
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop
import com.ralbedex.shengmo.timlive.view.LiveRedEnvelopesPop
import com.ralbedex.shengmo.timlive.view.LiveRoomHeadPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.donkingliang.imageselector.utils.ImageSelector
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveAnnouncementBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.component.message.ChatLayout
import com.tencent.qcloud.tim.tuikit.live.component.topbar.TopToolBarLayout
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.CustomMessage
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.TRTCLiveRoomPreviewLayout
import com.tencent.qcloud.tim.tuikit.live.utils.IMUtils
import java.util.LinkedList

class TRTCAnchorRoomActivity : BaseActivity() {
    private var mRoomId = "0"
    var mFrontCamera = false
    private var anchorLiveBean: AnchorLiveCardBean.DataBean? = null
    var mAudioMute = false
    var mVideoMute = false
    private var mIsGroupAdmin = false
    private lateinit var mAnchorId: String
    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null
    var liveInfoPop: LiveInfoPop? = null
    fun handlerNewDanmuMessage(event: LiveMessageBean, liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        // The custom payload's message field is itself JSON and is parsed into a CustomMessage.
        val timCustomMessage = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, CustomMessage::class.java)
        // Falls back to the sender id when the message carries no nickname.
        val nickName = if (!TextUtils.isEmpty(event.getMessage().nickName)) {
            event.getMessage().nickName
        } else {
            event.getMessage().sender
        }
        if (TextUtils.isEmpty(event.getMessage().sender)) {
        }
        val entity = IMUtils.handleCustomTextMsg(nickName, event.getMessage().sender, timCustomMessage)
        updateIMMessageList(entity)
    }

    fun handlerLiveAnnouncement(liveMessageCustomDataBean: LiveMessageCustomDataBean) {
        // The announcement body arrives as a JSON string inside the custom data and is parsed
        // before display.
        val announcementMessage = GsonUtil.GsonToBean(liveMessageCustomDataBean.message, LiveAnnouncementBean.MessageBean::class.java)
        mTopBarLayout.showLiveAnnouncement(announcementMessage)
    }

    fun initChatMessageLayout() {
        mChatMessageLayout.setOnChatLayoutItemClickListener( object : ChatLayout.OnChatLayoutItemClickListener{
            override fun onChatUserItemClick(uid: String?) {
                showAudienceCard(uid)
            }
        })
    }

    private fun initPreviewLayout() {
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

            override fun onStartLive(roomName: String?, coverUrl: String?, audioQualityType: Int) {
                // A null anchorLiveBean makes this comparison false, so the live starts directly
                // without the paid-live prompt. Only the exact string "1" shows the prompt.
                if (anchorLiveBean?.is_openlive_tip == "1") {
                    // Null room name or cover URL is passed on as an empty string. showPayLivePop
                    // dereferences anchorLiveBean with !!, which is safe only because the check
                    // above proved it non-null.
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

    fun showPayLivePop(name: String, coverUrl: String) {
        val payLivePop = AnchorPayLivePop(this@TRTCAnchorRoomActivity, anchorLiveBean!!.openlive_tip_arr)
        payLivePop.showPopupWindow()
        payLivePop.setOnPayLiveListener(object : AnchorPayLivePop.OnPayLiveListener{
            override fun doPayLive() {
                // The live starts only after the pay popup reports doPayLive.
                startLive(name, coverUrl)
            }

            override fun doBuyVip() {

            }

        })

    }

    fun showLiveAnchorPreViewSettingPop() {
        // The popup gets a snapshot of the current mute and camera flags. Changes come back only
        // through the doCamera* callbacks below.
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

    private fun initTopToolBarLayout() {
        // Anchor info is requested before the toolbar listeners are attached.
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
        // The default is an empty string, so a missing setting keeps the rank view visible. Only
        // the exact value "0" hides it.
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
     * isReceive is false when opening an envelope and true when showing its result. Both entry
     * points pass mRoomId.
     */
    fun showRedEnvelopesPop(roomId: String?, index: Int, isReceive: Boolean) {
        // Requires redEnvelopesList to be loaded and index to be within its size. A null list
        // throws NullPointerException, and an index past the end throws IndexOutOfBoundsException.
        val liveRedEnvelopesPop =
            LiveRedEnvelopesPop(this, redEnvelopesList!![index], isReceive)
        liveRedEnvelopesPop.showPopupWindow()
        liveRedEnvelopesPop.setOnLiveRedEnvelopes(object :
            LiveRedEnvelopesPop.OnLiveRedEnvelopesListener {
            override fun doLiveUserClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun refreshRedEnvelopes() {
                // Reloads the envelope list for the same room, so the indices used by later clicks
                // refer to the refreshed list.
                getLiveRedBagList(roomId)
            }

        })
    }

    fun showAudienceCard(uid: String?) {
        // A null or empty uid opens nothing.
        if (!TextUtils.isEmpty(uid)) {
            val timCustomMessage = TimCustomMessage()
            timCustomMessage.uid = uid
            timCustomMessage.roomId = mRoomId
            // The admin flag is sent as "1" or as an empty string, never "0".
            timCustomMessage.is_group_admin = if (mIsGroupAdmin) "1" else ""
            // mAnchorId is lateinit. Reaching this before it is assigned throws
            // UninitializedPropertyAccessException.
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
                    // The reported user's id travels in the "uid" extra, tagged with source_type
                    // 1.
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

    fun showOnLineUserPop() {
        val pop = LiveOnlineUserPop(this, MyApp.uid, 2)
        pop.showPopupWindow()
        pop.setOnLiveUserListener(object : LiveOnlineUserPop.OnLiveUserListener {
            override fun onLiveUserClick(uid: String) {
                // The online list is dismissed first so the audience card does not open on top of
                // it.
                pop.dismiss()
                showAudienceCard(uid)
            }
        })
    }

    fun gotoLiveRankPage() {
        startActivity(Intent(this, LiveRankingActivity::class.java))
    }

    fun gotoGiftWallPage() {
        GiftWallActivity.start(this, MyApp.uid)
    }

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

    fun showLiveCardPop(uid: String?) {
        // uid!! throws on null. The only caller here passes MyApp.uid.
        liveInfoPop = LiveInfoPop(this, uid!!)
        liveInfoPop!!.showPopupWindow()
        liveInfoPop!!.setOnSimpleListener(object : OnSimplePopListener {
            override fun doSimplePop() {
                showChoosePhoto()
            }
        })
        liveInfoPop!!.setPopListener(object : LiveInfoPop.OnLiveInfoPopListener{
            override fun doLiveInfoRefresh(title: String, cover: String) {
                // The edited title and cover are stored for later use by the room.
                mLiveTitle = title
                mLivePoster = cover
                //更新标题与封面之后，摄像头处于关闭状态时保持关闭
                if (mVideoMute) {
                    doCameraClose()
                }
            }

        })
    }

    fun showChoosePhoto() {
        // Picks one gallery image, cropped, with the camera disabled. The result is returned under
        // request code 10001, so whatever handles it must match that code.
        ImageSelector.builder()
            .useCamera(false)
            .setMaxSelectCount(1)
            .setCrop(true)
            .start(this, 10001)
    }
}
