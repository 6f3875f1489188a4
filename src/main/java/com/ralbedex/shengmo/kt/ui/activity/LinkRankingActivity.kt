/*
 * Shows a six-tab ranking screen whose pages are LinkRankFragment instances, keeps a row of tab
 * labels in step with a ViewPager, and starts audio or video link calls to a chosen user. Tab taps
 * go through changePage and page swipes through the page-change listener, and both end in
 * selectDayTab, which clears every label before highlighting one. A link starts in
 * showLinkTypePop, which stores the target uid in mUid and asks for permissions; doLinkUser then
 * calls the server, and on success startLinkUser fetches the profile and opens the call screen.
 * The later steps read mUid rather than taking the uid as a parameter.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.ranking.RewardRankingActivity
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.fragment.LinkRankFragment
import com.ralbedex.shengmo.kt.ui.view.LinkUserTypePop
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.StatusBarUtil
import com.ralbedex.shengmo.utils.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.liteav.login.ProfileManager
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.model.TRTCAVCallImpl
import com.tencent.liteav.ui.TRTCAudioCallActivity
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive

class LinkRankingActivity : BaseActivity() {

    /**
     * These lazy views must first be read only after setContentView in onCreate, because a lookup
     * made before the layout is set would be cached as null.
     */
    private val vpRank by lazy { findViewById<ViewPager>(R.id.vp_ranking) }
    private val tvDay by lazy { findViewById<TextView>(R.id.tv_ranking_day) }
    private val tvWeek by lazy { findViewById<TextView>(R.id.tv_ranking_week) }
    private val tvLastWeek by lazy { findViewById<TextView>(R.id.tv_ranking_last_week) }
    private val tvMonth by lazy { findViewById<TextView>(R.id.tv_ranking_month) }
    private val tvLastMonth by lazy { findViewById<TextView>(R.id.tv_ranking_last_month) }
    private val tvAll by lazy { findViewById<TextView>(R.id.tv_ranking_all) }

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val tvRankApp by lazy { findViewById<TextView>(R.id.tv_ranking_app) }

    companion object {
        /**
         * Opens the screen with no extras, so it always starts on the first tab.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LinkRankingActivity::class.java))
        }
    }

    fun doComplete() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_link_ranking)
        StatusBarUtil.showLightStatusBar(this)
        // setContentView has to run before these two calls, since both touch the lazy views.
        initViewPager()
        initListener()
    }

    fun initViewPager() {
        val list = ArrayList<Fragment>()
        // The argument given to each fragment is not its page position (page 2 gets 5, page 5 gets
        // 4), while tab labels map by position, so reordering this list changes which label shows
        // which fragment.
        list.add(LinkRankFragment.newInstance(0))
        list.add(LinkRankFragment.newInstance(1))
        list.add(LinkRankFragment.newInstance(5))
        list.add(LinkRankFragment.newInstance(3))
        list.add(LinkRankFragment.newInstance(6))
        list.add(LinkRankFragment.newInstance(4))
        // getItem returns the prebuilt instances from the list rather than creating new fragments.
        val adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                return list[position]
            }
        }
        vpRank.adapter = adapter
        // A limit of 6 covers every other page, so after the first layout all six fragments stay
        // created while the user switches tabs.
        vpRank.offscreenPageLimit = list.size
        // The pager starts on page 0 and the listener is not attached yet, so the first highlight
        // is set here by hand.
        selectDayTab(0)
    }

    fun initListener() {
        // Swipes reach selectDayTab through this listener, which keeps the labels matched to the
        // shown page.
        vpRank.addOnPageChangeListenerDsl {
            onPageSelected {
                selectDayTab(it)
            }
        }

        tvDay.clickDelay {
            changePage(0)
        }

        tvWeek.clickDelay {
            changePage(1)
        }

        tvLastWeek.clickDelay {
            changePage(2)
        }

        tvMonth.clickDelay {
            changePage(3)
        }

        tvLastMonth.clickDelay {
            changePage(4)
        }

        tvAll.clickDelay {
            changePage(5)
        }

        ivBack.clickDelay {
            finish()
        }

        tvRankApp.clickDelay {
            val intent = Intent(this, RewardRankingActivity::class.java)
            startActivity(intent)
        }

        // With English text all six labels drop to 10dp, presumably so the longer words fit in the
        // tab row.
        if (SpKey.isEn()) {
            tvDay.setTextSizeWithDp(10f)
            tvWeek.setTextSizeWithDp(10f)
            tvLastWeek.setTextSizeWithDp(10f)
            tvMonth.setTextSizeWithDp(10f)
            tvLastMonth.setTextSizeWithDp(10f)
            tvAll.setTextSizeWithDp(10f)
        }
    }


    /**
     * Tapping the tab that is already shown does nothing. Otherwise, for example with page 0 shown
     * and Month tapped, index 3 is highlighted at once and the pager moves to 3; onPageSelected
     * then highlights 3 again, which changes nothing.
     */
    private fun changePage(index: Int) {
        if (vpRank.currentItem != index) {
            selectDayTab(index)
            vpRank.currentItem = index
        }
    }

    /**
     * Every label is reset first, so an index outside 0..5 leaves no tab highlighted.
     */
    internal fun selectDayTab(index: Int) {
        unSelectDay()
        when (index) {
            0 -> selectTabTextView(tvDay)
            1 -> selectTabTextView(tvWeek)
            2 -> selectTabTextView(tvLastWeek)
            3 -> selectTabTextView(tvMonth)
            4 -> selectTabTextView(tvLastMonth)
            5 -> selectTabTextView(tvAll)
        }
    }

    private fun unSelectDay() {
        unSelectTabTextView(tvDay)
        unSelectTabTextView(tvWeek)
        unSelectTabTextView(tvLastWeek)
        unSelectTabTextView(tvMonth)
        unSelectTabTextView(tvLastMonth)
        unSelectTabTextView(tvAll)
    }

    private fun unSelectTabTextView(tv: TextView) {
        tv.setBackgroundResource(R.color.transparent)
        tv.setTextColor(resources.getColor(R.color.titleBlack))
    }

    private fun selectTabTextView(tv: TextView) {
        tv.setBackgroundResource(R.drawable.bg_round_ranking_tab_purple)
        tv.setTextColor(resources.getColor(R.color.white))
    }


    /**
     * Starts empty and holds the last uid passed to showLinkTypePop; doLinkUser and startLinkUser
     * read it when their requests run.
     */
    var mUid = ""
    fun showLinkTypePop(uid: String) {
        mUid = uid
        val pop = LinkUserTypePop(this, uid)
        pop.showPopupWindow()

        pop.setOnLinkUserTypeListener(object : LinkUserTypePop.OnLinkUserTypeListener {
            override fun doLinkAudio() {
                // Voice calls need only the microphone.
                XXPermissions.with(this@LinkRankingActivity)
                    .permission("android.permission.RECORD_AUDIO")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                            // The call starts and the popup closes only when every requested
                            // permission is granted; a partial grant leaves the popup open with no
                            // message.
                            if (isAll) {
                                // Type 1 is sent for voice and type 2 for video; startLinkUser
                                // treats 2 as video and any other value as voice.
                                doLinkUser(1)
                                pop.dismiss()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, isNever: Boolean) {
                            ToastUtil.show("语音连线需要 麦克风 权限")
                        }
                    })
            }

            override fun doLinkVideo() {
                // Video calls need both the microphone and the camera.
                XXPermissions.with(this@LinkRankingActivity)
                    .permission("android.permission.RECORD_AUDIO")
                    .permission("android.permission.CAMERA")
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                            if (isAll) {
                                doLinkUser(2)
                                pop.dismiss()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, isNever: Boolean) {
                            ToastUtil.show("视频连线需要 相机 和 麦克风 权限")
                        }
                    })
            }
        })
    }

    /**
     * The server call must succeed before a call screen opens; on failure the server's message is
     * shown and nothing else happens.
     */
    fun doLinkUser(type: Int) {
        HttpHelper.getInstance()
            .startLinkUser(mUid, type, object : HttpCodeMsgListener {
                override fun onSuccess(data: String, msg: String) {
                    startLinkUser(type)
                }

                override fun onFail(code: Int, msg: String) {
                    ToastUtil.show(msg)
                }
            })
    }

    fun startLinkUser(type: Int) {
        // The profile is looked up for the uid in mUid at the time this runs, not for the uid that
        // started the request.
        ProfileManager.getInstance().getUserInfoByUserId(
            mUid,
            object : ProfileManager.GetUserInfoCallback {
                override fun onSuccess(model: UserModel) {
                    val list: MutableList<UserModel> = ArrayList()
                    list.add(model)
                    // The shared call instance is cast to TRTCAVCallImpl and marked as a link
                    // before the call screen starts.
                    val call = TRTCAVCallImpl.sharedInstance(this@LinkRankingActivity) as TRTCAVCallImpl
                    call.setLink(true)
                    if (type == 2) {
                        // The call screens take a list of callees, so the single profile is
                        // wrapped in a one-item list, and they are started from the app context
                        // returned by TUIKitLive.
                        TRTCVideoCallActivity.startCallSomeone(TUIKitLive.getAppContext(), list)
                    } else {
                        TRTCAudioCallActivity.startCallSomeone(TUIKitLive.getAppContext(), list)
                    }

                }

                override fun onFailed(code: Int, msg: String) {
                    ToastUtil.show(msg)
                }
            })

    }
}
