/*
 * Sets up two tabbed pages, followed anchors and all live rooms, and opens on the second. The
 * partition row above them is filled when loadData fetches the partitions. It is hidden on failure
 * or when none come back. hideTab and showTab toggle the whole top block for the pages to call.
 * reportScreenShot forwards to whichever page is showing. Each partition chip opens
 * NewLivePartitionActivity with that partition's tid and name.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.adapter.RankMyPagerAdapter
import com.ralbedex.shengmo.kt.bean.LivePartitionBean
import com.ralbedex.shengmo.kt.bean.LivePartitionItem
import com.ralbedex.shengmo.kt.ui.activity.NewLivePartitionActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.timlive.kt.ui.fragment.LiveUserFollowFragment
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * The live tab's live page: the partitions in a row (each opens its own list), over the pages of
 * the anchors followed and of all the rooms live now. Its pages hide the header while scrolled down.
 */
class HomePageLiveNewFragment : LazyFragment() {

    /**
     * Kept in lazy fields, so reportScreenShot reaches the same instances that were handed to the
     * pager adapter.
     */
    val followFragment by lazy { LiveUserFollowFragment() }
    /**
     * Gets its tid under the same key, "tid", that the chips below put into the partition screen's
     * intent.
     */
    val newFragment by lazy { LiveNewPartitionFragment().apply { arguments = Bundle().apply { putString("tid", "") } } }
    lateinit var llTop: View
    lateinit var vpLive: ViewPager
    lateinit var rvPartition: RecyclerView

    override fun getContentViewId(): Int = R.layout.app_fragment_home_page_live_new

    override fun initView(rootView: View) {
        llTop = rootView.findViewById(R.id.ll_live_new_top)
        rvPartition = rootView.findViewById(R.id.rv_live_partition)
        vpLive = rootView.findViewById(R.id.vp_live_new)
        val titles = listOf(getResourceString(R.string.follow), getResourceString(R.string.live_tab_new))
        vpLive.adapter = RankMyPagerAdapter(childFragmentManager, titles, listOf<Fragment>(followFragment, newFragment))
        // Index 1 is the all-rooms page, so the screen opens there rather than on the followed
        // anchors.
        vpLive.currentItem = 1
        // Linked after the adapter and current item are set, so the tabs take their titles from
        // the adapter.
        rootView.findViewById<TabLayout>(R.id.tab_live_new).setupWithViewPager(vpLive)
        // Horizontal, so the partitions form a single scrolling row.
        rvPartition.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun loadData() {
        HttpHelper.getInstance().getLivePartitionList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A null result leaves the row as it was.
                val partitions = GsonUtil.GsonToBean(data, LivePartitionBean::class.java)?.data ?: return
                // An empty list hides the row.
                rvPartition.showWith(partitions.isNotEmpty())
                rvPartition.adapter = PartitionAdapter(partitions)
            }

            override fun onFail(code: Int, msg: String?) {
                rvPartition.showWith(false)
            }
        })
    }

    fun hideTab() {
        llTop.showWith(false)
    }

    fun showTab() {
        llTop.showWith(true)
    }

    fun reportScreenShot() {
        // Index 0 is the follow page; any other index goes to the all-rooms page.
        if (vpLive.currentItem == 0) followFragment.reportScreenShot() else newFragment.reportScreenShot()
    }

    private inner class PartitionAdapter(val partitions: List<LivePartitionItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.app_item_live_partition, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val partition = partitions[position]
            (holder.itemView as TextView).text = partition.name
            // Each chip captures its own partition, so the intent carries that partition's tid and
            // name as "tid" and "part".
            holder.itemView.setOnClickListener {
                val intent = Intent(activity, NewLivePartitionActivity::class.java)
                intent.putExtra("tid", partition.tid)
                intent.putExtra("part", partition.name)
                startActivity(intent)
            }
        }

        override fun getItemCount(): Int = partitions.size
    }
}
