/*
 * Shows a paged, pull-to-refresh list of admin safe-card records fetched by getAdminSafeCardList
 * with 1 as its first argument. Refresh resets page to 0 and load-more advances it before
 * getSafeOperatedData runs. The success callback rebuilds the adapter for page 0 and appends for
 * later pages. page, recordList and safeAdapter are shared by the listeners and the callback, and
 * tapping a row only reloads the list.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.adapter.SafeCardOperatedAdapter
import com.ralbedex.shengmo.kt.bean.AdminSafeCardBean
import com.ralbedex.shengmo.kt.bean.AdminSafeCardItem
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class SafeCardOperatedFragment : NormalListFragment() {

    /**
     * Zero-based page index; refresh sets it to 0, load-more increments it, and a failed request
     * above page 0 steps it back.
     */
    var page = 0

    /**
     * Each new adapter gets this same list instance, so appends only need a range-insert
     * notification.
     */
    val recordList by lazy {
        arrayListOf<AdminSafeCardItem>()
    }
    var safeAdapter: SafeCardOperatedAdapter? = null

    override fun loadData() {
        gLoadHolder.showLoading()
        getSafeOperatedData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getSafeOperatedData()
        }
        refreshLayout.setOnLoadMoreListener {
            page += 1
            getSafeOperatedData()
        }
    }

    private fun getSafeOperatedData() {
        HttpHelper.getInstance().getAdminSafeCardList(1, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val recordBean = GsonUtil.GsonToBean(data, AdminSafeCardBean::class.java)
                val list = recordBean.data.list
                // For example, with 15 existing rows and 5 new ones, inserts are announced at
                // position 15 for 5 items.
                if (page != 0) {
                    val lastSize = recordList.size
                    recordList.addAll(list)
                    safeAdapter?.notifyItemRangeInserted(lastSize, list.size)
                } else {
                    recordList.clear()
                    recordList.addAll(list)
                    // Checked after showLoadSuccess, so an empty first page ends in the empty
                    // state.
                    if (recordList.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    safeAdapter = SafeCardOperatedAdapter(activity, recordList)
                    rvSearchResult.adapter = safeAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    safeAdapter?.run {
                        // The tapped index is ignored; any tap reloads the whole list from page 0.
                        setSimpleItemListener {
                            refreshLayout.autoRefresh()
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Restores the page a failed load-more had advanced, so retrying requests it
                // again.
                if (page > 0) {
                    page -= 1
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
            }

        })
    }

}
