/*
 * Shows a moderator a live-stream detection alert about one anchor and the actions to take on it.
 * The alert is a title with a user mention, plus either a flagged image or text with an audio
 * clip. onCreate pauses LiveExamineCountDownManager, registers on EventBus, plays a warning sound,
 * copies the extras written by start into the m-fields and wires each button. Leaving by system
 * back, the back arrow or cancel, or a HandleAnchorEvent for this anchor, sends passWarning and
 * finishes only on success. Ignore, warn, kick and ban each lead to their own request or screen,
 * and onDestroy unregisters and releases both audio players.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.ScenesRoomInfoBean
import com.ralbedex.shengmo.eventbus.HandleAnchorEvent
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toDynamicSpannable
import com.ralbedex.shengmo.kt.util.livedata.LiveExamineCountDownManager
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.ui.LiveRoomSwitchActivity
import com.ralbedex.shengmo.utils.GsonUtil
import com.bigkoo.alertview.AlertView
import com.bumptech.glide.Glide
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import com.tencent.liteav.custom.Constents
import com.tencent.qcloud.tim.tuikit.live.component.floatwindow.FloatWindowLayout
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import org.feezu.liuli.timeselector.Utils.TextUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveDetectionNotificationActivity : BaseActivity() {

    /**
     * Each view is looked up on first access, so none may be touched before setContentView in
     * onCreate.
     */
    private val ivBack: ImageView by lazy { findViewById(R.id.iv_normal_title_back) }
    private val tvTitle: TextView by lazy { findViewById(R.id.tv_normal_title_title) }
    private val tvMenu: TextView by lazy { findViewById(R.id.tv_normal_title_more) }
    private val tvTip: TextView by lazy { findViewById(R.id.tv_tip) }
    private val ivPic: ImageView by lazy { findViewById(R.id.iv_photo) }
    private val tvContent: TextView by lazy { findViewById(R.id.tv_content) }
    private val tvGoUserPage: TextView by lazy { findViewById(R.id.tv_go_user_page) }
    private val tvGoLiveRoom: TextView by lazy { findViewById(R.id.tv_go_live_room) }
    private val tvIgnoreAnchor: TextView by lazy { findViewById(R.id.tv_ignore_anchor) }
    private val tvWarnAnchor: TextView by lazy { findViewById(R.id.tv_warn_anchor) }
    private val tvKickAnchor: TextView by lazy { findViewById(R.id.tv_kick_anchor) }
    private val tvBanAnchor: TextView by lazy { findViewById(R.id.tv_ban_anchor) }
    private val tvCancel: TextView by lazy { findViewById(R.id.tv_cancel) }
    private val ivAudio: ImageView by lazy { findViewById(R.id.iv_audio) }
    private val tvAudio: TextView by lazy { findViewById(R.id.tv_audio) }
    private val llAudio: View by lazy { findViewById(R.id.ll_audio) }
    private val llAudioDetection: View by lazy { findViewById(R.id.ll_audio_detection) }

    //主播id
    var mUid = ""

    //直播id
    var mLiveId = ""

    //title
    var mTitle = ""

    //图片地址
    var mPic = ""

    /**
     * gotoLiveRoom converts this with toInt, so it has to hold a decimal integer or a
     * NumberFormatException is thrown there.
     */
    var mRoomId = ""

    /**
     * Data source handed to the MediaPlayer in playVoice; the audio row is meant for alerts whose
     * mPic is text rather than an image URL.
     */
    var mAudioUrl = ""

    /**
     * Shape of the JSON carried in the "title" extra; initData parses it and initTitleContent
     * renders content with the atuname/atuid mention.
     */
    data class LiveDetectionTitleBean(val content: String, val atuid: String, val atuname: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_ativity_live_detection_notification)
        showLog("show live notification")
        showLightBarFit(this)
        EventBus.getDefault().register(this)
        /**
         * Pauses the shared countdown when the alert opens; nothing in this class resumes it.
         */
        LiveExamineCountDownManager.pauseTime()
        tvTitle.text = "直播检测"
        /**
         * Hides the title bar's icon menu so the text menu "全部不处理" takes that slot.
         */
        findViewById<ImageView>(R.id.iv_normal_title_more).visibility = View.GONE
        tvMenu.visibility = View.VISIBLE
        tvMenu.text = "全部不处理"
        tvMenu.setOnClickListener {
            showIgnoreTip(mUid)
        }
        /**
         * The warning sound starts loading before the extras are read, so it plays whatever the
         * alert contains.
         */
        initSound()
        initData()
        /**
         * The back arrow and cancel share the system back path: the screen closes only after
         * passWarning succeeds and stays open on failure.
         */
        ivBack.setOnClickListener {
            passUser()
        }
        tvCancel.setOnClickListener {
            passUser()
        }
        /**
         * Tapping outside any link span in the tip opens the anchor's profile for mUid.
         */
        tvTip.setOnClickListener {
            UserInfoActivity.start(this, mUid)
        }
        tvGoLiveRoom.setOnClickListener {
            gotoLiveRoom()
        }

        /**
         * Asks for confirmation, then ignores this anchor for the current live session by mLiveId.
         */
        tvIgnoreAnchor.setOnClickListener {
            showRevokeTip(mLiveId)
        }

        /**
         * A warning opens LiveAdminOperateActivity with only the uid; the kick below adds type 4.
         */
        tvWarnAnchor.setOnClickListener {
            val intent = Intent(this, LiveAdminOperateActivity::class.java)
            intent.putExtra("uid", mUid)
            startActivity(intent)
        }

        tvKickAnchor.setOnClickListener {
            val intent = Intent(this, LiveAdminOperateActivity::class.java)
            intent.putExtra("uid", mUid)
            intent.putExtra("type", 4)
            startActivity(intent)
        }

        tvBanAnchor.setOnClickListener {
            // "8" is the method code that initBanText maps to the anchor-ban label.
            showDaysMenu("8")
        }

        ivPic.setOnClickListener {
            // Only an http(s) value is an image and gets a single-item preview at index 0;
            // otherwise mPic is text shown in tvContent, and tapping does nothing.
            if (mPic.startsWith("http")) {
                val imageInfoList = ArrayList<ImageInfo>()
                val imageInfo = ImageInfo()
                imageInfo.bigImageUrl = mPic
                imageInfo.thumbnailUrl = mPic
                imageInfoList.add(imageInfo)
                val intent = Intent(this, ImagePreviewActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("IMAGE_INFO", imageInfoList)
                bundle.putInt("CURRENT_ITEM", 0)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        llAudio.setOnClickListener {
            playVoice()
        }
    }

    fun initData() {
        // start always writes all six extras; these fields are non-null Strings, so each extra is
        // expected to be present.
        mUid = intent.getStringExtra("uid")
        mLiveId = intent.getStringExtra("id")
        mRoomId = intent.getStringExtra("roomId")
        mTitle = intent.getStringExtra("title")
        mPic = intent.getStringExtra("url")
        mAudioUrl = intent.getStringExtra("extraData")
        // If the title JSON yields null, the tip is left empty and the rest of the screen still
        // loads.
        val tipBean = GsonUtil.GsonToBean(mTitle, LiveDetectionTitleBean::class.java)
        if (tipBean != null) {
            initTitleContent(tipBean)
        }
        // The same http test splits the two layouts: an image URL is loaded by Glide, anything
        // else is shown as plain text alongside the audio row.
        llAudioDetection.showWith(!mPic.startsWith("http"))
        if (mPic.startsWith("http")) {
            Glide.with(this).load(mPic).into(ivPic)
        } else {
            tvContent.text = mPic
        }
    }

    /**
     * 初始化
     */
    private fun initTitleContent(tipBean: LiveDetectionTitleBean) {
        //显示动态文本数据
        tvTip.movementMethod = LinkMovementMethod.getInstance()
        // The LinkMovementMethod set just above is what lets clickable spans in this result
        // receive taps.
        val string = toDynamicSpannable(tipBean.content, tipBean.atuname, tipBean.atuid)
        tvTip.text = string
    }

    /**
     * Button roles are swapped: the positive button is labelled 取消 and only dismisses, while the
     * negative 确认 performs the ignore.
     */
    private fun showRevokeTip(id: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("该主播本场直播不再提示？")
        builder.setPositiveButton("取消") { di, _ -> di.dismiss() }
        builder.setNegativeButton("确认") { di, _ ->
            di.dismiss()
            ignoreLive(id)
        }
        builder.show()
    }

    /**
     * The id argument is not used; confirming jumps to HomePageActivity and finishes without
     * sending passWarning.
     */
    private fun showIgnoreTip(id: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("是否全部不处理返回主页？")
        builder.setPositiveButton("取消") { di, _ -> di.dismiss() }
        builder.setNegativeButton("确认") { di, _ ->
            di.dismiss()
            val intent = Intent(this, HomePageActivity::class.java)
            startActivity(intent)
            finish()
        }
        builder.show()
    }

    /**
     * 忽略本场直播的某个主播
     */
    fun ignoreLive(liveId: String) {
        // On success the server message is toasted and the screen closes; on failure only the
        // message is shown and the alert stays.
        HttpHelper.getInstance().ignoreLive(liveId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    /**
     * super is not called, so back never closes the screen directly; closing waits for passWarning
     * to succeed.
     */
    override fun onBackPressed() {
        passUser()
    }

    private fun passUser() {
        // Marks the warning for mLiveId as passed; finish runs only in onSuccess.
        HttpHelper.getInstance().passWarning(mLiveId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                finish()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    companion object {
        /**
         * Extra keys must match initData: liveId goes under "id", pic under "url", audio under
         * "extraData".
         */
        fun start(
            context: Context,
            uid: String,
            roomId: String,
            liveId: String,
            title: String,
            pic: String,
            audio: String
        ) {
            val intent = Intent(context, LiveDetectionNotificationActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("id", liveId)
            intent.putExtra("roomId", roomId)
            intent.putExtra("title", title)
            intent.putExtra("url", pic)
            intent.putExtra("extraData", audio)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // soundPool is always set by initSound in onCreate; player is lazy, so if no clip was ever
        // played a MediaPlayer is created here just to be released.
        soundPool.release()
        player.release()
    }

    /**
     * Delivered on the main thread between register in onCreate and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHandleMessage(message: HandleAnchorEvent) {
        // Another handler finishing this same anchor passes the warning here too, closing this
        // screen once the request succeeds.
        if (message.id == mUid) {
            passUser()
        }
    }

    /**
     * Assigned in initSound, which onCreate calls before anything reads it.
     */
    lateinit var soundPool: SoundPool

    private fun initSound() {
        // From Lollipop on, a builder gives one stream with music attributes; older devices use
        // the constructor with 10 streams on the system stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val builder = SoundPool.Builder()
            builder.setMaxStreams(1)
            //AudioAttributes是一个封装音频各种属性的方法
            val attrBuilder = AudioAttributes.Builder()
            //设置音频流的合适的属性
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            //加载一个AudioAttributes
            builder.setAudioAttributes(attrBuilder.build())
            soundPool = builder.build()
        } else {
            /**
             * 第一个参数：int maxStreams：SoundPool对象的最大并发流数
             * 第二个参数：int streamType：AudioManager中描述的音频流类型
             * 第三个参数：int srcQuality：采样率转换器的质量。 目前没有效果。 使用0作为默认值。
             */
            soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 0)
        }
        //第一个参数Context
        //第二个参数资源Id
        //第三个参数优先级
        val soundId = soundPool.load(baseContext, R.raw.sound_warning, 1)
        //异步需要等待加载完成，音频才能播放成功
        soundPool.setOnLoadCompleteListener { soundPool, sampleId, status ->
            //第一个参数id，所有特效id
            //第二个和第三个参数为左右声道
            //第四个参数为优先级
            //第五个是否循环播放，0为不循环，-1为循环
            //第六个为播放速度，1为速度不变，最高为2，最低0.5
            soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1f)
        }
    }

    //底部选择天数
    var daysLabel = ""

    //按日期封禁
    private fun showDaysMenu(method: String) {
        // punishLabel must be set before an item is picked, since punishment joins it with the
        // picked label, e.g. "封禁主播_1天".
        initBanText(method)
        // Six duration labels plus a cancel button in a bottom action sheet; daysLabel keeps the
        // picked text.
        val alertView = AlertView(null, null, "取消", null, arrayOf("1天", "3天", "1周", "2周", "1月", "永久"),
                this, AlertView.Style.ActionSheet, null)
        // Labels map to days: 1, 3, 7, 14, 30, and "0" for permanent; daysLabel is stored first so
        // punishment can build the title.
        alertView.setOnItemClickListener { o, position, s ->
            daysLabel = s
            when (s) {
                "1天" -> {
                    punishment(method, "1")
                }
                "3天" -> {
                    punishment(method, "3")
                }
                "1周" -> {
                    punishment(method, "7")
                }
                "2周" -> {
                    punishment(method, "14")
                }
                "1月" -> {
                    punishment(method, "30")
                }
                "永久" -> {
                    punishment(method, "0")
                }
            }
        }
        alertView.show()
    }

    /**
     * Set only by initBanText; a method code it does not know keeps the previous value.
     */
    var punishLabel = ""

    /**
     * Codes 8, 9 and 6 map to ban-anchor, mute-in-all-rooms and no-watching labels; this class
     * passes only "8".
     */
    private fun initBanText(method: String) {
        when (method) {
            "8" -> punishLabel = "封禁主播"
            "9" -> punishLabel = "禁言所有直播间"
            "6" -> punishLabel = "禁看直播"
        }
    }

    /**
     * days is added only when non-empty, and title only when both labels are set. Example: method
     * "8" and "2周" give days "14" and title "封禁主播_2周".
     */
    fun punishment(method: String?, days: String?) {
        val intent = Intent(this, ManagerBanActivity::class.java)
        intent.putExtra("uid", mUid)
        intent.putExtra("method", method)
        if (!TextUtil.isEmpty(days)) {
            intent.putExtra("days", days)
        }
        if (!TextUtil.isEmpty(punishLabel) && !TextUtil.isEmpty(daysLabel)) {
            intent.putExtra("title", punishLabel + "_" + daysLabel)
        }
        startActivity(intent)
    }


    fun gotoLiveRoom() {
        // An audience float window is closed first so it does not stay over the room being opened.
        if (Constents.isShowAudienceFloatWindow) {
            //关闭悬浮窗
            FloatWindowLayout.getInstance().closeFloatWindow()
        }
        val intent = Intent(this, LiveRoomSwitchActivity::class.java)
        val scenesRoomInfoBean = ScenesRoomInfoBean()
        scenesRoomInfoBean.setUid(mUid)
        scenesRoomInfoBean.setRoom_id(mRoomId.toInt())
        // The room goes in as a one-element serializable list, and item 0 selects it.
        intent.putExtra("info", Arrays.asList(scenesRoomInfoBean) as Serializable)
        intent.putExtra("item", 0)
        intent.putExtra("from", "from")
        intent.putExtra("canRecord", true)
        // NEW_TASK lets the live room open as its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * One player is reused for every play and released in onDestroy.
     */
    val player by lazy {
        MediaPlayer()
    }

    /**
     * Set true when playback starts and false when it completes.
     */
    var isPlaying = false

    private fun playVoice() {
        // setDataSource is only valid in the idle state, and reset returns the player there from
        // any state, so repeated taps restart the clip.
        player.reset()
        try {
            player.setDataSource(mAudioUrl)
            // prepareAsync loads the audio URL off the main thread; start runs once it is prepared.
            player.setOnPreparedListener {
                it.start()
                isPlaying = true
                ivAudio.setImageResource(R.drawable.user_info_pause)
                tvAudio.text = "播放中"
            }
            // Returning false makes MediaPlayer also call the completion listener, so after an
            // error the icon and label go back to the play state.
            player.setOnErrorListener { _, _, _ ->
                "音频播放失败".showToast()
                false
            }
            player.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            "音频播放失败".showToast()
        }
        // Attached after the try block, so it is set even when setDataSource throws.
        player.setOnCompletionListener {
            isPlaying = false
            ivAudio.setImageResource(R.drawable.user_info_play)
            tvAudio.text = "播放音频"
        }
    }

}
