/*
 * Lists reported dynamic posts for review, fetched page by page with the type argument, page
 * number and sort order, and offers admin actions on each item. getExamineData either appends a
 * later page to dynamicList and notifies the existing adapter, or on page 0 refills the list and
 * rebuilds the adapter chain, layout manager and empty view. The scroll listener, the admin popups
 * and the ban flow all index into the same dynamicList. Picking a ban opens a second menu of
 * durations and then ManagerBanActivity with the chosen days. Both media players are released in
 * onDestroy.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import com.ralbedex.shengmo.adapter.DynamicReportAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.bean.ExamineDynamicBean
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager
import java.io.IOException

class ExamineReportDynamicFragment : NormalListFragment() {

    /**
     * Sent as the "type" request parameter; an empty string when the argument is absent.
     */
    val type by lazy { arguments?.getString("type") ?: "" }

    val state by lazy { arguments?.getString("state") ?: "" }

    var startId = ""

    var mPage = 0

    /**
     * Sent as the "order" request parameter.
     */
    var mSort = "1"

    /**
     * Created on first use in playVoice, then reset and reused for each later URL.
     */
    var player: MediaPlayer? = null

    var dynamicAdapter: DynamicReportAdapter? = null

    /**
     * The same list instance is handed to each new DynamicReportAdapter, so appending here plus
     * notifyItemRangeInserted keeps the adapter in sync without rebuilding it.
     */
    val dynamicList by lazy { ArrayList<DynamicListData.DataBean>() }

    companion object {

        /**
         * Puts only "type" into the arguments.
         */
        fun newInstance(type: String): ExamineReportDynamicFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = ExamineReportDynamicFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getExamineData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getExamineData()
        }
        getExamineData()

        rvSearchResult.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList, 1) {
            override fun onItemScrollVisible(index: Int) {
                // The scroll index counts header rows, so headCount is subtracted to reach
                // dynamicList; with headCount 1, index 3 maps to item 2.
                val realIndex = index - headCount
                dynamicAdapter?.tryToPlayVideo(rvSearchResult, index, dynamicList[realIndex].playUrl)
            }
        })

        initNormalHeaderView()
    }

    override fun loadData() {
        // Forcing page 0 makes the response take the rebuild branch instead of appending.
        mPage = 0
        getExamineData()
    }

    fun getExamineData() {

        val params = HashMap<String, String>()
        params["type"] = type
        params["page"] = mPage.toString()
        params["order"] = mSort

        HttpHelper.getInstance().getReportDynamic(params, object : HttpCallback {

            override fun doSucCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val bean = GsonUtil.GsonToBean(response, ExamineDynamicBean::class.java)

                if (mPage != 0) {// 加载更多
                    // Size is taken before addAll so the inserted range starts at the old end: 20
                    // items plus 10 new notifies (20, 10).
                    val origin = dynamicList.size
                    dynamicList.addAll(bean.data.list)
                    dynamicAdapter?.notifyItemRangeInserted(origin, bean.data.list.size)
                } else {// 下拉刷新
                    // Page 0 replaces everything, so a fresh adapter is built and the admin
                    // listener must be attached to it again.
                    dynamicList.clear()
                    dynamicList.addAll(bean.data.list)
                    dynamicAdapter = DynamicReportAdapter(activity, dynamicList)
                    val headerViewAdapter = HeaderViewAdapter(dynamicAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)

                    // The empty view is only updated here, on the refresh branch.
                    llEmpty.showWith(dynamicList.isEmpty())

                    rvSearchResult.adapter = headerViewAdapter
                    val layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    rvSearchResult.layoutManager = layoutManager


                    dynamicAdapter?.setOnAdminClickListener(object : OnSimpleItemListener {

                        override fun onItemListener(position: Int) {
                            showAdminPop(position)
                        }

                    })

                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Same rollback as on load-more failure: the next load-more retries this page.
                if (mPage > 0) mPage--
            }
        })

    }


    @Throws(IOException::class)
    fun playVoice(url: String) {
        // An empty URL shows a toast and returns before the player is touched.
        if (url.isEmpty()) {
            showToast("没有音频地址")
            return
        }
        if (player == null) {
            player = MediaPlayer()
        }
        player?.run {
            // reset returns a reused player to the idle state so setDataSource can be called
            // again; prepare is synchronous and blocks until the source is ready.
            reset()
            setDataSource(url)
            prepare()
            start()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases this fragment's player, then asks the adapter to release the one it
        // plays video with.
        player?.stop()
        player?.release()
        dynamicAdapter?.releasePlayer()
    }

    fun showAdminPop(index: Int) {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "隐藏动态"))
        menuList.add(NormalMenuItem(0, "封禁动态"))
        menuList.add(NormalMenuItem(0, "上方批量通过"))

        val normalMenuPopup = NormalMenuPopup(activity, menuList)
        normalMenuPopup.showPopupWindow()
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                normalMenuPopup.dismiss()
                // Positions follow the order the three items were added to menuList, so reordering
                // the adds changes which action runs.
                when (position) {
                    0 -> hideDynamic(index)
                    1 -> showBanDayMenu(index)
                    2 -> passDynamic(index)
                }

            }

        })
    }

    fun showBanDayMenu(index: Int) {
        val menuList = ArrayList<NormalMenuItem>()
        menuList.add(NormalMenuItem(0, "一天"))
        menuList.add(NormalMenuItem(0, "三天"))
        menuList.add(NormalMenuItem(0, "一周"))
        menuList.add(NormalMenuItem(0, "两周"))
        menuList.add(NormalMenuItem(0, "一月"))
        menuList.add(NormalMenuItem(0, "永久"))

        val normalMenuPopup = NormalMenuPopup(activity, menuList)
        normalMenuPopup.showPopupWindow()
        var days = ""
        var daystr = ""
        normalMenuPopup.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                normalMenuPopup.dismiss()
                // Positions 0 to 4 map to day counts and position 5, the last entry, falls to else
                // as "0"; position 2 gives "7" with the label of the third entry.
                days = when (position) {
                    0 -> "1"
                    1 -> "3"
                    2 -> "7"
                    3 -> "14"
                    4 -> "30"
                    else -> "0"
                }
                daystr = menuList[position].content

                // index is the position handed over by the admin click and is used directly as a
                // dynamicList index.
                val item = dynamicList[index]

                val uid = item.uid
                banDynamic(uid, days, daystr)

            }

        })
    }

    fun hideDynamic(index: Int) {
        // TODO 调用隐藏动态接口
    }

    fun passDynamic(index: Int) {
        // Takes every item from the top through index inclusive; index 2 gives the dids of the
        // first three items.
        val subList = dynamicList.subList(0, index + 1)
        val didList = subList.map { it.did }
        val dids = didList.toPicStr()

        val item = dynamicList[index]
        val did = item.did
        val params = HashMap<String, String>()
        params["dids"] = dids
    }


    fun banDynamic(uid: String, day: String, dayStr: String) {
        val banDynamicIntent = Intent(activity, ManagerBanActivity::class.java)
        banDynamicIntent.putExtra("uid", uid)
        // The title joins a fixed prefix with the chosen duration label from the menu.
        banDynamicIntent.putExtra("method", "2")
        banDynamicIntent.putExtra("days", day)
        banDynamicIntent.putExtra("title", "封禁动态-$dayStr")
        startActivity(banDynamicIntent)
    }

}
