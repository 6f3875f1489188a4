package com.ralbedex.shengmo.trtc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.BannerWebActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.http.HttpUrl
import com.ralbedex.shengmo.kt.bean.NormalShareBean
import com.ralbedex.shengmo.kt.ui.activity.MyLiveLevelActivity
import com.ralbedex.shengmo.kt.ui.view.LiveBlindBoxRulePop
import com.ralbedex.shengmo.kt.ui.view.LiveInfoPop
import com.ralbedex.shengmo.kt.ui.view.NormalSharePop
import com.ralbedex.shengmo.kt.ui.view.RechargeBeanPop
import com.ralbedex.shengmo.kt.ui.view.TRTCConversationPop
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.view.LiveLotteryDrawPop
import com.ralbedex.shengmo.timlive.view.SendLiveRedEnvelopesPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.SharedPreferencesUtils
import com.ralbedex.shengmo.view.NormalTipsPop
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.donkingliang.imageselector.utils.ImageSelector
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRedEnvelopesBean
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.tencent.qcloud.tim.tuikit.live.component.gift.LiveGiftPanel
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout

import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

import top.zibin.luban.Luban

class TRTCAudienceRoomActivity : BaseActivity() {

    private var mAnchorId: String? = null
    private var mRoomId: String = "0"

    var mLiveTitle: String = ""
    var mLivePoster: String = ""
    private var mTaskSchedule: String = ""
    lateinit var mTvTask: TextView

    private var invitePop: NormalTipsPop? = null
    var liveInfoPop: LiveInfoPop? = null

    private var mVideoMute: Boolean = false
    private var mIsTalkMute: Boolean = false

    var mIsPkStatus: Boolean = false

    var mCoverImageBitmap: Bitmap? = null

    var mTimer: Timer? = null

    fun refreshLiveInfo(title: String, imgUrl: String) {
        // The title and poster are stored before the cover is redrawn.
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
        // The cover starts hidden with a solid background color until a drawable is loaded.
        getMCoverImageView().visibility = View.GONE
        getMCoverImageView().setBackgroundResource(R.color.purple_main)
        doLivePosterChanged()
    }

    fun doLivePosterChanged() {
        Glide.with(this).load(TUIKitLive.getLoginUserInfo()?.faceUrl)
            .centerCrop()
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    getMCoverImageView().setImageDrawable(resource)
                    // The cover bitmap is rebuilt on every successful load, and mCoverImageBitmap
                    // keeps only the latest one.
                    val bitmap = createBitmap(getMCoverImageView(), 360, 480)
                    mCoverImageBitmap = bitmap
                }
            })
    }

    /**
     * Measures and lays out the view at exactly width x height before drawing, so the bitmap size
     * does not depend on whether the view is attached. With 360 x 480 and ARGB_8888 this is 360 *
     * 480 * 4 = 691,200 bytes.
     */
    fun createBitmap(v: View, width: Int, height: Int): Bitmap {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        // The white fill shows through any transparent pixels of the drawn view.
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
        getGroupLive().visibility = View.VISIBLE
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
                    // The selector opens only when every requested permission is granted. A
                    // partial grant does nothing here.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 must match the request code passed in chooseCover.
        if (requestCode == 10001 && data != null) {
            val list = data.getStringArrayListExtra("select_result")
            // Only the first path is used. The selector is started with a maximum of one image.
            if (list != null && list.isNotEmpty()) {
                uploadAvatar(list[0])
            }
        }
    }

    private fun uploadAvatar(path: String) {
        // Compresses the picked image first and uploads the first compressed file.
        val tempFile = Luban.with(this).load(path).get()[0]
        val instance = HttpHelper.getInstance()
        instance.uploadImage(tempFile.path, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val icon = GsonUtil.GsonToBean(data, BeanIcon::class.java)
                if (icon != null) {
                    val data1 = icon.data
                    if (data1 != null) {
                        val hostPortUrl =
                            SharedPreferencesUtils.getParam(this@TRTCAudienceRoomActivity, "image_host",
                                "") as String
                        // The host prefix and the returned path are joined as they are, with no
                        // separator added.
                        val avatarUrl = hostPortUrl + data1
                        mLivePoster = avatarUrl
                        doLivePosterChanged()

                        // An open info popup is refreshed so it shows the new poster URL.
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
                // 1 and 2 open web rule pages under the api_host prefix. Any other type shows the
                // blind-box rule popup.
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
        // The level page receives "type" as the string "1", not as an int.
        intent.putExtra("type", "1")
        startActivity(intent)
    }

    /**
     * 奖品抽奖池
     */
    private fun showLotteryPanel() {
        LiveLotteryDrawPop(this).showPopupWindow()
    }

    //显示充值豆子pop
    fun showRechargePop() {
        RechargeBeanPop(this).showPopupWindow()
    }

    fun startHeaderReport() {
        // Each call creates a new Timer; stopHeaderReport cancels only the one currently held in
        // mTimer. A cancelled Timer cannot be rescheduled, so a new one is needed here.
        mTimer = Timer()
        // The first heartbeat goes out after 100 ms, then every 30,000 ms (30 s), on the Timer's
        // background thread rather than the UI thread.
        mTimer!!.schedule(object : TimerTask() {
            override fun run() {
                HttpHelper.getInstance().reportHeartBeat(mAnchorId)
            }
        }, 100, 30000)
    }

    fun stopHeaderReport() {
        mTimer?.cancel()
    }

    /**
     * 发送弹幕
     * @param message 弹幕内容
     */
    fun sendDanmaku(message: String?) {
        // The send result is ignored, and no error is shown on failure.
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
        HttpHelper.getInstance().getAnchorInfo(mAnchorId,
            object : HttpCodeListener {
                override fun onSuccess(data: String?) {
                    val info: LiveRoomInfo? = GsonUtil.GsonToBean(data, LiveRoomInfo::class.java)
                    // A response that does not parse leaves the top bar unchanged. Failures are
                    // ignored.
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

    private var redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>? = null

    fun getRedEnvelopesList(): LinkedList<LiveRedEnvelopesBean.DataBean>? {
        return redEnvelopesList
    }

    fun setRedEnvelopesList(redEnvelopesList: LinkedList<LiveRedEnvelopesBean.DataBean>?) {
        this.redEnvelopesList = redEnvelopesList
    }

    fun getLiveRedBagList(roomId: String?) {
        // The list is created only if absent, so the callback clears and refills this same object
        // instead of replacing it.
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
                        getMTopBarLayout().showLiveRedEnvelopesView(list)
                    }
                }

                override fun onFail(code: Int, msg: String) {
                }
            })
    }

    //显示任务进度
    fun updateTaskScheduleView() {
        // Both null-free empty and blank-free "" values hide the task view. Any other text is
        // shown as is.
        if (TextUtils.isEmpty(mTaskSchedule)) {
            mTvTask.visibility = View.GONE
        } else {
            mTvTask.visibility = View.VISIBLE
            mTvTask.text = mTaskSchedule
        }
    }

    fun initManagerSpeakLayout() {
        getMManagerSpeakLayout().setOnLiveManagerListener(object :
            LiveManagerLayout.OnLiveManagerListener {
            override fun doManagerClick(userId: String?) {
                showAudienceCard(userId)
            }
        })
    }

    private fun refreshLinkManager(linkStr : String) {
        getMManagerSpeakList().clear()
        // An empty string still refreshes the layout, with the list just cleared.
        if (TextUtils.isEmpty(linkStr)) {
            getMManagerSpeakLayout().refreshManager(getMManagerSpeakList())
        } else {
            // Kotlin split keeps empty pieces and duplicates, so "a,,b," yields four entries: "a",
            // "", "b", "".
            val ele = linkStr.split(",")
            getMManagerSpeakList().addAll(ele)
            getMManagerSpeakLayout().refreshManager(getMManagerSpeakList())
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
            rejectLinkInvite(inviteId, "当前正在PK,无法连麦")
            return
        }

        if (mIsTalkMute) {
            rejectLinkInvite(inviteId, "该用户已被禁言，无法连麦")
            return
        }
        // Each request replaces invitePop, and getInvitePop returns only the latest one.
        invitePop = NormalTipsPop.Builder(this@TRTCAudienceRoomActivity)
            .setTitle("连麦请求")
            .setInfo(reason)
            .setCancelStr("拒绝")
            .setConfirmStr("同意")
            .build()
        invitePop?.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            // The popup is dismissed before the reply is sent, whichever button is pressed.
            override fun cancelClick() {
                invitePop?.dismiss()
                rejectLinkInvite(inviteId)
            }

            override fun confirmClick() {
                invitePop?.dismiss()
                acceptLinkInvite(inviteId)
            }
        })
        invitePop?.showPopupWindow()
    }

}
