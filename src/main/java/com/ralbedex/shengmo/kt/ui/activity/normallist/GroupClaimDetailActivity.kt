/*
 * Shows a paged list of group claim detail items under a simple header, fetched with
 * HttpHelper.getClaimDetail. The page index mPage drives both gestures: refresh resets it to 0 and
 * load-more increments it, and both then call getDetailData. On success, page 0 rebuilds the list
 * and its adapters, while later pages are appended to detailList. On failure, the page counter is
 * rolled back.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.GroupClaimDetailData
import com.ralbedex.shengmo.kt.bean.GroupClaimDetailItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.ClaimDetailAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class GroupClaimDetailActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupClaimDetailActivity::class.java))
        }
    }

    override fun getPageTitle() = getResourceString(R.string.claim_detail2)

    /**
     * The same list instance is handed to ClaimDetailAdapter, so appending to it and notifying the
     * inserted range is enough for later pages.
     */
    val detailList by lazy { arrayListOf<GroupClaimDetailItem>() }
    var mPage = 0
    var detailAdapter: ClaimDetailAdapter? = null

    override fun loadData() {
        getDetailData()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnLoadMoreListener {
            // The counter is incremented before the request is sent. If that page fails,
            // doFailCallback undoes it, so page 2 failing leaves mPage at 1 and the next pull asks
            // for page 2 again.
            mPage++
            getDetailData()
        }
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getDetailData()
        }

        initSimpleHeaderView()
    }

    fun getDetailData() {
        HttpHelper.getInstance().getClaimDetail(mPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are finished on every response, because the callback does not
                // track which gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                val data = GsonUtil.GsonToBean(response, GroupClaimDetailData::class.java).data
                if (mPage != 0) {
                    // Next page: append and notify only the inserted range
                    val curPos = detailList.size
                    detailList.addAll(data.list)
                    detailAdapter?.notifyItemRangeInserted(curPos, data.list.size)
                } else {
                    // First page: rebuild the list and adapter with the header view
                    detailList.clear()
                    detailList.addAll(data.list)

                    detailAdapter = ClaimDetailAdapter(this@GroupClaimDetailActivity, detailList)
                    val adapter = HeaderViewAdapter(detailAdapter)
                    adapter.addHeaderView(mHeaderView)
                    // The empty view is only updated when page 0 loads; appended pages never
                    // change its visibility.
                    llEmpty showWith detailList.isEmpty()
                    rvList.adapter = adapter
                    rvList.layoutManager = HeaderViewGridLayoutManager(this@GroupClaimDetailActivity, 1, adapter)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The guard stops the counter from going below 0 when the first page fails.
                if (mPage > 0) mPage--
            }
        })
    }
}
