/*
 * Shows recharge and gift pages on a RelationShipDetailActivity pager. It adds a title-bar detail
 * action that opens the detail screen matching the visible page. It selects the starting page from
 * the "index" intent extra once the pager is set up.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.fragment.user.GiftFragment
import com.ralbedex.shengmo.fragment.user.RechargeFragment
import com.ralbedex.shengmo.kt.util.getResourceString

class RechargeAndGiftActivity : RelationShipDetailActivity(){

    companion object {
        fun start(context: Context) {
            // Starts with no "index" extra, so the screen opens on the recharge page.
            context.startActivity(Intent(context, RechargeAndGiftActivity::class.java))
        }
    }

    override fun getFragmentList(): MutableList<Fragment> {
        // Page 0 is recharge and page 1 is gift; the titles and the detail click mapping both
        // depend on this order.
        return arrayListOf<Fragment>(RechargeFragment(), GiftFragment())
    }

    override fun getTitleList(): MutableList<String> {
        return arrayListOf(getResourceString(R.string.recharge), getResourceString(R.string.income2))
    }

    override fun initViewComplete() {
        super.initViewComplete()
        tvNormalTitleMore.visibility = View.VISIBLE
        tvNormalTitleMore.text = getResourceString(R.string.detail)
        tvNormalTitleMore.setOnClickListener {
            // Indices 0 and 1 follow the order in getFragmentList, so reordering pages means
            // changing this mapping; any other index does nothing.
            when (vpStatistical.currentItem) {
                0 -> startActivity(Intent(this,RechargeDetailActivity::class.java))
                1 -> startActivity(Intent(this, PresentDetailActivity::class.java))
            }
        }
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        // A missing extra falls back to 0; an extra of 1 opens on the gift page.
        val currentItem = intent.getIntExtra("index",0)
        vpStatistical.currentItem = currentItem
    }
}
