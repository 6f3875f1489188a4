/*
 * Shows a bottom-anchored popup that loads guard chip records page by page into a list, with
 * pull-to-refresh and load-more. Refresh sets recordPage to zero and load-more raises it, and both
 * then call getRecordData. On success, page zero replaces the list and rebuilds the adapter, while
 * later pages are appended. On failure, a load-more page is rolled back. recordPage and recordList
 * are shared between the listeners and the callbacks.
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

class GuardRecordPop(context: Context) : BasePopupWindow(context) {

    val ivBack by lazy { findViewById<View>(R.id.iv_back) }
    val smartRefresh by lazy { findViewById<SmartRefreshLayout>(R.id.smart_refresh) }
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_wish_record)
    }

    /**
     * Zero-based page index; zero means the response replaces the list instead of extending it.
     */
    var recordPage = 0
    var recordAdapter: WishChipRecordAdapter? = null
    val recordList by lazy { arrayListOf<WishChipRecordItem>() }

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
            recordPage += 1
            getRecordData()
        }
        // The first load runs at construction with page zero, so the adapter only exists after the
        // first successful response.
        getRecordData()
    }

    fun getRecordData() {
        HttpHelper.getInstance().getGuardChipRecord(recordPage, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are stopped whichever gesture started the request, since one
                // callback serves both.
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
                val recordBean =
                    GsonUtil.GsonToBean(response, WishChipRecordBean::class.java)
                val list = recordBean?.data?.list
                // A null list leaves the shown rows and the page counter unchanged.
                if (list != null) {
                    if (recordPage != 0) {
                        // With 20 rows shown and 10 arriving, rows 20 to 29 are reported as
                        // inserted.
                        val index = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(index, list.size)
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
                // A failed load of page 3 goes back to 2, so the next load-more asks for page 3
                // again; page zero stays zero.
                if (recordPage > 0) {
                    recordPage -= 1
                }
                smartRefresh.finishLoadMore()
                smartRefresh.finishRefresh()
            }
        })
    }
}
