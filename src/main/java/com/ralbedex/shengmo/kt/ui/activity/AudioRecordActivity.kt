/*
 * Runs a screen where the user records a short voice introduction by holding a button, uploads it,
 * and then saves it as the profile audio or deletes an existing one on the server. Pressing the
 * record button starts AudioRecoderUtils and shows a popup. Its status listener keeps the elapsed
 * time, and on release that time decides whether the recording is stopped, which triggers the
 * upload, or cancelled. A successful upload stores the returned URL and reveals the current-audio
 * row, and leaving the screen then offers to save it with its duration. The existing intro URL
 * arrives through the "url" extra, and one MediaPlayer is shared by both play buttons and released
 * in onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.BeanIcon
import com.ralbedex.shengmo.kt.ui.view.NormalLoadingPop
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.recorder.AudioRecoderUtils
import com.ralbedex.shengmo.recorder.PopupWindowFactory
import com.ralbedex.shengmo.recorder.TimeUtils
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.io.File
import java.io.IOException

/**
 * description  录制音频和音频打开界面
 */
class AudioRecordActivity : BaseActivity() {
    private val llIntro by lazy {
        findViewById<View>(R.id.ll_intro_audio)
    }

    private val llCurrent by lazy {
        findViewById<View>(R.id.ll_current_audio)
    }

    private val ivIntroPlay by lazy {
        findViewById<ImageView>(R.id.iv_play_intro)
    }

    private  val ivIntroDelete by lazy {
        findViewById<ImageView>(R.id.iv_delete_intro)
    }

    private val ivCurrentPlay by lazy {
        findViewById<ImageView>(R.id.iv_play_audio)
    }

    private  val ivCurrentDelete by lazy {
        findViewById<ImageView>(R.id.iv_delete_audio)
    }
    //录制按钮
    private val ivRecorder by lazy {
        findViewById<ImageView>(R.id.iv_recorder)
    }

    private val llRoot by lazy {
        findViewById<View>(R.id.ll_root_view)
    }

    /**
     * Created anew by showLoadingView for each upload and dismissed by either upload callback.
     */
    var loadingPop : NormalLoadingPop? = null
    /**
     * Length in seconds of the last stopped recording, set in onStop and sent as a string by
     * saveMedia; for example 4500 ms becomes 4.5 and is sent as "4.5".
     */
    private var duration:Float = 0f
    /**
     * Elapsed milliseconds of the current recording, reset on ACTION_DOWN and refreshed by
     * onUpdate; ACTION_UP reads it to choose between stop and cancel.
     */
    private var recordDuration: Long = 0
    private val tvTip by lazy {
        findViewById<TextView>(R.id.tv_record_tip)
    }
    /**
     * Existing intro URL from the intent; while it is empty the intro row stays hidden.
     */
    var mAudioUrl: String = ""
    val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer()
    }
    private var mRecordPop: PopupWindowFactory? = null
    private val recorderUtil by lazy {
        AudioRecoderUtils()
    }
    //最大录制时间默认10；svip是30秒
    var mMaxTime:Int = 10
    /**
     * URL returned by the last successful upload; saveMedia sends it, and the delete-recording
     * dialog clears it.
     */
    var mCurrentAudioUrl: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_audio_record)
        showLightBarFit(this)
        val tvTitle = findViewById<TextView>(R.id.tv_normal_title_title)
        tvTitle.text = "语音介绍"
        val isVip = getSpValue("svip","")
        // Only the stored value "1" raises the limit to 30 seconds; any other stored value keeps
        // 10.
        if("1" == isVip)
            mMaxTime = 30

        // initRecordUtil handles press and release on the record button, while initRecordPop
        // attaches the status listener whose onStop starts the upload.
        initRecordUtil()
        initRecordPop()
        requestPermission()
        initListener()

        // A missing extra becomes an empty string, which keeps the intro row hidden.
        mAudioUrl = intent.getStringExtra("url") ?: ""
        llIntro.showWith(mAudioUrl.isNotEmpty())
    }


    fun initListener() {
        findViewById<ImageView>(R.id.iv_normal_title_back).setOnClickListener {
            onBackPressed()
        }
        ivIntroPlay.setOnClickListener {
            // reset() returns the shared player to its idle state, so a new source can be set
            // after an earlier playback. prepareAsync() prepares off the UI thread, so start()
            // runs from the prepared callback once the source is ready.
            mediaPlayer.reset()
            try {
                mediaPlayer.setDataSource(mAudioUrl)
                mediaPlayer.setOnPreparedListener { it.start() }
                mediaPlayer.prepareAsync()
                showToast("开始播放介绍语音")
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Plays the local recording from the same path that was uploaded, preparing synchronously
        // before start().
        ivCurrentPlay.setOnClickListener {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(getRawFilePath())
            mediaPlayer.prepare()
            mediaPlayer.start()
            showToast("开始播放录制语音")
        }
        ivIntroDelete.setOnClickListener {
            showDeleteIntroTip()
        }
        ivCurrentDelete.setOnClickListener {
            showDeleteRecorderTip()
        }
    }

    /**
     * 权限请求
     */
    private fun requestPermission() {
        // Asks for both permissions; onGranted does nothing, while any denial shows a message and
        // closes the screen.
        XXPermissions.with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {}

                    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                        val sb = StringBuilder()
                        sb.append("权限:")
                        if (permissions?.contains(Manifest.permission.RECORD_AUDIO) == true) sb.append("录制声音 ")
                        if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) sb.append("使用存储 ")
                        sb.append("被拒绝")
                        // When the denial is permanent, a dialog is shown with the denied
                        // permissions; otherwise a toast is shown. finish() runs in both branches.
                        if (never) {
                            showPermissionTipDialog(sb.append("，请手动授予权限").toString(), permissions)
                        } else {
                            showToast(sb.append("，无法使用功能").toString())
                        }
                        finish()
                    }
                })
    }

    fun initRecordPop() {
        val view = View.inflate(this, R.layout.layout_microphone, null)
        mRecordPop = PopupWindowFactory(this, view)

        val recordPopIv = view.findViewById<ImageView>(R.id.iv_recording_icon)
        val recordPopTv = view.findViewById<TextView>(R.id.tv_recording_time)
        recorderUtil.setOnAudioStatusUpdateListener(object : AudioRecoderUtils.OnAudioStatusUpdateListener {
            override fun onUpdate(db: Double, time: Long) {
                // Maps the level reading onto the drawable level: 0 gives 3000, 50 gives 3000 +
                // 3000 = 6000, and 100 gives 9000.
                recordPopIv.drawable.level = (3000 + 6000 * db / 100).toInt()
                recordPopTv.text = TimeUtils.long2String(time)
                // Stored so that ACTION_UP can check the length of the recording.
                recordDuration = time
            }

            // Converts milliseconds to seconds, resets the popup timer, and uploads the file at
            // getRawFilePath rather than the filePath argument.
            override fun onStop(filePath: String?, time: Long) {
                duration = time/1000f
                recordPopTv.text = TimeUtils.long2String(0)
                showLoadingView()
               uploadAudio()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initRecordUtil() {
        // The listener returns true for every event, so the button keeps receiving the gesture
        // through to ACTION_UP.
        ivRecorder.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->{
                    mRecordPop?.showAtLocation(llRoot, Gravity.CENTER, 0, 0)
                    tvTip.text = "最多录制${mMaxTime}秒"
                    recordDuration = 0
                    recorderUtil.startRecord()
                }


                MotionEvent.ACTION_UP  ->{
                    // Only lengths strictly between 3000 ms and the limit are kept. With a limit
                    // of 10 s, 5000 ms is stopped and uploaded, while 3000 ms or 10000 ms is
                    // cancelled with a toast.
                    if(recordDuration > 3000 && recordDuration < mMaxTime * 1000)
                        recorderUtil.stopRecord()
                    else
                    {
                        showToast("语音录制时间需要超过3秒,小于${mMaxTime}秒")
                        recorderUtil.cancelRecord()
                    }
                    mRecordPop?.dismiss()
                    tvTip.text = "长按录制音频"
                }

            }
            true
        }
    }

    fun showLoadingView(){
        loadingPop = NormalLoadingPop(this)
        loadingPop?.showPopupWindow()
        loadingPop?.updateTips("语音正在上传服务器")
    }

    fun uploadAudio(){
        // On failure the loading popup is dismissed and any message is shown; on success the
        // response is parsed for the new audio URL.
        HttpHelper.getInstance().uploadFile(getRawFilePath(), "", object : HttpCodeMsgListener {
            override fun onFail(code: Int, msg: String?) {
                loadingPop?.dismiss()
                if(null != msg)
                    showToast(msg)
            }

            override fun onSuccess(data: String?, msg: String?) {
                loadingPop?.dismiss()
                // The URL is read from the data field of BeanIcon; if the parsed bean or its data
                // is null, the current-audio row stays hidden.
                val beanIcon = Gson().fromJson(data, BeanIcon::class.java)
                beanIcon?.data?.let {
                    mCurrentAudioUrl = it
                    llCurrent.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * Creates the external storage root if it is missing, logging any exception, and still returns
     * the fixed recording path. Playback and upload both use this path.
     */
    private fun getRawFilePath(): String {
        try {
            val file = File(Environment.getExternalStorageDirectory().absolutePath)
            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Environment.getExternalStorageDirectory().absolutePath + "/SmRecord/xiaomo.wav"
    }

    override fun onBackPressed() {
        // A visible current-audio row means an uploaded recording has not yet been saved, so the
        // user is asked before leaving.
        if(llCurrent.visibility == View.VISIBLE){
            showEditTip()
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        // Frees the shared player used by both play buttons.
        mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * Save hands off to saveMedia, which closes the screen whatever the outcome, while cancel
     * closes it and discards the upload.
     */
    private fun showEditTip(){
        val normalDialog = AlertDialog.Builder(this)
        normalDialog.setMessage("是否保存录制的音频介绍？")
        normalDialog.setPositiveButton("保存"
        ) { dialog, _ ->
            dialog.dismiss()
            saveMedia()
        }
        normalDialog.setNegativeButton("取消"
        ) { dialog, _ ->
            dialog.dismiss()
            finish()
        }
        normalDialog.show()
    }
    private fun showDeleteIntroTip(){
        val normalDialog = AlertDialog.Builder(this)
        normalDialog.setMessage("是否删除当前的语音介绍？")
        normalDialog.setPositiveButton("确认"
        ) { dialog, _ ->
            dialog.dismiss()
            deleteRecord()
        }
        normalDialog.setNegativeButton("取消"
        ) { dialog, _ ->
            dialog.dismiss()
        }
        normalDialog.show()
    }
    /**
     * Clears the recording only on this screen, with no server call. The row is hidden afterwards,
     * so back then finishes without the save prompt.
     */
    private fun showDeleteRecorderTip(){
        val normalDialog = AlertDialog.Builder(this)
        normalDialog.setMessage("是否删除录制的语音介绍？")
        normalDialog.setPositiveButton("确认"
        ) { dialog, _ ->
            dialog.dismiss()
            llCurrent.visibility = View.GONE
            mCurrentAudioUrl = ""
        }
        normalDialog.setNegativeButton("取消"
        ) { dialog, _ ->
            dialog.dismiss()
        }
        normalDialog.show()
    }

    private fun saveMedia(){
        // Sends the uploaded URL and the duration in seconds. Result code 200 is set only on
        // success, and the screen closes in both cases.
        HttpHelper.getInstance().editAudioMedia(mCurrentAudioUrl, duration.toString(), object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if(null != msg)
                    showToast(msg)
                setResult(200)
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                if(null != msg)
                    showToast(msg)
                finish()
            }

        })
    }

    /**
     * Removes the server-side intro. On success the intro row is hidden and result 200 is set, but
     * the screen stays open.
     */
    private fun deleteRecord(){
        HttpHelper.getInstance().deleteAudioMedia(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                if(null != msg)
                    showToast(msg)
                llIntro.visibility = View.GONE
                setResult(200)
            }

            override fun onFail(code: Int, msg: String?) {
                if(null != msg)
                    showToast(msg)
            }

        })
    }

    companion object {
        /**
         * Launches the screen with the current intro URL; the default empty value leaves the intro
         * row hidden.
         */
        fun start(context: Context, audioUrl: String = "") {
            val intent = Intent(context, AudioRecordActivity::class.java).apply {
                putExtra("url", audioUrl)
            }
            context.startActivity(intent)
        }
    }
}
