/*
 * Builds the stamp detail screen with three pages of one statistics fragment. The pages differ
 * only by a numeric argument, and each is paired with a resource title.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.StampStatisticFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class StampDetailActivity : StatisticalDetailActivity() {
    /**
     * The arguments 1, 2 and 3 map by position to the buy-record, system-gift and use-record
     * titles below.
     */
    override fun getFragmentList(): MutableList<Fragment> = mutableListOf<Fragment>().apply {
        add(StampStatisticFragment.newInstance(1))
        add(StampStatisticFragment.newInstance(2))
        add(StampStatisticFragment.newInstance(3))
    }

    override fun getTitleList(): MutableList<String> = mutableListOf<String>().apply {
        add(getResourceString(R.string.buy_record))
        add(getResourceString(R.string.system_gift))
        add(getResourceString(R.string.use_record))
    }

    override fun getPageTitle(): String = getResourceString(R.string.stamp_detail)
}
