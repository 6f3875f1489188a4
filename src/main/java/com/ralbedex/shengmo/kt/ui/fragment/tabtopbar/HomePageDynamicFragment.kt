package com.ralbedex.shengmo.kt.ui.fragment.tabtopbar

import android.content.Intent
import android.support.v4.app.Fragment
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.ranking.ActiveAndPopularityRankingActivity
import com.ralbedex.shengmo.kt.ui.activity.SearchDynamicActivity
import com.ralbedex.shengmo.kt.ui.fragment.HotDynamicFragment
import com.ralbedex.shengmo.kt.ui.fragment.topic.HomePageCircleFragment
import com.ralbedex.shengmo.kt.util.clickDelay
import com.ralbedex.shengmo.kt.util.getResourceString

/**
 * The dynamics tab: the dynamics feed (HotDynamicFragment, whose pages are the feed's lists) and
 * the circles with their topics (HomePageCircleFragment). Page 1 is what "to the circles" links
 * (MainPageTurnEvent(2, 1)) open. The bar's left button searches the dynamics, its right button
 * opens the popularity rankings.
 */
class HomePageDynamicFragment : TabTopBarFragment() {

    override fun getFragmentList(): List<Fragment> = arrayListOf(HotDynamicFragment(), HomePageCircleFragment())

    override fun getTitleList(): List<String> =
        arrayListOf(getResourceString(R.string.start_tab_dynamic), getResourceString(R.string.start_tab_circle))

    override fun initTabLeftView() {
        flLeft.addView(ImageView(activity).apply {
            setImageResource(R.drawable.ic_dynamic_search)
            contentDescription = getResourceString(R.string.search_dynamic_title)
            val pad = resources.getDimensionPixelSize(R.dimen.dynamics_bar_icon_padding)
            setPadding(pad, pad, pad, pad)
            clickDelay { SearchDynamicActivity.start(activity) }
        })
    }

    override fun initTabRightView() {
        flRight.addView(ImageView(activity).apply {
            setImageResource(R.drawable.ic_dynamic_rank)
            contentDescription = getResourceString(R.string.popularity_ranking_title)
            val pad = resources.getDimensionPixelSize(R.dimen.dynamics_bar_icon_padding)
            setPadding(pad, pad, pad, pad)
            clickDelay { startActivity(Intent(activity, ActiveAndPopularityRankingActivity::class.java)) }
        })
    }
}
