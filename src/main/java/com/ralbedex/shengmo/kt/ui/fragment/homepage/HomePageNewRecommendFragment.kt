/*
 * Sets up a fixed four-page tab screen of recommend, near, online and new user, with titles from
 * string resources matched to pages by position. Each page gets a scroll listener that hides the
 * top bar (flTop) on scroll down and shows it on scroll up. Once the pager is ready,
 * initViewPagerComplete picks a starting page from the stored default home index. The recommend
 * page is kept in a lazy field so that onHiddenChanged can refresh it when this fragment is shown
 * again on that page.
 */
package com.ralbedex.shengmo.kt.ui.fragment.homepage

import android.support.v4.app.Fragment
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.listener.OnRecyclerScrollListener
import com.ralbedex.shengmo.kt.ui.fragment.HomePageNearFragment
import com.ralbedex.shengmo.kt.ui.fragment.HomePageRecommendFragment
import com.ralbedex.shengmo.kt.ui.fragment.NormalTabFragment
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.utils.AnimationUtil
import com.ralbedex.shengmo.utils.LogUtil

/**
 * new recommend
 */
class HomePageNewRecommendFragment : NormalTabFragment() {

    /**
     * Held as a field, unlike the other pages, so onHiddenChanged reaches the same instance that
     * sits at index 0 of the page list. lazy creates it on first access, from getFragmentList or
     * from onHiddenChanged.
     */
    val recommendFragment: HomePageRecommendFragment by lazy { HomePageRecommendFragment() }

    override fun getFragmentList(): MutableList<Fragment> {
        // Three pages use HomePageNearFragment and differ only in the number given to newInstance.
        // By position, 1 goes with near, 7 with online, and 3 (below) with new user.
        val nearFragment = HomePageNearFragment.newInstance(1)
        val onlineFragment = HomePageNearFragment.newInstance(7)
        // Each call to getFragmentList sets a new listener on the same lazy recommend instance, so
        // the last listener set is the one it keeps.
        recommendFragment.run {
            setOnRecyclerScrollListener(object : OnRecyclerScrollListener{
                override fun onScrollUp() {
                    showTab()
                }

                override fun onScrollDown() {
                    hideTab()
                }

            })
        }
        nearFragment.run {
            setOnRecyclerScrollListener(object : OnRecyclerScrollListener{
                override fun onScrollUp() {
                    showTab()
                }

                override fun onScrollDown() {
                    hideTab()
                }

            })
        }
        onlineFragment.run {
            setOnRecyclerScrollListener(object : OnRecyclerScrollListener{
                override fun onScrollUp() {
                    showTab()
                }

                override fun onScrollDown() {
                    hideTab()
                }

            })
        }
        // This order fixes the page indexes: recommend 0, near 1, online 2, new user 3.
        // getTitleList, initViewPagerComplete and onHiddenChanged all depend on it.
        return arrayListOf(
            recommendFragment,
            nearFragment,
            onlineFragment,
            HomePageNearFragment.newInstance(3).apply {
                setOnRecyclerScrollListener(object : OnRecyclerScrollListener{
                    override fun onScrollUp() {
                        showTab()
                    }

                    override fun onScrollDown() {
                        hideTab()
                    }

                })
            }
        )
    }

    /**
     * Each title pairs by position with the page at the same index in getFragmentList.
     */
    override fun getTitleList(): MutableList<String> =
        arrayListOf(
            getResourceString(R.string.recommend),
            getResourceString(R.string.near),
            getResourceString(R.string.online),
            getResourceString(R.string.new_user)
        )

    /**
     * Adds nothing beyond the base setup.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
    }

    /**
     * Maps the stored default home index to a page. For example, 3 selects index 1 (near) and 18
     * selects index 3 (new user). Any other value leaves the pager on whatever page the base setup
     * chose.
     */
    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        when(SpKey.defaultHomeIndex) {
            1 -> vpNormal.currentItem = 0
            3 -> vpNormal.currentItem = 1
            2 -> vpNormal.currentItem = 2
            18 -> vpNormal.currentItem = 3
        }
    }

    /**
     * Acts only when the bar is VISIBLE, so repeated scroll-down events start the hide animation
     * just once.
     */
    fun hideTab() {
        if (flTop.visibility == View.VISIBLE) {
            flTop.animation = AnimationUtil.hideTabAnimation(flTop)
            flTop.visibility = View.GONE
        }
    }

    /**
     * Acts only when the bar is GONE, so repeated scroll-up events do not restart the show
     * animation.
     */
    fun showTab() {
        if (flTop.visibility == View.GONE) {
            flTop.animation = AnimationUtil.showTabAnimation(flTop)
            flTop.visibility = View.VISIBLE
        }
    }

    /**
     * Only adds a log line after the base handling.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("newRecommend setUserVisibleHint$isVisibleToUser")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.d("newRecommend onHiddenChanged $hidden")
        // The isViewInit check keeps vpNormal from being read before the view is set up. The
        // refresh runs only when this fragment is shown again while the recommend page (index 0)
        // is the current page.
        if (!hidden && isViewInit) {
            if (vpNormal.currentItem == 0)
                recommendFragment.refreshLiveAndCall()
        }
    }


}
