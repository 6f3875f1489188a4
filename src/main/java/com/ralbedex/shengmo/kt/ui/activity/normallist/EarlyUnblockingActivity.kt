/*
 * Shows a paged list of early-unblocking records fetched from the server. The first load shows a
 * loading placeholder; after that, pull-to-refresh resets mPage to 0 and load-more increments it
 * before calling getUnblockingData. Page 0 results replace the list and rebuild the adapter, while
 * later pages are appended with a range-inserted notification. On failure the load-more increment
 * is rolled back.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.EarlyUnblockingBean
import com.ralbedex.shengmo.bean.EarlyUnblockingData
import com.ralbedex.shengmo.kt.ui.adapter.simple.EarlyUnblockingAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * description: 提前解封列表
 */
class EarlyUnblockingActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, EarlyUnblockingActivity::class.java))
        }
    }

    /**
     * The adapter holds this same list instance, so appends here need only an insert notification.
     */
    val unblockingList: ArrayList<EarlyUnblockingData> by lazy {
        arrayListOf<EarlyUnblockingData>()
    }

    var mPage = 0

    var unblockingAdapter: EarlyUnblockingAdapter? = null

    override fun getPageTitle() = getResourceString(R.string.advance_unseal_list)

    override fun loadData() {
        // The placeholder is shown only for the initial load; refresh and load-more rely on the
        // refresh layout's own indicators.
        loadingHolder.showLoading()
        getUnblockingData()
    }

    override fun initViewComplete() {
        super.initViewComplete()

        refreshLayout.setOnRefreshListener {
            mPage = 0
            getUnblockingData()
        }

        refreshLayout.setOnLoadMoreListener {
            mPage++
            getUnblockingData()
        }
    }

    private fun getUnblockingData() {
        HttpHelper.getInstance()
            .getEarlyUnblockingList(mPage, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    loadingHolder.showLoadSuccess()

                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()

                    val earlyUnblockingBean =
                        GsonUtil.GsonToBean(data, EarlyUnblockingBean::class.java)
                    val unblockingData = earlyUnblockingBean.data

                    if (mPage != 0) {
                        // The start index is read before appending, so with 10 items and 10 new
                        // ones, rows 10 to 19 are notified.
                        val startIndex = unblockingList.size
                        unblockingList.addAll(unblockingData)
                        unblockingAdapter?.notifyItemRangeInserted(startIndex, unblockingData.size)
                    } else {
                        unblockingList.clear()
                        unblockingList.addAll(unblockingData)
                        // The first page always gets a fresh adapter and layout manager.
                        unblockingAdapter =
                            EarlyUnblockingAdapter(this@EarlyUnblockingActivity, unblockingList)
                        rvList.adapter = unblockingAdapter
                        rvList.layoutManager = LinearLayoutManager(this@EarlyUnblockingActivity)
                    }

                }

                override fun onFail(code: Int, msg: String?) {
                    // The placeholder is also dismissed on failure, and no message is shown.
                    loadingHolder.showLoadSuccess()

                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    // Restores the page number so a retried load-more requests the same page.
                    if (mPage > 0) mPage--
                }

            })
    }
}
