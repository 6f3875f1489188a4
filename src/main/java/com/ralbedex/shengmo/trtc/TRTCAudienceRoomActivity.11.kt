package com.ralbedex.shengmo.trtc

import android.content.DialogInterface
import android.os.Build
import android.view.View
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.view.LiveLinkMicUserPop
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.qnlive.utils.PermissionChecker
import com.ralbedex.shengmo.qnlive.utils.ToastUtils
import com.ralbedex.shengmo.utils.ToastUtil
import com.ralbedex.shengmo.view.NormalTipsPop
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.LinkMicStateBean
import com.tencent.qcloud.tim.tuikit.live.bean.TimCustomMessage
import com.tencent.qcloud.tim.tuikit.live.component.link.ChooseLinkTypePanel
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef

class TRTCAudienceRoomActivity : BaseActivity() {

    /**
     * 当前是否开启了主播连线
     */
    private var mIsLinkStatus = false

    lateinit var mCloud: TRTCCloud

    //是否管理助手
    private var mIsAdmin: String? = null
    private var mIsGroupAdmin = false
    private var mAnchorId: String? = null
    // 当前是否被禁言
    private var mIsTalkMute = false
    private var linkMicUserPop: LiveLinkMicUserPop? = null
    /**
     * 当前管理连麦状态
     */
    private var mIsManagerSpeak = false
    /**
     * 当前是否请求管理连麦
     */
    private var mIsRequestManagerSpeak = false
    /**
     * 当前pk状态
     */
    private var mIsPkStatus = false
    /**
     * 当前是否开启了禁播
     */
    private var mIsLimitLive = false

    /**
     * 拒绝连线
     *
     * @param inviteId
     */
    fun rejectLinkInvite(inviteId: String?, rejectReason: String) {
        val model =
            ProfileManager.getInstance().userModel.userName + "拒绝连麦"
        // An empty reason falls back to "<userName>拒绝连麦".
        val s = if (rejectReason.isEmpty()) model else rejectReason
        V2TIMManager.getSignalingManager().reject(inviteId, IMProtocol.getJoinRspJsonStr(s), null)
    }

    /**
     * 接受连线
     *
     * @param inviteId
     */
    fun acceptLinkInvite(inviteId: String?) {
        val model =
            ProfileManager.getInstance().userModel.userName + "同意连麦"
        V2TIMManager.getSignalingManager().accept(inviteId, IMProtocol.getJoinRspJsonStr(model), null)
    }

    /**
     * 展示直播结束提示框
     */
    private fun showExitDialog(content: String) {
        val normalTipsPop = NormalTipsPop.Builder(this)
            .setTitle("直播结束啦！")
            .setInfo(content)
            .setCancelStr("")
            .setConfirmStr("好的")
            .build()
        // Touches outside do not close the tip. With an empty cancel label, the confirm button is
        // the way out, and it also finishes the activity.
        normalTipsPop.setOutSideTouchable(false)
        normalTipsPop.update()
        normalTipsPop.setOnPopClickListener(object : NormalTipsPop.OnPopClickListener {
            override fun cancelClick() {
                normalTipsPop.dismiss()
            }

            override fun confirmClick() {
                normalTipsPop.dismiss()
                finish()
            }
        })
        normalTipsPop.showPopupWindow()
    }

    /**
     * 是否主播连线中
     */
    fun getMIsLinkStatus(): Boolean {
        return mIsLinkStatus
    }

    fun setMIsLinkStatus(mIsLinkStatus: Boolean) {
        this.mIsLinkStatus = mIsLinkStatus
    }

    fun getMIsManagerSpeak(): Boolean {
        return mIsManagerSpeak
    }

    fun setMIsManagerSpeak(mIsManagerSpeak: Boolean) {
        this.mIsManagerSpeak = mIsManagerSpeak
    }

    /**
     * TRTC------------------------用户连线------------------------------
     */
    /**
     * 开麦
     */
    fun startLink() {
        // This only switches the TRTC role. Local audio and preview are started in onStartLink,
        // once the switch has succeeded.
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
    }

    /**
     * 开麦成功
     */
    fun onStartLink() {
        mCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        getMFlLinkSelf()!!.setVisibility(View.VISIBLE)
        mCloud.startLocalPreview(true, getMTxCouldSelf())
        setLinkState(3)
        refreshLinkButton()
        // The mic list popup is closed once the link succeeds.
        if (linkMicUserPop != null && linkMicUserPop!!.isShowing) {
            linkMicUserPop!!.dismiss()
        }
        // Camera choices made while not on the mic are only stored in mVideoMute by doCamera, so
        // they are applied here once the link succeeds. The false argument is passed to every
        // camera call on this path.
        if (mVideoMute) {
            doCameraClose(false)
        } else {
            if (mFrontCamera) {
                doCameraFront(false)
            } else {
                doCameraBack(false)
            }
        }
    }


    /**
     * 停止连麦
     */
    fun stopLink() {
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
    }

    /**
     * 停止连麦成功
     */
    fun onStopLink() {
        mCloud.stopLocalAudio()
        getMFlLinkSelf()!!.setVisibility(View.GONE)
        mCloud.stopLocalPreview()
        // This goes back to state 1, so doCamera only stores camera choices again.
        setLinkState(1)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.dismiss()
        }
    }

    /**
     * 接受管理连麦
     */
    fun startManagerSpeak() {
        // The video is muted before the role switch, so a manager link goes up as audio only,
        // unlike onStartLink, which starts the preview.
        mCloud.muteLocalVideo(true)
        mCloud.startLocalAudio()
        mCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
    }

    /**
     * 接受管理连麦成功
     */
    fun onStartManagerSpeak() {
        setLinkState(3)
        refreshLinkButton()
    }

    /**
     * 关闭管理连麦成功
     */
    fun onStopManagerSpeak() {
        mCloud.stopLocalAudio()
        // A manager link ends in the same state 1 as a normal link.
        setLinkState(1)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.dismiss()
        }
    }

    /**
     * 上报管理连麦
     */
    fun reportMangerSpeakRefresh() {
        // The own uid is dropped before reporting. The rest is joined with commas, so ["a","b"]
        // becomes "a,b" and an empty list becomes "".
        val mangerList = getMManagerSpeakLayout()!!.getMangerList()
        if (mangerList.contains(MyApp.uid)) {
            mangerList.remove(MyApp.uid)
        }
        val builder = StringBuilder("")
        for (uid: String? in mangerList) {
            builder.append(uid)
            builder.append(",")
        }
        var result = builder.toString()
        // The trailing comma is cut from the builder; without it the list would be reported as
        // "a,b,".
        result = if (result.endsWith(",")) builder.substring(
            0,
            builder.length - 1
        ) else builder.toString()

        HttpHelper.getInstance().updateManagerLinkMicList(result)
    }

    /**
     * TRTC------------------------用户连线 - 连线列表-----------------------------------------------
     */

    fun initRenderView() {
        getMFlLinkSelf()!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showAudienceCard(MyApp.uid)
            }
        })
        getMFlLinkOne()!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A slot can be clicked while its list entry is missing, so the index is checked
                // before reading it.
                if (getMLinkUserList().isEmpty()) return
                showAudienceCard(getMLinkUserList()[0])
            }
        })
        getMFlLinkTwo()!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getMLinkUserList()!!.size <= 1) return
                showAudienceCard(getMLinkUserList()[1])
            }
        })
        getMFlLinkThree()!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getMLinkUserList()!!.size <= 2) return
                showAudienceCard(getMLinkUserList()[2])
            }
        })
    }

    fun refreshRenderView() {
        // While linked, only the first two remote users get a slot, and slot three is left as it
        // is. When not linked, up to three users are shown; anyone past index 2 is not rendered.
        if (getMIsLinkStatus()) {
            getMFlLinkOne()!!.setVisibility(View.GONE)
            getMFlLinkTwo()!!.setVisibility(View.GONE)
            // A size of 0 leaves every slot hidden, since both branches hide the slots first.
            when (getMLinkUserList()?.size) {
                0 -> {

                }

                1 -> {
                    getMFlLinkOne()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[0], getMTxCouldOne())
                }

                else -> {
                    getMFlLinkOne()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[0], getMTxCouldOne())
                    getMFlLinkTwo()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[1], getMTxCouldTwo())
                }
            }
        } else {
            getMFlLinkOne()!!.setVisibility(View.GONE)
            getMFlLinkTwo()!!.setVisibility(View.GONE)
            getMFlLinkThree()!!.setVisibility(View.GONE)
            when (getMLinkUserList()?.size) {
                0 -> {

                }

                1 -> {
                    getMFlLinkOne()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[0], getMTxCouldOne())
                }

                2 -> {
                    getMFlLinkOne()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[0], getMTxCouldOne())
                    getMFlLinkTwo()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[1], getMTxCouldTwo())
                }

                else -> {
                    getMFlLinkOne()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[0], getMTxCouldOne())
                    getMFlLinkTwo()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[1], getMTxCouldTwo())
                    getMFlLinkThree()!!.setVisibility(View.VISIBLE)
                    mCloud.startRemoteView(getMLinkUserList()[2], getMTxCouldThree())
                }
            }
        }
    }

    private fun isPermissionOK(): Boolean {
        var isOk = true
        val permissionChecker = PermissionChecker(this)
        // Runtime permissions exist only from API 23, so below that the check always passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && !permissionChecker.checkPermission()
        ) {
            isOk = false
        }
        if (!isOk) {
            ToastUtils.showShortToast(this, "连麦需要授权权限")
        }
        return isOk
    }


    /**
     * TRTC------------------------用户连线 - 连线列表------------------------------
     */
    // 连麦状态
    private var linkState = 0
    fun getLinkState(): Int {
        return linkState
    }

    fun setLinkState(linkState: Int) {
        this.linkState = linkState
    }

    private var isOpenCamera = false
    fun isOpenCamera(): Boolean {
        return isOpenCamera
    }

    fun setOpenCamera(isOpenCamera: Boolean) {
        this.isOpenCamera = isOpenCamera
    }

    fun getLiveLinkMicUserPop(): LiveLinkMicUserPop? {
        return linkMicUserPop
    }

    fun setLiveLinkMicUserPop(liveLinkMicUserPop: LiveLinkMicUserPop?) {
        linkMicUserPop = liveLinkMicUserPop
    }

    /**
     *
     * 主播连麦列表 切换摄像头
     */
    private var mFrontCamera = false

    /**
     * 上次开启摄像头状态
     */
    private var mVideoMute = false
    fun showLinkMicUserPop() {
        val stateBean = LinkMicStateBean()
        stateBean.anchorId = (mAnchorId)
        // The popup gets a snapshot of the current state, and the camera flag is the inverse of
        // mVideoMute.
        stateBean.isCameraOpen = (!mVideoMute)
        stateBean.linkState = (linkState)
        stateBean.isLimitLive = (mIsLimitLive)
        linkMicUserPop = LiveLinkMicUserPop(this, stateBean)
        if (linkMicUserPop != null) {
            linkMicUserPop!!.showPopupWindow()
        }
        linkMicUserPop!!.setOnLiveUserListener(object : LiveLinkMicUserPop.OnLiveUserListener {
            override fun onLiveUserClick(tcm: TimCustomMessage) {
                showAudienceCard(tcm.uid)
            }

            override fun onLiveUserDoCamera(isOpen: Boolean) {
                doCamera(isOpen)
            }

            override fun onLiveUserLink(type: Int) {
                if (!isPermissionOK()) {
                    return
                }
                doLinkAnchor(type)
            }

            override fun onLiveUserKickMic(tcm: TimCustomMessage) {
                showKickTipDialog(tcm.uid, null)
            }


        });
    }

    /**
     * The camera is switched right away only when linkState is 3, the value set after a successful
     * link. In any other state the choice is kept in mVideoMute and applied later by onStartLink.
     */
    fun doCamera(isOpen: Boolean) {
        if (linkState == 3) {
            if (!isOpen) {
                doCameraClose()
            } else {
                if (mFrontCamera) {
                    doCameraFront()
                } else {
                    doCameraBack()
                }
            }
        } else {
            mVideoMute = !isOpen
        }
    }

    fun doLinkAnchor(type: Int) {
        // Type 1 requests a link, 2 cancels a pending request and 3 leaves the mic. Only a manager
        // helper ("1") or a group admin gets to choose the link type.
        when (type) {
            1 -> {
                if ("1" == mIsAdmin || mIsGroupAdmin) {
                    showLinkTypePop()
                } else {
                    requestLinkNormal()
                }
            }

            2 -> {
                cancelRequestLink()
            }

            3 -> {
                stopLink()
            }
        }
    }

    fun getMIsRequestManagerSpeak(): Boolean {
        return mIsRequestManagerSpeak
    }

    fun setMIsRequestManagerSpeak(mIsRequestManagerSpeak: Boolean) {
        this.mIsRequestManagerSpeak = mIsRequestManagerSpeak
    }

    fun showLinkTypePop() {
        // No link type can be chosen while a PK is running.
        if (mIsPkStatus) {
            "正在pk中，无法连麦".showToast()
            return
        }
        val pop = ChooseLinkTypePanel(this)
        pop.setPkStopListener(object : ChooseLinkTypePanel.OnChooseLinkTypeListener {
            override fun onChooseUserLink() {
                requestLinkNormal()
            }

            override fun onChooseManagerLink() {
                reportLinkManager()
            }
        })
        // The popup is reset on every dismissal, whether a link type was chosen or not.
        pop.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                getLiveLinkMicUserPop()!!.doLinkRequestSuc()
            }

        })
        pop.show()
    }


    // 普通连线 - 请求连麦
    fun requestLinkNormal() {
        if (mIsTalkMute) {
            "当前被禁言，无法连麦".showToast()
            return
        }
        // This clears any earlier manager request flag, so the following request counts as a
        // normal link.
        mIsRequestManagerSpeak = false
        requestLink(ProfileManager.getInstance().userModel.userName + " 申请连麦")
    }


    var inviteId: String = ""
    fun reportLinkManager() {
        // This is set before the invite goes out, so later link callbacks can tell a manager link
        // from a normal one.
        mIsRequestManagerSpeak = true
        IMProtocol.getJoinReqJsonStr("manager")
        // The returned invite id is kept in inviteId. The invite reaches the anchor only while the
        // anchor is online (true) and times out after 15 seconds.
        inviteId =
            V2TIMManager.getSignalingManager()
                .invite(
                    mAnchorId,
                    IMProtocol.getJoinReqJsonStr("manager"),
                    true,
                    null,
                    15,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                        }

                        // On failure the error code and text are shown, and the popup's request
                        // state is reset through doLinkRequestSuc.
                        override fun onError(code: Int, desc: String) {
                            ToastUtil.show(this@TRTCAudienceRoomActivity, code.toString() + desc)
                            if (getLiveLinkMicUserPop() != null) {
                                getLiveLinkMicUserPop()!!.doLinkRequestSuc()
                            }
                        }
                    })
    }
}
