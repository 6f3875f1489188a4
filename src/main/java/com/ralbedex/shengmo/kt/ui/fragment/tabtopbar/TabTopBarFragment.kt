/*
 * Finds the bar's views and lets subclasses fill the side buttons. Then it builds the pager from
 * getTitleList and getFragmentList and binds custom tab views through setUpTopBarTabs. Finally it
 * calls initViewPagerComplete. Subclasses depend on this order: the side containers exist before
 * they are filled, and initViewPagerComplete sees the pager and tabs ready.
 */
package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.setTopBarTabState
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.setUpTopBarTabs
import com.ralbedex.shengmo.kt.ui.activity.tabtopbar.topBarTabView
import com.ralbedex.shengmo.kt.ui.fragment.LazyFragment

/**
 * A page whose top bar is its tabs (buttons left and right in flLeft / flRight) over a pager of
 * fragments (vpTabTopBar), as TabTopBarActivity is for a screen.
 */
abstract class TabTopBarFragment : LazyFragment() {

    lateinit var flRoot: View
    lateinit var flLeft: FrameLayout
    lateinit var flRight: FrameLayout
    /**
     * Nullable: without a tab_top_bar view the tabs are skipped and getTabView returns null.
     */
    var tabLayout: TabLayout? = null
    lateinit var vpTabTopBar: ViewPager
    /**
     * Set in initView before setUpTopBarTabs asks getTabView for views by position.
     */
    private lateinit var titles: List<String>

    abstract fun getTitleList(): List<String>

    abstract fun getFragmentList(): List<Fragment>

    override fun getContentViewId(): Int = R.layout.app_fragment_tab_top_bar

    open fun initTabLeftView() {}

    open fun initTabRightView() {}

    open fun initViewPagerComplete() {}

    override fun initView(rootView: View) {
        flRoot = rootView
        flLeft = rootView.findViewById(R.id.fl_tab_top_bar_left)
        flRight = rootView.findViewById(R.id.fl_tab_top_bar_right)
        tabLayout = rootView.findViewById(R.id.tab_top_bar)
        vpTabTopBar = rootView.findViewById(R.id.vp_tab_top_bar)
        // The side buttons are added before the pager exists, so they must not depend on the
        // pages.
        initTabLeftView()
        initTabRightView()
        titles = getTitleList()
        val fragments = getFragmentList()
        vpTabTopBar.adapter = RankMyPagerAdapter(childFragmentManager, titles, fragments)
        // Every page is kept alive: 2 fragments give a limit of 2, and an empty list still gives
        // 1.
        vpTabTopBar.offscreenPageLimit = maxOf(1, fragments.size)
        tabLayout?.let { tabs ->
            setUpTopBarTabs(tabs, vpTabTopBar, titles, { getTabView(it) }) { chosen, tv -> changeTextViewState(chosen, tv) }
        }
        // Runs last, so overrides can set currentItem or reach the tabs and child fragments.
        initViewPagerComplete()
    }

    /** The tab's view: its title over a bar (tv_item_tab, view_item_tab_bottom). */
    open fun getTabView(position: Int): View? = tabLayout?.let { topBarTabView(it, titles[position]) }

    /**
     * Called by setUpTopBarTabs with whether the tab is chosen and its title view.
     */
    open fun changeTextViewState(mChoose: Boolean, tv: TextView) = setTopBarTabState(mChoose, tv)
}
