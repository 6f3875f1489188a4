package com.ralbedex.shengmo.trtc

import android.view.View
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.qnlive.ui.LinkRequestPop
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerLayout
import com.tencent.qcloud.tim.tuikit.live.component.manager.LiveManagerTipPanel
import com.tencent.qcloud.tim.tuikit.live.component.pk.PkStopTipPanel
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import org.feezu.liuli.timeselector.Utils.TextUtil

/**
 * Anchor side of a live room: link-mic requests, up to three linked-user video slots, manager mic
 * control, PK prompts and screen capture.
 */
class TRTCAnchorRoomActivity : BaseActivity() {

    var mScreenCaptureMode = false

    var mPkAnchorId: String = ""

    lateinit var mCloud: TRTCCloud


    fun initRenderView() {
        // The index checks matter because the list can shrink after the view was drawn. A tap on
        // an empty slot does nothing.
        mIvLinkOneClose.setOnClickListener { if (mLinkUserList.isNotEmpty()) kickOutLink(mLinkUserList[0]) }
        mIvLinkTwoClose.setOnClickListener { if (mLinkUserList.size > 1) kickOutLink(mLinkUserList[1]) }
        mIvLinkThreeClose.setOnClickListener { if (mLinkUserList.size > 2) kickOutLink(mLinkUserList[2]) }
        mFlLinkOne.setOnClickListener {
            if (mLinkUserList.isNotEmpty())
                showAudienceCard(mLinkUserList[0])
        }
        mFlLinkTwo.setOnClickListener {
            if (mLinkUserList.size > 1)
                showAudienceCard(mLinkUserList[1])
        }
        mFlLinkThree.setOnClickListener {
            if (mLinkUserList.size > 2)
                showAudienceCard(mLinkUserList[2])
        }
    }

    /**
     * Kicking is sent as a signaling invite whose payload is the kick-out JSON, not as a call that
     * removes the user directly.
     */
    fun kickOutLink(userId: String) {
        //踢人
        V2TIMManager.getSignalingManager().invite(userId, IMProtocol.getKickOutJoinJsonStr(), true, null, 0, null)
    }

    /**
     * Reports the current linked users to the server, hides all three slots, then shows one slot
     * per user for the first three. With four users, slots one to three show users 0, 1 and 2, and
     * the fourth gets no view.
     */
    fun refreshRenderView() {
        LogUtil.d("refresh renderView" + mLinkUserList.size)
        reportLinkUser()
        mFlLinkOne.visibility = View.GONE
        mFlLinkTwo.visibility = View.GONE
        mFlLinkThree.visibility = View.GONE
        // An empty list leaves all three slots hidden.
        when (mLinkUserList.size) {
            0 -> {
            }
            1 -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)
            }
            2 -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)

                mFlLinkTwo.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)
            }
            else -> {
                mFlLinkOne.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[0], mTxCouldOne)

                mFlLinkTwo.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[1], mTxCouldTwo)

                mFlLinkThree.visibility = View.VISIBLE
                mCloud.startRemoteView(mLinkUserList[2], mTxCouldThree)
            }
        }
    }

    /**
     * True once three users are linked, which fills every render slot.
     */
    fun checkLinkNumLimit(): Boolean {
        return mLinkUserList.size > 2
    }

    /*连麦相关*/
    fun rejectLinkInvite(inviteId: String?, reason: String?) {
        val callback = object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String?) {
            }
        }
        val linkReject = IMProtocol.getJoinRspJsonStr(reason)
        V2TIMManager.getSignalingManager().reject(inviteId, linkReject, callback)
    }

    fun acceptLinkInvite(inviteId: String?) {
        val linkReject = IMProtocol.getJoinRspJsonStr("同意连麦")
        V2TIMManager.getSignalingManager().accept(inviteId, linkReject, null)
    }

    var linkRequestPop: LinkRequestPop? = null

    /**
     * 展示连麦申请的用户
     */
    fun showLinkRequestUserPop() {
        linkRequestPop = LinkRequestPop(this, linkRequestUserList)
        linkRequestPop!!.showPopupWindow()
        linkRequestPop!!.setOnLinkPopListener(object : LinkRequestPop.OnLinkPopListener {
            override fun doLinkAgree(uid: String) {
                // The user is answered only if an invite id was recorded for them. They are then
                // removed so the same request cannot be answered twice.
                val inviteId = requestLinkMap.get(uid)
                if (!TextUtil.isEmpty(inviteId)) {
                    acceptLinkInvite(inviteId)
                    //连麦列表移出
                    removeLinkUser(uid)
                    refreshLinkUserListPop()
                    refreshLinkButtonState()
                }
            }

            override fun doLinkReject(uid: String) {
                val inviteId = requestLinkMap.get(uid)
                if (!TextUtil.isEmpty(inviteId)) {
                    rejectLinkInvite(inviteId, "主播拒绝了连麦申请")
                    removeLinkUser(uid)
                    refreshLinkUserListPop()
                    refreshLinkButtonState()
                }
            }
        })
    }

    /**
     * 刷新连麦按钮的状态
     */
    fun refreshLinkButtonState() {
        if (linkRequestUserList.isEmpty()) {
            tvLiveRoomLinkRequest.visibility = View.GONE
        } else {
            tvLiveRoomLinkRequest.visibility = View.VISIBLE
        }
    }

    /**
     * 记录连麦的数据
     */
    fun addLinkUser(userId: String?, inviteId: String?) {
        // Both ids must be non-null, or this throws. A repeated userId replaces its invite id in
        // the map but is added to the list a second time.
        requestLinkMap[userId!!] = inviteId!!
        linkRequestUserList.add(userId)
    }

    /**
     * 移除id
     */
    fun removeLinkUser(userId: String?) {
        // A null id does nothing. The list drops only the first matching entry.
        userId?.let { requestLinkMap.remove(it) }
        userId?.let { linkRequestUserList.remove(it) }
    }

    /**
     * 通过invite id 移除连麦数据
     */
    fun removeLinkUserByInviteId(inviteId: String) {
        // iterate over a copy, removeLinkUser modifies the map
        for (uid in requestLinkMap.keys.toList()) {
            // Every user recorded with this invite id is removed, and the button state is
            // refreshed after each removal.
            if (inviteId == requestLinkMap[uid]) {
                removeLinkUser(uid)
                refreshLinkButtonState()
            }
        }
    }

    /**
     * 刷新连麦列表pop
     */
    fun refreshLinkUserListPop() {
        linkRequestPop?.let {
            if (it.isShowing) {
                it.refreshData(linkRequestUserList)
            }
        }
    }

    /**
     * 初始化连麦请求的layout
     */
    fun initRequestLinkLayout() {
        tvLiveRoomLinkRequest.setOnClickListener { showLinkRequestUserPop() }
    }

    /**
     * 自动同意连麦申请
     */
    fun autoAgreeLinkRequest(inviteId: String) {
        acceptLinkInvite(inviteId)
    }

    /**
     * 初始化管理连麦的layout
     */
    fun initManagerSpeakLayout() {
        mManagerSpeakLayout.setOnLiveManagerListener(object : LiveManagerLayout.OnLiveManagerListener {
            override fun doManagerClick(uid: String?) {
                showManagerTipPop(uid)
            }
        })
    }

    fun showManagerTipPop(uid: String?) {
        // Defaults to unmuted when uid is null or the user has no stored mute state.
        var mute = false
        //默认是打开的状态 这里判断一下是否需要静音
        uid?.let {
            val get = managerMuteMap.get(it)
            if (get != null) {
                mute = get
            }
        }
        val liveManagerTipPanel = LiveManagerTipPanel(this, uid, mute)
        liveManagerTipPanel.setCanceledOnTouchOutside(true)
        liveManagerTipPanel.setTipListener(object : LiveManagerTipPanel.OnManagerTipListener {
            override fun onManagerMute(uid: String, isMute: Boolean) {
                mCloud.muteRemoteAudio(uid, isMute)
                // The choice is stored so the next panel for this user opens with the same mute
                // state.
                managerMuteMap.put(uid, isMute)
                if (isMute) {
                    com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage("静音场控成功")
                } else {
                    com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage("取消静音场控")
                }
                liveManagerTipPanel.dismiss()
            }

            override fun onManagerKick(uid: String) {
                kickOutLink(uid)
                ToastUtil.toastShortMessage("下麦成功")
                liveManagerTipPanel.dismiss()
            }
        })
        liveManagerTipPanel.show()
    }

    /**
     * 添加可以连麦的管理
     */
    fun addManagerSpeak(uid: String) {
        // The contains check keeps the list free of duplicates, and the server is only updated
        // when the list actually changes.
        if (!mManagerSpeakUserList.contains(uid)) {
            mManagerSpeakUserList.add(uid)
            mManagerSpeakLayout.addManager(uid)
            reportManagerSpeak()
        }
    }

    /**
     * 删除可以连麦的管理
     */
    fun removeManagerSpeak(uid: String) {
        if (mManagerSpeakUserList.contains(uid)) {
            mManagerSpeakUserList.remove(uid)
            mManagerSpeakLayout.removeManager(uid)
            reportManagerSpeak()
        }
    }

    /**
     * 上传服务器关于场控连麦的数据
     */
    private fun reportManagerSpeak() {
        // Joins the ids with commas and drops the trailing comma, for example ["a", "b"] becomes
        // "a,b". With no ids, nothing is appended and no trim happens.
        val builder = StringBuilder("")
        for (data in mManagerSpeakUserList) {
            builder.append(data)
            builder.append(",")
        }
        var linkUodId = builder.toString()
        if (linkUodId.endsWith(",")) {
            linkUodId = builder.substring(0, builder.length - 1)
        }
        HttpHelper.getInstance().updateManagerLinkMicList(linkUodId)
    }

    /**
     * 上传服务器关于用户连麦的数据
     */
    private fun reportLinkUser() {
        val builder = StringBuilder("")
        for (data in mLinkUserList) {
            builder.append(data)
            builder.append(",")
        }
        var linkUodId = builder.toString()
        if (linkUodId.endsWith(",")) {
            linkUodId = builder.substring(0, builder.length - 1)
        }
        HttpHelper.getInstance().updateLiveLinkMicList(linkUodId)
    }

    /*PK 相关start*/
    fun showStopPkTips() {
        val pkStopTipPanel = PkStopTipPanel(this, "")
        pkStopTipPanel.setCanceledOnTouchOutside(true)
        pkStopTipPanel.setPkStopListener(object : PkStopTipPanel.OnPkStopListener {
            override fun onPkQuit() {
                reportStopPkByQuit(mPkAnchorId)
            }

            override fun onPkAgain() {
                // A new PK can only be requested while the PK view reports link status.
                if (mPkViewLayout.isLinkStatus) {
                    retryPk()
                } else {
                    ToastUtil.show("pk完成之后，才能再次发起Pk")
                }
            }
        })
        pkStopTipPanel.show()
    }

    fun reportStopPkByQuit(pkAnchorId: String?) {
        mPkViewLayout.hidePkView()
        onStopPk()
    }

    fun stopPk(pkAnchorId: String?) {
        HttpHelper.getInstance().stopPk(pkAnchorId, object : HttpCodeListener {
            override fun onSuccess(data: String?, code: Int) {
            }

            override fun onFail(data: String?, code: Int) {
            }
        })
    }

    //重新发起pk
    fun retryPk() {
        HttpHelper.getInstance().retryPk(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                ToastUtil.show(this@TRTCAnchorRoomActivity, "邀请成功")
            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(this@TRTCAnchorRoomActivity, msg)
            }
        })
    }

    fun responseAnchorPk(type: Int) {
        HttpHelper.getInstance().responsePkAgain(type, mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    /**
     * 暂停美颜
     */
    fun closeBeauty() {
        // Only sets the flag, and the beauty pipeline is not touched here.
        isScreenIng = true
    }

    fun openBeauty() {
        isScreenIng = false
    }

    var isScreenIng = false

    /**
     * Both tasks go on the same view's queue, so the local preview is stopped 200 ms before screen
     * capture starts.
     */
    fun tryToScreenCapture() {
        mTopBarLayout.postDelayed({
            mCloud.stopLocalPreview()
        }, 800)
        mTopBarLayout.postDelayed({
            val param = TRTCCloudDef.TRTCVideoEncParam()
            // Encoder settings for the screen share are 20 fps, 2000 kbps and portrait layout.
            param.videoResolution = 112
            param.videoFps = 20
            param.videoBitrate = 2000
            param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
            mCloud.startScreenCapture(param, null)
        }, 1000)
    }

    fun doScreenCaptureSuc() {
        showCaptureView()
    }
}
