/*
 * Builds a three-tab page on top of NormalTabActivity, titled in onCreate: two GuardMeFragment
 * tabs that differ only in the integer passed to newInstance, then a MyGuardDetailFragment tab,
 * each labelled by the title at the same position in getTitleList; start opens the page from any
 * Context.
 */
package com.ralbedex.shengmo.kt.ui.activity.guard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.ui.fragment.guard.GuardMeFragment
import com.ralbedex.shengmo.kt.ui.fragment.guard.MyGuardDetailFragment
import com.ralbedex.shengmo.kt.util.setPageTitle

/**
 * 守护我的
 */
class GuardMeActivity : NormalTabActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("守护我的")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GuardMeActivity::class.java))
        }
    }

    /**
     * MyGuardDetailFragment gets 2 here while MyGuardActivity passes 1, so both screens share that
     * class with different arguments.
     */
    override fun getFragmentList(): List<Fragment> {
        return listOf(
                GuardMeFragment.newInstance(1),
                GuardMeFragment.newInstance(2),
                MyGuardDetailFragment.newInstance(2))
    }

    override fun getTitleList(): List<String> {
        return listOf("守护中", "已过期", "守护记录")
    }
}
