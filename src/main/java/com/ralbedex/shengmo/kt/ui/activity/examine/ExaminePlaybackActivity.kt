/*
 * Shows playback-review tabs in a NormalTabActivity view pager, each tab an
 * ExaminePlaybackFragment built with a type number. Once the pager is set up, the activity
 * registers on EventBus; it unregisters in onDestroy. When an ExaminePlaybackEvent arrives on the
 * main thread, only the fragment on the visible page reloads. The order in getFragmentList must
 * match getTitleList and the index switch in receivePlaybackExamine.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.eventbus.ExaminePlaybackEvent
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.setPageTitle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExaminePlaybackActivity : NormalTabActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExaminePlaybackActivity::class.java))
        }
    }

    /**
     * Lazy, so each fragment is created once, and the instance handed to the pager is the same one
     * refreshed by events.
     */
    val examineFragment1: ExaminePlaybackFragment by lazy {
        ExaminePlaybackFragment.newInstance(1)
    }

    val examineFragment2: ExaminePlaybackFragment by lazy {
        ExaminePlaybackFragment.newInstance(2)
    }

    val examineFragment3: ExaminePlaybackFragment by lazy {
        ExaminePlaybackFragment.newInstance(3)
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        setPageTitle("回放审核")
        // Registering here rather than earlier means events only arrive after vpNormal has been
        // set up.
        EventBus.getDefault().register(this)
    }

    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf(examineFragment1, examineFragment2)
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf("显示", "未显示")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePlaybackExamine(event: ExaminePlaybackEvent) {
        // The pager index picks the fragment, for example index 1 refreshes the fragment built
        // with type 2.
        when (vpNormal.currentItem) {
            0 -> {
                examineFragment1.refreshData()
            }
            1 -> {
                examineFragment2.refreshData()
            }
            2 -> {
                examineFragment3.refreshData()
            }

        }
    }
}
