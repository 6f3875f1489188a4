package com.ralbedex.shengmo.trtc

import android.content.Intent
import android.view.View
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.activity.MyPurseActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity
import com.ralbedex.shengmo.kt.ui.view.LiveBlindBoxRulePop
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.tencent.qcloud.tim.tuikit.live.component.countdown.CountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.countdown.ICountDownTimerView
import com.tencent.qcloud.tim.tuikit.live.component.gift.LiveGiftPanel
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMethodEvent
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import java.util.ArrayList
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

class TRTCAnchorRoomActivity : BaseActivity() {

    private var mRoomId = "0"
    private var mAnchorId = ""
    private var mLiveTitle = ""
    var mLivePoster = ""
    private var mIsPkStatus = false

    private fun startLive(liveTitle: String, liveCover: String) {
        var chooseLabel = mPreviewLayout.chooseLabel
        var chooseTicket = mPreviewLayout.isTicket
        var ticketNumber = mPreviewLayout.ticketBeans
        var chooseInteraction = mPreviewLayout.isInteract
        // A ticket room needs a price. When tickets are on but the count is 0, the start is
        // refused before anything is saved or sent.
        if (chooseTicket == 1 && ticketNumber == 0) {
            "开启门票房前请设置门票价格".showToast()
            return
        }
        val record = mPreviewLayout.record
        val password = mPreviewLayout.password
        // The record choice is saved per user (uid followed by "record_state") before the request.
        // It stays saved even if starting the live fails.
        saveSpValue(MyApp.uid + "record_state", record.toString())
        // An empty password gives privacy "0"; any other password gives "1".
        val privacy = if (TextUtil.isEmpty(password)) "0" else "1"
        HttpHelper.getInstance().beginToShow(liveCover, liveTitle, chooseLabel,
            chooseInteraction.toString(), chooseTicket.toString(), ticketNumber.toString(),
            record.toString(), privacy, password, object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    // The countdown starts only once the server accepts the start. On failure the
                    // message is shown and the preview stays up.
                    startCountDown()
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })
    }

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
                // The activity finishes after opening the application page, so the anchor leaves
                // this screen.
                finish()
            }
        })
        popup.showPopupWindow()
    }

    private fun reportCameraChange(isOpen: Boolean) {
        HttpHelper.getInstance().updateAnchorCameraState(isOpen)
    }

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

    private fun showLiveRoomView() {
        groupLive.visibility = View.VISIBLE
        initBottomToolBar()
        initChatMessageLayout()
        initTopToolBarLayout()
        initRequestLinkLayout()
        initManagerSpeakLayout()
    }

    private fun chooseCover() {
        XXPermissions.with(this)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback{
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // The image picker opens only when every requested permission is granted. A
                    // partial grant does nothing here.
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
        // A cancelled pick gives null data or an empty list. Both end here without an upload. The
        // result code is not checked.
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
        // Luban's get() compresses on the calling thread. Only one image can be picked, so the
        // first compressed file is used.
        val file = Luban.with(this).load(path).get()[0]
        HttpHelper.getInstance().uploadImage(file.path, "5", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val beanIcon = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                if (beanIcon != null) {
                    val beanData = beanIcon.data
                    if (beanData != null) {
                        val host = SharedPreferencesUtils.getParam(this@TRTCAnchorRoomActivity, "image_host", "") as String
                        // The poster URL is the stored image_host followed by the returned path.
                        // With no host stored, it is the path alone.
                        mLivePoster = "$host$beanData"
                        doLivePosterChanged()
                        mPreviewLayout.showCover(this@TRTCAnchorRoomActivity, mLivePoster)
                        // The info popup gets the new cover only while it is showing.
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

    private fun showSharePanel() {
        val shareSubTitle = "直播推荐"
        // The title puts the live title before the fixed promotional text.
        val shareTitle = "" + "$mLiveTitle" + "正在精彩直播中，快来圣魔观看吧~"
        val shareUrl = HttpUrl.SMaddress
        val shareIconUrl = mLivePoster
        val shareBean = NormalShareBean(4, mAnchorId, shareSubTitle, mLiveTitle, shareTitle, shareUrl, shareIconUrl)
        NormalSharePop(this, shareBean, true).showPopupWindow()
    }

    private fun showConversationPop() {
        TRTCConversationPop(this).showPopupWindow()
    }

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

            // 1 opens the fan club rules and 2 opens the privilege gift rules. Any other value
            // shows the blind box rules popup.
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
        startActivity(Intent(this, MyPurseActivity::class.java))
    }

    fun gotoMyLevelPage() {
        val intent = Intent(this, MyLiveLevelActivity::class.java)
        intent.putExtra("type", "1")
        startActivity(intent)
    }

    private fun showLotteryPanel() {
        LiveLotteryDrawPop(this).showPopupWindow()
    }

    var mTimer: Timer? = null
    fun startHeaderReport() {
        mTimer = Timer()
        // The first run is after 100 ms, then it repeats every 30 000 ms (30 × 1000).
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
            }
        }, 100, 30 * 1000.toLong())
    }

    fun stopHeaderReport() {
        if (mTimer != null) {
            mTimer!!.cancel()
        }
    }

    // 发送弹幕
    fun sendDanmaku(message: String?) {
        HttpHelper.getInstance().sendBarrage(mAnchorId, message, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    // 上报消息到后台保存
    fun reportChatMessage(message: String?) {
        HttpHelper.getInstance().reportLiveMessage(mAnchorId, mRoomId, message, object : HttpCodeListener {
            override fun onSuccess(data: String?) {
            }

            override fun onFail(code: Int, msg: String?) {
            }
        })
    }

    //获取直播间信息
    fun getAnchorBaseInfo() {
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

    var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null

    //获取红包
    fun getLiveRedBagList(roomId: String?) {
        // The list is created once and reused on later calls, so the same instance is kept.
        if (redEnvelopesList == null) {
            redEnvelopesList = LinkedList()
        }
        HttpHelper.getInstance().getLiveRedBagListNew(roomId, object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val bean = GsonUtil.GsonToBean(data, LiveRedEnvelopesBean::class.java)
                if (bean != null) {
                    val dataBeanList = bean.data
                    // The list is cleared, then filled, so it mirrors only the latest server
                    // response. Entries from earlier calls are not merged or duplicated.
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
        HttpHelper.getInstance().closeLive(mRoomId)
    }

    var liveInfoPop: LiveInfoPop? = null

    /**
     * Delivered on the main thread, because the handler shows toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent(event: LiveMethodEvent) {
        when (event.type) {
            "linkLiveUser" -> {
                inviteLinkMic(event.data)
            }
        }
    }

    //邀请连麦
    fun inviteLinkMic(uid: String) {
        // Checks run in this order: PK, room link limit, pending invite, manager speaker, already
        // linked. The first match shows its toast and stops the invite.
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
        // The invite goes only to online users, with no offline push, and times out after 15
        // seconds.
        V2TIMManager.getSignalingManager().invite(uid, IMProtocol.getJoinReqJsonStr("主播邀请你进行连麦"), true, null, 15, object : V2TIMCallback {
            override fun onSuccess() {
                ToastUtil.show(this@TRTCAnchorRoomActivity, "邀请成功")
                // The uid is added only after the invite is sent. From then on, a repeat invite to
                // the same user is refused by the check above.
                inviteLinkUserList.add(uid)
            }

            override fun onError(i: Int, s: String) {
                // The code and message are joined with no separator, so code 1 with "err" shows as
                // "1err".
                ToastUtil.show(this@TRTCAnchorRoomActivity, "$i$s")
            }
        })
    }

}
