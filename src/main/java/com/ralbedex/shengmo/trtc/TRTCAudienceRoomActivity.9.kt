package com.ralbedex.shengmo.trtc

import android.graphics.Bitmap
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
import com.ralbedex.shengmo.kt.ui.view.LivePkInvitedPop
import com.ralbedex.shengmo.kt.ui.view.LivePkTopAudiencePop
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.tormeria.beauty.utils.MhDataManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.ProfileManager
import com.tencent.qcloud.tim.tuikit.live.bean.PkInfoBean
import com.tencent.qcloud.tim.tuikit.live.component.common.SelectMemberView
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.impl.room.impl.IMProtocol
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONObject

class TRTCAudienceRoomActivity : BaseActivity() {
    var mFrontCamera = false
    private var mVideoMute = false
    private var mCoverImageBitmap: Bitmap? = null
    var mIsPkStatus = false
    var mPkAnchorId: String = ""
    lateinit var mSelectMemberView: SelectMemberView

    var isAutoRefusePk = false
    var mTargetPkRoomId: String = ""

    lateinit var mCloud: TRTCCloud

    //获取pk主播列表
    fun getPkListDetail(roomInfoList: List<ScenesRoomInfoBean>) {
        // A repeated room_id is queried twice, and the map keeps only the last nickname for it.
        val mUidList = ArrayList<String>()
        val pkAnchorMap = HashMap<String, String>()
        for (bean in roomInfoList) {
            mUidList.add(bean.room_id.toString())
            pkAnchorMap[bean.room_id.toString()] = bean.nickname
        }

        // The panel opens before the group query returns; its title and list are filled in by the
        // callback below.
        mSelectMemberView.show()
        mSelectMemberView.refreshView()

        V2TIMManager.getGroupManager().getGroupsInfo(
            mUidList,
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                /**
                 * 获取群信息回调
                 *
                 * @param results 查询结果 参考 [V2TIMGroupInfoResult]
                 */
                override fun onSuccess(results: List<V2TIMGroupInfoResult>) {

                    val members = ArrayList<SelectMemberView.MemberEntity>()
                    for (info in results) {
                        val entity = SelectMemberView.MemberEntity()

                        entity.userId = info.groupInfo.owner
                        entity.userAvatar = info.groupInfo.faceUrl
                        // Groups whose ID was not in the request map fall back to the owner's user
                        // ID as the display name.
                        if (pkAnchorMap.containsKey(info.groupInfo.groupID)) {
                            entity.userName = pkAnchorMap[info.groupInfo.groupID]
                        } else {
                            entity.userName = entity.userId
                        }
                        // Room IDs are reused as IM group IDs, so each groupID must be a numeric
                        // string; a non-numeric one makes toInt() throw NumberFormatException
                        // inside this callback.
                        entity.roomId =  info.groupInfo.groupID.toInt()
                        members.add(entity)
                    }
                    if (members.size == 0){
                        mSelectMemberView.setTitle("暂无可PK主播")
                    } else {
                        mSelectMemberView.setTitle("PK列表")
                    }
                    mSelectMemberView.setList(members)
                }

                /**
                 * 获取群信息失败
                 *
                 * @param code 错误码
                 * @param desc 错误描述
                 */
                override fun onError(code: Int, desc: String) {
                    // A failed query looks the same as an empty result: the "no anchors" title
                    // over an empty list.
                    mSelectMemberView.setTitle("暂无可PK主播")
                    val members = ArrayList<SelectMemberView.MemberEntity>()
                    mSelectMemberView.setList(members)
                }
            },
        )
    }

    //接收pk邀请
    fun showPkInvitePop(uid: String) {
        // The inviter is recorded as soon as the popup opens, before the user accepts or refuses.
        mPkAnchorId = uid
        val liveInvitedPop = LivePkInvitedPop(this, uid)
        liveInvitedPop.showPopupWindow()
        liveInvitedPop.setPkListener(object : LivePkInvitedPop.OnPkInviteListener {
            override fun doPkRefuse() {
                //拒绝pk请求
                doLivePkRefuse(uid, ProfileManager.getInstance().userModel.userName + " 拒绝了你的pk请求")
            }

            override fun doPkAccept() {
                //同意pk请求
                doLivePkAccept(uid)

            }

            override fun doAutoPkRefuse(autoRefuse: Boolean) {
                doPkAutoRefuse(autoRefuse)
            }

        })
    }

    fun doPkAutoRefuse(isAutoRefuse: Boolean) {
        // This only records the user's choice; nothing here acts on it.
        isAutoRefusePk = isAutoRefuse
    }

    //展示pk观众排行
    fun showPkTopAudienceView(uid: String, otherId: String, isUs: Boolean) {
        val livePkTopAudiencePop = LivePkTopAudiencePop(this, uid, otherId, isUs)
        livePkTopAudiencePop.showPopupWindow()
    }

    //请求再次pk
    private fun showPkAgainTip() {
        val againPop = AlertDialog.Builder(this).setTitle("主播邀请你再次pk")
            .setPositiveButton("同意") { _, _ -> }
            .setNegativeButton("拒绝") { _, _ -> }
        againPop.show()
    }

    //pk拒绝
    fun doLivePkRefuse(uid: String?, reason: String?) {
        val string = IMProtocol.getPKRspJsonStr(reason, MyApp.uid)
        // The signalling invite ID is looked up by the inviter's uid, so the refusal reaches that
        // invitation.
        V2TIMManager.getSignalingManager().reject(getRequestLinkMap()[uid], string, null)
    }

    //pk同意
    fun doLivePkAccept(uid: String) {
        val msg = ProfileManager.getInstance().userModel.userName + " 同意了pk邀请"
        val pkAcceptJson = IMProtocol.getPKRspJsonStr(msg, MyApp.uid)
        // PK state changes only after the signalling accept succeeds; on error nothing is changed
        // and the invite stays pending.
        V2TIMManager.getSignalingManager().accept(getRequestLinkMap()[uid], pkAcceptJson, object : V2TIMCallback {
            override fun onSuccess() {
                //通知服务器开始pk
                startPk(uid)
                mIsPkStatus = true
                mPkAnchorId = uid
                initPkAnchorToken()
            }

            override fun onError(code: Int, desc: String) {
            }

        })
    }

    //通知服务器开始pk
    fun startPk(uid: String?) {
        HttpHelper.getInstance().startPk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
            }

            override fun onFail(code: Int, msg: String) {
                // The toast is posted with runOnUiThread so it runs on the main thread, whichever
                // thread delivers the callback.
                this@TRTCAudienceRoomActivity.runOnUiThread { ToastUtil.show(msg) }
            }
        })
    }

    //获取pk房间token
    fun initPkAnchorToken() {
        // Uses whatever mPkAnchorId holds at call time. A null bean or null data ends the flow
        // silently, without connecting.
        HttpHelper.getInstance().getPkRoomToken(mPkAnchorId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String, msg: String) {
                val bean = GsonUtil.GsonToBean(data, PkTokenBean::class.java)
                if (bean != null) {
                    val beanData = bean.data
                    if (beanData != null) {
                        // The target room must be stored before startConnectOtherRoom, which reads
                        // it into the request JSON.
                        mTargetPkRoomId = beanData.to_room_id
                        startConnectOtherRoom()
                    }

                }

            }

            override fun onFail(code: Int, msg: String) {
                ToastUtil.show(msg)
            }
        })
    }

    //开始跨房连麦
    fun startConnectOtherRoom() {
        // ConnectOtherRoom takes a JSON string; "strRoomId" carries the room ID as a string and
        // "userId" is the remote anchor to link with.
        val jsonObj = JSONObject()
        jsonObj.put("strRoomId", mTargetPkRoomId)
        jsonObj.put("userId", mPkAnchorId)
        mCloud.ConnectOtherRoom(jsonObj.toString())

    }

    //展示pk窗口
    fun showPkView(pkInfo: PkInfoBean) {
        mPkAnchorId = pkInfo.other.uid
        getMPkViewLayout().showPkView()
        getMPkViewLayout().initPkData(pkInfo)
        mIsPkStatus = true
        //更改本地画面窗口大小
        val params = getMFlLocalSurfaceView().layoutParams as ConstraintLayout.LayoutParams
        // Zero width and height mean match-constraint, so the ratio and percent decide the size.
        // On a 1080 px wide parent this gives 540 x 720, above the centre guide line.
        params.width = 0
        params.height = 0
        params.dimensionRatio = "3:4"
        params.matchConstraintPercentWidth = 0.5f
        params.bottomToTop = R.id.guide_line_center_line
        params.leftToLeft = R.id.parent
        getMFlLocalSurfaceView().layoutParams = params

        getMPkAnchorView().visibility = View.VISIBLE
        mCloud.startRemoteView(mPkAnchorId, getMPkAnchorView())
        // Link-mic users are cleared before refreshRenderView, so only the PK layout gets redrawn.
        getMLinkUserList().clear()
        refreshRenderView()
    }

    fun hidePkView() {
        getMPkViewLayout().clearPkStatus()
        getMPkViewLayout().hidePkView()
        val params = getMFlLocalSurfaceView().layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        getMFlLocalSurfaceView().layoutParams = params
        getMPkAnchorView().visibility = View.GONE
        // mPkAnchorId must still name the shown PK anchor here, or the wrong remote view is
        // stopped.
        mCloud.stopRemoteView(mPkAnchorId)
    }


    //结束pk
    fun onStopPk() {
        // The flag is cleared and the view hidden before the cross-room link is dropped.
        mIsPkStatus = false
        hidePkView()
        mCloud.DisconnectOtherRoom()

    }

    //pk完成
    fun reportCompletePk(uid: String?) {
        HttpHelper.getInstance().completePk(uid, object : HttpCodeListener {
            override fun onSuccess(data: String) {
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }


    private fun initTiPanel() {
        getMTiPanel().init(TiSDKManager.getInstance())
        mCloud.setLocalVideoProcessListener(
            4,
            2,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {}

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {
                    // The effect is drawn in place into srcFrame's buffer, and dstFrame then
                    // reuses that same buffer.
                    TiSDKManager.getInstance().renderPixels(srcFrame.data, 1, srcFrame.width,
                        srcFrame.height, TiRotation.fromValue(srcFrame.rotation),
                        mFrontCamera)
                    dstFrame.data = srcFrame.data
                    return 0
                }

                // The Ti SDK is torn down along with the GL context it rendered in.
                override fun onGLContextDestory() {
                    TiSDKManager.getInstance().destroy()
                }
            }
        )
    }

    private fun initMhBeauty() {
        mCloud.setLocalVideoProcessListener(
            2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                // The beauty engine is created and released with the GL context, because it
                // renders on textures from that context.
                override fun onGLContextCreated() {
                    MhDataManager.getInstance().create(this@TRTCAudienceRoomActivity)
                }

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame
                ): Int {
                    val dstTextureId = MhDataManager.getInstance()
                        .render(srcFrame.texture.textureId, srcFrame.width, srcFrame.height)
                    // The processed texture, not the source texture, is handed back for encoding.
                    dstFrame.texture.textureId = dstTextureId
                    return 0
                }

                override fun onGLContextDestory() {
                    MhDataManager.getInstance().release()
                }
            })
    }

    private fun showBeautyPanel() {
        getMMHPanel().visibility = View.VISIBLE
    }

    fun doCameraFront(checkState: Boolean = true) {
        // With checkState, nothing happens when the front camera is already live and unmuted. Pass
        // false to force the switch, unmute and mirror again.
        if (checkState && !mVideoMute && mFrontCamera) {
            return
        }
        // Choosing a camera also unmutes video and hides the cover image.
        mVideoMute = false
        mFrontCamera = true
        mCloud.getDeviceManager().switchCamera(mFrontCamera)
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        getMCoverImageView().visibility = View.GONE
        initVideoMirror()

    }

    fun doCameraBack(checkState: Boolean = true) {

        if (checkState && !mVideoMute && !mFrontCamera) {
            return
        }
        mVideoMute = false
        mFrontCamera = false
        mCloud.getDeviceManager().switchCamera(mFrontCamera)
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false)
        getMCoverImageView().visibility = View.GONE
        initVideoMirror()
    }

    fun doCameraClose(checkState: Boolean = true) {

        // Closing twice is skipped unless checkState is false.
        if (checkState && mVideoMute) {
            return
        }
        mVideoMute = true
        mCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true)
        // A mute image is sent only when a cover bitmap exists; the local cover view is shown
        // either way.
        if (mCoverImageBitmap != null) {
            mCloud.setVideoMuteImage(
                mCoverImageBitmap,
                5
            )
        }
        getMCoverImageView().visibility = View.VISIBLE
    }

    /**
     * Encoder mirroring follows the camera: on for front, off for back.
     */
    fun initVideoMirror() {
        if (mFrontCamera) {
            mCloud.setVideoEncoderMirror(true)
        } else {
            mCloud.setVideoEncoderMirror(false)
        }
    }
}
