/*
 * Defines a statistical detail screen with a recharge record page and a consumption page, each
 * titled from string resources.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.purserecordfragment.FragmentConsumption
import com.ralbedex.shengmo.kt.ui.fragment.RechargeRecordFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class RechargeDetailActivity : StatisticalDetailActivity(){

    /**
     * Order here must match getTitleList: recharge records first, consumption second.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        val fragments = ArrayList<Fragment>()
        fragments.add(RechargeRecordFragment())
        fragments.add(FragmentConsumption())
        return fragments
    }

    override fun getTitleList(): MutableList<String> {
        return ArrayList<String>().apply {
            add(getResourceString(R.string.recharge_record))
            add(getResourceString(R.string.consumption_record))
        }
    }

    /**
     * Screen heading, distinct from the two tab titles.
     */
    override fun getPageTitle(): String {
        return getResourceString(R.string.recharge_detail)
    }
}
