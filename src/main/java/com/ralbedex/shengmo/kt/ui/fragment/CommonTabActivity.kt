/*
 * Hosts a pager of fragments under a scrollable tab strip whose tabs use custom text views.
 * onCreate binds the views and then runs initViewPager, which builds the adapter from the subclass
 * lists, replaces each tab's view and wires the listeners. Page swipes and tab taps both end in
 * chooseTab and unChooseTab, which swap the text colour and background of each tab.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.addOnTabSelectedListenerDsl

//固定写法 只需要重写 getFragmentList 和 getTitleList
//其余的不用动
abstract class CommonTabActivity: BaseActivity() {
    lateinit var vpNormal: ViewPager
    lateinit var tabNormal: TabLayout
    lateinit var flTop: FrameLayout


    /**
     * Assigned only in initViewPager, so getTabView and selectTab fail if called before it.
     */
    private lateinit var titleList: ArrayList<String>
    lateinit var fragmentList: ArrayList<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_activity_common_tab)
        vpNormal = findViewById(R.id.view_pager_normal_tab)
        tabNormal = findViewById(R.id.tab_normal_tab)
        flTop = findViewById(R.id.fl_normal_tab_top)
        initViewPager()

    }

    fun initViewPager() {
        // The casts need getTitleList and getFragmentList to return ArrayList instances; any other
        // MutableList throws ClassCastException here.
        titleList = getTitleList() as ArrayList<String>
        fragmentList = getFragmentList() as ArrayList<Fragment>
        val adapter = RankMyPagerAdapter(supportFragmentManager, titleList, fragmentList)
        vpNormal.adapter = adapter

        // setupWithViewPager rebuilds the tabs from the adapter, so custom views must be attached
        // after this call.
        tabNormal.setupWithViewPager(vpNormal)
        tabNormal.tabMode = TabLayout.MODE_SCROLLABLE
        // A limit equal to the page count keeps every fragment alive, e.g. five pages keep four
        // off screen.
        vpNormal.offscreenPageLimit = fragmentList.size
        titleList.indices.forEach {
            // The !! assumes the adapter gives at least as many tabs as there are titles.
            val tab = tabNormal.getTabAt(it)!!
            tab.customView = getTabView(it)
        }
        setListener()
        // The first tab is selected before the listeners are added, so it is styled here by hand.
        selectTab(0)
    }

    abstract fun getFragmentList(): MutableList<Fragment>

    abstract fun getTitleList(): MutableList<String>

    open fun getTabView(position: Int): View? {
        val ctx: Context = this
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_custom_tab_layout_normal, null)
        val tvTab = view.findViewById<View>(R.id.tv_normal_tab) as TextView
        tvTab.text = titleList[position]
        tvTab.setTextColor(ContextCompat.getColor(ctx, R.color.normalGray))
        tvTab.setBackgroundResource(R.drawable.bg_round_gray_tab)
        return view
    }

    fun setListener() {
        vpNormal.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }

        })

        tabNormal.addOnTabSelectedListenerDsl {
            onTabSelected { tab ->
                if (tab != null) {
                    chooseTab(tab)
                }
            }
            onTabUnselected { tab ->
                if (tab != null) {
                    unChooseTab(tab)
                }
            }
        }
    }

    /**
     * 根据位置选中对应tab
     */
    public open fun selectTab(position: Int) {
        // Resets every tab first, then highlights the match; a position outside the titles leaves
        // all tabs grey.
        titleList.indices.forEach {
            unChooseTab(tabNormal.getTabAt(it)!!)
        }
        titleList.indices.forEach {
            if (it == position) {
                chooseTab(tabNormal.getTabAt(position)!!)
            }

        }
    }

    /**
     * 选择tab
     */
    open fun chooseTab(tab: TabLayout.Tab) {
        // Overrides of getTabView must return a non-null view that contains tv_normal_tab, or this
        // line throws.
        val tvTab = tab.customView!!.findViewById<View>(R.id.tv_normal_tab) as TextView
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.white))
        tvTab.setBackgroundResource(R.drawable.bg_user_info_sex_cdts)
    }

    open fun unChooseTab(tab: TabLayout.Tab) {
        val tvTab = tab.customView!!.findViewById<View>(R.id.tv_normal_tab) as TextView
        tvTab.setTextColor(ContextCompat.getColor(this, R.color.normalGray))
        tvTab.setBackgroundResource(R.drawable.bg_round_gray_tab)
    }
}
