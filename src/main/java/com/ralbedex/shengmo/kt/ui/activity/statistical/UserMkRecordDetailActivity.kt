/*
 * Builds a two-page record screen from one list fragment. The fragments are created with different
 * arguments and labelled by two resource titles. The start helper opens it from any Context with
 * no extras.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.normallist.UserMkRecordFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class UserMkRecordDetailActivity : StatisticalDetailActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserMkRecordDetailActivity::class.java))
        }
    }

    /**
     * The argument 2 comes first and 1 second, so the first tab uses the buy_mine title and the
     * second uses mine_buy. Reordering either list alone would mislabel the pages.
     */
    override fun getFragmentList(): MutableList<Fragment> = mutableListOf<Fragment>().apply {
        add(UserMkRecordFragment.newInstance(2))
        add(UserMkRecordFragment.newInstance(1))

    }

    override fun getTitleList(): MutableList<String> = mutableListOf<String>().apply {
        add(getResourceString(R.string.buy_mine))
        add(getResourceString(R.string.mine_buy))
    }

    override fun getPageTitle(): String = getResourceString(R.string.threshold_detail)
}
