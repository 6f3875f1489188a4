package com.ralbedex.shengmo.trtc

import android.text.TextUtils
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.qnlive.utils.TimLiveRoomHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveMessageCustomDataBean
import com.tencent.qcloud.tim.tuikit.live.component.gift.imp.GiftInfo
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.GiftMessage
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TRTCAnchorRoomActivity : BaseActivity() {
    var isAutoRefusePk = false

    private var mRoomId: String = "0"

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
                addLinkUser(userId, inviteId)
                refreshLinkButtonState()


            }

            override fun onCancelLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                //主播处理观众取消连麦信令
                removeLinkUser(userId)
                refreshLinkButtonState()

            }

            override fun onAcceptLinkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (userId != MyApp.uid) {
                    inviteLinkUserList.remove(userId)
                }


            }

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
                if (!TextUtil.isEmpty(userId)) {
                    if (userId == MyApp.uid) {
                        removeLinkUserByInviteId(inviteId)
                    } else {
                        inviteLinkUserList.remove(userId)
                    }
                }
            }

            override fun onReceivePkRequest(inviteId: String, userId: String, reason: String?) {
                if (mIsPkStatus) {
                    doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName}正在PK中 无法接受邀请")
                } else if (mLinkUserList.isNotEmpty() || mManagerSpeakUserList.isNotEmpty()) {
                    doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName}正在连麦中 无法接受邀请")
                } else {
                    requestLinkMap[userId] = inviteId
                    if (isAutoRefusePk) {
                        doLivePkRefuse(userId, "${ProfileManager.getInstance().userModel.userName} 拒绝了你的pk请求")
                    } else {
                        showPkInvitePop(userId)
                    }
                }
            }

            override fun onAcceptPkRequest(inviteId: String?, userId: String?, reason: String?) {
                if (userId != MyApp.uid) {
                    LogUtil.d("主播同意pk")
                    mIsPkStatus = true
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

    private fun handlerGroupCustomLiveMessage(event: LiveMessageBean) {
        val message = event.message
        //如果是分组消息，判断是否是本直播房间
        if (message.groupID != mRoomId) return
        val liveMessageCustomDataBean = GsonUtil.GsonToBean(
            event.customElemData,
            LiveMessageCustomDataBean::class.java
        )
        if (liveMessageCustomDataBean == null) {
            return
        }
        val command = liveMessageCustomDataBean.command
        if (TextUtil.isEmpty(command ?: "")) return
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

    fun handlerDanmuMessage(v2TIMMessage: V2TIMMessage, text: String?) {
        //弹幕
        val headpic = v2TIMMessage.faceUrl
        val nickname = v2TIMMessage.nickName
        val content = text
        mDanmakuManager.addDanmu(headpic, nickname, content)
    }

    //处理礼物消息
    private fun handlerGiftMessage(message: String) {
        val sendGiftBean = GsonUtil.GsonToBean(message, GiftMessage::class.java)
        if (sendGiftBean != null) {
            if ("sendGiftAvChatRoom" == sendGiftBean.costomMassageType) {
                val extra = sendGiftBean.extra
                if (extra!=null){
                    val giftInfo= GiftInfo()
                    giftInfo.sendUserHeadIcon=extra.head_pic
                    giftInfo.sendUser=extra.nickname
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

}
