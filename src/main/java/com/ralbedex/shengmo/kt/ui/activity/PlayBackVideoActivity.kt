/*
 * Plays one live's recorded playback and runs the actions around it. onCreate reads the id and the
 * anchor uid, wires the clicks, and sends the info request with a listener that receives this
 * activity; the non-private fields and methods are reachable by such helpers. Episodes play
 * through startPlay, or through choosePlay, which limits an unpaid viewer to a PREVIEW_SECONDS
 * count-down that pauses the video and asks to buy; a successful purchase clears isNeedShowPayPop
 * and restores the controls. Menu actions go through confirm dialogs or the examine-all popup, and
 * every examine success posts ExaminePlaybackEvent. onPause pauses the player, and onDestroy stops
 * the timer, the watermark mover and all videos.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.bean.LiveLogBean
import com.ralbedex.shengmo.bean.PlayBackInfoBean
import com.ralbedex.shengmo.eventbus.ExaminePlaybackEvent
import com.ralbedex.shengmo.eventbus.LivePlaybackChangeEvent
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.LiveRecordRewardRankActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.adapter.LiveLogListAdapter2
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.videoplay.view.MyJzvdStd
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import cn.jzvd.Jzvd
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * 直播回放: the episodes of one live's recording on the player, the anchor's card, the anchor's
 * other playbacks, and for the anchor or an admin the menu (hide, delete, examine all). A viewer
 * who has not paid for a paid playback watches a preview, then is asked to buy it.
 */
class PlayBackVideoActivity : BaseActivity() {

    companion object {
        /** type "1" opens the player full screen, "2" (another playback picked here) in place. */
        fun start(context: Context, id: String, uid: String, type: String = "1") {
            val intent = Intent(context, PlayBackVideoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("uid", uid)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /** The free preview of a paid playback, in seconds. */
        const val PREVIEW_SECONDS = 10L
    }

    /**
     * Every view is looked up lazily on first use, so none may be touched before setContentView in
     * onCreate.
     */
    val jzvd by lazy { findViewById<MyJzvdStd>(R.id.jz_play_back_video) }
    val ivTitleBack by lazy { findViewById<ImageView>(R.id.iv_normal_title_back) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.iv_normal_title_more) }
    val groupPlayBack by lazy { findViewById<View>(R.id.ll_play_back_group) }
    val ivPoster by lazy { findViewById<ImageView>(R.id.iv_play_back_poster) }
    private val tvMark by lazy { findViewById<TextView>(R.id.tv_play_back_mark) }
    private val tvCountDown by lazy { findViewById<TextView>(R.id.tv_play_back_count_down) }
    val ivPlayBackIcon by lazy { findViewById<ImageView>(R.id.iv_play_back_icon) }
    val tvPlayBackName by lazy { findViewById<TextView>(R.id.tv_play_back_name) }
    val tvPlayBackTime by lazy { findViewById<TextView>(R.id.tv_play_back_time) }
    val tvPlayBackWatchSum by lazy { findViewById<TextView>(R.id.tv_play_back_watch_sum) }
    val ivPlayBackBeans by lazy { findViewById<ImageView>(R.id.iv_play_back_beans) }
    val tvPlayBackPrice by lazy { findViewById<TextView>(R.id.tv_play_back_price) }
    val tvPlayBackComment by lazy { findViewById<TextView>(R.id.tv_play_back_comment) }
    private val tvPlayBackState by lazy { findViewById<TextView>(R.id.tv_play_back_state) }
    val tvCutVideo by lazy { findViewById<TextView>(R.id.tv_cut_video) }
    val tvInfoTitle by lazy { findViewById<TextView>(R.id.tv_info_title) }
    val tvInfoIntroduce by lazy { findViewById<TextView>(R.id.tv_info_introduce) }
    val rvVideoEpisode by lazy { findViewById<RecyclerView>(R.id.rv_video_episode) }
    val ivAnchorHead by lazy { findViewById<ImageView>(R.id.iv_anchor_head) }
    val tvAnchorName by lazy { findViewById<TextView>(R.id.tv_anchor_name) }
    val tvAnchorSexAndAge by lazy { findViewById<TextView>(R.id.tv_anchor_sex_age) }
    val tvAnchorRole by lazy { findViewById<TextView>(R.id.tv_anchor_role) }
    val tvAnchorFollowState by lazy { findViewById<TextView>(R.id.tv_anchor_follow_state) }
    val tvAudienceNum by lazy { findViewById<TextView>(R.id.tv_audience_num) }
    val tvRewardBean by lazy { findViewById<TextView>(R.id.tv_reward_bean) }
    val refreshAnchorRecommend by lazy { findViewById<SmartRefreshLayout>(R.id.refresh_anchor_recommend) }
    val rvAnchorRecommend by lazy { findViewById<RecyclerView>(R.id.rv_anchor_recommend) }

    /**
     * Read from the extras in onCreate; the purchase, cut and info requests all send this id.
     */
    var playBackId = ""
    var anchorId = ""
    /**
     * Starts equal to anchorId. The follow and examine-all requests send this field, while the
     * menu check, the watch-sum check and the other-playbacks list use anchorId.
     */
    var mAnchorId = ""
    /**
     * The key both reward-rank screens are opened with; nothing in this class assigns it.
     */
    var key = ""
    var playBackBean: PlayBackInfoBean? = null
    var videoList: List<PlayBackInfoBean.DataBean.VideoListBean> = ArrayList()
    var mCurrentPid = ""
    /**
     * Drives the state text in notifyLiveInfoChange and the first menu item; while it is true,
     * that item only shows "hidden" and does nothing.
     */
    var hide = false
    var topping = false
    var userTopping = false
    var playBackRecommend = false
    var lock = false
    var collect = false
    /**
     * While true, choosePlay plays only the preview and showPayPop asks to buy. A successful
     * purchase sets it false, after which showPayPop returns at once.
     */
    var isNeedShowPayPop = false
    var anchorText = ""
    var liveTitle = ""
    var livePoster = ""
    var mLiveState = ""
    var watchNum = ""
    var totalReward = 0
    /** How many times the player was restarted after an error. */
    var typeTime = 1L
    /** How often the watermark moves, in ms. */
    var MARK_TIME = 0L

    val liveLogList = ArrayList<LiveLogBean.DataBean>()
    var liveAdapter: LiveLogListAdapter2? = null
    /**
     * Page number of the anchor's other playbacks; initLiveBackScreen resets it to 0 before asking
     * for the first page.
     */
    var page = 0

    /**
     * At most one preview count-down exists: a new one cancels the old, and buying or onDestroy
     * cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val markMover = object : Runnable {
        override fun run() {
            val parent = tvMark.parent as View
            // The position is random within the parent. Math.max keeps the range at least 0, so a
            // mark wider than its parent sits at 0. With a parent 1080 wide and a mark 200 wide, x
            // falls in [0, 880).
            tvMark.x = (Math.random() * Math.max(0, parent.width - tvMark.width)).toFloat()
            tvMark.y = (Math.random() * Math.max(0, parent.height - tvMark.height)).toFloat()
            // With MARK_TIME at 0, its starting value, the mark moves once and the loop stops; any
            // positive value reschedules the move.
            if (MARK_TIME > 0) tvMark.postDelayed(this, MARK_TIME)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_play_back_video)
        playBackId = intent.getStringExtra("id") ?: ""
        anchorId = intent.getStringExtra("uid") ?: ""
        // Both ids start the same; from here on, each is read by different requests.
        mAnchorId = anchorId
        ivTitleBack.setOnClickListener { finish() }
        ivMore.clickDelay { showMenu() }
        tvCutVideo.clickDelay { cutVideo() }
        // Tapping the count-down offers the purchase before the preview ends.
        tvCountDown.clickDelay { showPayPop() }
        tvAnchorFollowState.clickDelay { followAnchor() }
        // the live's reward ranking; for its anchor or an admin, who bought the playback
        tvRewardBean.clickDelay { LiveRecordRewardRankActivity.start(this, key, 1) }
        tvPlayBackWatchSum.clickDelay {
            // For anyone other than the anchor or an admin, this tap does nothing.
            if (anchorId == MyApp.uid || "1" == MyApp.isAdmin) LiveRecordRewardRankActivity.start(this, key, 2)
        }
        jzvd.setOnMenuListener(PlayBackMenuListener(this))
        // This is the only request onCreate sends; its listener is handed the activity itself.
        HttpHelper.getInstance().getPlayBackInfo(playBackId, PlayBackVideoLiveDataListener(this))
    }

    /** Plays the episode at index on the ijk engine. */
    fun startPlay(index: Int) {
        // An index outside the episode list is ignored, so an empty list plays nothing.
        if (index !in videoList.indices) return
        val playUrl = Ref.ObjectRef<String>()
        // An episode without a URL is passed on as "".
        playUrl.element = videoList[index].play_url ?: ""
        // runOnUiThread runs the playing step at once when already on the UI thread, and otherwise
        // queues it there.
        runOnUiThread(PlayUrlRunnable(videoList, this, playUrl, index))
    }

    /** Plays the episode in place (not full screen), the preview only while unpaid. */
    fun choosePlay(index: Int) {
        startPlay(index)
        // The preview limits are applied after the episode has started, so the viewer sees it
        // start and then loses the seek bar and full-screen button.
        if (isNeedShowPayPop) {
            jzvd.setMoveAllowed(false)
            hidePlayerBtn()
            showCountDownBtn()
        }
    }

    /** Hides the seek bar and the full-screen button. */
    fun hidePlayerBtn() {
        jzvd.progressBar.visibility = View.INVISIBLE
        jzvd.fullscreenButton.visibility = View.GONE
    }

    /** The preview's count-down; at its end the video stops and the buy question comes. */
    fun showCountDownBtn() {
        tvCountDown.visibility = View.VISIBLE
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(PREVIEW_SECONDS * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 999 before dividing rounds the seconds up: 9400 ms left shows 10 and 400
                // ms shows 1, so 0 is never shown while ticking.
                tvCountDown.text = getString(R.string.play_back_preview_, (millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                // The video is paused, not released, so the resume after a successful purchase
                // continues from this point.
                Jzvd.goOnPlayOnPause()
                showPayPop()
            }
        }.start()
    }

    private fun showPayPop() {
        // This guard makes the count-down tap harmless once the playback has been bought.
        if (!isNeedShowPayPop) return
        // The price is taken from the price view's current text, whatever it shows at that moment.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.play_back_buy_tip_, tvPlayBackPrice.text))
            .setPositiveButton(R.string.play_back_buy) { _, _ -> buyPlayBack() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun buyPlayBack() {
        HttpHelper.getInstance().buyPlayBack(playBackId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The flag is cleared first so that later taps on the count-down or an earlier
                // onFinish cannot ask to buy again.
                isNeedShowPayPop = false
                countDownTimer?.cancel()
                tvCountDown.visibility = View.GONE
                jzvd.setMoveAllowed(true)
                jzvd.progressBar.visibility = View.VISIBLE
                jzvd.fullscreenButton.visibility = View.VISIBLE
                // Resumes the video paused when the preview ended.
                Jzvd.goOnPlayOnResume()
                msg.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }

    /** Asks the server to cut the recording into its playback clip. */
    fun cutVideo() {
        HttpHelper.getInstance().cutPlayBack(playBackId, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The button hides only when the server accepts, so after a failure it stays and
                // the cut can be asked again.
                tvCutVideo.visibility = View.GONE
                msg.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }

    private fun followAnchor() {
        // The true argument asks to follow; on success the button is hidden, and on failure it
        // stays so the user can retry.
        HttpHelper.getInstance().followAnchor(mAnchorId, true, object : HttpCodeListener {
            override fun onSuccess(response: String?) {
                tvAnchorFollowState.visibility = View.GONE
            }

            override fun onFail(code: Int, msg: String?) {
                msg.showToast()
            }
        })
    }

    /** After the info has come: the menu for the anchor or an admin, the state, the other playbacks. */
    fun initLiveBackScreen() {
        // Until this runs, the menu button keeps its layout state; afterwards it is shown only to
        // the anchor or an admin.
        ivMore.showWith(anchorId == MyApp.uid || "1" == MyApp.isAdmin, View.INVISIBLE)
        notifyLiveInfoChange()
        page = 0
        getRecommendData()
    }

    /** Shows the hidden and locked state, and tells the lists that show this playback. */
    fun notifyLiveInfoChange() {
        val states = ArrayList<String>()
        if (hide) states.add(getString(R.string.play_back_hidden))
        if (lock) states.add(getString(R.string.play_back_locked))
        // Hidden and locked are joined with a space; with neither, the text is empty and the view
        // is hidden.
        tvPlayBackState.text = states.joinToString(" ")
        tvPlayBackState.showWith(states.isNotEmpty())
        // Posted on every call with the current title, poster and price text, so any listener must
        // accept repeats.
        EventBus.getDefault().post(LivePlaybackChangeEvent(liveTitle, livePoster, tvPlayBackPrice.text.toString()))
    }

    fun getRecommendData() {
        HttpHelper.getInstance().getAnchorPlayBackList(anchorId, page, RecommendDataListener(this))
    }

    /** The watermark: the sign in its colour over the video. */
    fun initMarkMessage(sign: String?, color: String?) {
        tvMark.text = sign
        try {
            // Color.parseColor throws IllegalArgumentException for an unknown colour string, which
            // the catch below absorbs.
            if (!color.isNullOrEmpty()) tvMark.setTextColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
            // a colour the app can't read keeps the default
        }
        // An empty or null sign hides the mark altogether.
        tvMark.showWith(!sign.isNullOrEmpty())
    }

    /** Moves the watermark to another place every MARK_TIME. */
    fun playAnim() {
        // Removing first ensures that calling this twice still leaves a single move loop.
        tvMark.removeCallbacks(markMover)
        tvMark.post(markMover)
    }

    private fun showMenu() {
        val items = arrayListOf(
            NormalMenuItem(0, getString(if (hide) R.string.play_back_hidden else R.string.play_back_hide)),
            NormalMenuItem(1, getString(R.string.play_back_delete))
        )
        // The examine-all item exists only for admins, so position 2 can only arrive from an
        // admin's menu.
        if ("1" == MyApp.isAdmin) items.add(NormalMenuItem(0, getString(R.string.play_back_examine_all)))
        val menuPop = NormalMenuPopup(this, items)
        menuPop.setOnSimpleItemListener(OnSimpleItemListener { position ->
            menuPop.dismiss()
            // The branch is chosen by the tapped item's place in the list, not by the id given to
            // each NormalMenuItem.
            when (position) {
                0 -> if (!hide) confirm(R.string.play_back_hide_tip, HideTipConfirmListener(this))
                1 -> confirm(R.string.play_back_delete_tip, DelTipConfirmListener(this))
                2 -> showExamineAllMenu()
            }
        })
        menuPop.showPopupWindow()
    }

    /**
     * Cancel only closes the dialog; the listener runs on the positive button alone.
     */
    private fun confirm(tip: Int, listener: android.content.DialogInterface.OnClickListener) {
        AlertDialog.Builder(this)
            .setMessage(tip)
            .setPositiveButton(R.string.confirm, listener)
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showExamineAllMenu() {
        // One menu item is made for each string in the array, in order.
        val items = resources.getStringArray(R.array.play_back_examine_all).map { NormalMenuItem(0, it) }
        val pop = NormalMenuPopup(this, items)
        pop.setOnSimpleItemListener(ExamineAllListener(this, pop))
        pop.showPopupWindow()
    }

    /** 全部仅自己可见: every playback of this anchor. */
    fun setAllSelfVisible() {
        HttpHelper.getInstance().setAllLiveLogSelfVisible(mAnchorId, examineListener())
    }

    /** The same state for every playback of this anchor (1 pass, 2 hidden, 3 middle, 4 to examine). */
    fun examineAllLiveLog(state: Int) {
        HttpHelper.getInstance().examineAllLiveLog(mAnchorId, state, examineListener())
    }

    /**
     * A new listener is made per request. On success, ExaminePlaybackEvent carries this playback's
     * id even though the change covers every playback of the anchor.
     */
    private fun examineListener() = object : HttpCodeMsgListener {
        override fun onSuccess(data: String?, msg: String?) {
            msg.showToast()
            EventBus.getDefault().post(ExaminePlaybackEvent(playBackId))
        }

        override fun onFail(code: Int, msg: String?) {
            msg.showToast()
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, such as leaving
        // full screen, and then the activity stays open.
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from pausing the player and opening the purchase dialog
        // on a destroyed activity.
        countDownTimer?.cancel()
        tvMark.removeCallbacks(markMover)
        Jzvd.releaseAllVideos()
    }
}
