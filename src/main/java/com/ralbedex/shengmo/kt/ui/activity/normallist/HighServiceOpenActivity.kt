/*
 * Loads the service staff once when the screen opens, since the parent calls loadData after
 * initViewComplete, and again on each pull-down. Every success builds a fresh adapter over the
 * parsed list. A failure or an empty list shows the empty state.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.bean.RedwomenMarkerData
import com.ralbedex.shengmo.kt.ui.adapter.simple.ServiceManAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 开通高端服务: the service staff (getManagerServiceList) who open the high-end service; a tap
 * opens one's profile, from where the user writes to them.
 */
class HighServiceOpenActivity : NormalListActivity() {

    override fun getPageTitle(): String = "开通高端服务"

    override fun initViewComplete() {
        // Load-more is off, so the whole staff list arrives in one request.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { loadData() }
    }

    override fun loadData() {
        HttpHelper.getInstance().getManagerServiceList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                // A null result from GsonToBean and a null data field both become an empty list
                // here, so the empty state shows instead.
                val list = GsonUtil.GsonToBean(data, RedwomenMarkerData::class.java)?.data.orEmpty()
                if (list.isEmpty()) loadingHolder.showEmpty() else loadingHolder.showLoadSuccess()
                // A new layout manager and adapter are set on every load, so each refresh replaces
                // the whole list.
                rvList.layoutManager = LinearLayoutManager(this@HighServiceOpenActivity)
                rvList.adapter = ServiceManAdapter(this@HighServiceOpenActivity, list)
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                loadingHolder.showEmpty()
            }
        })
    }
}
