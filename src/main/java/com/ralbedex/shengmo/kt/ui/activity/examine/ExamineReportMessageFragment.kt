/*
 * Shows a paged list of reported messages and lets a moderator act on each one. loadData fetches
 * page mPage: page 0 replaces the list and rebuilds the adapter, and later pages are appended.
 * Pull-to-refresh resets mPage to 0, load-more increments it, and a failed load steps it back.
 * Tapping an entry's examine action opens a menu. Banning goes through showDayMenu, which picks a
 * duration and opens ManagerBanActivity; batch pass sends the ids from the top down to that entry
 * and then refreshes. mUid and tempDay carry the user's choices from one popup to the next.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.ReportMsgListBean
import com.ralbedex.shengmo.kt.bean.ReportMsgListItem
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.ReportMessageAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.toPicStr
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ExamineReportMessageFragment : NormalListFragment() {

    /**
     * Stays null until the first page-0 load succeeds, so an append before then changes msgList
     * but notifies nothing.
     */
    var msgAdapter: ReportMessageAdapter? = null
    /**
     * Passed to the adapter on page-0 loads; appends mutate it before the inserted range is
     * notified.
     */
    val msgList by lazy { ArrayList<ReportMsgListItem>() }

    /**
     * Zero-based page index, where 0 means the list is replaced rather than extended.
     */
    var mPage = 0
    var mUid = ""
    var tempTitle = "禁言"
    /**
     * Set from the day popup's position just before it is sent as the "days" extra.
     */
    var tempDay = ""

    override fun loadData() {
        HttpHelper.getInstance().getReportMessage(mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are finished because the callback does not know whether a
                // refresh or a load-more started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val msgListBean = GsonUtil.GsonToBean(response, ReportMsgListBean::class.java).data
                // For example, with 20 items shown and page 1 returning 10, the new rows are
                // notified as the range starting at 20 with a count of 10.
                if (mPage != 0) {
                    val positionStart = msgList.size
                    msgList.addAll(msgListBean.list)
                    msgAdapter?.notifyItemRangeInserted(positionStart, msgListBean.list.size)
                } else {
                    msgList.clear()
                    msgList.addAll(msgListBean.list)
                    // Each page-0 load creates a new adapter and layout manager, so the examine
                    // listener has to be registered again below.
                    msgAdapter = ReportMessageAdapter(activity, msgList)
                    rvSearchResult.adapter = msgAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)

                    msgAdapter?.setOnMessageReportExamineListener(object : ReportMessageAdapter.OnMessageReportExamineListener {
                        override fun doMessageExamine(index: Int) {
                            showExaminePop(index)
                        }
                    })

                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Undoes the load-more increment so that the next load-more asks for the same page
                // again; page 0 is never decremented.
                if (mPage > 0) mPage--
            }
        })
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            loadData()
        }
    }

    fun showExaminePop(index: Int) {

        val menuList = ArrayList<NormalMenuItem>().apply {
            add(NormalMenuItem(0, "禁言用户"))
            add(NormalMenuItem(0, "上方批量通过"))
        }

        val menuPop = NormalMenuPopup(activity, menuList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // Branches on the label text, so the labels added above must match these strings
                // exactly.
                when (menuList[position].content) {
                    "禁言用户" -> {
                        // Stored in a field because showDayMenu's callback reads it later.
                        mUid = msgList[index].otheruid
                        showDayMenu()
                    }
                    "上方批量通过" -> {
                        passReport(index)
                    }
                }
            }
        })

    }

    fun showDayMenu() {
        val dayList = ArrayList<String>().also {
            it.add("1天")
            it.add("3天")
            it.add("1周")
            it.add("2周")
            it.add("1月")
            it.add("永久")
            it.add("一年")
            it.add("两年")
            it.add("三年")
            it.add("四年")
            it.add("五年")
        }

        val menuPop = NormalMenuPopup(activity, dayList.map { NormalMenuItem(0, it) })
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                // Positions follow dayList's order, so both must change together. For example,
                // position 7 gives 365 * 2 = "730", and "永久" at position 5 gives "0".
                when (position) {
                    0 -> {
                        tempDay = "1"
                    }
                    1 -> {
                        tempDay = "3"
                    }
                    2 -> {
                        tempDay = "7"
                    }
                    3 -> {
                        tempDay = "14"
                    }
                    4 -> {
                        tempDay = "30"
                    }
                    5 -> {
                        tempDay = "0"
                    }
                    6 -> {
                        tempDay = "365"
                    }
                    7 -> {
                        tempDay = (365 * 2).toString()
                    }
                    8 -> {
                        tempDay = (365 * 3).toString()
                    }
                    9 -> {
                        tempDay = (365 * 4).toString()
                    }
                    10 -> {
                        tempDay = (365 * 5).toString()
                    }
                }
                menuPop.dismiss()
                val intent = Intent(activity, ManagerBanActivity::class.java)
                intent.putExtra("uid", mUid)
                // Joins tempTitle with the chosen label, so position 2 gives "禁言_1周".
                intent.putExtra("title", "${tempTitle}_${dayList[position]}")
                intent.putExtra("type", "4")
                intent.putExtra("days", tempDay)
                startActivityForResult(intent, 10003)

            }
        })
    }

    // Approves every report from the top of the list down to and including the given index
    fun passReport(index: Int) {
        // subList's end is exclusive, so index + 1 includes the tapped entry; index 2 sends the
        // rpids of items 0, 1 and 2.
        val rpids = msgList.subList(0, index + 1).map { it.rpid }
        HttpHelper.getInstance().batchReport(rpids.toPicStr(), 7, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // autoRefresh fires the refresh listener set in initView, which resets mPage to 0
                // and reloads the list.
                refreshLayout.autoRefresh()
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }

        })
    }
}
