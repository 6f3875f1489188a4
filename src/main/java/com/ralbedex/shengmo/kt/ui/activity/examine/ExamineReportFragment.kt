package com.ralbedex.shengmo.kt.ui.activity.examine

import android.os.Bundle
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment

/**
 * Tabs are built from getTitleList and getFragmentList, which are matched by position.
 */
class ExamineReportFragment : NormalTabFragment() {

    companion object {
        fun newInstance(): ExamineReportFragment {
            val bundle = Bundle()
            val fragment = ExamineReportFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getTitleList(): List<String> {
        val aNum = arguments?.getInt("aNum")
        val dNum = arguments?.getInt("dNum")
        // Keep this order in step with getFragmentList, or tabs get the wrong labels.
        return arrayListOf("动态", "评论", "消息")
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // Runs only after the pager exists, so the tabs are ready to update.
        refreshNum()
    }

    fun refreshNum() {

    }


    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf(ExamineReportDynamicFragment(), ExamineReportCommentFragment(), ExamineReportMessageFragment())
    }

    override fun getContentViewId(): Int {
        return R.layout.app_layout_fragment_normal_tab2
    }
}
