/*
 * Shows VIP purchase records and receive records as two tabbed pages of a
 * StatisticalDetailActivity, titled with the vip_detail string. getFragmentList and getTitleList
 * must list their entries in the same order, because each page is paired with its title by
 * position.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.VipReceiveFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class VipDetailActivity : StatisticalDetailActivity() {

    override fun getFragmentList(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(NormalBuyRecordFragment.newInstance(1))
        list.add(VipReceiveFragment())
        return list
    }

    override fun getTitleList(): List<String> {
        val list = mutableListOf<String>()
        list.add(getResourceString(R.string.buy_record))
        list.add(getResourceString(R.string.receive_record))
        return list
    }

    override fun getPageTitle(): String = getResourceString(R.string.vip_detail)
}
