package com.ralbedex.shengmo.trtc

import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.View
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.sdk.bean.TiRotation
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.PkTokenBean
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.bean.SearchUserData
import com.ralbedex.shengmo.kt.ui.view.LivePkInvitedPop
import com.ralbedex.shengmo.kt.ui.view.LivePkTopAudiencePop
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONObject

class TRTCAnchorRoomActivity : BaseActivity() {

    lateinit var mCloud: TRTCCloud

    var mIsPkStatus = false
    var isAutoRefusePk = false
    lateinit var mSelectMemberView: SelectMemberView

    var requestPkMap: Map<String, String>? = null

    var mPkAnchorId: String = ""   //pk主播的ID
    var mTargetPkRoomToken: String = ""
    var mTargetPkRoomId: String = ""    //pk的房的roomId

    /**
     * 初始化PK连线的弹框
     */
    private fun initSelectPkView() {
        mSelectMemberView = SelectMemberView(this)
        mSelectMemberView!!.setOnSelectedCallback(object : SelectMemberView.onSelectedCallback {
            override fun onSelected(seatIndex: Int, memberEntity: SelectMemberView.MemberEntity) { //这里发送pk邀请，等待回复
                val data = IMProtocol.getPKReqJsonStr(mRoomId, MyApp.uid)
                // The invite goes only to online users and expires after 15 seconds. Send errors
                // are ignored.
                V2TIMManager.getSignalingManager().invite(memberEntity.userId, data, true,
                    null, 15, object : V2TIMCallback {
                        override fun onSuccess() {}
                        override fun onError(i: Int, s: String) {}
                    }
                )
                mSelectMemberView!!.dismiss()
            }

            override fun onCancel() {
                mSelectMemberView!!.dismiss()
            }
        })
    }

    /**
     * 获取pk的列表得到对应的房主ID和IM的ID
     */
    fun getPkList() {
        HttpHelper.getInstance().getPkAnchorList(object : HttpCodeListener {
            override fun onSuccess(data: String) {
                val listBean = GsonUtil.GsonToBean(data, SearchUserData::class.java)
                // A null body or null list leaves the dialog unopened.
                if (listBean != null && listBean.data != null) {
                    getPkListDetail(listBean.data)
                }
            }
            override fun onFail(code: Int, msg: String) {}
        })
    }

    /**
     * 获取pk列表的信息填充到dialog中
     */
    fun getPkListDetail(roomInfoList: List<ScenesRoomInfoBean>) {
        val userIdList: MutableList<String> = ArrayList()
        val pkAnchorMap = HashMap<String, String?>()
        for (bean in roomInfoList) {
            userIdList.add(bean.room_id.toString())
            pkAnchorMap[bean.room_id.toString()] = bean.nickname
        }
        // The dialog is shown at once and filled when the group lookup returns. An empty result
        // and a failure both end with the "no anchors" title and an empty list.
        mSelectMemberView!!.show()
        mSelectMemberView!!.refreshView()

        V2TIMManager.getGroupManager().getGroupsInfo(userIdList, object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
            override fun onSuccess(v2TIMGroupInfoResults: List<V2TIMGroupInfoResult>) {
                val memberList: MutableList<SelectMemberView.MemberEntity> = ArrayList()
                for (result in v2TIMGroupInfoResults) {
                    val member = SelectMemberView.MemberEntity()
                    member.userId = result.groupInfo.owner
                    member.userAvatar = result.groupInfo.faceUrl
                    // A room with no nickname in the server list falls back to the owner's user ID
                    // as its name.
                    if (pkAnchorMap.containsKey(result.groupInfo.groupID)) {
                        member.userName = pkAnchorMap[result.groupInfo.groupID]
                    } else {
                        member.userName = member.userId
                    }
                    // Group IDs here are the room IDs asked for above, so toInt() expects them to
                    // be numeric. A non-numeric ID throws.
                    member.roomId = result.groupInfo.groupID.toInt()
                    memberList.add(member)
                }
                if (memberList.size == 0) {
                    mSelectMemberView!!.setTitle("暂无可PK主播")
                } else {
                    mSelectMemberView!!.setTitle("PK列表")
                }
                mSelectMemberView!!.setList(memberList)
            }

            override fun onError(i: Int, s: String) {
                mSelectMemberView!!.setTitle("暂无可PK主播")
                val memberList: MutableList<SelectMemberView.MemberEntity> = ArrayList()
                mSelectMemberView!!.setList(memberList)
            }
        })
    }

    /**
     * 当接收到pk的请求的时候，填充对应的信息（主播收到）
     */
    fun showPkInvitePop(uid: String) {
        // The inviting anchor is recorded as soon as the pop appears, before any answer.
        mPkAnchorId = uid
        val livePkInvitedPop = LivePkInvitedPop(this@TRTCAnchorRoomActivity, uid)
        livePkInvitedPop.showPopupWindow() //显示PK邀请
        //pk的回调
        livePkInvitedPop.setPkListener(object : LivePkInvitedPop.OnPkInviteListener {
            override fun doPkRefuse() {
                doLivePkRefuse(uid, ProfileManager.getInstance().userModel.userName + " 拒绝了你的pk请求")
            }

            override fun doPkAccept() {
                doLivePkAccept(uid)
            }

            override fun doAutoPkRefuse(autoRefuse: Boolean) {
                doPkAutoRefuse(autoRefuse)
            }
        })
    }

    fun doPkAutoRefuse(isAutoRefuse: Boolean) {
        isAutoRefusePk = isAutoRefuse
    }

    /**
     * 显示PK的观众榜弹框
     */
    fun showPkTopAudienceView(uid: String, otherId: String, isUs: Boolean) {
        LivePkTopAudiencePop(this, uid, otherId, isUs).showPopupWindow()
    }

    /**
     * 该dialog让房主决定是否同意再次pk
     */
    private fun showPkAgainTip() {
        AlertDialog.Builder(this)
            .setTitle("主播邀请你再次pk")
            .setPositiveButton("同意") { di, _ ->
                di.dismiss()
                ToastUtil.toastShortMessage("已同意")
                // The reply code is 1 for agree and 2 for refuse.
                responseAnchorPk(1)
            }
            .setNegativeButton("拒绝") {_,_ ->
                ToastUtil.show("已拒绝")
                responseAnchorPk(2)
            }.show()
    }

    /**
     * pk的拒绝
     */
    fun doLivePkRefuse(uid: String?, reason: String?) {
        val data = IMProtocol.getPKRspJsonStr(reason, MyApp.uid)
        // The reply is matched to the invitation by the ID stored for uid in requestLinkMap.
        V2TIMManager.getSignalingManager()
            .reject(requestLinkMap[uid], data, null)
    }

    /**
     * pk的同意
     */
    fun doLivePkAccept(uid: String) {
        val data = IMProtocol.getPKRspJsonStr(
            ProfileManager.getInstance().userModel.userName + " 同意了pk邀请", MyApp.uid
        )
        V2TIMManager.getSignalingManager()
            .accept(requestLinkMap[uid], data, object : V2TIMCallback {
                // PK state and the split view are only entered once the accept has gone through. A
                // failed accept leaves the room as it was.
                override fun onSuccess() {
                    mIsPkStatus = true
                    mPkAnchorId = uid //另一个主播的
                    showPkView()
                }

                override fun onError(i: Int, s: String) {}
            })
    }

    /**
     * 服务器确定是谁和谁pk
     */
    fun startPk(uid: String?) {
        HttpHelper.getInstance().startPk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {}
            override fun onFail(code: Int, msg: String) {
                // The toast is posted to the UI thread, so it shows whichever thread the callback
                // runs on.
                runOnUiThread {
                    ToastUtil.toastShortMessage(msg)
                }
            }
        })
    }

    /**
     * 获取pk主播的房间信息并连接对方房间
     */
    fun initPkAnchorToken() {
        HttpHelper.getInstance().getPkRoomToken(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                val tokenBean = GsonUtil.GsonToBean(data, PkTokenBean::class.java)
                // Only to_room_id is used. A missing body or data leaves the rooms unconnected.
                if (tokenBean != null && tokenBean.data != null) {
                    mTargetPkRoomId = tokenBean.data.to_room_id
                    startConnectOtherRoom()
                }
            }
            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * PK开始的时候，请求TRTC后台来连接双方的房间
     */
    fun startConnectOtherRoom() {
        val jsonObject = JSONObject()
        // strRoomId carries the other room's ID as a string, and userId names the anchor in that
        // room to connect with.
        jsonObject.put("strRoomId", mTargetPkRoomId)
        jsonObject.put("userId", mPkAnchorId)
        mCloud!!.ConnectOtherRoom(jsonObject.toString())
    }

    /**
     * pk开始的时候，显示双方，并且开始推流信息
     */
    fun showPkView() {
        mPkViewLayout.showPkView()
        // A width and height of 0 turn on match-constraint sizing, which the 3:4 ratio and the 0.5
        // percent width need. On a 1080 px wide parent the local view becomes 540 px wide and 720
        // px high.
        val params1 = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        params1.width = 0
        params1.height = 0
        params1.dimensionRatio = "3:4"
        params1.matchConstraintPercentWidth = 0.5f
        params1.bottomToTop = R.id.guide_line_center_line
        params1.leftToLeft = R.id.parent
        mFlLocalSurfaceView.layoutParams = params1
        mPkAnchorView.visibility = View.VISIBLE
        // The layout changes first, then the server is told who is in the PK, then publishing
        // starts.
        updateGroupIntroduce()
        startPk(mPkAnchorId)
        startPublish()
    }

    /**
     * pk结束的时候隐藏主播方
     */
    fun hidePkView() {
        mPkViewLayout.clearPkStatus()
        mPkViewLayout.hidePkView()
        stopPk(mPkAnchorId)
        // Going back to MATCH_PARENT undoes the PK layout, since the ratio and percent width only
        // apply to a dimension of 0.
        val params1 = mFlLocalSurfaceView.layoutParams as ConstraintLayout.LayoutParams
        params1.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params1.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        mFlLocalSurfaceView.layoutParams = params1
        mPkAnchorView.visibility = View.GONE
        updateGroupIntroduce()
        stopPublish()
    }

    /**
     * The flag is cleared and the view torn down before the cross-room link is dropped.
     */
    fun onStopPk() {
        mIsPkStatus = false
        hidePkView()
        mCloud!!.DisconnectOtherRoom()
    }

    /**
     * 上报结束PK
     */
    fun reportCompletePk(uid: String?) {
        HttpHelper.getInstance().completePk(uid, object : HttpCodeListener {
            override fun onFail(code: Int, msg: String) {}
            override fun onSuccess(data: String) {}
        })
    }


    private fun initTiPanel() {
        mTiPanel.init(TiSDKManager.getInstance())
        TiSDKManager.getInstance().renderEnable(true)
        mCloud!!.setLocalVideoProcessListener(4,
            2,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {}

                // Frames arrive with their pixels in srcFrame.data. The beauty SDK edits that
                // buffer in place, so the same array is handed on as the output frame and 0 is
                // returned.
                override fun onProcessVideoFrame(srcFrame: TRTCCloudDef.TRTCVideoFrame, dstFrame: TRTCCloudDef.TRTCVideoFrame): Int {
                    TiSDKManager.getInstance().renderPixels(
                        srcFrame.data,
                        1,
                        srcFrame.width,
                        srcFrame.height,
                        TiRotation.fromValue(srcFrame.rotation),
                        mFrontCamera
                    )
                    dstFrame.data = srcFrame.data
                    return 0
                }

                // The beauty SDK is torn down together with the GL context it renders in.
                override fun onGLContextDestory() {
                    TiSDKManager.getInstance().destroy()
                }
            })
    }

}
