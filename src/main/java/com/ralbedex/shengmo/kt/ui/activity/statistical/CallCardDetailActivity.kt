/*
 * Shows call card records in two tabs, purchases and usage, on the shared statistical detail
 * screen, which gets its tabs and heading from the three overrides below.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.normallist.CallCardUseHistoryFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class CallCardDetailActivity : StatisticalDetailActivity() {
    /**
     * The purchase-record fragment is made with type 6; the titles below follow the same order,
     * buying first and then usage.
     */
    override fun getFragmentList(): List<Fragment> = arrayListOf(NormalBuyRecordFragment.newInstance(6), CallCardUseHistoryFragment())

    override fun getTitleList(): List<String> = arrayListOf(getResourceString(R.string.buy_detail), getResourceString(R.string.use_detail))

    override fun getPageTitle(): String = getResourceString(R.string.call_detail)

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CallCardDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

}
