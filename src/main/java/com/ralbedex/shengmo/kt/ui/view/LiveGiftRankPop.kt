/*
 * DialogFragment showing three tabs, one LiveGiftRankFragment each, in a ViewPager tied to a
 * TabLayout. setData has to be called before the fragment is shown: it stores the theme that
 * onCreate applies and sets the global anchor id. onStart then docks the dialog window at the
 * bottom, full width and 60% of the screen height.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.kt.ui.fragment.LiveGiftRankFragment

/**
 * The anchor's gift ranking: this live, this week and all time, one LiveGiftRankFragment a tab.
 * The anchor goes into MyApp.anchor_id, where the pages read it.
 */
class LiveGiftRankPop : DialogFragment() {

    /**
     * 0 means no theme was given, and onCreate keeps the default dialog style.
     */
    private var themeResId = 0

    fun setData(context: Context, themeResId: Int, anchorId: String?) {
        this.themeResId = themeResId
        // A null anchor becomes an empty string; being global, a later setData for another anchor
        // replaces it for every page that reads it.
        MyApp.anchor_id = anchorId ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, to take effect.
        if (themeResId != 0) setStyle(STYLE_NO_TITLE, themeResId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.app_pop_live_gift_rank, container, false)
        val titles = resources.getStringArray(R.array.live_gift_rank_titles).toList()
        // One page per key, passed as they stand; the order must line up with the three titles in
        // the string array.
        val fragments: List<Fragment> = listOf("1", "2", "3").map { LiveGiftRankFragment.newInstance(it) }
        val viewPager = view.findViewById<ViewPager>(R.id.vp_normal)
        // childFragmentManager is used because the pages live inside this fragment.
        viewPager.adapter = RankMyPagerAdapter(childFragmentManager, titles, fragments)
        view.findViewById<TabLayout>(R.id.tab_normal).setupWithViewPager(viewPager)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Height is a share of the screen, e.g. 2000 px tall gives a 1200 px dialog.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.6).toInt())
        }
    }
}
