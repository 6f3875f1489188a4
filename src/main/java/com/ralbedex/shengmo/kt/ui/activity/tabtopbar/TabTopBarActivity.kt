/*
 * Builds a screen whose top bar is a row of tabs linked to a pager of fragments. onCreate first
 * finds the views and lets a subclass fill flLeft. It then fills the pager and swaps each tab's
 * view for a title-and-bar view through setUpTopBarTabs. Finally it calls initViewPagerComplete.
 * The top-level helpers are internal, so other screens can give their tabs the same look. The
 * chosen tab is bold, fully opaque and shows its bottom bar. The others are normal weight at 60%
 * opacity with the bar hidden.
 */
package com.ralbedex.shengmo.kt.ui.activity.tabtopbar

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.utils.TextViewUtil

/**
 * A screen whose top bar is its tabs (with room left and right for buttons, flLeft / flRight)
 * over a pager of fragments (vpTabTopBar).
 */
abstract class TabTopBarActivity : BaseActivity() {

    lateinit var flLeft: FrameLayout
    lateinit var flRight: FrameLayout
    lateinit var tabLayout: TabLayout
    lateinit var vpTabTopBar: ViewPager

    abstract fun getTitleList(): List<String>

    abstract fun getFragmentList(): List<Fragment>

    open fun getContentViewId(): Int = R.layout.app_activity_tab_top_bar

    /** Puts the buttons left of the tabs into flLeft. */
    open fun initTabLeftView() {}

    /**
     * Runs once the tabs are linked and styled, so a subclass can pick a starting page or add
     * listeners here.
     */
    open fun initViewPagerComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        showLightBarFit(this)
        flLeft = findViewById(R.id.fl_tab_top_bar_left)
        flRight = findViewById(R.id.fl_tab_top_bar_right)
        tabLayout = findViewById(R.id.tab_top_bar)
        vpTabTopBar = findViewById(R.id.vp_tab_top_bar)
        initTabLeftView()
        val titles = getTitleList()
        val fragments = getFragmentList()
        vpTabTopBar.adapter = RankMyPagerAdapter(supportFragmentManager, titles, fragments)
        // All pages stay in memory, so switching tabs does not recreate them. With no fragments
        // the limit is still 1.
        vpTabTopBar.offscreenPageLimit = maxOf(1, fragments.size)
        // changeTextViewState is passed as the styling callback, so a subclass can change how
        // titles look without touching the bar logic.
        setUpTopBarTabs(tabLayout, vpTabTopBar, titles) { chosen, tv -> changeTextViewState(chosen, tv) }
        initViewPagerComplete()
    }

    /** The look of a tab's title when chosen or not. */
    open fun changeTextViewState(mChoose: Boolean, tv: TextView) = setTopBarTabState(mChoose, tv)
}

/** Tabs with a title and a bar below it (app_item_tab_top_bar); the chosen one is bold with its bar shown. */
internal fun setUpTopBarTabs(
    tabLayout: TabLayout, pager: ViewPager, titles: List<String>,
    tabView: (Int) -> View? = { null }, onState: (Boolean, TextView) -> Unit
) {
    // Linking first creates one tab per adapter page, so getTabAt below finds them. Linking again
    // later would rebuild the tabs and drop the custom views.
    tabLayout.setupWithViewPager(pager)
    for (i in titles.indices) {
        // A title with no matching tab is skipped.
        val tab = tabLayout.getTabAt(i) ?: continue
        // A caller may supply its own view for tab i. The default returns null, which falls back
        // to the standard title-and-bar view.
        tab.customView = tabView(i) ?: topBarTabView(tabLayout, titles[i])
        // The starting state follows pager.currentItem, because no selection callback runs for the
        // tab that is already chosen.
        setTopBarTab(tab, i == pager.currentItem, onState)
    }
    tabLayout.addOnTabSelectedListenerDsl {
        onTabSelected { tab -> tab?.let { setTopBarTab(it, true, onState) } }
        onTabUnselected { tab -> tab?.let { setTopBarTab(it, false, onState) } }
    }
}

/**
 * Inflated without a parent; parent is used only for its context.
 */
internal fun topBarTabView(parent: View, title: String): View =
    LayoutInflater.from(parent.context).inflate(R.layout.app_item_tab_top_bar, null).apply {
        findViewById<TextView>(R.id.tv_item_tab).text = title
    }

private fun setTopBarTab(tab: TabLayout.Tab, chosen: Boolean, onState: (Boolean, TextView) -> Unit) {
    // Tabs without a custom view are left untouched.
    val view = tab.customView ?: return
    // A missing title or bar view is skipped by the safe calls, so a caller's own tabView need not
    // contain both.
    view.findViewById<TextView>(R.id.tv_item_tab)?.let { onState(chosen, it) }
    view.findViewById<View>(R.id.view_item_tab_bottom)?.visibility = if (chosen) View.VISIBLE else View.INVISIBLE
}

internal fun setTopBarTabState(chosen: Boolean, tv: TextView) {
    if (chosen) TextViewUtil.setBold(tv) else TextViewUtil.setNormal(tv)
    // Example: a chosen title is drawn at alpha 1, an unchosen one at 0.6.
    tv.alpha = if (chosen) 1f else 0.6f
}
