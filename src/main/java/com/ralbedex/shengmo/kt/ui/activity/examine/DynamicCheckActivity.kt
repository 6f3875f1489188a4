/*
 * Opens a tab screen with a single report tab backed by ExamineReportFragment. It uses the
 * app_activity_normal_tab2 layout and turns on the light status bar once the pager is ready. The
 * fragment and title lists pair up by index.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.showLightBarFit

class DynamicCheckActivity : NormalTabActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DynamicCheckActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        showLightBarFit()
    }

    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(
            ExamineReportFragment()
        )
    }

    override fun getTitleList(): List<String> {
        return arrayListOf(
            "举报"
        )
    }

    override fun initContentView(): Int {
        return R.layout.app_activity_normal_tab2
    }
}
