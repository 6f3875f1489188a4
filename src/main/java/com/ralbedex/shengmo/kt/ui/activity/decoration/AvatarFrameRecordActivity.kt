/*
 * Shows a paged list of avatar frame records under a header, fetched through HttpHelper and parsed
 * with GsonUtil. Pull-to-refresh resets the page counter to 0 and load-more increments it, then
 * both call loadData. Page 0 refills the list and builds a new header-wrapped adapter, while later
 * pages append to the same list. A failed request rolls the counter back so the next load-more
 * asks for that page again.
 */
package com.ralbedex.shengmo.kt.ui.activity.decoration

import android.content.Context
import android.content.Intent

import com.ralbedex.shengmo.bean.AvatarFrameRecordBean
import com.ralbedex.shengmo.bean.AvatarFrameRecordItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.AvatarFrameRecordAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class AvatarFrameRecordActivity : NormalListActivity() {

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,AvatarFrameRecordActivity::class.java))
        }
    }

    /**
     * The adapter holds this same list, so appending to it here is what later pages show.
     */
    val recordList: ArrayList<AvatarFrameRecordItem> by lazy { ArrayList<AvatarFrameRecordItem>() }
    var recordAdapter:AvatarFrameRecordAdapter? = null
    var mPage = 0

    override fun initViewComplete() {
        super.initViewComplete()

        initSimpleHeaderView()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The counter is raised before the request; doFailCallback lowers it again if the
            // request fails.
            mPage++
            loadData()
        }
    }

    override fun getPageTitle(): String {
        return "头像框明细"
    }

    override fun loadData() {
        HttpHelper.getInstance().getAvatarFrameRecord(mPage,object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both spinners are stopped because either gesture can have started this request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val data = GsonUtil.GsonToBean(response,AvatarFrameRecordBean::class.java).data
                if(mPage != 0){
                    val size = recordList.size
                    recordList.addAll(data.list)
                    // The range starts at the old size, so with 20 items and 10 new it covers
                    // positions 20 to 29.
                    recordAdapter?.notifyItemRangeInserted(size,data.list.size)
                }else{
                    // first page: rebuild the adapter and list
                    recordList.clear()
                    recordList.addAll(data.list)
                    recordAdapter = AvatarFrameRecordAdapter(this@AvatarFrameRecordActivity,recordList)
                    val headerViewAdapter = HeaderViewAdapter(recordAdapter).apply {
                        addHeaderView(mHeaderView)
                    }
                    // The empty view is only updated on page 0, so a later empty page leaves it as
                    // it was.
                    llEmpty.showWith(recordList.isEmpty())
                    rvList.adapter = headerViewAdapter
                    // A span count of 1 gives a single column.
                    rvList.layoutManager = HeaderViewGridLayoutManager(this@AvatarFrameRecordActivity,1,headerViewAdapter)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                if (mPage > 0) mPage--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }
}
