/*
 * Builds a three-tab page on top of NormalTabActivity that uses its own layout from
 * initContentView: two MyGuardFragment tabs with arguments 1 and 2 and a MyGuardDetailFragment tab
 * with argument 1, labelled in the same order by getTitleList. onCreate also sets the title and
 * wires the iv_shop view to open a GuardShopPop; start opens the page from any Context.
 */
package com.ralbedex.shengmo.kt.ui.activity.guard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.NormalTabActivity
import com.ralbedex.shengmo.kt.ui.fragment.guard.MyGuardDetailFragment
import com.ralbedex.shengmo.kt.ui.fragment.guard.MyGuardFragment
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.timlive.kt.ui.view.GuardShopPop

/**
 * 我的守护
 */
class MyGuardActivity : NormalTabActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("我的守护")
        // iv_shop must exist in the current content view, or findViewById returns null and this
        // call throws; each tap builds a new popup.
        findViewById<View>(R.id.iv_shop).setOnClickListener { GuardShopPop(this).showPopupWindow() }
    }

    override fun initContentView(): Int {
        return R.layout.app_activity_my_guard
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyGuardActivity::class.java))
        }
    }

    override fun getFragmentList(): List<Fragment> {
        return listOf(
                MyGuardFragment.newInstance(1),
                MyGuardFragment.newInstance(2),
                MyGuardDetailFragment.newInstance(1))
    }

    override fun getTitleList(): List<String> {
        return listOf("守护中", "已过期", "守护记录")
    }
}
