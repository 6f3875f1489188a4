/*
 * Shows a paged list of records fetched from the server, with pull-to-refresh and load-more. A
 * refresh resets page to 0 and a load-more increments it, and both then call loadData. On page 0
 * the response rebuilds the adapter over the shared list; on later pages it is appended and only
 * the new range is notified. The Gloading holder switches rvList between empty and loaded views,
 * and every success or failure path stops both refresh indicators.
 */
package com.ralbedex.shengmo.kt.ui.activity.effects

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.bean.CarRecordModel
import com.ralbedex.shengmo.kt.adapter.CarRecordAdapter
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class EffectRecordActivity : NormalListActivity() {


    var carRecorddAdapter: CarRecordAdapter? = null

    /**
     * Shared with the adapter, so it is changed in place rather than replaced.
     */
    lateinit var list: ArrayList<CarRecordModel.DataBean>

    /**
     * Zero-based page sent to effectRecord; 0 means a fresh load that replaces the list.
     */
    var page = 0

    lateinit var gLoadingHolder: Gloading.Holder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = arrayListOf()
        gLoadingHolder = Gloading.getDefault().wrap(rvList)
        initListener()

    }

    override fun getPageTitle(): String {
        return "明细"
    }


    fun initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Advanced before the request; onFail steps it back, so a retry asks for the same
                // page.
                page++
                loadData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                loadData()
            }

        })
    }

    override fun loadData() {
        HttpHelper.getInstance().effectRecord(page,object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {

                // A null parse result and a null data field both take the branch below, which
                // leaves the list unchanged.
                val carRecordModel = GsonUtil.GsonToBean(data, CarRecordModel::class.java)

                val carlist = carRecordModel?.data

                if (carlist == null) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    if (page == 0) {
                        gLoadingHolder.showEmpty()
                    }
                    return
                }

                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                gLoadingHolder.showLoadSuccess()

                if (page != 0) {
                    // With 20 rows shown and 10 arriving, rows 20 to 29 are reported as inserted.
                    val lastcount = list.size
                    list.addAll(carlist)
                    carRecorddAdapter?.notifyItemRangeInserted(lastcount, carlist.size)
                } else {
                    // Clearing first stops a refresh from duplicating rows; a new adapter and
                    // layout manager are set each time.
                    list.clear()
                    list.addAll(carlist)
                    carRecorddAdapter = CarRecordAdapter(this@EffectRecordActivity, list)
                    rvList.adapter = carRecorddAdapter
                    rvList.layoutManager = LinearLayoutManager(this@EffectRecordActivity)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

                // Code 4000 shows the empty view only on the first page. On later pages the rows
                // already shown stay, the indicators stop and the page is stepped back.
                if (code == 4000 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                if (page > 0) {
                    page--
                }
            }

        })
    }
}
