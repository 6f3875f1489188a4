/*
 * Builds a title bar over a row of tabs and a pager. onCreate finds the views and sets the title.
 * It then lets a subclass adjust the views in initViewComplete, before the pager exists. Next it
 * fills the pager from getFragmentList and getTitleList and links the tabs to it. Last it calls
 * initViewPageComplete, so that hook sees the pager and tabs ready.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.util.setBackEvent
import com.ralbedex.shengmo.kt.util.showLightBarFit

/**
 * A screen of tabs under a title bar: the titles and pages come from getTitleList and
 * getFragmentList, the title from getPageTitle. initViewComplete runs once the views are found,
 * initViewPageComplete once the pager is set up.
 */
abstract class StatisticalDetailActivity : BaseActivity() {

    lateinit var tvNormalTitleTitle: TextView
    lateinit var tvNormalTitleMore: TextView
    lateinit var ivNormalTitleMore: ImageView
    lateinit var tabStatistical: TabLayout
    lateinit var vpStatistical: ViewPager

    abstract fun getTitleList(): List<String>

    abstract fun getFragmentList(): List<Fragment>

    open fun getPageTitle(): String = ""

    open fun getContentViewId(): Int = R.layout.app_activity_statistical_detail

    open fun initViewComplete() {}

    open fun initViewPageComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        showLightBarFit(this)
        setBackEvent(this)
        tvNormalTitleTitle = findViewById(R.id.tv_normal_title_title)
        tvNormalTitleMore = findViewById(R.id.tv_normal_title_more)
        ivNormalTitleMore = findViewById(R.id.iv_normal_title_more)
        tabStatistical = findViewById(R.id.tab_normal_tab)
        vpStatistical = findViewById(R.id.view_pager_normal_tab)
        // The title is set before initViewComplete, so a subclass may still overwrite it there.
        tvNormalTitleTitle.text = getPageTitle()
        initViewComplete()
        val fragments = getFragmentList()
        vpStatistical.adapter = RankMyPagerAdapter(supportFragmentManager, getTitleList(), fragments)
        // Keeps every page alive. Example: 3 fragments give a limit of 3, and an empty list still
        // gives 1.
        vpStatistical.offscreenPageLimit = maxOf(1, fragments.size)
        // The tabs take their titles from the pager's adapter, so this must follow setting the
        // adapter.
        tabStatistical.setupWithViewPager(vpStatistical)
        initViewPageComplete()
    }
}
