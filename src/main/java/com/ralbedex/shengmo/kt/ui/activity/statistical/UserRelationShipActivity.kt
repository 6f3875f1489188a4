/*
 * Shows a user's relationship lists as tabbed pages of the view pager inherited from
 * RelationShipDetailActivity. Callers open it through start with a uid and a starting tab, which
 * initViewComplete reads back from the intent. initViewPagerComplete then jumps to that tab, so it
 * depends on initViewComplete having run first. getFragmentList and getTitleList build lists
 * paired by position: four pages when uid equals MyApp.uid, two otherwise. The settings action in
 * the title bar is made visible when the page at index 3 is selected and hidden when any other
 * page is.
 */
package com.ralbedex.shengmo.kt.ui.activity.statistical

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.fragment.FragmentFans
import com.ralbedex.shengmo.fragment.FragmentFollow
import com.ralbedex.shengmo.kt.ui.activity.GroupingDetailActivity
import com.ralbedex.shengmo.kt.ui.fragment.MyRelationShipGroupingFragment
import com.ralbedex.shengmo.kt.ui.fragment.RelationShipFansFragment
import com.ralbedex.shengmo.kt.util.getResourceString

//用户关系（如关注、好友、粉丝...）
class UserRelationShipActivity : RelationShipDetailActivity() {

    companion object {
        /**
         * The "uid" and "index" keys must match the ones initViewComplete reads, or uid will be
         * missing or the tab will default to 0.
         */
        fun start(context: Context, uid: String, currentIndex: Int) {
            val intent = Intent(context, UserRelationShipActivity::class.java).apply {
                putExtra("uid", uid)
                putExtra("index", currentIndex)
            }
            context.startActivity(intent)
        }
    }

    lateinit var uid: String

    /**
     * Stays -1 until initViewComplete sets it, falling back to 0 when the "index" extra is absent.
     */
    var currentIndex: Int = -1

    override fun initViewComplete() {
        super.initViewComplete()
        // Throws if the "uid" extra is missing. getFragmentList and getTitleList read uid, so
        // they fail if called before it is set here.
        uid = intent.getStringExtra("uid")!!
        currentIndex = intent.getIntExtra("index", 0)
        tvNormalTitleMore.text = getResourceString(R.string.setting)
        tvNormalTitleMore.setOnClickListener {
            startActivity(Intent(this, GroupingDetailActivity::class.java))
        }
    }

    override fun initViewPagerComplete() {
        super.initViewPagerComplete()
        vpStatistical.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Index 3 exists only in the four-page list for MyApp.uid, so on another user's two
            // pages the action is never made visible here.
            override fun onPageSelected(index: Int) {
                if (index == 3) {
                    tvNormalTitleMore.visibility = View.VISIBLE
                } else {
                    tvNormalTitleMore.visibility = View.INVISIBLE
                }
            }

        })
        // ViewPager clamps an out-of-range index, so index 3 on another user's two pages lands on
        // page 1.
        vpStatistical.currentItem = currentIndex
    }

    /**
     * Each fragment must sit at the same position as its title in getTitleList, since the pager
     * pairs them by index.
     */
    override fun getFragmentList(): List<Fragment> {
        val list = mutableListOf<Fragment>()
        if (uid == MyApp.uid) {
            list.add(FragmentFollow())
            list.add(RelationShipFansFragment.newInstance(1))
            list.add(RelationShipFansFragment.newInstance(2))
            list.add(MyRelationShipGroupingFragment())
        } else {
            list.add(FragmentFollow())
            list.add(FragmentFans())
        }
        return list
    }

    override fun getTitleList(): List<String> {
        val list = mutableListOf<String>()
        if (uid == MyApp.uid) {
            list.add(getResourceString(R.string.follow))
            list.add(getResourceString(R.string.fans))
            list.add(getResourceString(R.string.good_friend))
            list.add(getResourceString(R.string.grouping))
        } else {
            list.add(getResourceString(R.string.follow))
            list.add(getResourceString(R.string.fans))
        }
        return list
    }
}
