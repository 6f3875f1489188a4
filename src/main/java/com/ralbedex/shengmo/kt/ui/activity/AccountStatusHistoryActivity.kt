/*
 * Shows a paged list of account block records fetched through HttpHelper. Pull-to-refresh resets
 * page to 0 and load-more increments it, and both call getBlockList, whose callback reads the
 * shared page field to choose between replacing and appending. loadData makes the first fetch with
 * page still 0. On failure the page is stepped back, so the next load-more asks for the same page
 * again.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.adapter.AccountBanStatusRecordAdapter
import com.ralbedex.shengmo.kt.bean.AccountBlockData
import com.ralbedex.shengmo.kt.bean.AccountStatusRecordBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 功能描述：账号封禁状态历史记录
 */
class AccountStatusHistoryActivity : NormalListActivity() {
    /**
     * Zero-based page index sent with each request; 0 selects the replace branch in onSuccess.
     */
    var page = 0
    var recordAdapter: AccountBanStatusRecordAdapter? = null
    val recordList: ArrayList<AccountBlockData> by lazy { arrayListOf<AccountBlockData>() }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            page = 0
            getBlockList()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request is sent; onFail undoes it, so a failed page 2 returns
            // page to 1.
            ++page
            getBlockList()
        }
    }

    override fun loadData() {
        getBlockList()
    }

    fun getBlockList() {
        HttpHelper.getInstance().getAccountBlockList(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators are stopped, whichever gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val recordData = GsonUtil.GsonToBean(data, AccountStatusRecordBean::class.java)
                val record = recordData?.data
                // A null parse result or null data leaves the list and adapter unchanged.
                if (null != record) {
                    if (page != 0) {//加载数据
                        // Example: 20 existing rows plus 10 new ones notifies an insertion at
                        // positions 20 to 29.
                        val oldSize = recordList.size
                        val mCount = record.size
                        recordList.addAll(record)
                        recordAdapter?.notifyItemRangeInserted(oldSize, mCount)
                    } else {//下拉刷新
                        recordList.clear()
                        recordList.addAll(record)
                        // The adapter is only created on page 0, so until a first page succeeds
                        // recordAdapter is null and the append branch's notify call does nothing.
                        recordAdapter = AccountBanStatusRecordAdapter(this@AccountStatusHistoryActivity, recordList)
                        rvList.apply {
                            adapter = recordAdapter
                            layoutManager = LinearLayoutManager(this@AccountStatusHistoryActivity)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (page > 0) {
                    --page
                }
                msg?.let { showToast(it) }
            }
        })
    }

    override fun getPageTitle(): String {
        return "封禁历史记录"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context,AccountStatusHistoryActivity::class.java))
        }
    }
}
