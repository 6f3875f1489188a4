/*
 * Fills the inherited statistical detail screen with three topping-card record pages, their tab
 * titles and a page title, and offers start() to launch it from any Context.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.ToppingUseFragment
import com.ralbedex.shengmo.kt.ui.fragment.ToppingUsedFragment

/**
 * 动态置顶卡记录
 */
class DynamicToppingRecordActivity : StatisticalDetailActivity() {
    override fun getFragmentList(): MutableList<Fragment> {
        val list = arrayListOf<Fragment>()
        // The purchase page reuses NormalBuyRecordFragment, set up by passing 9 to newInstance,
        // while the other two pages are built directly.
        list.add(NormalBuyRecordFragment.newInstance(9))
        list.add(ToppingUseFragment())
        list.add(ToppingUsedFragment())
        return list
    }

    override fun getTitleList(): List<String> {
        // Titles are listed in the same order as the fragments above.
        return arrayListOf( "购买记录","使用记录","被置顶记录")
    }

    override fun getPageTitle(): String {
        return "置顶卡明细"
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DynamicToppingRecordActivity::class.java)
            context.startActivity(intent)
        }
    }
}
