/*
 * Shows the user's used topping records as a paged list with pull-to-refresh and load-more. Every
 * fetch goes through getRecordData, which reads the shared page counter. Page 0 clears and refills
 * recordList, then builds a new adapter. Any higher page appends to recordList and reports only
 * the inserted range. When a later page fails, the counter is stepped back so the next load-more
 * asks for that same page again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.UsedToppingRecordBean
import com.ralbedex.shengmo.kt.adapter.ToppingUsedRecordAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class ToppingUsedFragment : NormalListFragment() {
    /**
     * The adapter is built on this instance, so page 0 clears and refills the list in place rather
     * than replacing it.
     */
    val recordList: ArrayList<UsedToppingRecordBean.DataBean.ListBean> by lazy { arrayListOf<UsedToppingRecordBean.DataBean.ListBean>() }

    /**
     * Zero-based page index. Refresh resets it to 0, and load-more increments it before the
     * request is sent.
     */
    var page = 0
    var recordAdapter: ToppingUsedRecordAdapter? = null

    override fun loadData() {
        gLoadHolder.showLoading()
        getRecordData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getRecordData()
        }
        refreshLayout.setOnLoadMoreListener {
            page += 1
            getRecordData()
        }
    }

    private fun getRecordData() {
        HttpHelper.getInstance().getDynamicToppingRecord("", page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val bean = GsonUtil.GsonToBean(data, UsedToppingRecordBean::class.java)
                bean?.data?.list?.let { list ->
                    if (page != 0) {
                        // The size is read before addAll so the range starts at the first new row.
                        // For example, with 20 records shown and 10 returned, rows 20 to 29 are
                        // reported as inserted.
                        val startPosition = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(startPosition, list.size)
                    } else {
                        // An empty first page shows the empty state, but the list and adapter are
                        // still reset below.
                        if (list.isEmpty()) {
                            gLoadHolder.showEmpty()
                        }
                        recordList.clear()
                        recordList.addAll(list)
                        recordAdapter = ToppingUsedRecordAdapter(activity, recordList)
                        rvSearchResult.adapter = recordAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        // The click position indexes recordList to open that record's dynamic
                        // detail by did.
                        recordAdapter?.setOnSimpleItemListener { position ->
                            NewDynamicDetailActivity.start(activity, recordList[position].did)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // A failed first page shows the empty state. A failed later page undoes the
                // increment made by load-more.
                if (page == 0) {
                    gLoadHolder.showEmpty()
                } else {
                    page -= 1
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }
}
