package com.ralbedex.shengmo.trtc

import android.text.TextUtils
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.qnlive.bean.CloudCustomDataBean
import com.ralbedex.shengmo.qnlive.utils.TimLiveRoomHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.custom.Constents
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveUserData
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.GiftMessage
import master.flame.danmaku.controller.IDanmakuView
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TRTCAudienceRoomActivity : BaseActivity() {
    var mRoomId = "0"
    var mAnchorId: String? = null

    private var mIsGroupAdmin = false
    private var mIsTalkMute = false
    var invitePop: NormalTipsPop? = null
    var mTaskSchedule: String = ""
    private var inviteId: String = ""
    var isAutoRefusePk = false
    var mLiveUserRole: String = ""
    var mIsAdmin: String? = null
    private var mWealth_val: String = ""
    private var mWealth_val_switch: String = ""
    private var mAudienceLevel: String = ""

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
            override fun onReceiveLinkRequest(inviteId: String, userId: String, reason: String) {
                showLinkRequestPop(inviteId, userId, reason)
            }

            override fun onAcceptLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (mIsRequestManagerSpeak) {
                    startManagerSpeak()
                } else {
                    startLink()
                }
            }

            override fun onRejectLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (MyApp.uid != userId) {
                    //不是自己的反馈
                    onLinkRequestReject(reason)
                }
            }

            override fun onTimeoutLinkRequest(inviteId: String?, userId: String?, reason: String?) {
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
                requestLinkMap[userId] = inviteId
                if (isAutoRefusePk) {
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
            override fun onReceivedKickLink() {
                if (mIsLinkStatus) {
                    stopLink()
                }
                if (mIsManagerSpeak) {
                    stopLink()
                }
            }
        })
        TimLiveRoomHelper.getInstance().initRoom(mRoomId)
    }

    fun unInitGroupListener() {
        TimLiveRoomHelper.getInstance().unitListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent(event: LiveMessageBean) {
        val message = event.message
        if (TextUtils.isEmpty(message.groupID)) {
            handlerSingleCustomLiveMessage(event)
        } else {
            handlerGroupCustomLiveMessage(event)
        }
    }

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
                            if (data.room_id != mRoomId && data.room_id.isNotEmpty()) {
                                return
                            }
                            when (data.actionType) {
                                "1" -> {
                                    mIsGroupAdmin = TextUtils.equals("1", data.is_group_admin)
                                }
                                "2" -> {
                                    mIsTalkMute = TextUtils.equals("1", data.setNotalking)
                                }
                                "3" -> {
                                    mAudienceLevel = data.user_level
                                    mWealth_val_switch = data.wealth_val_switch
                                    mWealth_val = data.wealth_val
                                    mLiveMessageSignBean.user_level = data.user_level
                                }
                                "4" -> {
                                    mTaskSchedule = data.complete_schedule
                                    updateTaskScheduleView()
                                }
                                "5" -> {
                                    ToastUtil.show("你已被踢出直播间")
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

    private fun handlerGroupCustomLiveMessage(event: LiveMessageBean) {
        val message = event.message
        if (message.groupID != mRoomId) {
            return
        }
        val bean = GsonUtil.GsonToBean(event.customElemData, LiveMessageCustomDataBean::class.java)!!
        if (TextUtil.isEmpty(bean.command)) {
            return
        }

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

    fun initDanmuView() {
        mDanmakuManager.setDanmakuView(mDanmuView as IDanmakuView)
    }

    fun handlerPraiseMessage() {
        mHeaderLayout.addFavor()
    }

    fun handlerDanmuMessage(v2TIMMessage: V2TIMMessage, text: String?) {
        mDanmakuManager.addDanmu(
            v2TIMMessage.faceUrl,
            v2TIMMessage.nickName,
            text
        )
    }

    private fun handlerGiftMessage(message: String) {
        val giftMessage = GsonUtil.GsonToBean(message, GiftMessage::class.java)
        if (giftMessage != null) {
            if (giftMessage.costomMassageType == "sendGiftAvChatRoom") {
                val extra = giftMessage.extra
                if (extra != null) {
                    val giftInfo = GiftInfo()
                    giftInfo.sendUserHeadIcon = extra.head_pic
                    giftInfo.sendUser = extra.nickname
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
                    giftInfo.giftLottieStatus = Integer.valueOf(
                        if (!TextUtils.isEmpty(extra.gift_lottie_status)) extra.gift_lottie_status else "0"
                    )
                    giftInfo.lottieUrl = if (!TextUtils.isEmpty(extra.gift_lottieurl)) extra.gift_lottieurl else ""
                    giftInfo.svgaUrl = extra.gift_svgaurl
                    giftInfo.giftPicUrl = extra.gift_image
                    mAnimationLayout.show(giftInfo)
                }
            }
        }
    }

}
