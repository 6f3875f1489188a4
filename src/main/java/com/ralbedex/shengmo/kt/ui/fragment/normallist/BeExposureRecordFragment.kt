/*
 * Shows a paged list of exposure usage records, fetched from HttpHelper with type argument 2,
 * inside the pull-to-refresh and load-state views inherited from NormalListFragment. Refresh
 * resets mPage to 0 and load-more increments it, and both then call getRecord. On page 0 the
 * callback replaces the list and installs a new adapter; on later pages it appends and notifies
 * only the inserted range.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.view.View
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.UseExposureRecordBean
import com.ralbedex.shengmo.kt.bean.UseExposureRecordData
import com.ralbedex.shengmo.kt.ui.adapter.simple.BeExposureRecordAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class BeExposureRecordFragment : NormalListFragment() {

    /**
     * Zero-based page index sent with each request; 0 means replace the list, anything higher
     * means append.
     */
    var mPage = 0
    var recordAdapter: BeExposureRecordAdapter? = null
    /**
     * This same instance is passed to the adapter, so it is cleared and refilled in place rather
     * than reassigned.
     */
    val recordList: ArrayList<UseExposureRecordData> by lazy { arrayListOf<UseExposureRecordData>() }

    override fun initView(rootView: View) {
        super.initView(rootView)

        refreshLayout.setOnRefreshListener {
            mPage = 0
            getRecord()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getRecord()
        }
    }

    override fun loadData() {
        gLoadHolder.showLoading()
        getRecord()
    }

    fun getRecord() {
        HttpHelper.getInstance().getExposureUseRecord(2, mPage, object: HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                // This local shadows the field, which is why the field is reached through the
                // qualified this below.
                val recordList = GsonUtil.GsonToBean(data, UseExposureRecordBean::class.java).data
                if (mPage != 0) {
                    val beforeSize = this@BeExposureRecordFragment.recordList.size
                    this@BeExposureRecordFragment.recordList.addAll(recordList)
                    // With 20 rows shown and 10 arriving, the adapter is told positions 20 to 29
                    // were inserted.
                    recordAdapter?.notifyItemRangeInserted(beforeSize, recordList.size)
                } else {
                    this@BeExposureRecordFragment.recordList.clear()
                    this@BeExposureRecordFragment.recordList.addAll(recordList)
                    if (recordList.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    this@BeExposureRecordFragment.recordAdapter =
                        BeExposureRecordAdapter(activity, this@BeExposureRecordFragment.recordList)
                    rvSearchResult.adapter = this@BeExposureRecordFragment.recordAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Rolls back the load-more increment so the next attempt requests the same page
                // again.
                if (mPage > 0) mPage--
                msg?.showToast()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
            }
        })
    }

}
