/*
 * Builds a three-tab auto-reply screen on the base tab fragment: two NormalAutoReplyFragment pages
 * created with 1 and 2, then the keyword page, titled in that same order. initView lets the base
 * class set up first, then moves the pager down and loads data.
 */
package com.ralbedex.shengmo.kt.ui.fragment.autoreply

import android.support.v4.app.Fragment
import android.view.View
import android.widget.FrameLayout
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 自动回复
 */
class AutoReplyFragment : NormalTabFragment() {

    override fun getFragmentList(): MutableList<Fragment> {
        return arrayListOf(NormalAutoReplyFragment.newInstance(1),
                           NormalAutoReplyFragment.newInstance(2),
                           KeywordAutoReplyFragment())
    }

    override fun getTitleList(): MutableList<String> {
        // Titles must stay in the same order as getFragmentList, since each tab's title matches
        // the fragment at the same index.
        return arrayListOf(R.string.first_follow_reply.getResourceString(),
                           R.string.received_message_reply.getResourceString(),
                           R.string.keyword_reply.getResourceString())
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        setViewPagerMarginTop()
        loadData()
    }

    private fun setViewPagerMarginTop() {
        getVpNormal().apply {
            // The cast requires the pager's parent to be a FrameLayout, otherwise it throws
            // ClassCastException; reassigning layoutParams is what makes the new 50dp top margin
            // take effect.
            val params = getVpNormal().layoutParams as FrameLayout.LayoutParams
            params.topMargin = 50.getDp()
            layoutParams = params
        }
    }
}
