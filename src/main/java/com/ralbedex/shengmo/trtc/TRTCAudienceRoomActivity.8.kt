package com.ralbedex.shengmo.trtc

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.view.LiveAnchorSettingPop
import com.ralbedex.shengmo.utils.GsonUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.tuikit.live.bean.LiveSettingStateBean
import com.tencent.qcloud.tim.tuikit.live.component.common.CircleImageView
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.component.input.InputTextMsgDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.ExitConfirmDialog
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget.FinishDetailDialog
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil
import java.util.ArrayList
import java.util.Locale

/**
 * Audience side of a live room. It builds the bottom toolbar, the settings pop, the PK view and
 * the exit and finish dialogs from the state flags below.
 */
class TRTCAudienceRoomActivity : BaseActivity() {
    private var mIsLinkStatus = false
    private var mIsLimitLive = false
    var mAudioMute = false
    private var mVideoMute = false
    private var mFrontCamera = false
    private var mIsManagerSpeak = false
    var mIsGroupAdmin = false
    var mIsTalkMute = false
    /**
     * Zero means no start time has been recorded, and the finish summary then reports zero elapsed
     * time.
     */
    private var mStartTime: Long = 0
    private var mLocalBeans: Long = 0
    private var mTotalMemberCount = 0
    var mIsPkStatus = false
    var mRoomId: String = "0"
    var mTargetPkRoomToken: String = ""
    lateinit var mSelectMemberView: SelectMemberView

    var requestPkMap: Map<String, String>? = null

    lateinit var mTvTask: TextView
    var mUserNoble: String = ""
    var mBackgroundColor: String = ""
    var mWealth_val: String = ""
    var mWealth_val_switch: String = ""
    var mName_color: String = ""
    var mAnchorLevel: String = ""
    var mAudienceLevel: String = ""

    fun showExitInfoDialog(msg: String?, isError: Boolean) {
        val dialogFragment: ExitConfirmDialog = ExitConfirmDialog()
        dialogFragment.setCancelable(false)
        dialogFragment.setMessage(msg)
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss()
            return
        }
        // On error there is no cancel button. The only way out is confirming, which always leads
        // on to the finish summary.
        if (isError) {
            dialogFragment.setPositiveClickListener(object :
                ExitConfirmDialog.PositiveClickListener {
                override fun onClick() {
                    dialogFragment.dismiss()
                    showPublishFinishDetailsDialog()
                }
            })
            dialogFragment.show(getSupportFragmentManager(), "ExitConfirmDialog")
            return
        }
        dialogFragment.setPositiveClickListener(object : ExitConfirmDialog.PositiveClickListener {
            override fun onClick() {
                dialogFragment.dismiss()
                showPublishFinishDetailsDialog()
            }
        })
        dialogFragment.setNegativeClickListener(object : ExitConfirmDialog.NegativeClickListener {
            override fun onClick() {
                dialogFragment.dismiss()
            }
        })
        dialogFragment.show(getSupportFragmentManager(), "ExitConfirmDialog")
    }

    protected fun showPublishFinishDetailsDialog() {
        val dialog: FinishDetailDialog = FinishDetailDialog(mRoomId, false)
        val bundle: Bundle = Bundle()
        bundle.putString(
            "live_total_time",
            UIUtil.formattedTime(if (mStartTime != 0L) (System.currentTimeMillis() - mStartTime) / 1000 else 0)
        )
        // A fixed locale keeps the digits the same whatever the device locale is.
        bundle.putString(
            "anchor_local_beans",
            String.format(Locale.CHINA, "%d", mLocalBeans)
        )
        bundle.putString(
            "total_audience_count",
            String.format(Locale.CHINA, "%d", mTotalMemberCount)
        )
        dialog.arguments = bundle
        dialog.setCancelable(false)
        if (dialog.isAdded()) {
            dialog.dismiss()
        } else {
            dialog.show(getSupportFragmentManager(), "")
        }
    }

    fun updateTopAudienceInfoFromPlatform(
        mAnchorUserIdList: MutableList<String>?,
        mTopIdList: MutableList<String>?
    ) {
        // A null or empty anchor list skips both updates, so the top list is left unchanged too.
        if (mAnchorUserIdList == null || mAnchorUserIdList.isEmpty()) {
            return
        }
        // The top list is set first, then the normal users are added.
        updateTopAudienceList(mTopIdList)
        updateNormalAudienceList(mAnchorUserIdList)
    }

    fun updateNormalAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.addAudienceListUser(userList)
    }

    fun updateTopAudienceList(userList: MutableList<String>?) {
        mTopBarLayout.setAudienceTopListUser(userList)
    }

    private fun initBottomToolBar() {
        mBottomBarLayout.setOnTextSendListener(object : InputTextMsgDialog.OnTextSendDelegate {
            override fun onTextSend(msg: String?, tanmuOpen: Boolean) {
            }
        })
        updateBottomFunctionLayout()
    }

    private fun updateBottomFunctionLayout() {
        val mIvMessage: CircleImageView = CircleImageView(this)
        mIvMessage.setImageResource(R.drawable.ic_live_share)
        mIvMessage.setOnClickListener(fun(view: View) {
            showSharePanel()
        })
        val mIvGift: CircleImageView = CircleImageView(this)
        mIvGift.setImageResource(R.drawable.live_gift_btn_icon)
        mIvGift.setOnClickListener(fun(view: View) {
            showGiftPanel()
        })
        val mLotteryDraw: CircleImageView = CircleImageView(this)
        mLotteryDraw.setImageResource(R.drawable.ic_live_bottom_lottery_draw)
        mLotteryDraw.setOnClickListener(fun(view: View) {
            showLotteryPanel()
        })

        val mIvSetting: CircleImageView = CircleImageView(this)
        mIvSetting.setImageResource(R.drawable.live_setting_btn_icon)
        mIvSetting.setOnClickListener(fun(view: View) {
            showLiveAudienceSettingPop()
        })
        // Hidden by default and shown only while linked to the mic or in manager speak. The flags
        // are read only when this layout is built, so a later status change needs a rebuild to
        // take effect.
        mIvSetting.setVisibility(View.GONE)
        if (mIsLinkStatus || mIsManagerSpeak) {
            mIvSetting.setVisibility(View.VISIBLE)
        }
        val mIvLink: CircleImageView = CircleImageView(this)
        mIvLink.setImageResource(R.drawable.live_linkmic_on)
        mIvLink.setOnClickListener(fun(view: View) {
            showLinkMicUserPop()
        })

        // The buttons are passed to the bar in this order.
        val rightActionViews: MutableList<View> = ArrayList<View>()
        rightActionViews.add(mIvMessage)
        rightActionViews.add(mIvLink)
        rightActionViews.add(mIvGift)
        rightActionViews.add(mLotteryDraw)
        rightActionViews.add(mIvSetting)
        mBottomBarLayout.setRightButtonsLayout(rightActionViews)
    }

    fun showLiveAudienceSettingPop() {
        // The pop gets a snapshot of the current flags, so it shows the state as of opening.
        val bean: LiveSettingStateBean = LiveSettingStateBean(mAudioMute, mVideoMute, mFrontCamera)
        bean.setLiveLimit(mIsLimitLive)
        val pop: LiveAnchorSettingPop = LiveAnchorSettingPop(this, false, bean)
        pop.showPopupWindow()
        pop.setOnLiveSettingListener(object : LiveAnchorSettingPop.OnLiveSettingListener {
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
                // The flag is set before muting so that the next pop shows the same state the SDK
                // was given.
                mAudioMute = false
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioClose() {
                mAudioMute = true
                mCloud.muteLocalAudio(mAudioMute)
            }

            override fun onChooseAudioSetting() {
                // The audio settings panel is not offered while the microphone is muted.
                if (mAudioMute) {
                    return
                }
                if (!mAudioPanel.isShowing) mAudioPanel.show()
            }

            override fun onChooseBeauty() {
                showBeautyPanel()
            }

            override fun onChooseManagerSpeak() {
            }
        })
    }

    fun initPkViewLayout() {
        // False puts the PK view in audience mode rather than anchor mode.
        mPkViewLayout.setIsAnchor(false)
        mPkViewLayout.setOnPkViewListener(object : TRTCPkViewLayout.OnPkViewListener {
            override fun onPunishTimeOut(uid: String?) {
                // When the punishment period ends, the view returns to the link layout.
                mPkViewLayout.showLinkView()
            }

            override fun onPkTimeOut(uid: String?) {
            }

            override fun doPkOtherAnchorClick(uid: String) {
                showAudienceCard(uid)
            }

            override fun onMuteOtherVoice(uid: String?, name: String?, isMute: Boolean) {
            }

            override fun doPkAudienceClick(uid: String, otherUid: String, isUs: Boolean) {
                showPkTopAudienceView(uid, otherUid, isUs)
            }
        })
    }

    private fun initSelectPkView() {
        mSelectMemberView = SelectMemberView(this)
        mSelectMemberView.setOnSelectedCallback(object : SelectMemberView.onSelectedCallback {
            override fun onSelected(seatIndex: Int, memberEntity: SelectMemberView.MemberEntity) {
                val param: String = IMProtocol.getPKReqJsonStr(mRoomId, MyApp.uid)
                // The invite goes only to an online user, with no offline push, and times out
                // after 15 seconds. Success and failure are both ignored.
                V2TIMManager.getSignalingManager().invite(
                    memberEntity.userId,
                    param,
                    true,
                    null,
                    15,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        override fun onError(code: Int, desc: String?) {
                        }
                    }
                )
                // The picker closes right after sending, without waiting for the invite result.
                mSelectMemberView.dismiss()
            }

            override fun onCancel() {
                mSelectMemberView.dismiss()
            }
        })
    }

    fun getPkList() {
        HttpHelper.getInstance().getPkAnchorList(object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val searchUserData: SearchUserData? = GsonUtil.GsonToBean(data, SearchUserData::class.java)
                // Unparseable data or a missing list ends quietly, as does a failed request. The
                // PK list is then not refreshed.
                if (searchUserData == null||searchUserData.data==null) {
                    return
                }
                getPkListDetail(searchUserData.data)
            }

            override fun onFail(errCode: Int, error: String) {
            }
        })
    }
}
