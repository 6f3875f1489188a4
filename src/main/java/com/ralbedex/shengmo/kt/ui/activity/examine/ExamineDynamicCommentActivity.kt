/*
 * Hosts a single-tab pager whose only page is ExamineDynamicCommentFragment, with one matching tab
 * title.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.util.setPageTitle

class ExamineDynamicCommentActivity:NormalTabActivity() {
    override fun getFragmentList(): List<Fragment> {
        return arrayListOf(ExamineDynamicCommentFragment())
    }

    override fun getTitleList(): List<String> {
        return arrayListOf("评论")
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // Sets the page title after the base class finishes its pager setup.
        setPageTitle(this, "动态评论审核")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineDynamicCommentActivity::class.java))
        }
    }
}
