/*
 * Base activity for a swipeable screen with several tabs: subclasses supply titles and fragments,
 * and onCreate finds the ViewPager and TabLayout and fills them unless isCustomTab() returns true.
 * Filling stores the lists, attaches a RankMyPagerAdapter, links the tabs to the pager, gives each
 * tab a custom view and highlights the first tab. Highlighting always goes through chooseTab and
 * unChooseTab, which swap the text color and background of the tab's TextView. Page swipes and tab
 * selections both lead there.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.showLightBarFit

/**
 * 通用可滑动Activity,适合多个tab的情况
 */
abstract class NormalTabActivity : BaseActivity() {

    lateinit var vpNormal: ViewPager
    lateinit var tabNormal: TabLayout
    private lateinit var titleItems: ArrayList<String>
    private lateinit var fragmentList: ArrayList<Fragment>

    abstract fun getTitleList(): List<String>
    abstract fun getFragmentList(): List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initContentView())
             setBackEvent(this)
        showLightBarFit(this)
        vpNormal = findViewById(R.id.view_pager_normal_tab)
        tabNormal = findViewById(R.id.tab_normal_tab)
        // When a subclass opts out here, titleItems and fragmentList stay uninitialized until it
        // calls an initViewPager overload itself. Any selectTab or getTabView call before that
        // throws.
        if (!isCustomTab()) {
            initViewPager(getTitleList(), getFragmentList())
        }
        // Runs after setup whether or not the default init ran, so subclasses can add things such
        // as a title.
        initViewPagerComplete()
    }

    /**
     * getTitleList() and getFragmentList() must return ArrayList instances, or the cast throws.
     * The lists are shared, not copied.
     */
    fun initViewPager() {
        titleItems = getTitleList() as ArrayList<String>
        fragmentList = getFragmentList() as ArrayList<Fragment>
        val fragmentPagerAdapter =
            RankMyPagerAdapter(supportFragmentManager, titleItems, fragmentList)
        vpNormal.adapter = fragmentPagerAdapter
        tabNormal.setupWithViewPager(vpNormal)
        tabNormal.setTabMode(TabLayout.MODE_SCROLLABLE)
        // The limit equals the page count, so with 4 fragments none are destroyed while swiping
        // between them.
        vpNormal.offscreenPageLimit = fragmentList.size
        for (i in titleItems.indices) {
            // Assumes setupWithViewPager created at least as many tabs as there are titles,
            // otherwise the !! throws.
            tabNormal.getTabAt(i)!!.customView = getTabView(i)
        }
        setListener()
        // Styles the first tab directly instead of waiting for a selection event.
        selectTab(0)
    }

    /**
     * Overrides must return a view that contains R.id.tv_normal_tab, because chooseTab and
     * unChooseTab look it up with !!.
     */
    open fun getTabView(position: Int): View? {
        val view = LayoutInflater.from(this).inflate(R.layout.item_custom_tab_layout_normal, null)
        val tvTab: TextView = view.findViewById(R.id.tv_normal_tab)
        tvTab.text = titleItems[position]
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        tvTab.setBackgroundResource(R.drawable.bg_round_gray_tab)
        return view
    }

    fun setListener() {
        vpNormal.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the highlight in step when the user swipes instead of tapping.
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Tapping a tab can trigger both this listener and onPageSelected. The styling is the same
        // each time, so running it twice does no harm.
        tabNormal.addOnTabSelectedListenerDsl {
            onTabSelected { tab ->
                tab?.let {
                    chooseTab(it)
                }
            }
            onTabUnselected { tab ->
                tab?.let {
                    unChooseTab(it)
                }
            }

        }
    }

    /**
     * Resets every tab to the gray style, then styles only the one at position. With 4 tabs and
     * position 2, tabs 0, 1 and 3 end up gray and tab 2 white. An out-of-range position leaves all
     * tabs gray.
     */
    open fun selectTab(position: Int) {
        for (i in titleItems.indices) {
            unChooseTab(tabNormal.getTabAt(i)!!)
        }
        for (i in titleItems.indices) {
            if (i == position) {
                chooseTab(tabNormal.getTabAt(position)!!)
            }
        }
    }
    open fun chooseTab(tab: TabLayout.Tab) {
        val customView = tab.customView
        val tvTab: TextView = customView!!.findViewById(R.id.tv_normal_tab)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTab.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
    }
    open fun unChooseTab(tab: TabLayout.Tab) {
        val customView = tab.customView
        val tvTab: TextView = customView!!.findViewById(R.id.tv_normal_tab)
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        tvTab.setBackgroundResource(R.drawable.bg_round_gray_tab)
    }

    open fun initContentView(): Int {
        return R.layout.app_activity_normal_tab
    }

    open fun isCustomTab(): Boolean {
        return false
    }

    open fun initViewPagerComplete() {
        //例如设置标题
    }

    fun initViewPager(tList: List<String>, fList: List<Fragment>) {
        // Copies into new lists, so later changes to the caller's lists do not reach the adapter.
        this.titleItems = ArrayList<String>()
        this.titleItems.addAll(tList)
        this.fragmentList = ArrayList<Fragment>()
        this.fragmentList.addAll(fList)
        val fragmentPagerAdapter = RankMyPagerAdapter(supportFragmentManager, titleItems, fragmentList)
        vpNormal.adapter = fragmentPagerAdapter
        tabNormal.setupWithViewPager(vpNormal)
        vpNormal.offscreenPageLimit = (fragmentList.size)
        for (i in titleItems.indices) {
            tabNormal.getTabAt(i)!!.customView = getTabView(i)
        }
        tabNormal.setTabMode(TabLayout.MODE_SCROLLABLE)
        // Here the first tab is styled before the listeners are attached, the reverse of the other
        // overload.
        selectTab(0)
        setListener()
    }

}
