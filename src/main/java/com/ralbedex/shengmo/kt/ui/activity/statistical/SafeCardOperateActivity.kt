/*
 * Builds a two-tab screen for handling safe-card queries, pairing an unprocessed list with a
 * processed list. Unlike the other screens here, its tab and page titles are fixed Chinese
 * literals rather than string resources.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.kt.ui.fragment.SafeCardOperateFragment
import com.ralbedex.shengmo.kt.ui.fragment.SafeCardOperatedFragment

class SafeCardOperateActivity : StatisticalDetailActivity() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, SafeCardOperateActivity::class.java))
    }

    /**
     * The pending fragment is at index 0 and the handled one at index 1. The titles in
     * getTitleList follow the same order.
     */
    override fun getFragmentList(): MutableList<Fragment> =
            arrayListOf(SafeCardOperateFragment(), SafeCardOperatedFragment())

    /**
     * The titles mean "unprocessed" and "processed", in the same order as the fragments.
     */
    override fun getTitleList(): MutableList<String> = arrayListOf("未处理", "已处理")

    override fun getPageTitle(): String {
        return "安全查询处理"
    }
}
