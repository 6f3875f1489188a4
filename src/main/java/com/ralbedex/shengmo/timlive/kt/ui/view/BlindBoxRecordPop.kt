/*
 * Shows a bottom popup listing blind-box records one page at a time, with pull-to-refresh and
 * load-more. recordPage is the state shared by the gestures and the request: refresh sets it to 0
 * and load-more raises it. getRecordData then asks for that page. Its success callback either
 * appends to recordList or rebuilds the list from scratch, depending on recordPage.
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

class BlindBoxRecordPop(context: Context) : BasePopupWindow(context) {

    val ivBack: View by lazy { findViewById(R.id.iv_back) }
    val smartRefresh: SmartRefreshLayout by lazy { findViewById(R.id.smart_refresh) }
    val rvList: RecyclerView by lazy { findViewById(R.id.rv_list) }
    /**
     * Zero-based page index. 0 means the first page, and a success on that page replaces the whole
     * list and adapter.
     */
    var recordPage = 0
    var recordAdapter: WishChipRecordAdapter? = null

    init {
        popupGravity = Gravity.BOTTOM
        ivBack.setOnClickListener { dismiss() }
        smartRefresh.setOnRefreshListener {
            recordPage = 0
            getRecordData()
        }
        smartRefresh.setOnLoadMoreListener {
            // The page number advances before the request and is stepped back if the request fails.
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
        HttpHelper.getInstance().getBlindBoxRecord(recordPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are finished whichever gesture started the request, and before
                // parsing, so a response without a list still stops the spinners.
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
                GsonUtil.GsonToBean(response, WishChipRecordBean::class.java)?.data?.list?.let { list ->
                    if (recordPage != 0) {
                        // Appending at the old size only tells the adapter about the new rows. For
                        // example, with 20 rows shown and a page of 10, rows 20 to 29 are
                        // inserted.
                        val index = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(index, list.size)
                    } else {
                        // A first page, whether from the initial load or a refresh, clears old
                        // rows and sets a new adapter and layout manager on the list.
                        recordList.clear()
                        recordList.addAll(list)
                        recordAdapter = WishChipRecordAdapter(context, recordList)
                        rvList.adapter = recordAdapter
                        rvList.layoutManager = LinearLayoutManager(rvList.context)
                    }
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // The guard keeps the index from going below 0 when the first page fails.
                if (recordPage > 0) recordPage--
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
            }
        })
    }
}
