/*
 * Bottom popup that lists paged exchange records of the given type. The init block wires the back
 * button, pull-to-refresh (which resets recordPage to 0) and load-more (which increments it), then
 * loads page 0. getRecordData requests the current page. Page 0 replaces recordList and builds a
 * new adapter. Later pages are appended, and the inserted range is notified. A failure undoes a
 * load-more increment. recordPage and recordList are shared by every load.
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

/**
 * 兑换记录
 */
class WishRecordPop(context: Context, val type: Int) : BasePopupWindow(context) {

    /**
     * Null until page 0 first succeeds. Before that, the safe call on notifyItemRangeInserted does
     * nothing.
     */
    var recordAdapter: WishChipRecordAdapter? = null
    /**
     * Page index sent to getWishChipRecord. 0 means replace the list, and any other value means
     * append.
     */
    var recordPage = 0

    val ivBack: View by lazy {
        findViewById<View>(R.id.iv_back)
    }

    val smartRefresh: SmartRefreshLayout by lazy {
        findViewById<SmartRefreshLayout>(R.id.smart_refresh)
    }

    val rvList: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }

    init {
        popupGravity = Gravity.BOTTOM
        ivBack.setOnClickListener { dismiss() }
        smartRefresh.setOnRefreshListener {
            recordPage = 0
            getRecordData()
        }
        smartRefresh.setOnLoadMoreListener {
            // Incremented before the request is sent. doFailCallback steps it back if the load
            // fails.
            recordPage++
            getRecordData()
        }
        getRecordData()
    }

    /**
     * The same list instance is given to the adapter, so appends made here are what the adapter
     * shows.
     */
    val recordList: ArrayList<WishChipRecordItem> by lazy {
        ArrayList<WishChipRecordItem>()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wish_record)
    }

    fun getRecordData() {
        HttpHelper.getInstance().getWishChipRecord(type, recordPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are stopped whichever gesture started the load.
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
                val bean = GsonUtil.GsonToBean(response, WishChipRecordBean::class.java)
                // A null bean, data or list leaves the current records unchanged.
                bean?.data?.list?.let { list ->
                    if (recordPage != 0) {
                        // For example, with 20 records shown and 20 more arriving, the range
                        // inserted is start 20, count 20.
                        val start = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(start, list.size)
                    } else {
                        recordList.clear()
                        recordList.addAll(list)
                        recordAdapter = WishChipRecordAdapter(context, recordList)
                        rvList.adapter = recordAdapter
                        rvList.layoutManager = LinearLayoutManager(rvList.context)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // For example, if load-more moved the page from 2 to 3 and failed, it returns to
                // 2, so the next load-more asks for 3 again. A failed refresh keeps the page at 0.
                if (recordPage > 0) recordPage--
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
            }

        })
    }
}
