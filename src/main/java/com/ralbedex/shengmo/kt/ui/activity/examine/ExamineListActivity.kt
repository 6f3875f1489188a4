/*
 * Drives a screen of entry rows, most with a count badge, plus a picker for one of five daily
 * clock windows. On create and on every restart, initUnreadNum asks HttpHelper for the counts,
 * parses the reply with GsonUtil and writes each count string into its badge. initListener gives
 * each row a clickDelay handler that starts another screen and gives each window button a tap
 * handler. It then restores the saved window type through getSpValue and calls refreshExamineDate.
 * refreshExamineDate turns the type into start and end times on today's date, fills the four
 * shared time fields, highlights the chosen button and stores everything through saveSpValue.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.bean.ExamineNumInfoBean
import com.ralbedex.shengmo.kt.ui.activity.statistical.SafeCardOperateActivity
import com.ralbedex.shengmo.kt.ui.activity.statistical.UserComplaintsActivity
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getSpValue
import com.ralbedex.shengmo.kt.util.isNotEmptyNum
import com.ralbedex.shengmo.kt.util.saveSpValue
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ExamineListActivity : BaseActivity() {

    companion object {
        /**
         * Starts the screen with a plain Intent and no extras; the screen needs no input and loads
         * its counts and window itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineListActivity::class.java))
        }
    }

    /**
     * Every view field is a lazy findViewById, so none may be read before setContentView in
     * onCreate; the first lookup result is cached for the rest of the activity's life.
     */
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_normal_title_title) }

    private val ivBack by lazy { findViewById<View>(R.id.iv_normal_title_back) }
    private val llExamineUser by lazy { findViewById<View>(R.id.ll_user_examine) }
    private val llExamineDynamic by lazy { findViewById<View>(R.id.ll_dynamic_examine) }
    private val llExamineComplaint by lazy { findViewById<View>(R.id.ll_complaint_examine) }
    private val llExamineSign by lazy { findViewById<View>(R.id.ll_sign_examine) }
    private val llExamineHeader by lazy { findViewById<View>(R.id.ll_header_examine) }
    private val llExamineNickname by lazy { findViewById<View>(R.id.ll_nickname_examine) }
    private val llExaminePhoto by lazy { findViewById<View>(R.id.ll_photo_examine) }
    private val llExamineAudio by lazy { findViewById<View>(R.id.ll_audio_examine) }
    private val llExaminePhotoAuth by lazy { findViewById<View>(R.id.ll_photo_auth_examine) }
    private val llExamineVideoAuth by lazy { findViewById<View>(R.id.ll_video_auth_examine) }
    private val llExamineIdCardAuth by lazy { findViewById<View>(R.id.ll_id_card_auth_examine) }
    private val llExamineGroupCard by lazy { findViewById<View>(R.id.ll_group_card_examine) }

    private val tvExamineUser by lazy { findViewById<TextView>(R.id.tv_examine_user_num) }
    private val tvExamineDynamic by lazy { findViewById<TextView>(R.id.tv_examine_dynamic_num) }
    private val tvExamineComplaint by lazy { findViewById<TextView>(R.id.tv_examine_complaint_num) }
    private val tvExamineNickname by lazy { findViewById<TextView>(R.id.tv_examine_nickname_num) }
    private val tvExamineHeader by lazy { findViewById<TextView>(R.id.tv_examine_header_num) }
    private val tvExamineIntroduce by lazy { findViewById<TextView>(R.id.tv_examine_sign_num) }
    private val tvExaminePhoto by lazy { findViewById<TextView>(R.id.tv_examine_photo_num) }
    private val tvExamineAudio by lazy { findViewById<TextView>(R.id.tv_examine_audio_num) }
    private val tvExaminePhotoAuth by lazy { findViewById<TextView>(R.id.tv_examine_photo_auth_num) }
    private val tvExamineVideoAuth by lazy { findViewById<TextView>(R.id.tv_examine_video_auth_num) }
    private val tvExamineIdCardAuth by lazy { findViewById<TextView>(R.id.tv_examine_id_card_auth_num) }
    private val tvExamineGroupCard by lazy { findViewById<TextView>(R.id.tv_examine_group_card_num) }

    /**
     * Playback badge; it is filled from live_record_num.
     */
    private val tvExaminePlayback by lazy { findViewById<TextView>(R.id.tv_examine_playback_num) }

    /**
     * This is the only row with no count badge; it just opens BlockRankTabActivity.
     */
    private val llBlockRank: View by lazy { findViewById(R.id.ll_block_rank) }
    private val llExamineComment by lazy { findViewById<View>(R.id.ll_comment_examine) }
    private val tvExamineComment by lazy { findViewById<TextView>(R.id.tv_examine_comment_num) }
    private val llExaminePlayback by lazy { findViewById<View>(R.id.ll_playback_examine) }
    private val tvExamineClaim by lazy { findViewById<TextView>(R.id.tv_examine_claim_num) }
    private val llExamineClaim by lazy { findViewById<View>(R.id.ll_claim_examine) }
    private val llExamineRefund by lazy { findViewById<View>(R.id.ll_refund_examine) }
    private val tvExamineRefund by lazy { findViewById<TextView>(R.id.tv_examine_refund_num) }

    private val llExamineLiveTitle by lazy { findViewById<View>(R.id.ll_live_title_examine) }
    private val tvExamineLiveTitle by lazy { findViewById<TextView>(R.id.tv_examine_live_title_num) }
    private val llExamineLivePoster by lazy { findViewById<View>(R.id.ll_live_poster_examine) }
    private val tvExamineLivePoster by lazy { findViewById<TextView>(R.id.tv_examine_live_poster_num) }

    private val llSafeReply by lazy { findViewById<View>(R.id.ll_safe_reply) }
    private val tvSafeReplyNum by lazy { findViewById<TextView>(R.id.tv_safe_reply_num) }

    private val llExamineHighUserInfo by lazy { findViewById<View>(R.id.ll_examine_high_user_info) }
    private val tvHighUserInfoNum by lazy { findViewById<TextView>(R.id.tv_high_user_info_num) }


    /**
     * Shows the chosen window as "start - end". It is written only by refreshExamineDate, so it
     * stays as the layout left it below API 26.
     */
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    /**
     * Buttons tvState1 to tvState5 select window types 1 to 5; after each refresh exactly one of
     * them has the chosen background.
     */
    private val tvState1 by lazy { findViewById<TextView>(R.id.tv_state_1) }
    private val tvState2 by lazy { findViewById<TextView>(R.id.tv_state_2) }
    private val tvState3 by lazy { findViewById<TextView>(R.id.tv_state_3) }
    private val tvState4 by lazy { findViewById<TextView>(R.id.tv_state_4) }
    private val tvState5 by lazy { findViewById<TextView>(R.id.tv_state_5) }

    /**
     * Epoch millis of the window end in the device's default zone. refreshExamineDate writes it
     * and then stores it under "examineDateEnd".
     */
    var endTimestamp: Long = 0L
    var startTimestamp: Long = 0L
    /**
     * The selected window type, 1 to 5. It starts at 1 and is replaced in initListener only when a
     * nonzero type was saved earlier.
     */
    var mDateType: Int = 1
    /**
     * Display strings for the window ends, in the pattern "yyyy-MM-dd HH:00"; they stay empty
     * until a branch of refreshExamineDate runs.
     */
    var startFormatted = ""
    var endFormatted = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before initUnreadNum and initListener, because both read the lazy view
        // fields.
        setContentView(R.layout.app_activity_examine_list)
        showLightBarFit(this)

        tvTitle.text = "审核"
        initUnreadNum()

        initListener()
    }


    /**
     * onRestart runs when the stopped activity comes back to the front, for example after
     * returning from a screen a row started, so the badges are fetched again and show any change
     * made there.
     */
    override fun onRestart() {
        super.onRestart()
        initUnreadNum()
    }

    private fun initUnreadNum() {
        HttpHelper.getInstance().getExamineNumInfo(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // bean.data is read without a null check, so the reply must always carry a data
                // object.
                val bean = GsonUtil.GsonToBean(data, ExamineNumInfoBean::class.java)
                val examineNumInfo = bean.data
                // Visibility comes first: each count string goes through isNotEmptyNum, and the
                // result goes to showWith. The text is set in the block below whether or not the
                // badge is shown.
                tvExamineUser.showWith(examineNumInfo.user_num.isNotEmptyNum())
                tvExamineDynamic.showWith(examineNumInfo.dynamic_num.isNotEmptyNum())
                tvExamineComplaint.showWith(examineNumInfo.report_num.isNotEmptyNum())
                tvExamineHeader.showWith(examineNumInfo.head_pic_num.isNotEmptyNum())
                tvExamineNickname.showWith(examineNumInfo.nickname_num.isNotEmptyNum())
                tvExamineIntroduce.showWith(examineNumInfo.introduce_num.isNotEmptyNum())
                tvExaminePhoto.showWith(examineNumInfo.photo_num.isNotEmptyNum())
                tvExamineAudio.showWith(examineNumInfo.media_num.isNotEmptyNum())
                tvExaminePhotoAuth.showWith(examineNumInfo.identity_num.isNotEmptyNum())
                tvExamineVideoAuth.showWith(examineNumInfo.video_num.isNotEmptyNum())
                tvExamineIdCardAuth.showWith(examineNumInfo.identity_real_num.isNotEmptyNum())
                tvExamineGroupCard.showWith(examineNumInfo.group_card_num.isNotEmptyNum())
                tvExamineComment.showWith(examineNumInfo.dynamic_com_num.isNotEmptyNum())
                tvExaminePlayback.showWith(examineNumInfo.live_record_num.isNotEmptyNum())
                tvExamineClaim.showWith(examineNumInfo.claim_group_num.isNotEmptyNum())
                tvExamineRefund.showWith(examineNumInfo.mk_refund_num.isNotEmptyNum())
                tvExamineLiveTitle.showWith(examineNumInfo.live_title_num.isNotEmptyNum())
                tvExamineLivePoster.showWith(examineNumInfo.live_poster_num.isNotEmptyNum())
                tvSafeReplyNum.showWith(examineNumInfo.unreply_times.isNotEmptyNum())
                tvHighUserInfoNum.showWith(examineNumInfo.top_num.isNotEmptyNum())

                // This block uses the same field-to-badge pairs as the block above. A new category
                // needs a line in both blocks and a row handler in initListener. Some pairs do not
                // follow the view names: introduce_num goes to the sign row, identity_num to photo
                // auth, identity_real_num to the ID card, dynamic_com_num to comments,
                // unreply_times to safe reply and top_num to the high user info row.
                tvExamineUser.text = examineNumInfo.user_num
                tvExamineDynamic.text = examineNumInfo.dynamic_num
                tvExamineComplaint.text = examineNumInfo.report_num
                tvExamineNickname.text = examineNumInfo.nickname_num
                tvExamineHeader.text = examineNumInfo.head_pic_num
                tvExaminePhoto.text = examineNumInfo.photo_num
                tvExamineIntroduce.text = examineNumInfo.introduce_num
                tvExamineAudio.text = examineNumInfo.media_num
                tvExaminePhotoAuth.text = examineNumInfo.identity_num
                tvExamineVideoAuth.text = examineNumInfo.video_num
                tvExamineIdCardAuth.text = examineNumInfo.identity_real_num
                tvExamineGroupCard.text = examineNumInfo.group_card_num
                tvExamineComment.text = examineNumInfo.dynamic_com_num
                tvExaminePlayback.text = examineNumInfo.live_record_num
                tvExamineClaim.text = examineNumInfo.claim_group_num
                tvExamineRefund.text = examineNumInfo.mk_refund_num
                tvExamineLiveTitle.text = examineNumInfo.live_title_num
                tvExamineLivePoster.text = examineNumInfo.live_poster_num
                tvSafeReplyNum.text = examineNumInfo.unreply_times
                tvHighUserInfoNum.text = examineNumInfo.top_num

            }

            // On failure nothing is retried or shown, so the badges keep the values from the last
            // success or from the layout.
            override fun onFail(code: Int, msg: String?) {}
        })

    }


    /**
     * Must run after setContentView. Its last step restores the saved window and draws it, so the
     * time text and button backgrounds are right from the first frame after onCreate.
     */
    fun initListener() {
        ivBack.setOnClickListener { finish() }

        llExamineUser.clickDelay {
            ExamineUserActivity.start(this)
        }
        llExamineDynamic.clickDelay {
            ExamineDynamicTabActivity.start(this)
        }
        llExamineComplaint.clickDelay {
            UserComplaintsActivity.start(this)
        }

        // The string passed to ExamineUserInformationActivity picks the category. For every row
        // that uses it, the string matches the prefix of that row's count field, for example
        // "introduce" with introduce_num and "identity_real" with identity_real_num.
        llExamineSign.clickDelay {
            ExamineUserInformationActivity.start(this, "introduce")
        }
        llExamineHeader.clickDelay {
            ExamineUserInformationActivity.start(this, "head_pic")
        }
        llExamineNickname.clickDelay {
            ExamineUserInformationActivity.start(this, "nickname")
        }
        llExaminePhoto.clickDelay {
            ExamineUserInformationActivity.start(this, "photo")
        }
        llExamineAudio.clickDelay {
            ExamineUserInformationActivity.start(this, "media")
        }
        llExaminePhotoAuth.clickDelay {
            ExamineUserInformationActivity.start(this, "identity")
        }
        llExamineVideoAuth.clickDelay {
            ExamineUserInformationActivity.start(this, "video")
        }
        llExamineIdCardAuth.clickDelay {
            ExamineUserInformationActivity.start(this, "identity_real")
        }
        llExamineGroupCard.clickDelay {
            ExamineGroupCardActivity.start(this)
        }
        llBlockRank.clickDelay {
            BlockRankTabActivity.start(this)
        }

        llExamineComment.clickDelay {
            ExamineDynamicCommentActivity.start(this)
        }
        llExaminePlayback.clickDelay {
            ExaminePlaybackActivity.start(this)
        }
        llExamineClaim.clickDelay {
            GroupClaimExamineActivity.start(this)
        }
        llExamineRefund.clickDelay {
            ExamineThresholdRefundActivity.start(this)
        }
        llExamineLiveTitle.clickDelay {
            ExamineUserInformationActivity.start(this, "live_title")
        }
        llExamineLivePoster.clickDelay {
            ExamineUserInformationActivity.start(this, "live_poster")
        }
        llSafeReply.clickDelay {
            SafeCardOperateActivity.start(this)
        }

        llExamineHighUserInfo.clickDelay {
            ExamineHighUserInfoActivity.start(this)
        }


        // All five buttons follow the same steps. A tap on the button already chosen does nothing.
        // Otherwise the handler sets mDateType, recomputes the window and stores the type under
        // "examineDateType", which the restore code at the end of this method reads on the next
        // create.
        tvState1.setOnClickListener {
            if (mDateType != 1) {
                mDateType = 1
                refreshExamineDate(mDateType)
                saveSpValue("examineDateType", mDateType)
            }
        }
        tvState2.setOnClickListener {
            if (mDateType != 2) {
                mDateType = 2
                refreshExamineDate(mDateType)
                saveSpValue("examineDateType", mDateType)
            }
        }
        tvState3.setOnClickListener {
            if (mDateType != 3) {
                mDateType = 3
                refreshExamineDate(mDateType)
                saveSpValue("examineDateType", mDateType)
            }
        }
        tvState4.setOnClickListener {
            if (mDateType != 4) {
                mDateType = 4
                refreshExamineDate(mDateType)
                saveSpValue("examineDateType", mDateType)
            }
        }
        tvState5.setOnClickListener {
            if (mDateType != 5) {
                mDateType = 5
                refreshExamineDate(mDateType)
                saveSpValue("examineDateType", mDateType)
            }
        }

        // No saved date type yet: store the default (1); otherwise restore the saved one
        val intValue = getSpValue("examineDateType", 0)
        // 0 is the default passed to getSpValue, so it stands for "nothing saved". In that case
        // mDateType keeps its initial 1, which matches the stored value.
        if (intValue == 0) {
            saveSpValue("examineDateType", 1)
        } else {
            mDateType = getSpValue("examineDateType", 0)
        }

        // The window is recomputed from the type on every create, not loaded from the stored
        // timestamps, so it always uses the current date.
        refreshExamineDate(mDateType)

    }


    /**
     * Builds the window from LocalDate.now() and fixed hours for the type; types 2 and 5 end on
     * the next calendar day. A type outside 1 to 5 matches no branch and leaves the screen
     * unchanged, but the four saves at the end still store whatever the fields hold. Lengths are 9
     * h (32,400,000 ms) for type 1, 7 h for type 2, 8 h for type 3 and 12 h (43,200,000 ms) for
     * types 4 and 5, unless a zone offset change falls inside the window.
     */
    fun refreshExamineDate(type: Int) {

        // The java.time classes used here need API 26 on Android. Below that, the whole method
        // does nothing, and nothing is saved either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (type == 1) {
                //今日09:00-18:00
                val currentDate = LocalDate.now()
                val startTime = LocalDateTime.of(currentDate, LocalTime.of(9, 0)) // 今日开始时间
                val endTime = LocalDateTime.of(currentDate, LocalTime.of(18, 0)) // 今日结束时间

                // Only yyyy, MM, dd and HH are pattern fields here; the minutes ":00" are printed
                // as literal text. Every time used here is on the hour, so no minutes are lost;
                // type 1 gives today's date with "09:00" and "18:00".
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")
                startFormatted = startTime.format(formatter)
                endFormatted = endTime.format(formatter)

                // atZone(ZoneId.systemDefault()) ties the millis to the device zone, so the same
                // type gives different timestamps on devices set to different zones, while the
                // display strings carry no zone.
                startTimestamp = startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                endTimestamp = endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                tvTime.text = "$startFormatted - $endFormatted"

                // Each branch sets all five backgrounds, not just the new one, so the previous
                // choice is cleared without tracking which button it was.
                tvState1.setBackgroundResource(R.drawable.bg_round_examine_choose)
                tvState2.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState3.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState4.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState5.setBackgroundResource(R.drawable.bg_border_edit_pwd)

                // The short hour label is written per branch, while the four values at the end of
                // the method are saved once for every branch.
                saveSpValue("examineDateSimple", "9-18")
            } else if (type == 2) {
                //今日18:00 - 次日1:00
                val currentDate = LocalDate.now()
                // If today is day D, the window runs from D 18:00 to D+1 01:00, which is 7 hours
                // or 25,200,000 ms. plusDays handles month and year ends.
                val nextDate = currentDate.plusDays(1)

                val startTime = LocalDateTime.of(currentDate, LocalTime.of(18, 0)) // 今天18:00
                val endTime = LocalDateTime.of(nextDate, LocalTime.of(1, 0)) // 明天1:00

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")
                startFormatted = startTime.format(formatter)
                endFormatted = endTime.format(formatter)

                startTimestamp = startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                endTimestamp = endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                tvTime.text = "$startFormatted - $endFormatted"

                tvState1.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState2.setBackgroundResource(R.drawable.bg_round_examine_choose)
                tvState3.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState4.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState5.setBackgroundResource(R.drawable.bg_border_edit_pwd)

                saveSpValue("examineDateSimple", "18-1")
            } else if (type == 3) {
                //凌晨1:00-09:00
                val currentDate = LocalDate.now()

                // Both ends fall on today's date, with nothing rolled to the next day, so after
                // 09:00 the whole window lies earlier in the day.
                val startTime = LocalDateTime.of(currentDate, LocalTime.of(1, 0)) // 今天1:00
                val endTime = LocalDateTime.of(currentDate, LocalTime.of(9, 0)) // 今天9:00

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")
                startFormatted = startTime.format(formatter)
                endFormatted = endTime.format(formatter)

                startTimestamp = startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                endTimestamp = endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                tvTime.text = "$startFormatted - $endFormatted"

                tvState1.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState2.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState3.setBackgroundResource(R.drawable.bg_round_examine_choose)
                tvState4.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState5.setBackgroundResource(R.drawable.bg_border_edit_pwd)

                saveSpValue("examineDateSimple", "1-9")
            } else if (type == 4) {
                //09：00-21：00
                val currentDate = LocalDate.now()

                val startTime = LocalDateTime.of(currentDate, LocalTime.of(9, 0)) // 今天9:00
                val endTime = LocalDateTime.of(currentDate, LocalTime.of(21, 0)) // 今天21:00

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")
                startFormatted = startTime.format(formatter)
                endFormatted = endTime.format(formatter)

                startTimestamp = startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                endTimestamp = endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                tvTime.text = "$startFormatted - $endFormatted"

                tvState1.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState2.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState3.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState4.setBackgroundResource(R.drawable.bg_round_examine_choose)
                tvState5.setBackgroundResource(R.drawable.bg_border_edit_pwd)

                saveSpValue("examineDateSimple", "9-21")
            } else if (type == 5) {
                //21：00-09：00
                val currentDate = LocalDate.now()
                // If today is day D, the window runs from D 21:00 to D+1 09:00, which is 12 hours
                // or 43,200,000 ms.
                val nextDate = currentDate.plusDays(1)

                val startTime = LocalDateTime.of(currentDate, LocalTime.of(21, 0)) // 今天21:00
                val endTime = LocalDateTime.of(nextDate, LocalTime.of(9, 0)) // 明天9:00

                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")
                startFormatted = startTime.format(formatter)
                endFormatted = endTime.format(formatter)

                startTimestamp = startTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                endTimestamp = endTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

                tvTime.text = "$startFormatted - $endFormatted"

                tvState1.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState2.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState3.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState4.setBackgroundResource(R.drawable.bg_border_edit_pwd)
                tvState5.setBackgroundResource(R.drawable.bg_round_examine_choose)

                saveSpValue("examineDateSimple", "21-9")
            }

            // These run after the branch has set the fields. "examineDateStart" and
            // "examineDateEnd" hold epoch millis, and "examineDateStrStart" and
            // "examineDateStrEnd" hold the display strings.
            saveSpValue("examineDateStart", startTimestamp)
            saveSpValue("examineDateEnd", endTimestamp)
            saveSpValue("examineDateStrStart", startFormatted)
            saveSpValue("examineDateStrEnd", endFormatted)
        }

    }


}
