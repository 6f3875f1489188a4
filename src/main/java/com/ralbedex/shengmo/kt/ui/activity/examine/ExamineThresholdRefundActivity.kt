/*
 * Shows a paged list of threshold-refund review items in the inherited refresh layout and list,
 * and also carries a paged dynamic-review list with admin actions. Pull-to-refresh sets page to 0,
 * and load-more increments it before fetching. Page 0 rebuilds the list and its adapter, while
 * later pages append to the existing list. Both loaders share page and the same rvList, so
 * whichever loaded last at page 0 owns the displayed adapter. In the dynamic path, an admin click
 * opens a menu: hide updates one row in place, batch pass reloads dynamics from page 0, and ban
 * picks a duration and then opens ManagerBanActivity.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.bean.ExamineThresholdRefundBean
import com.ralbedex.shengmo.kt.bean.ExamineThresholdRefundItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normaldeal.ManagerBanActivity
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.ExamineThresholdRefundAdapter
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 审核 门槛退款
 */
class ExamineThresholdRefundActivity : NormalListActivity() {

    /**
     * Backing list for the dynamic adapter; every position handed to the admin actions indexes
     * into it.
     */
    val dynamicList = ArrayList<DynamicListData.DataBean>()

    var dynamicAdapter: DynamicRecyclerAdapter? = null

    var linearManager: LinearLayoutManager? = null

    /**
     * Page index shared by both loaders; 0 means replace the list, anything higher means append to
     * it.
     */
    var page = 0

    /**
     * Set to the did of the first row after each page-0 dynamic load, or empty if that load
     * returned nothing; it is sent with later list requests and with batch pass.
     */
    var startId = ""

    /**
     * Passed unchanged as the type argument of every dynamic-list request.
     */
    var type = 9

    var refundAdapter : ExamineThresholdRefundAdapter? = null

    val refundList = ArrayList<ExamineThresholdRefundItem>()

    /**
     * 点击管理按钮时，保存别人的id
     */
    var mUid = ""

    /**
     * Day count chosen in the ban menu, kept as a string and read by banDynamic.
     */
    var days = ""

    /**
     * Label of the chosen ban duration, appended to the title passed to the ban screen.
     */
    var dayStr = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ExamineThresholdRefundActivity::class.java
                )
            )
        }
    }

    override fun getPageTitle(): String = "审核门槛退款"

    /**
     * The first load uses whatever page holds, which is 0 on a fresh activity.
     */
    override fun loadData() {
        getExamineRefund()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                getExamineRefund()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request; the refund failure callback steps it back,
                // so a failed load-more retries the same page next time.
                page++
                getExamineRefund()
            }
        })
    }

    private fun getExamineDynamic() {
        // The dynamic request always passes 1 and two empty strings after type.
        HttpHelper.getInstance().getExamineDynamicList(startId, page, type, 1, "", "", object : HttpCodeMsgListener
        {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val bean = GsonUtil.GsonToBean(data, DynamicListData::class.java)
                bean?.data?.let {
                    // Appending notifies only the new range; for example, 20 existing rows plus 10
                    // new ones inserts at 20 with a count of 10.
                    if (page != 0) {
                        val positionStart = dynamicList.size
                        dynamicList.addAll(it)
                        dynamicAdapter?.notifyItemRangeInserted(positionStart, it.size)
                    } else {
                        dynamicList.clear()
                        dynamicList.addAll(it)
                        startId = if (dynamicList.isNotEmpty()) dynamicList[0].did else ""
                        // A new adapter and layout manager are created on every page-0 load,
                        // replacing whatever rvList showed before.
                        dynamicAdapter = DynamicRecyclerAdapter(this@ExamineThresholdRefundActivity, dynamicList, bean.retcode, "10")
                        dynamicAdapter?.apply {
                            setHasStableIds(true)
                        }
                        linearManager = LinearLayoutManager(this@ExamineThresholdRefundActivity)
                        rvList.apply {
                            adapter = dynamicAdapter
                            layoutManager = linearManager
                        }
                        // The admin hook is attached only here, so the action menu exists only
                        // after a page-0 dynamic load.
                        dynamicAdapter?.setAdminListener(object : DynamicRecyclerAdapter.AdminListener {
                            override fun doAdminClick(position: Int) {
                                showAdminPop(position)
                            }
                        })
                    }
                }
            }

            // Unlike the refund path, a failure here leaves page as it is and shows the server
            // message.
            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.showToast()
            }
        })
    }

    private fun getExamineRefund() {
        HttpHelper2.getExamineThresholdRefundList(page,object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // The parsed bean's data is used directly, and its list drives both the append and
                // replace branches below.
                val data = GsonUtil.GsonToBean(
                    response,
                    ExamineThresholdRefundBean::class.java
                ).data
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Same append-or-replace rule as the dynamic loader, keyed on page.
                if (page != 0) {
                    val positionStart = refundList.size
                    refundList.addAll(data.list)
                    refundAdapter?.notifyItemRangeInserted(positionStart, data.list.size)
                } else {
                    refundList.clear()
                    refundList.addAll(data.list)
                    // The refund adapter shares refundList, so later addAll calls only need a
                    // range notification.
                    refundAdapter = ExamineThresholdRefundAdapter(this@ExamineThresholdRefundActivity,refundList)
                    rvList.adapter = refundAdapter
                    rvList.layoutManager = LinearLayoutManager(this@ExamineThresholdRefundActivity)
                }
            }

            // On failure the list is left untouched; the indicators are stopped and a failed
            // load-more steps the page back.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (page > 0) page--
            }
        })
    }

    fun showAdminPop(position: Int) {
        val menuList = ArrayList<NormalMenuItem>().apply {
            // Menu order fixes the indices handled below: 0 hide, 1 ban, 2 batch pass.
            add(NormalMenuItem(0, "隐藏动态"))
            add(NormalMenuItem(0, "封禁动态"))
            add(NormalMenuItem(0, "上方批量通过"))
        }
        val pop = NormalMenuPopup(this, menuList)
        pop.showPopupWindow()
        pop.setOnSimpleItemListener(object : OnSimpleItemListener {
            // menuIndex is the chosen menu item; position is still the clicked row's index.
            override fun onItemListener(menuIndex: Int) {
                pop.dismiss()
                when (menuIndex) {
                    0 -> hideDynamic(position)
                    1 -> showBanDynamicDayPop(position)
                    2 -> passDynamic(position)
                }
            }
        })
    }

    // 隐藏动态
    fun hideDynamic(position: Int) {
        // A stale position, left over after the list shrank, stops with a toast instead of
        // indexing past the end.
        if (dynamicList.size <= position) {
            "数据出现错误，请刷新后重试".showToast()
            return
        }
        HttpHelper.getInstance().hideDynamic(dynamicList[position].did, true,
            object : HttpListener {
            override fun onSuccess(data: String?) {
                "隐藏成功".showToast()
                // On success the row is marked hidden locally and only that item is redrawn,
                // without refetching.
                dynamicList[position].is_hidden = "1"
                dynamicAdapter?.notifyItemChanged(position)
            }

            override fun onFail(msg: String?) {
                msg?.showToast()
            }
        })
    }

    // 审核批量通过
    fun passDynamic(position: Int) {
        val did = dynamicList[position].did
        // Sends the current startId together with the clicked row's did; on success the dynamic
        // list reloads from page 0 so the passed rows are refreshed.
        HttpHelper.getInstance().checkPassDynamic(startId, did, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                page = 0
                getExamineDynamic()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    // 显示封禁动态时间选择
    fun showBanDynamicDayPop(position: Int) {
        // The row owner's uid is saved before the menu opens because the duration callback no
        // longer has the row position.
        mUid = dynamicList[position].uid
        val menuList = ArrayList<NormalMenuItem>().apply {
            add(NormalMenuItem(0, "一天"))
            add(NormalMenuItem(0, "三天"))
            add(NormalMenuItem(0, "一周"))
            add(NormalMenuItem(0, "两周"))
            add(NormalMenuItem(0, "一月"))
            add(NormalMenuItem(0, "永久"))
        }
        val pop = NormalMenuPopup(this, menuList)
        pop.showPopupWindow()
        pop.setOnSimpleItemListener(object : OnSimpleItemListener {
            // Here position is the index of the chosen duration item, and it shadows the row
            // position of the outer method.
            override fun onItemListener(position: Int) {
                pop.dismiss()
                // Index maps to days, for example "一周" at index 2 becomes "7"; the last item,
                // "永久", maps to "0".
                when (position) {
                    0 -> days = "1"
                    1 -> days = "3"
                    2 -> days = "7"
                    3 -> days = "14"
                    4 -> days = "30"
                    5 -> days = "0"
                }
                // The label comes from the same list as the index, so it always matches the chosen
                // days.
                dayStr = menuList[position].content
                banDynamic()
            }
        })
    }

    /**
     * Reads mUid, days and dayStr as set by showBanDynamicDayPop, so it must run after a duration
     * is picked; for example, choosing "一周" gives the title "封禁动态_一周" with days "7".
     */
    fun banDynamic() {
        val intent = Intent(this, ManagerBanActivity::class.java)
        intent.putExtra("uid", mUid)
        intent.putExtra("method", "2")
        intent.putExtra("days", days)
        intent.putExtra("title", "封禁动态" + "_" + dayStr)
        startActivity(intent)
    }

}
