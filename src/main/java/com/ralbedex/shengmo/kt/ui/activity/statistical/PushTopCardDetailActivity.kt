/*
 * Defines a statistical detail screen with three pages, a purchase record followed by two topping
 * record lists, by overriding the page, title and heading hooks of StatisticalDetailActivity.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.NormalBuyRecordFragment
import com.ralbedex.shengmo.kt.ui.fragment.ToppingUseFragment
import com.ralbedex.shengmo.kt.ui.fragment.ToppingUsedFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class PushTopCardDetailActivity : StatisticalDetailActivity(){

    override fun getFragmentList(): MutableList<Fragment> {
        val fragments = ArrayList<Fragment>()
        // The buy-record page is built through its factory with the argument 9, while the two
        // topping pages are plain new instances.
        fragments.add(NormalBuyRecordFragment.newInstance(9))
        fragments.add(ToppingUseFragment())
        fragments.add(ToppingUsedFragment())
        return fragments
    }

    /**
     * Three titles, one per fragment, in the same order as getFragmentList.
     */
    override fun getTitleList(): MutableList<String> {
        return ArrayList<String>().apply {
            add(getResourceString(R.string.buy_record))
            add(getResourceString(R.string.use_record))
            add(getResourceString(R.string.pushed_record))
        }
    }

    /**
     * Heading for the whole screen, separate from the per-page tab titles.
     */
    override fun getPageTitle(): String {
        return getResourceString(R.string.push_top_card_detail)
    }
}
