/*
 * Supplies the gift-detail screen's three tabs to StatisticalDetailActivity: received gifts,
 * system gifts and exchange records. Their titles are built in the same order, and the page title
 * comes from a string resource.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.ExchangeRecordDetailsFragment
import com.ralbedex.shengmo.kt.ui.fragment.ReceiveGiftDetailFragment
import com.ralbedex.shengmo.kt.ui.fragment.SystemGiftDetailsFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * 礼物明细
 */
class PresentDetailActivity : StatisticalDetailActivity() {

    override fun getPageTitle(): String = getResourceString(R.string.gift_detail)

    /**
     * Builds new fragment instances on each call, and each position here must line up with
     * getTitleList.
     */
    override fun getFragmentList(): MutableList<Fragment> {
        val list = mutableListOf<Fragment>()
        list.add(ReceiveGiftDetailFragment())
        list.add(SystemGiftDetailsFragment())
        list.add(ExchangeRecordDetailsFragment.newInstance(1))
        return list
    }

    /**
     * Titles follow the page order of getFragmentList: received, system, exchange record.
     */
    override fun getTitleList(): MutableList<String> {
        val list = mutableListOf<String>()
        list.add(getResourceString(R.string.received_gifts))
        list.add(getResourceString(R.string.system_gift))
        list.add(getResourceString(R.string.exchange_record))
        return list
    }
}
