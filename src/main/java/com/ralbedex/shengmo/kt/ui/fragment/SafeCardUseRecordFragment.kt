/*
 * Shows a paged list of safe-card usage records fetched from the server with a zero-based page
 * counter. Pull-to-refresh resets the page to 0 and load-more raises it, and both go through
 * getRecordData. Its callback either rebuilds the list and adapter for page 0 or appends to the
 * shared recordList. On failure the page goes back one, so the next load-more asks for the same
 * page again. Tapping a row opens that row's user profile.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.adapter.SafeCardUseRecordAdapter
import com.ralbedex.shengmo.kt.bean.SafeCardUseRecordBean
import com.ralbedex.shengmo.kt.bean.SafeCardUseRecordItem
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class SafeCardUseRecordFragment : NormalListFragment() {

    var recordAdapter: SafeCardUseRecordAdapter? = null
    /**
     * The same list instance is handed to each new adapter, so appends here are what the adapter
     * displays.
     */
    val recordList: ArrayList<SafeCardUseRecordItem> by lazy {
        ArrayList<SafeCardUseRecordItem>()
    }

    var page = 0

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
        HttpHelper.getInstance().getUseSafeCardRecord(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val safeCardUseData = GsonUtil.GsonToBean(data, SafeCardUseRecordBean::class.java)
                // Appending: with 20 rows shown and 10 received, insertStart is 20 and 10 rows are
                // announced as inserted.
                if (page != 0) {
                    val insertStart = recordList.size
                    recordList.addAll(safeCardUseData.data.list)
                    recordAdapter?.notifyItemRangeInserted(insertStart, safeCardUseData.data.list.size)
                } else {
                    recordList.clear()
                    recordList.addAll(safeCardUseData.data.list)
                    // The empty state is shown, but the adapter is still built so a later refresh
                    // has one to fill.
                    if (recordList.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    // A fresh adapter and layout manager are attached on every page-0 load.
                    recordAdapter = SafeCardUseRecordAdapter(activity!!, recordList)
                    rvSearchResult.adapter = recordAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    recordAdapter?.setSimpleItemListener(object :
                            OnSimpleItemListener {
                        override fun onItemListener(position: Int) {
                            //打开主页传用户ID
                            UserInfoActivity.start(activity, recordList[position].fuid)
                        }
                    })
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the increment made by load-more, without going below 0.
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
