/*
 * Shows a paged list of unblock records for the user whose uid comes in the launching Intent.
 * loadData and pull-to-refresh set page to 0, load-more increments it, and all three then call
 * getRecordData. A response for page 0 replaces the contents of the shared recordList and installs
 * a new adapter and layout manager. Later pages append to that list and notify only the inserted
 * range. On failure, page is stepped back so the next load-more asks for the same page again.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.UnblockRecordBean
import com.ralbedex.shengmo.kt.bean.UnblockRecordItem
import com.ralbedex.shengmo.kt.ui.adapter.UnblockRecordAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class UnblockRecordActivity : NormalListActivity() {

    companion object {
        /**
         * Stores uid under the "uid" extra, which loadData reads back.
         */
        fun start(context: Context, uid: String) {
            val intent = Intent(context, UnblockRecordActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    /**
     * Every adapter built in getRecordData holds this same list, so appends made for later pages
     * appear in the current adapter.
     */
    val recordList by lazy { ArrayList <UnblockRecordItem>() }

    var recordAdapter:UnblockRecordAdapter? = null

    var page = 0

    var mUid:String = ""
    override fun loadData() {
        mUid = intent.getStringExtra("uid")
        page = 0
        getRecordData()
    }

    override fun initViewComplete() {
        super.initViewComplete()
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
        HttpHelper.getInstance().getUnblockRecord(mUid,page,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators are stopped whichever gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val dataBean = GsonUtil.GsonToBean(data, UnblockRecordBean::class.java)
                // A null parse result leaves the list and adapter unchanged.
                if (dataBean != null) {
                    if (page != 0) {
                        // next page: append and notify only the inserted range
                        val start = recordList.size
                        recordList.addAll(dataBean!!.data)
                        // With 20 rows held and 10 returned, start is 20 and rows 20 to 29 are
                        // notified. If no page-0 response has arrived yet, recordAdapter is null
                        // and no notification is sent.
                        recordAdapter?.notifyItemRangeInserted(start,dataBean.data.size)
                    } else {
                        recordList.clear()
                        recordList.addAll(dataBean!!.data)
                        recordAdapter = UnblockRecordAdapter(this@UnblockRecordActivity,recordList)
                        rvList.adapter = recordAdapter
                        rvList.layoutManager = LinearLayoutManager(this@UnblockRecordActivity)
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Undoes the load-more increment so a retry requests the same page. Page 0 stays
                // at 0.
                if (page > 0) page -= 1
                msg?.showToast()
            }

        })
    }

    override fun getPageTitle(): String {
        return "提前解封列表"
    }
}
