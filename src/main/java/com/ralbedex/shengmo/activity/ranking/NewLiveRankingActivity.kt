/*
 * Shows one LiveAnchorRankFragment per period in a pager, and marks the period row that matches
 * the page in view. The six rows, the periods and the pages share one index: row i opens page i,
 * and page i was built with periods[i]. Page changes, by swipe or by row tap, go through
 * selectTab, which colours the chosen row and resets the others.
 */
package com.ralbedex.shengmo.activity.ranking

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.ui.fragment.LiveAnchorRankFragment
import com.ralbedex.shengmo.kt.util.addOnPageChangeListenerDsl
import com.ralbedex.shengmo.kt.util.clickDelay

/**
 * The anchors' live ranking by period: day, week, last week, month, last month and all time, the
 * period codes of the app's rankings (0, 1, 5, 3, 6, 4).
 */
open class NewLiveRankingActivity : BaseActivity() {

    /**
     * Lazy, so the lookup happens after setContentView in onCreate; an earlier lookup would find
     * no view.
     */
    private val vpRank by lazy { findViewById<ViewPager>(R.id.vp_ranking) }
    private val tabs by lazy {
        listOf(
            R.id.tv_ranking_day, R.id.tv_ranking_week, R.id.tv_ranking_last_week,
            R.id.tv_ranking_month, R.id.tv_ranking_last_month, R.id.tv_ranking_all
        ).map { findViewById<TextView>(it) }
    }
    /**
     * Example: the last-week row is index 2 and gets period 5.
     */
    private val periods = intArrayOf(0, 1, 5, 3, 6, 4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_new_live_ranking)
        findViewById<ImageView>(R.id.iv_back).clickDelay { finish() }
        // Built once; the adapter hands out these same fragments.
        val pages: List<Fragment> = periods.map { LiveAnchorRankFragment.newInstance(it) }
        vpRank.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = pages.size
            override fun getItem(position: Int): Fragment = pages[position]
        }
        // All six pages stay alive, so switching periods does not reload them.
        vpRank.offscreenPageLimit = pages.size
        vpRank.addOnPageChangeListenerDsl { onPageSelected { selectTab(it) } }
        tabs.forEachIndexed { index, tv -> tv.clickDelay { vpRank.currentItem = index } }
        // The page listener does not fire for the page shown at start, so the first row is marked
        // here.
        selectTab(0)
    }

    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tv ->
            if (i == index) {
                tv.setBackgroundResource(R.drawable.bg_round_ranking_tab_purple)
                tv.setTextColor(resources.getColor(R.color.white))
            } else {
                tv.setBackgroundResource(R.color.transparent)
                tv.setTextColor(resources.getColor(R.color.titleBlack))
            }
        }
    }
}
