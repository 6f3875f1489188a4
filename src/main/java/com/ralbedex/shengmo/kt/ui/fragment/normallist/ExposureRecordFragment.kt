/*
 * Lists the user's exposure usage records page by page, with pull-to-refresh and load-more. Both
 * gestures and the initial loadData go through getRecord, which uses mPage to decide between
 * replacing the list and appending to it. mPage is the shared state: refresh sets it to 0, and
 * load-more raises it before the request. A failed request lowers it again, so the next load-more
 * asks for the same page.
 */
package com.ralbedex.shengmo.kt.ui.fragment.normallist

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.kt.bean.UseExposureRecordBean
import com.ralbedex.shengmo.kt.bean.UseExposureRecordData
import com.ralbedex.shengmo.kt.ui.adapter.simple.UseExposureRecordAdapter
import com.ralbedex.shengmo.kt.ui.fragment.NormalListFragment
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class ExposureRecordFragment : NormalListFragment() {

    val recordList by lazy { ArrayList<UseExposureRecordData>() }
    var mPage = 0
    var recordAdapter : UseExposureRecordAdapter? = null

    override fun initView(rootView: View) {
        super.initView(rootView)

        // Resetting to 0 makes the success callback rebuild the adapter from scratch.
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getRecord()
        }

        refreshLayout.setOnLoadMoreListener {
            mPage ++
            getRecord()
        }

    }

    override fun loadData() {
        // The loading state is shown only on the first load, since the gestures use
        // refreshLayout's own indicators.
        gLoadHolder.showLoading()
        getRecord()
    }

    fun getRecord(){
        HttpHelper.getInstance().getExposureUseRecord(1,mPage, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {

                // Both are finished because the callback cannot tell which gesture started the
                // request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()

                val bean = GsonUtil.GsonToBean(data, UseExposureRecordBean::class.java)
                val list = bean.data
                
                // An appended page notifies only the inserted range. For example, 15 rows held
                // plus 15 returned notifies positions 15 to 29.
                if (mPage != 0) {
                    val startPosition = recordList.size
                    recordList.addAll(list)
                    recordAdapter?.notifyItemRangeInserted(startPosition, list.size)
                } else {
                    recordList.clear()
                    recordList.addAll(list)
                    // The empty state appears only for an empty first page, while an empty later
                    // page leaves the list as it is.
                    if (list.isEmpty()) gLoadHolder.showEmpty()
                    recordAdapter = UseExposureRecordAdapter(activity!!,recordList)
                    rvSearchResult.adapter = recordAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                }

            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
                // Undoes the increment from load-more, and a failed page 0 stays at 0.
                if (mPage > 0) mPage--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
            }

        })
    }

}
