/*
 * Builds a two-tab screen on top of StatisticalDetailActivity, giving each tab its own
 * ExamineAppealFragment: type 1 for the first title and type 2 for the second, matched by list
 * position.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity

/**
 *
 * Describe: 申诉列表
 */
class ExamineAppealActivity: StatisticalDetailActivity() {

    override fun getFragmentList(): List<Fragment> = arrayListOf(
        ExamineAppealFragment.newInstance(1), ExamineAppealFragment.newInstance(2)
    )

    override fun getTitleList(): List<String> = arrayListOf("待审核", "已审核")

    override fun getPageTitle(): String = "申诉列表"

    companion object {
        /**
         * Starts without extras, because each tab's fragment carries its own type argument.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineAppealActivity::class.java))
        }
    }
}
