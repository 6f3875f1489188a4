package com.ralbedex.shengmo.trtc

import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LivePlayBackInfoPop
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop
import com.tencent.qcloud.tim.tuikit.live.bean.LiveRoomInfo
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean
import com.tencent.qcloud.tim.tuikit.live.component.common.CircleImageView
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.bean.LiveMethodEvent
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoomDef
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.FinishDetailDialog
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class TRTCAnchorRoomActivity : BaseActivity() {

    var mScreenCaptureMode = false


    private var mVideoMute = false
    var mAudioMute = false
    private var mIsLimitLive = false
    private var mIsLimitAudio = false
    var mIsGroupAdmin = false
    var mIsPkStatus = false
    var mIsTalkMute = false
    private var mLocalBeans: Long = 0
    lateinit var mSelectMemberView: SelectMemberView
    private var mStartTime: Long = 0
    private var mTotalMemberCount = 0
    private var mRoomId = "0"
    private var mFrontCamera = false
    var mBackgroundColor: String = ""
    var mWealth_val: String = ""
    var mWealth_val_switch: String = ""
    var mName_color: String = ""
    var mAnchorLevel: String = ""
    var mAudienceLevel: String = ""
    var mUserNoble: String = ""
    var mRoleUrl: String = ""
    private var mAnchorId: String? = null

    /**
     * Anchor fields are copied only when the room's uid equals mAnchorId. Otherwise an empty
     * LiveAnchorInfo is shown and the follow state is left unchanged. Beans and title are updated
     * in both cases.
     */
    private fun updateTopToolBarFromPlatform(liveRoomInfo: LiveRoomInfo) {
        val info = TRTCLiveRoomDef.LiveAnchorInfo()
        if (liveRoomInfo.data.uid == mAnchorId) {
            info.userId = liveRoomInfo.data.uid
            info.userName = liveRoomInfo.data.nickname
            info.avatarUrl = liveRoomInfo.data.head_pic
            info.sex = liveRoomInfo.data.sex
            info.type = liveRoomInfo.data.role
            info.age = liveRoomInfo.data.age
            info.watchNo = liveRoomInfo.data.watchsum
            mTopBarLayout.setHasFollowed(true)
        }
        mTopBarLayout.setAnchorInfo(info)
        mTopBarLayout.updateCurrentBeansCount(liveRoomInfo.data.beans_current_count)
        mTopBarLayout.updateLiveTitle(liveRoomInfo.data.live_title)
    }

    /**
     * An error exit offers only the positive button, which leads to the finish summary. A normal
     * exit also gets a negative button that just dismisses, so the anchor stays live.
     */
    fun showExitInfoDialog(msg: String?, isError: Boolean) {
        val dialogFragment = ExitConfirmDialog()
        dialogFragment.isCancelable = false
        dialogFragment.setMessage(msg)
        if (dialogFragment.isAdded) {
            dialogFragment.dismiss()
            return
        }
        if (isError) {
            dialogFragment.setPositiveClickListener {
                dialogFragment.dismiss()
                showPublishFinishDetailsDialog()
            }
            dialogFragment.show(supportFragmentManager, "ExitConfirmDialog")
            return
        }
        dialogFragment.setPositiveClickListener {
            dialogFragment.dismiss()
            showPublishFinishDetailsDialog()
        }
        dialogFragment.setNegativeClickListener {
            dialogFragment.dismiss()
        }
        dialogFragment.show(supportFragmentManager, "ExitConfirmDialog")
    }

    protected fun showPublishFinishDetailsDialog() {
        val bundle = Bundle()
        var liveTime = 0L
        // Stays 0 while mStartTime is still 0, so a room that never started reports no duration
        // and is never recorded.
        if (mStartTime != 0L) {
            // Whole seconds elapsed. For example, a start 361500 ms ago gives 361, which passes
            // the 300-second limit below.
            liveTime = (System.currentTimeMillis() - mStartTime) / 1000
        }
        // Record only when the live lasted at least 300 seconds and recording is on
        val isRecord = liveTime >= 300 && 1 == mPreviewLayout.record
        // The duration, bean count and audience count are fixed when the dialog is built. Later
        // changes to these fields do not reach it.
        val dialog = FinishDetailDialog(mRoomId, isRecord)
        bundle.putString("live_total_time", UIUtil.formattedTime(liveTime))
        bundle.putString("anchor_local_beans", String.format(Locale.CHINA, "%d", mLocalBeans))
        bundle.putString("total_audience_count", String.format(Locale.CHINA, "%d", mTotalMemberCount))
        dialog.arguments = bundle
        dialog.isCancelable = false
        if (dialog.isAdded) {
            dialog.dismiss()
        } else {
            dialog.show(supportFragmentManager, "")
        }
    }

    /**
     * Runs on the main thread because it opens a popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLiveEvent2(event:LiveMethodEvent){
        when(event.type){
            "onSetPlayBackTicket"->{
                showSetTickPop()
            }
        }
    }
    /**
     * Any dismissal of this popup finishes the activity, including closing it without setting
     * anything.
     */
    fun showSetTickPop(){
        val livePlayBackInfoPop = LivePlayBackInfoPop(this,"",false,0)
        livePlayBackInfoPop.showPopupWindow()
        livePlayBackInfoPop.onDismissListener = object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                finish()
            }

        }
    }

    //用mAnchorUserIdList和mTopIdList的数据更新观众列表
    fun updateTopAudienceInfoFromPlatform(mAnchorUserIdList: MutableList<String>?, mTopIdList: MutableList<String>?) {
        // When the normal list is null or empty, the top list is not updated either. The top list
        // may still be passed on as null.
        if (mAnchorUserIdList!=null&&mAnchorUserIdList.isNotEmpty()) {
            updateTopAudienceList(mTopIdList)
            updateNormalAudienceList(mAnchorUserIdList)
        }
    }

    fun updateNormalAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.addAudienceListUser(userList)
    }

    fun updateTopAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.setAudienceTopListUser(userList)
    }

    private fun initBottomToolBar() {
        mBottomBarLayout.setOnTextSendListener(TextSendDelegate(this))
        updateBottomFunctionLayout()
    }

    /**
     * The buttons are chosen from mScreenCaptureMode and mIsLimitLive at the time of the call.
     * Call this again after either one changes. In capture mode the PK and settings buttons are
     * left out. With mIsLimitLive the capture button is left out.
     */
    private fun updateBottomFunctionLayout() {
        val shareView = CircleImageView(this)
        val pkView = CircleImageView(this)
        val messageView = CircleImageView(this)
        val giftView = CircleImageView(this)
        val lotteryDraw = CircleImageView(this)
        val setView = CircleImageView(this)
        val screenCapture = CircleImageView(this)
        pkView.setImageResource(R.drawable.live_pk_btn_icon)
        pkView.setOnClickListener {
            if(mIsPkStatus){
                showStopPkTips()
            }
            else {
                getPkList()
            }
        }
        shareView.setImageResource(R.drawable.ic_live_share)
        shareView.setOnClickListener {
           showSharePanel()
        }
        messageView.setImageResource(R.drawable.live_message_btn_icon)
        messageView.setOnClickListener {
            showConversationPop()
        }
        giftView.setImageResource(R.drawable.live_gift_btn_icon)
        giftView.setOnClickListener {
            showGiftPanel()
        }
        lotteryDraw.setImageResource(R.drawable.ic_live_bottom_lottery_draw)
        lotteryDraw.setOnClickListener {
            showLotteryPanel()
        }
        setView.setImageResource(R.drawable.live_setting_btn_icon)
        setView.setOnClickListener {
            showLiveAnchorSettingPop()
        }
        screenCapture.setImageResource(R.drawable.ic_live_room_screen_capture)
        // Reads mScreenCaptureMode at click time, so one button both starts and stops capture.
        screenCapture.setOnClickListener {
            if (mScreenCaptureMode) {
                stopScreenCapture()
            } else {
                tryToScreenCapture()
            }
        }
        // Insertion order is the order the buttons are shown in.
        val buttonList: ArrayList<View> = ArrayList()
        buttonList.add(shareView)
        if(!mScreenCaptureMode) {
            buttonList.add(pkView)
        }
        buttonList.add(messageView)
        buttonList.add(giftView)
        buttonList.add(lotteryDraw)
        if(!mScreenCaptureMode) {
            buttonList.add(setView)
        }
        if(!mIsLimitLive) {
            buttonList.add(screenCapture)
        }
        mBottomBarLayout.setRightButtonsLayout(buttonList)
    }

    fun showLiveAnchorSettingPop() {
        // The popup gets a snapshot of the current flags. Its callbacks change state only through
        // the handlers below.
        val liveSettingStateBean = LiveSettingStateBean(mAudioMute, mVideoMute, mFrontCamera)
        liveSettingStateBean.isLiveLimit =  mIsLimitLive
        liveSettingStateBean.isAudioLimit =  mIsLimitAudio
        val liveAnchorSettingPop = LiveAnchorSettingPop(this, liveSettingStateBean  )
        liveAnchorSettingPop.showPopupWindow()
        liveAnchorSettingPop.setOnLiveSettingListener(object :LiveAnchorSettingPop.OnLiveSettingListener{
            override fun onChooseCameraFront() {
                doCameraFront()
            }

            override fun onChooseCameraBack() {
                doCameraBack()
            }

            override fun onChooseCameraClose() {
                doCameraClose()
            }

            override fun onChooseAudioOpen() {
                mAudioMute = false
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioClose() {
                mAudioMute = true
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioSetting() {
                // Audio settings are ignored while the microphone is muted.
                if (mAudioMute)
                    return
                // The isShowing check keeps the panel from being shown again while it is already
                // open.
                if (!mAudioPanel.isShowing)
                    mAudioPanel.show()
            }

            override fun onChooseBeauty() {
                showBeautyPanel()
            }

            override fun onChooseManagerSpeak() {

            }

        })

            }
    fun initPkViewLayout() {
        mPkViewLayout.setIsAnchor(false)
        mPkViewLayout.setOnPkViewListener(object : TRTCPkViewLayout.OnPkViewListener{
            override fun doPkAudienceClick(uid:String,otherUid: String,isUs:Boolean) {
                showPkTopAudienceView(uid,otherUid,isUs)
            }
            override fun doPkOtherAnchorClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun onPkTimeOut(uid: String?) {
                //上报服务器PK结束
                reportCompletePk(uid)
            }

            override fun onPunishTimeOut(uid: String?) {
                // After the punishment phase times out, the view goes back to the link layout.
                mPkViewLayout.showLinkView()
            }

            override fun onMuteOtherVoice(uid: String?, name: String?, isMute: Boolean) {

            }
        })
    }
}
