/*
 * Fills the playback screen from the playback-info HTTP response. onSuccess parses the JSON into
 * PlayBackInfoBean, stores it on the PlayBackVideoActivity, and copies its fields into the
 * activity's state (ids, flags, video list, price, mark settings) and into many of its views. It
 * also decides how playback starts: fullscreen with a countdown and hidden player buttons when
 * isNeedShowPayPop is set, plain fullscreen play otherwise, or a delayed choosePlay when the
 * intent type is "2". onFail closes the activity. The listener keeps no state of its own and only
 * writes to the activity.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.PlayBackInfoBean
import com.ralbedex.shengmo.kt.adapter.VideoEpisodeAdapter
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class PlayBackVideoLiveDataListener(private val activity: PlayBackVideoActivity): HttpCodeListener{
    override fun onSuccess(data: String?) {
        // The parsed bean is stored before data is checked, so playBackBean is replaced even when
        // the response has no data.
        activity.playBackBean =
            GsonUtil.GsonToBean(data, PlayBackInfoBean::class.java)
        // The block runs only when both the bean and its data are non-null; otherwise no view is
        // filled and the activity stays open.
        activity.playBackBean?.data?.run {
            activity.key = live_log_id
            // A null uid becomes "" for both anchor id fields, so later comparisons with MyApp.uid
            // are made against a non-null string.
            activity.mAnchorId = uid ?: ""
            activity.anchorId = uid ?: ""
            activity.tvInfoTitle.text = title
            activity.tvInfoIntroduce.text = introduce
            activity.videoList = video_list
            // Each flag is true only for the exact string "1"; null or any other value gives
            // false.
            activity.hide = is_del == "1"
            activity.topping = top_status == "1"
            activity.userTopping= top_status_mine == "1"
            activity.playBackRecommend = is_recommend == "1"
            activity.lock = live_log_info.is_admin_hidden == "1"
            activity.collect= is_collect == "1"
            activity.tvPlayBackComment.text = getResourceString(R.string.comment_num_, comment_num)

            activity.anchorText = nickname
            // Every successful response builds a new adapter and layout manager, replacing those
            // from any earlier call. Tapping an episode plays that index through startPlay.
            val adapter = VideoEpisodeAdapter(activity, activity.videoList)
            activity.rvVideoEpisode.adapter = adapter
            activity.rvVideoEpisode.layoutManager = LinearLayoutManager(activity)
            activity.liveTitle = live_title
            activity.livePoster = live_poster ?: ""
            activity.mLiveState = live_log_info.record_status
            adapter.setOnItemClickListener(object : OnSimpleItemListener {
                override fun onItemListener(i: Int) {
                    activity.startPlay(i)
                }
            })
            // When is_free is "1", the bean icon and video_price are shown; otherwise the price
            // reads as free and the pay popup is off.
            if (is_free == "1") {
                activity.ivPlayBackBeans.visibility = View.VISIBLE
                activity.tvPlayBackPrice.text = video_price
                // the anchor never has to pay for their own playback
                activity.isNeedShowPayPop = !(is_pay == "1" || activity.anchorId == MyApp.uid)
            } else {
                activity.ivPlayBackBeans.visibility = View.GONE
                activity.tvPlayBackPrice.text = getResourceString(R.string.free)
                activity.isNeedShowPayPop = false
            }

            // Playback is set up only when there are videos. With an empty list, the poster stays
            // visible and is loaded from live_poster.
            if (activity.videoList.isNotEmpty()) {

                // cutVideo runs only for the anchor's own playback opened with the "cut" extra
                // "1".
                if (activity.anchorId == MyApp.uid && activity.intent.getStringExtra("cut") == "1") {
                    activity.cutVideo()
                }
                // A missing "type" extra counts as "1", so only an explicit "2" takes the delayed
                // path.
                if ((activity.intent.getStringExtra("type") ?: "1") != "2") {
                    // In this branch, the first episode starts fullscreen after its progress is
                    // reset, then the countdown button is shown, movement is disallowed and the
                    // player buttons are hidden.
                    if (activity.isNeedShowPayPop) {
                        activity.jzvd.resetProgressAndTime()
                        activity.jzvd.gotoFullscreen()
                        activity.startPlay(0)
                        activity.showCountDownBtn()
                        activity.jzvd.setMoveAllowed(false)
                        activity.hidePlayerBtn()
                    } else {
                        activity.startPlay(0)
                        activity.jzvd.gotoFullscreen()
                    }
                } else {
                    // choosePlay(0) is posted on ivTitleBack's handler and runs 600 ms later, not
                    // immediately.
                    activity.ivTitleBack.postDelayed({
                        activity.choosePlay(0)
                    }, 600)
                }
                activity.ivPoster.visibility = View.GONE
            } else {
                activity.ivPoster.visibility = View.VISIBLE
                Glide.with(activity)
                    .load(live_poster)
                    .centerCrop()
                    .into(activity.ivPoster)
            }
            activity.watchNum = watch_num
            // all_live_beans must be a base-10 integer string; otherwise Integer.parseInt throws
            // NumberFormatException out of onSuccess.
            activity.totalReward = Integer.parseInt(all_live_beans)
            activity.tvPlayBackWatchSum.text =
                "${getResourceString(R.string.views_, watch_num)}  ${getResourceString(
                    R.string.income_,
                    activity.totalReward
                )}"

            ImageLoader.loadCircleImage(activity, head_pic, activity.ivPlayBackIcon)
            activity.tvPlayBackTime.text = addtime
            activity.tvPlayBackName.text = nickname
            // Both the avatar and the name open the anchor's profile, each through clickDelay.
            clickDelay(activity.ivPlayBackIcon) {
                UserInfoActivity.start(activity, uid)
            }
            clickDelay(activity.tvPlayBackName) {
                UserInfoActivity.start(activity, uid)
            }
            ImageLoader.loadCircleImage(activity, head_pic, activity.ivAnchorHead)
            activity.tvAnchorName.text = nickname
            activity.tvAudienceNum.text = getResourceString(R.string.people_, watch_num)
            activity.tvRewardBean.text = all_live_beans
            activity.tvAnchorSexAndAge.text = age
            // sex "1" and "2" each get their own background and icon; any other value, including
            // null, falls to the third style.
            when (sex) {
                "1" -> {
                    activity.tvAnchorSexAndAge.setBackgroundResource(R.drawable.bg_user_info_sex_boy)
                    activity.tvAnchorSexAndAge.setCompoundDrawablesWithIntrinsicBounds(
                        activity.resources.getDrawable(R.drawable.nan),
                        null,
                        null,
                        null
                    )
                }
                "2" -> {
                    activity.tvAnchorSexAndAge.setBackgroundResource(R.drawable.bg_user_info_sex_girl)
                    activity.tvAnchorSexAndAge.setCompoundDrawablesWithIntrinsicBounds(
                        activity.resources.getDrawable(R.drawable.nv),
                        null,
                        null,
                        null
                    )
                }
                else -> {
                    activity.tvAnchorSexAndAge.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
                    activity.tvAnchorSexAndAge.setCompoundDrawablesWithIntrinsicBounds(
                        activity.resources.getDrawable(R.drawable.san),
                        null,
                        null,
                        null
                    )
                }
            }
            // Only "S", "M" and "SM" map to string resources; any other role is shown as its raw
            // text on the generic background.
            when (role) {
                "S" -> {
                    activity.tvAnchorRole.text = getResourceString(R.string.role_s)
                    activity.tvAnchorRole.setBackgroundResource(R.drawable.bg_user_info_sex_boy)
                }
                "M" -> {
                    activity.tvAnchorRole.text =
                        getResourceString(R.string.role_m)
                    activity.tvAnchorRole.setBackgroundResource(R.drawable.bg_user_info_sex_girl)
                }
                "SM" -> {
                    activity.tvAnchorRole.text = getResourceString(R.string.role_sm)
                    activity.tvAnchorRole.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
                }
                else -> {
                    activity.tvAnchorRole.setBackgroundResource(R.drawable.bg_user_info_sex_other)
                    activity.tvAnchorRole.text = role
                }
            }

            // The follow button shows for states "2" and "4" and hides for "1" and "3"; any other
            // value leaves its visibility unchanged.
            when (follow_state) {
                "1" -> {
                    activity.tvAnchorFollowState.visibility = View.GONE
                }
                "2" -> {
                    activity.tvAnchorFollowState.visibility = View.VISIBLE
                }
                "3" -> {
                    activity.tvAnchorFollowState.visibility = View.GONE
                }
                "4" -> {
                    activity.tvAnchorFollowState.visibility = View.VISIBLE
                }
            }
            // This runs after the follow_state check so that it overrides it: the anchor never
            // sees a follow button on their own playback.
            if (MyApp.uid == activity.mAnchorId) {
                activity.tvAnchorFollowState.visibility = View.GONE
            }
            activity.initLiveBackScreen()
            // The cut button is shown only to the anchor or an admin, and only while pt_url is
            // empty; otherwise its visibility is left as it was.
            if (activity.anchorId == MyApp.uid || "1" == MyApp.isAdmin) {
                if (pt_url.isEmpty()) {
                    activity.tvCutVideo.visibility = View.VISIBLE
                }
            }
            // mark_min is given in minutes, MARK_TIME is in milliseconds
            activity.MARK_TIME = mark_min.toLong() * 60 * 1000
            activity.initMarkMessage(mark_sign,mark_color)
            activity.playAnim()
        }
    }

    /**
     * Any failure shows the message when there is one and closes the screen, so the player never
     * stays open without playback data.
     */
    override fun onFail(code: Int, msg: String?) {
        msg?.showToast()
        activity.finish()
    }

}
