package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.support.v4.app.Fragment
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.fragment.HotDynamicFragment
import com.ralbedex.shengmo.kt.ui.fragment.topic.HomePageCircleFragment
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * The dynamics tab: the dynamics feed (HotDynamicFragment, whose pages are the feed's lists) and
 * the circles with their topics (HomePageCircleFragment). Page 1 is what "to the circles" links
 * (MainPageTurnEvent(2, 1)) open.
 */
class HomePageDynamicFragment : TabTopBarFragment() {

    override fun getFragmentList(): List<Fragment> = arrayListOf(HotDynamicFragment(), HomePageCircleFragment())

    override fun getTitleList(): List<String> =
        arrayListOf(getResourceString(R.string.start_tab_dynamic), getResourceString(R.string.start_tab_circle))
}
