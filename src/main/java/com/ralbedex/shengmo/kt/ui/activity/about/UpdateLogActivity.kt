/*
 * Shows the update log as a paged list on the list screen inherited from NormalListActivity.
 * Pull-to-refresh resets mPage to 0, load-more increments it, and both then call getLogData to
 * request that page. On success, page 0 replaces logList and installs a new adapter, while later
 * pages are appended and only the new rows are announced. On failure the page counter is rolled
 * back, so the next load-more asks for the same page again.
 */
package com.ralbedex.shengmo.kt.ui.activity.about

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.UpdateLogBean
import com.ralbedex.shengmo.bean.UpdateLogItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.UpdateLogAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class UpdateLogActivity : NormalListActivity() {


    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, UpdateLogActivity::class.java)
            )
        }
    }


    /**
     * Zero-based page index sent with each request; 0 selects the replace branch in the success
     * callback, any other value the append branch.
     */
    var mPage = 0

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            this.mPage = 0
            getLogData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request is sent; doFailCallback undoes it, e.g. 2 becomes 3,
            // the request fails, and it returns to 2.
            this.mPage++
            getLogData()
        }
    }

    override fun loadData() {
        getLogData()
    }

    /**
     * The adapter is given this same list instance, so it is changed in place and never
     * reassigned, letting notify calls reflect the new rows.
     */
    val logList: ArrayList<UpdateLogItem> by lazy { ArrayList<UpdateLogItem>() }

    fun getLogData() {
        HttpHelper.getInstance().getUpdateLog(this.mPage, object :
            HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both spinners are stopped whichever gesture started the request, since only
                // mPage tells the two apart.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response, UpdateLogBean::class.java)
                val result = data.data
                if (this@UpdateLogActivity.mPage != 0) {
                    // Example: 10 rows shown and 10 arrive, so the inserted range starts at index
                    // 10 with count 10.
                    var oldSize = logList.size
                    logList.addAll(result.list)
                    logAdapter?.notifyItemRangeInserted(oldSize, result.list.size)
                } else {
                    logList.clear()
                    logList.addAll(result.list)
                    // A fresh adapter and layout manager are set on every page-0 load, so the
                    // first call also creates logAdapter, which the append branch relies on.
                    this@UpdateLogActivity.logAdapter = UpdateLogAdapter(
                        this@UpdateLogActivity, logList
                    )
                    rvList.adapter = this@UpdateLogActivity.logAdapter
                    rvList.layoutManager = LinearLayoutManager(this@UpdateLogActivity)
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                // The guard keeps the index from dropping below 0 when the first page fails.
                if (this@UpdateLogActivity.mPage > 0) {
                    this@UpdateLogActivity.mPage--
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }

    var logAdapter: UpdateLogAdapter? = null

    /** 界面标题 */
    override fun getPageTitle(): String =
            "更新日志"
}
