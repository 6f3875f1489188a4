/*
 * Shows a bottom popup with a paged list of lucky-star recharge log records. The init block wires
 * the back button and the refresh controls, then loads the first page. Pull-to-refresh sets
 * recordPage to 0, and load-more raises it, before each calls getRecordData. A successful page 0
 * replaces the shared recordList and attaches a fresh adapter. Later pages append to that list. A
 * failed load-more steps the page counter back.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.adapter.WishChipRecordAdapter
import com.ralbedex.shengmo.kt.bean.WishChipRecordBean
import com.ralbedex.shengmo.kt.bean.WishChipRecordItem
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import razerdp.basepopup.BasePopupWindow

class LuckyStarRecordPop(context: Context) : BasePopupWindow(context) {

    val ivBack:View by lazy { findViewById<View>(R.id.iv_back) }
    val smartRefresh:SmartRefreshLayout by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    val rvList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    /**
     * Zero-based page index sent with each request; 0 also marks a reset that rebuilds the
     * adapter.
     */
    var recordPage = 0
    /**
     * Stays null until a page-0 request succeeds, so notifications before that are no-ops.
     */
    var recordAdapter:WishChipRecordAdapter? = null
    init {
        popupGravity = Gravity.BOTTOM
        ivBack.setOnClickListener {
            dismiss()
        }

        smartRefresh.setOnRefreshListener {
            recordPage = 0
            getRecordData()
        }
        smartRefresh.setOnLoadMoreListener {
            // The counter rises before the request; doFailCallback undoes it if the load fails.
            recordPage++
            getRecordData()
        }

        getRecordData()
    }
    val recordList by lazy { ArrayList<WishChipRecordItem>() }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wish_record)
    }

    fun getRecordData(){
        HttpHelper.getInstance().getLuckyStarRechargeLog(recordPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both spinners are stopped whichever gesture started the request.
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
                val bean = GsonUtil.GsonToBean(response, WishChipRecordBean::class.java)
                val list = bean?.data?.list
                // A missing list leaves the shown records unchanged.
                if(list != null){
                    if (recordPage != 0) {
                        // For example, with 20 rows shown and 10 arriving, this notifies an insert
                        // at 20 covering 10 rows.
                        val itemCount = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(itemCount, list.size)
                    }else{
                        recordList.clear()
                        recordList.addAll(list)
                        // Each refresh builds a new adapter over the same cleared list.
                        recordAdapter = WishChipRecordAdapter(context, recordList)
                        rvList.adapter = recordAdapter
                        rvList.layoutManager = LinearLayoutManager(rvList.context)
                    }
                }

            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Rolls back the load-more increment so the next attempt asks for the same page
                // again; page 0 is never decremented.
                if (recordPage > 0) recordPage--
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
            }

        })
    }
}
