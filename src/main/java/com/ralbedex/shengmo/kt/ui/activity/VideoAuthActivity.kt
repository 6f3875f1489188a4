/*
 * Lets the user record a short verification video, upload it with a cover image, and then submit
 * both to the server, and also shows and changes who may see the result. Tapping add asks for
 * camera and storage permission and opens the recorder for a result. onActivityResult then uploads
 * the video through the VOD client and, in parallel, grabs frame 0 as a cover and uploads it
 * through HttpHelper. The token callback stores the upload credentials that onUploadStarted later
 * reads, while uploadSuc and mCoverUrl together decide whether commit is allowed. currentType
 * holds the last visibility code the server confirmed and drives both rows of visibility controls.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.bean.VideoAuthBean
import com.ralbedex.shengmo.kt.bean.VideoUploadBean
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.FileUtil
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.alibaba.sdk.android.vod.upload.VODUploadCallback
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo
import com.alibaba.sdk.android.vod.upload.model.VodInfo
import com.aliyun.svideo.common.utils.FastClickUtil
import com.aliyun.svideo.snap.record.AliyunVideoRecorder
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 视频认证
 */
class VideoAuthActivity : BaseActivity() {

    /**
     * Lazy views resolve on first access, so none may be touched before setContentView runs in
     * onCreate.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }
    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }

    private val ivAdd by lazy { findViewById<ImageView>(R.id.iv_add) }
    /**
     * The upload-success handler uses this view both as the postDelayed host and as the Glide
     * target for the cover.
     */
    internal val ivVideoAuth by lazy { findViewById<ImageView>(R.id.iv_video_auth) }
    private val tvCommit by lazy { findViewById<TextView>(R.id.tv_commit_auth) }
    private val tvStateClose by lazy { findViewById<TextView>(R.id.tv_state_close) }
    private val tvStateVip by lazy { findViewById<TextView>(R.id.tv_state_vip) }

    /**
     * These five visibility options are highlighted by refreshAuthType, which marks at most one at
     * a time.
     */
    val tvAllSee by lazy { findViewById<TextView>(R.id.tv_all_see) }
    val tvVipSee by lazy { findViewById<TextView>(R.id.tv_vip_see) }
    val tvAuthSee by lazy { findViewById<TextView>(R.id.tv_auth_see) }
    val tvFollowSee by lazy { findViewById<TextView>(R.id.tv_follow_see) }
    val tvSelfSee by lazy { findViewById<TextView>(R.id.tv_self_see) }

    val tvAuthTips by lazy { findViewById<TextView>(R.id.tv_auth_tips) }

    /**
     * onActivityResult only handles results that come back with this request code.
     */
    private val REQUEST_RECORD = 2003
    /**
     * videoUploadCallback reads these extra keys from an intent delivered through onNewIntent.
     */
    val KEY_UPLOAD_VIDEO = "video_path"
    val KEY_UPLOAD_THUMBNAIL = "video_thumbnail"
    val KEY_UPLOAD_DESC = "video_desc"
    
    /**
     * mVideoPath and mThumbnailPath are local file paths, mCoverUrl comes back from the image
     * upload, and mVideoId comes from the upload token.
     */
    var mVideoPath = ""
    var mThumbnailPath = ""
    var mCoverUrl = ""
    var mVideoId = ""

    /**
     * uploadVideo's token callback writes these before calling uploader.start(), so
     * onUploadStarted reads the credentials for the current upload.
     */
    var mVideoUrl = ""
    var mVideoAuth: String = ""
    var mVideoAddress = ""
    var uploader: VODUploadClientImpl? = null

    /**
     * uploadVideo resets this to false and the success handler sets it to true after its 2000 ms
     * delay, and commit needs it to be true.
     */
    var uploadSuc = false

    /**
     * The server fills this list with prompt lines, and takeVideo shuffles it in place before
     * handing it to the recorder.
     */
    val readTipList by lazy { arrayListOf<String>() }
    /**
     * This stays empty until getVideoAuthState succeeds, and setVideoAuthAudit compares against it
     * to skip requests that would change nothing.
     */
    var currentType = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoAuthActivity::class.java))
        }
    }

    /**
     * The upload client is created before initView wires the clicks, so it already exists before
     * any upload can start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_video_auth)
        StatusBarUtil.showLightStatusBar(this)
        initAliyunVodCompose()
        initView()
    }

    private fun initView() {
        tvTitle.text = getResourceString(R.string.video_auth)
        ivBack.setOnClickListener {
            finish()
        }
        ivAdd.setOnClickListener {
            requestVideoPermission()
        }
        tvCommit.clickDelay {
            commitVideoAuth()
        }
        // The commit button stays dimmed until an upload succeeds; the handler for that success
        // raises it to full opacity.
        tvCommit.alpha = 0.5f
        getVideoAuthState()
        // These two toggles send visibility codes 2 and 1, and a click matching the current code
        // sends no request.
        tvStateClose.clickDelay { setVideoAuthAudit("2") }
        tvStateVip.clickDelay { setVideoAuthAudit("1") }

        // Each option is highlighted at once, before the server answers; if the request fails,
        // setVideoAuthAudit's onFail restores the highlight from currentType.
        tvAllSee?.clickDelay { refreshAuthType("3"); setVideoAuthAudit("3") }
        tvVipSee?.clickDelay { refreshAuthType("1"); setVideoAuthAudit("1") }
        tvAuthSee?.clickDelay { refreshAuthType("5"); setVideoAuthAudit("5") }
        tvFollowSee?.clickDelay { refreshAuthType("4"); setVideoAuthAudit("4") }
        tvSelfSee?.clickDelay { refreshAuthType("2"); setVideoAuthAudit("2") }
    }

    /**
     * Every option is first reset to gray and then the matching one is highlighted, so an empty or
     * unknown code, such as before the state loads, leaves all five gray.
     */
    fun refreshAuthType(authType: String) {
        tvAllSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvVipSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvAuthSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvFollowSee?.setBackgroundResource(R.drawable.bg_border_light_gray)
        tvSelfSee?.setBackgroundResource(R.drawable.bg_border_light_gray)

        tvAllSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvVipSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvAuthSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvFollowSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))
        tvSelfSee?.setTextColor(ContextCompat.getColor(this, R.color.lightGray))

        when (authType) {
            "3" -> {
                tvAllSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAllSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "1" -> {
                tvVipSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvVipSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "5" -> {
                tvAuthSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvAuthSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "4" -> {
                tvFollowSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvFollowSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
            "2" -> {
                tvSelfSee?.setBackgroundResource(R.drawable.bg_border_auth_choose)
                tvSelfSee?.setTextColor(ContextCompat.getColor(this, R.color.purpleColor))
            }
        }
    }

    /**
     * Recording starts only when every requested permission is granted. A permanent denial passes
     * the denied list to showPermissionTipDialog, and any other denial shows a toast.
     */
    private fun requestVideoPermission() {
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        takeVideo()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    val tipStr = getResourceString(R.string.camera_write_permission_fail)
                    if (never) {
                        showPermissionTipDialog(tipStr, permissions)
                    } else {
                        showToast(tipStr)
                    }
                }
            })
    }

    /**
     * Durations are in milliseconds, so clips run from 3 * 1000 = 3000 ms to 10 * 1000 = 10000 ms.
     * The launch is skipped when FastClickUtil reports a fast click for this class name.
     */
    fun takeVideo() {
        val videoCodec = VideoCodecs.H264_HARDWARE
        val inputParam = AliyunSnapVideoParam.Builder()
            .setResolutionMode(2)
            .setRatioMode(2)
            .setRecordMode(2)
            .setBeautyLevel(80)
            .setBeautyStatus(true)
            .setCameraType(CameraType.FRONT)
            .setFlashType(FlashType.ON)
            .setNeedClip(true)
            .setMaxDuration(10 * 1000)
            .setMinDuration(3 * 1000)
            .setVideoQuality(VideoQuality.HD)
            .setGop(5)
            .setVideoCodec(videoCodec)
            .setFrameRate(25)
            .setCropMode(VideoDisplayMode.FILL)
            .setSortMode(0)
            .build()

        if (!FastClickUtil.isFastClickActivity(VideoAuthActivity::class.java.simpleName)) {
            if (readTipList == null) {
                AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, inputParam, 1, arrayListOf())
            } else {
                // The shuffle reorders the stored list itself, so the prompts appear in a
                // different order on each launch.
                readTipList?.let {
                    it.shuffle()
                    //跳转到视频录制界面
                    AliyunVideoRecorder.startRecordForResult(this, REQUEST_RECORD, inputParam, 1, it)
                }
            }

        }
    }

    // 重写onNewIntent方法
    override fun onNewIntent(intent: Intent) {
        // An intent delivered to this running activity starts a new upload from the paths it
        // carries.
        super.onNewIntent(intent)
        videoUploadCallback(intent)
    }

    //上传视频
    private fun videoUploadCallback(intent: Intent) {
        // Both extras are force-unwrapped, so an intent missing either key throws a
        // NullPointerException here.
        mVideoPath = intent.getStringExtra(KEY_UPLOAD_VIDEO)!!
        mThumbnailPath = intent.getStringExtra(KEY_UPLOAD_THUMBNAIL)!!

        //上传视频到服务器
        uploadVideo()
        // The video and thumbnail uploads run at the same time and neither waits for the other.
        uploadThumbnail()
    }

    private fun uploadThumbnail() {
        // The old URL is cleared first so commit stays blocked until this upload returns a URL,
        // and it stays empty if the upload fails.
        mCoverUrl = ""
        HttpHelper.getInstance().uploadImage(mThumbnailPath, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Gson returns null for null input, so a missing body leaves mCoverUrl empty.
                val beanIcon = Gson().fromJson(data, BeanIcon::class.java)
                beanIcon?.data?.let {
                    mCoverUrl = it
                }
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    private fun uploadVideo() {
        HttpHelper.getInstance().getVideoUploadToken(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val beanVideoUpload = GsonUtil.GsonToBean(data, VideoUploadBean::class.java)
                val videoUploadData = beanVideoUpload.data

                // A new token starts a new upload, so any earlier success is dropped and the
                // button is dimmed again.
                uploadSuc = false
                tvCommit.alpha = 0.5f
                mVideoId = videoUploadData.videoId
                // mVideoUrl and mVideoAddress both hold the same upload address.
                mVideoUrl = videoUploadData.uploadAddress
                mVideoAuth = videoUploadData.uploadAuth
                mVideoAddress = videoUploadData.uploadAddress

                showToast(getResourceString(R.string.video_upload_ing))

                /**
                 * 设置视频信息
                 */
                val vodInfo = VodInfo()
                vodInfo.title = "视频认证"// 设置视频标题
                vodInfo.desc = "描述"// 设置视频描述
                vodInfo.tags = listOf("video auth") // 设置视频标签
                vodInfo.cateId

                // Upload user data is attached only when the domain passes isNotEmptyNum; the
                // domain goes into the JSON as a quoted string.
                if (videoUploadData.domain.isNotEmptyNum()) {
                    // For example, a domain of abc produces {"Type":"oss","Domain":"abc"}.
                    val userData = "{\"Type\":\"oss\",\"Domain\":\"" + videoUploadData.domain + "\"}"
                    showLog(userData)
                    vodInfo.userData = userData
                }

                // Queuing the file and starting the client leads to onUploadStarted, which then
                // supplies the stored auth and address.
                uploader?.addFile(mVideoPath, vodInfo)
                uploader?.start()

            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }

        })
    }

    private fun initAliyunVodCompose() {

        // The client is built on the application context, and onDestroy re-inits it with a null
        // callback.
        uploader = VODUploadClientImpl(applicationContext)

        // 设置回调
        val callback: VODUploadCallback = object : VODUploadCallback() {
            override fun onUploadStarted(uploadFileInfo: UploadFileInfo?) {
                super.onUploadStarted(uploadFileInfo)
                // The values used are whatever the most recent token callback stored, so a token
                // that arrives later replaces those of an earlier one.
                uploader?.setUploadAuthAndAddress(uploadFileInfo, mVideoAuth, mVideoAddress)
            }

            override fun onUploadSucceed(info: UploadFileInfo?) {
                LogUtil.d("upload suc " + info?.vodInfo?.coverUrl)

                // 上传完成
                ivVideoAuth.postDelayed({
                    runOnUiThread {
                        if (isDestroyed) return@runOnUiThread
                        showToast(getResourceString(R.string.video_upload_suc))
                        uploadSuc = true

                        // Both caches are skipped, so Glide reads the file at mThumbnailPath
                        // rather than a cached copy.
                        val options: RequestOptions = RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        Glide.with(this@VideoAuthActivity)
                                .load(mThumbnailPath)
                                .apply(options)
                                .into(ivVideoAuth)
                        tvCommit.alpha = 1f

                    }
                }, 2000)
            }
        }

        //初始化VODUploadClient
        uploader?.init(callback)
    }

    private fun commitVideoAuth() {
        // Both the video upload and the cover URL are checked here; mCoverUrl is cleared when a
        // new thumbnail upload starts.
        if (!uploadSuc || mCoverUrl.isEmpty()) {
            showToast(getResourceString(R.string.video_upload_other))
            return
        }
        // This sends the token's video id with the uploaded cover URL. On success the screen
        // closes, and on failure it stays open so the user can retry.
        HttpHelper.getInstance().sendVideoAuth(mVideoId, mCoverUrl, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful record result whose result_type equals 4002 is handled; any other type
        // is ignored. The output path is force-unwrapped, then the cover grab and the video upload
        // start together.
        if (requestCode == REQUEST_RECORD) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    val type: Int = it.getIntExtra("result_type", 0)
                    if (type == 4002) {
                        mVideoPath = it.getStringExtra("output_path")!!
                        getVideoCover(mVideoPath)
                        uploadVideo()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // The uploader is re-initialized with a null callback before the activity is torn down.
        uploader?.init(null)
        super.onDestroy()
    }

    fun chooseVideo() {
    }

    /**
     * The whole clip, from 0 to Int.MAX_VALUE ms, is registered as the source, and a single
     * 540x960 frame is requested at time 0. When the frame is ready it is saved to a file, its
     * path becomes mThumbnailPath, and it is uploaded and shown. onError does nothing, so
     * mCoverUrl stays empty and commit is refused.
     */
    fun getVideoCover(path: String) {

        val mThumbnailFetcher: AliyunIThumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher()

        mThumbnailFetcher.addVideoSource(path, 0, Integer.MAX_VALUE.toLong(), 0)
        //参数1：缩略图宽度
        //参数2：缩略图高度
        //参数3：缩略图裁剪模式
        //参数4：缩略图缩放模式

        mThumbnailFetcher.setParameters(540, 960, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, 2)

        val ps = longArrayOf(0)
        mThumbnailFetcher.requestThumbnailImage(ps, object : AliyunIThumbnailFetcher.OnThumbnailCompletion {
            override fun onThumbnailReady(bitmap: Bitmap, l: Long) {
                val saveFile = FileUtil.saveBitmapFile(bitmap, this@VideoAuthActivity)
                mThumbnailPath = saveFile.getAbsolutePath()
                uploadThumbnail()
                Glide.with(this@VideoAuthActivity)
                        .load(bitmap)
                        .into(ivVideoAuth)
            }

            override fun onError(i: Int) {
            }
        })

    }

    /**
     * 获取当前视频认证状态
     */
    fun getVideoAuthState() {

        // On success this fills currentType, the highlight, the toggles, the tips and the prompt
        // list. A failure is silent and leaves the layout defaults in place.
        HttpHelper.getInstance().getVideoAuth(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val beanVideoAuth = GsonUtil.GsonToBean(data, VideoAuthBean::class.java)
                if (beanVideoAuth != null) {
                    if (beanVideoAuth.data != null) {
                        val beanVideoAuthData = beanVideoAuth.data
                        currentType = beanVideoAuthData.show_type
                        refreshAuthType(currentType)
                        refreshOpenState()
                        //刷新提示语
                        if (!beanVideoAuthData.video_tips.isNullOrEmpty()) {
                            tvAuthTips.text = beanVideoAuthData.video_tips
                        }
                        //刷新提词
                        readTipList.clear()
                        readTipList.addAll(beanVideoAuthData.read_text)
                    }

                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    /**
     * 设置视频认证状态
     * show_type int 认证显示状态 1仅vip可见 2仅自己可见
     */
    fun setVideoAuthAudit(type: String) {
        // currentType starts empty, so the first choice always sends a request, and repeating a
        // confirmed choice sends none.
        if (currentType == type) {
            return
        }
        HttpHelper.getInstance().setVideoAuthOpen(type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                currentType = type
                refreshAuthType(currentType)
                refreshOpenState()
            }

            override fun onFail(code: Int, msg: String?) {
                if (msg != null) {
                    showToast(msg)
                }
                // The click highlighted the new option before the request, so a failure moves the
                // highlight back to the last confirmed code.
                refreshAuthType(currentType)
            }
        })
    }

    /**
     * Only codes 1 and 2 change the two toggles; any other code leaves their selection as it was.
     */
    fun refreshOpenState() {
        when (currentType) {
            "1" -> {
                tvStateClose.isSelected = false
                tvStateVip.isSelected = true
            }
            "2" -> {
                tvStateClose.isSelected = true
                tvStateVip.isSelected = false
            }
        }
    }


}
