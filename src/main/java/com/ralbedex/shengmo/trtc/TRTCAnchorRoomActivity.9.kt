package com.ralbedex.shengmo.trtc

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.beauty.utils.MhDataManager
import com.tormeria.beauty.views.TormeRiaBeautyControl
import com.tencent.qcloud.tim.tuikit.live.bean.AnchorLiveCardBean
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

class TRTCAnchorRoomActivity : BaseActivity() {
    lateinit var mCloud: TRTCCloud
    var anchorLiveBean: AnchorLiveCardBean.DataBean? = null

    var mIsPkStatus: Boolean = false

    //断流
    var mVideoMute = false
    var mLivePoster: String = ""
    var mLiveTitle: String = ""
    var mCoverImageBitmap: Bitmap? = null

    //添加水印
    var mWaterMark: String = ""
    var mWaterMarkW = 0F
    var mWaterMarkX = 0F
    var mWaterMarkY = 0F
    private var isScreenIng = false

    //添加前置/后置相机翻转
    private var mFrontCamera = true
    var mNeedRecordLive = false

    var mIsJiaDian = false


    private fun initMhBeauty() {
        // 以纹理形式处理本地视频帧
        mCloud.setLocalVideoProcessListener(
            2,
            3,
            object : TRTCCloudListener.TRTCVideoFrameListener {
                override fun onGLContextCreated() {
                    // The beauty manager is created and released with the SDK's GL context, so its
                    // lifetime follows that context.
                    MhDataManager.getInstance().create(this@TRTCAnchorRoomActivity)
                }

                override fun onProcessVideoFrame(
                    srcFrame: TRTCCloudDef.TRTCVideoFrame,
                    dstFrame: TRTCCloudDef.TRTCVideoFrame,
                ): Int {
                    // While screen sharing, frames pass through untouched; otherwise the output
                    // texture is the beauty-rendered one. Returning 0 keeps the frame.
                    if (isScreenIng()) {
                        dstFrame.texture.textureId = srcFrame.texture.textureId
                    } else {
                        dstFrame.texture.textureId =
                            MhDataManager.getInstance()
                                .render(
                                    srcFrame.texture.textureId,
                                    srcFrame.width,
                                    srcFrame.height
                                )
                    }
                    return 0
                }

                override fun onGLContextDestory() {
                    MhDataManager.getInstance().release()
                }
            })

        //面板dismiss监听
        mMHPanel.setOnPanelDismissListener(object : TormeRiaBeautyControl.OnPanelDismissListener {
            override fun onDismiss() {
                // Undoes showBeautyPanel: word view if the preview is still shown, otherwise the
                // chat and bottom bar become opaque again.
                if (mPreviewLayout.visibility != View.GONE) {
                    mPreviewLayout.showWordView()
                } else {
                    mChatMessageLayout.alpha = 1F
                    mBottomBarLayout.alpha = 1F
                }
            }
        })

    }

    private fun showBeautyPanel() {
        mMHPanel.visibility = View.VISIBLE
        if (mPreviewLayout.visibility != View.GONE) {
            mPreviewLayout.hideWordView()
        } else {
            mChatMessageLayout.alpha = 0F
            mBottomBarLayout.alpha = 0F
        }
    }

    fun doCameraFront() {
        // Runs only when video is muted or the back camera is active; an unmuted front camera is a
        // no-op.
        if (!(mVideoMute || !mFrontCamera)) {
            return
        }
        LogUtil.d("摄像头前置")
        mVideoMute = false
        mCloud.muteLocalVideo(0, false)
        if (!mFrontCamera) {
            mFrontCamera = true
            mCloud.deviceManager.switchCamera(mFrontCamera)
        }
        mCoverImageView.visibility = View.GONE

        reportCameraChange(true)
        initVideoMirror()
    }

    fun doCameraBack() {
        // Runs only when video is muted or the front camera is active; an unmuted back camera is a
        // no-op.
        if (!(mVideoMute || mFrontCamera)) {
            return
        }
        LogUtil.d("摄像头后置")
        mVideoMute = false
        mCloud.muteLocalVideo(0, false)
        if (mFrontCamera) {
            mFrontCamera = false
            mCloud.deviceManager.switchCamera(mFrontCamera)
        }
        mCoverImageView.visibility = View.GONE

        reportCameraChange(true)
        initVideoMirror()
    }

    fun doCameraClose() {
        if (mVideoMute) {
            return
        }
        LogUtil.d("摄像头关闭")
        mVideoMute = true
        mCloud.muteLocalVideo(0, true)
        // If the poster has not loaded yet, no mute image is set; doLivePosterChanged pushes it
        // once the bitmap arrives.
        if (mCoverImageBitmap != null) {
            LogUtil.d("传输封面")
            mCloud.setVideoMuteImage(mCoverImageBitmap, 5)
        }
        mCoverImageView.visibility = View.VISIBLE

        reportCameraChange(false)
    }

    /**
     * Mutes again without touching mVideoMute or the cover image.
     */
    fun retryCameraClose() {
        LogUtil.d("摄像头再次关闭")
        mCloud.muteLocalVideo(0, true)
    }


    /**
     * Only the front camera is mirrored in the encoded stream, so viewers see the front image the
     * right way round.
     */
    fun initVideoMirror() {
        if (mFrontCamera) {
            //前置 打开镜像，观众看到的就是正常
            mCloud.setVideoEncoderMirror(true)
        } else {
            mCloud.setVideoEncoderMirror(false)
        }
    }

    //刷新直播间标题、封面
    fun refreshLiveInfo(title: String, imgUrl: String) {
        mLiveTitle = title
        mLivePoster = imgUrl
        doLivePosterChanged()
    }

    //刷新封面后重新关闭摄像头推送封面
    fun changeCoverImg(imgUrl: String) {
        // Clearing the flag first stops doCameraClose from returning early, so it mutes again and
        // pushes the current mCoverImageBitmap. Nothing happens when the camera is already live.
        if (mVideoMute) {
            mVideoMute = false
            if (mIsPkStatus) {
                doCameraClose()
            } else {
                doCameraClose()
            }
        }
    }

    private fun initLiveCoverView() {
        mCoverImageView.visibility = View.GONE
        mCoverImageView.setBackgroundResource(R.color.purple_main)
    }


    fun doLivePosterChanged() {
        // Inflated with no parent, so it is never attached; createBitmap measures and lays it out
        // by hand.
        val coverView = LayoutInflater.from(this).inflate(R.layout.layout_live_room_cover, null, false)
        val ivCover = coverView.findViewById<ImageView>(R.id.iv_live_cover)
        Glide.with(this)
            .load(mLivePoster)
            .centerCrop()
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    ivCover.setImageDrawable(resource)

                    // Full display size, e.g. 1080x1920 at 4 bytes per pixel, gives about 8.3 MB
                    // per bitmap. Each poster load replaces the previous bitmap.
                    val bitmap = createBitmap(coverView, windowManager.defaultDisplay.width, windowManager.defaultDisplay.height)
                    mCoverImageView.setImageBitmap(bitmap)
                    mCoverImageBitmap = bitmap

                    if (mVideoMute && mCoverImageBitmap != null) {
                        //再次刷新，重新推流
                        LogUtil.d("传输封面")
                        // Unmuting, setting the image and muting again makes the already muted
                        // stream switch to the new cover; 5 is the frame rate of the pushed image.
                        mCloud.muteLocalVideo(0, false)
                        mCloud.setVideoMuteImage(mCoverImageBitmap, 5)
                        mCloud.muteLocalVideo(0, true)
                    }
                }
            })
    }

    fun createBitmap(v: View, width: Int, height: Int): Bitmap {

        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        v.measure(widthSpec, heightSpec)
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        // Measured size equals the requested size because both specs are EXACTLY.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        // White shows through wherever the cover layout is transparent.
        c.drawColor(Color.WHITE)
        v.draw(c)
        return bitmap
    }

    private fun getLiveAnchorCard() {
        HttpHelper.getInstance().getAnchorCard("", object : HttpCodeListener {
            override fun onSuccess(data: String?) {
                val anchorInfoBean = GsonUtil.GsonToBean(data, AnchorLiveCardBean::class.java)
                if (anchorInfoBean != null) {
                    val dataBean = anchorInfoBean.data
                    if (dataBean != null) {
                        mLivePoster = dataBean.live_poster
                        mLiveTitle = dataBean.live_title
                        doLivePosterChanged()

                        anchorLiveBean = dataBean
                        mPreviewLayout.showLiveLabel(dataBean)
                        mPreviewLayout.showTitle(mLiveTitle)
                        mPreviewLayout.showCover(this@TRTCAnchorRoomActivity, mLivePoster)
                        mPreviewLayout.showHistoryInteraction(dataBean.is_interaction)
                        mPreviewLayout.showHistoryTicket(dataBean.is_ticket, dataBean.ticketBeans)
                        mPreviewLayout.showInteractTip(dataBean.interaction_tips)
                        mPreviewLayout.showTicketPermission(dataBean.anchor_status, dataBean.ticket_tips)
                        if (dataBean.last_record_status == "1") {
                            mPreviewLayout.setRecordDone()
                        }
                        // Server flags are strings; only "1" counts as set, and any other value,
                        // including null, does not.
                        mIsJiaDian = dataBean.is_jiadian == "1"
                        if (dataBean.is_record != "1") {
                            mPreviewLayout.hideRecordBtn()
                        }

                        if (dataBean.is_apply_pwd == "1") {
                            mPreviewLayout.showPasswordEdit()
                        }

                        if (mIsLimitLive) {
                            initLiveLimit()
                        }
                    }
                }
            }

            // On failure the poster, title and preview stay as they were.
            override fun onFail(code: Int, msg: String?) {

            }

        })
    }

    /**
     * Both choices start the live; only "录制" marks recording done first.
     */
    fun showRecordTipPop(liveTitle: String, liveCover: String) {
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("本场直播是否设置回放？")
                .setPositiveButton("录制") { di, _ ->
                    di?.dismiss()
                    mPreviewLayout.setRecordDone()
                    startLive(liveTitle, liveCover)
                }
                .setNegativeButton("不录制") { di, _ ->
                    di?.dismiss()
                    startLive(liveTitle, liveCover)
                }
                .show()
    }


}
