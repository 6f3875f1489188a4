/*
 * Shows a paged list of visit records fetched through HttpHelper. Pull-to-refresh resets the
 * shared page counter to zero and load-more advances it, and both then call getVisitRecordData.
 * Its callback either replaces the list and rebuilds the adapter or appends and notifies only the
 * new rows. On failure the counter is stepped back so a later load-more asks for the same page
 * again.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.VisitRecordBean
import com.ralbedex.shengmo.bean.VisitRecordItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.VisitRecordAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/***
 * 访问记录列表
 */
class VisitRecordListActivity : NormalListActivity(){

    /**
     * Zero-based page index sent with each request; zero means a full reload.
     */
    var page = 0
    /**
     * Single list shared by the adapter, so appends show up without a new adapter.
     */
    val visitList by lazy { ArrayList<VisitRecordItem>() }
    var visitAdapter: VisitRecordAdapter? = null

    companion object{
        fun start(context: Context) {
            val intent = Intent(context,VisitRecordListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getPageTitle(): String {
        return getResourceString(R.string.visit_record_num)
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            page = 0
            getVisitRecordData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request, so a failed page 2 becomes 3, then back to 2.
            page++
            getVisitRecordData()
        }
    }

    override fun loadData() {
        getVisitRecordData()
    }

    fun getVisitRecordData() {
        HttpHelper.getInstance().getVisitUserRecorder(page,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators are finished because the callback does not know which gesture
                // started it.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val bean = GsonUtil.GsonToBean(data,VisitRecordBean::class.java)
                val list = bean.data.list

                // With 20 rows held and 10 returned, startPos is 20 and rows 20 to 29 are
                // inserted.
                if (page != 0){
                    val startPos = visitList.size
                    visitList.addAll(list)
                    visitAdapter?.notifyItemRangeInserted(startPos,list.size)
                }else{
                    visitList.clear()
                    visitList.addAll(list)

                    visitAdapter = VisitRecordAdapter(this@VisitRecordListActivity,visitList)
                    rvList.adapter = visitAdapter
                    rvList.layoutManager = LinearLayoutManager(this@VisitRecordListActivity)
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes only the load-more increment; a refresh at page zero stays at zero.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.let { showToast(it) }
            }

        })
    }

}
