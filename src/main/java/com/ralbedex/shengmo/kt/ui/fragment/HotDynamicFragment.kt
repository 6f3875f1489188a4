package com.ralbedex.shengmo.kt.ui.fragment

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.kt.ui.fragment.normallist.DynamicListFragment
import com.ralbedex.shengmo.kt.ui.fragment.normallist.RewardDynamicFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * The dynamics feed of the dynamics tab: its lists in tabs under the tab bar of the main screen
 * (recommended, newest, followed users' dynamics, and the dynamics with rewards,
 * RewardDynamicFragment). A list clears its tab's red dot when it loads (clearRedDum) and, while
 * scrolled down, folds the tabs away (hideTab / showTab).
 */
class HotDynamicFragment : LazyFragment() {

    lateinit var tabLayout: TabLayout
    lateinit var vpHotDynamic: ViewPager
    private val dots = arrayListOf<View>()

    override fun getContentViewId(): Int = R.layout.app_fragment_hot_dynamic

    private fun titles(): List<String> =
        arrayListOf(
            getResourceString(R.string.hot_dynamic_tab_recommend),
            getResourceString(R.string.hot_dynamic_tab_new),
            getResourceString(R.string.hot_dynamic_tab_follow),
            getResourceString(R.string.hot_dynamic_tab_reward)
        )

    override fun initView(rootView: View) {
        tabLayout = rootView.findViewById(R.id.tab_hot_dynamic)
        vpHotDynamic = rootView.findViewById(R.id.vp_hot_dynamic)
        val titles = titles()
        val fragments: List<Fragment> = arrayListOf(
            DynamicListFragment.newInstance("1", 0),
            DynamicListFragment.newInstance("2", 1),
            DynamicListFragment.newInstance("3", 2),
            RewardDynamicFragment()
        )
        vpHotDynamic.adapter = RankMyPagerAdapter(childFragmentManager, titles, fragments)
        tabLayout.setupWithViewPager(vpHotDynamic)
        dots.clear()
        for (i in titles.indices) {
            val tabView = View.inflate(activity, R.layout.app_item_hot_dynamic_tab, null)
            tabView.findViewById<TextView>(R.id.tv_hot_dynamic_tab).text = titles[i]
            dots.add(tabView.findViewById(R.id.view_hot_dynamic_tab_dot))
            tabLayout.getTabAt(i)?.customView = tabView
        }
    }

    /** Shows the red dot of the tab at index (new dynamics there). */
    fun showRedDum(index: Int) {
        dots.getOrNull(index)?.visibility = View.VISIBLE
    }

    /** Clears the red dot of the tab at index; an index without a tab changes nothing. */
    fun clearRedDum(index: Int) {
        dots.getOrNull(index)?.visibility = View.GONE
    }

    fun hideTab() {
        if (::tabLayout.isInitialized) tabLayout.visibility = View.GONE
    }

    fun showTab() {
        if (::tabLayout.isInitialized) tabLayout.visibility = View.VISIBLE
    }
}
