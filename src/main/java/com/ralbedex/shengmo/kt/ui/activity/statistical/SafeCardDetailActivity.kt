/*
 * Builds the safe-card statistics screen as a subclass of StatisticalDetailActivity. It supplies
 * two record pages, their tab titles from string resources, and a page title. The start helper
 * opens it from any Context with no extras.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.SafeCardUseRecordFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 安全卡使用统计
 */
class SafeCardDetailActivity : StatisticalDetailActivity() {
    companion object {
        fun start(context: Context) {
                context.startActivity(Intent(context, SafeCardDetailActivity::class.java))
        }
    }

    /**
     * The buy-record fragment comes first and the use-record fragment second. This order matches
     * getTitleList, so each tab title lines up with its page by position.
     */
    override fun getFragmentList(): MutableList<Fragment> =
            arrayListOf(NormalBuyRecordFragment.newInstance(12), SafeCardUseRecordFragment())


    override fun getTitleList(): MutableList<String> = arrayListOf(getResourceString(R.string.buy_record),
            getResourceString(R.string.use_record))

    override fun getPageTitle(): String = getResourceString(R.string.security_query_detail)
}
