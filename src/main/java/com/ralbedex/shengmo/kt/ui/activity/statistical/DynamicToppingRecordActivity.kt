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
    /**
     * Entries pair by index with getTitleList, so adding, removing or reordering a fragment needs
     * the same change there.
     */
    override fun getFragmentList_2(): MutableList<Fragment> {
        val fragmentList_2 = arrayListOf<Fragment>()
        fragmentList_2.add(NormalBuyRecordFragment.newInstance(9))
        fragmentList_2.add(ToppingUseFragment())
        fragmentList_2.add(ToppingUsedFragment())
        return fragmentList_2
    }

    /**
     * Three titles for the three fragments: purchase, use, and being topped.
     */
    override fun getTitleList(): List<String> {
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
