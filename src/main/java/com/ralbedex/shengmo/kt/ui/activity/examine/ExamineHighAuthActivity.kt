/*
 * Admin screen for reviewing advanced certification requests, built on StatisticalDetailActivity's
 * tabbed layout. It supplies six ExamineHighAuthFragment pages, numbered 1 to 6, and six matching
 * tab titles.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import com.ralbedex.shengmo.kt.ui.activity.statistical.StatisticalDetailActivity

class ExamineHighAuthActivity : StatisticalDetailActivity() {

    /**
     * Each fragment's number pairs with the title at the same index in getTitleList, so the two
     * lists must keep the same length and order.
     */
    override fun getFragmentList(): MutableList<Fragment> =
        arrayListOf(
            ExamineHighAuthFragment.newInstance(1),
            ExamineHighAuthFragment.newInstance(2),
            ExamineHighAuthFragment.newInstance(3),
            ExamineHighAuthFragment.newInstance(4),
            ExamineHighAuthFragment.newInstance(5),
            ExamineHighAuthFragment.newInstance(6)
        )

    override fun getTitleList(): MutableList<String> =
        arrayListOf("资产","健康","学历","技能","其他","年入")

    override fun getPageTitle() = "高级认证审核"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context,ExamineHighAuthActivity::class.java))
        }
    }
}
