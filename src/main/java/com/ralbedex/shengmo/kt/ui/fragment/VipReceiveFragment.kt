/*
 * Shows a paged list fetched from the server, with pull-to-refresh and load-more. loadData shows
 * the loading state and then requests the current page. A refresh resets page to 0, and load-more
 * raises it before requesting. The shared page counter decides whether a response replaces the
 * list and rebuilds the adapter, or is appended to it. A failure lowers page again so the same
 * page is requested next time.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.bean.Frag_VipGmDataBean
import com.ralbedex.shengmo.kt.ui.adapter.VipReceiveAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class VipReceiveFragment: NormalListFragment() {

    lateinit var dataList: ArrayList<Frag_VipGmDataBean.DataBean>
    var vipAdapter: VipReceiveAdapter? = null
    /**
     * Zero-based page index sent with each request; onLoadMore raises it first and onFail lowers
     * it back, so a failed load-more retries the same page.
     */
    var page: Int = 0

    override fun loadData() {
        gLoadHolder.showLoading()
        getVipReceiveData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Created here, before any response can arrive, because onSuccess reads and appends to it.
        dataList = arrayListOf()

        refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getVipReceiveData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getVipReceiveData()
            }
        })
    }

    private fun getVipReceiveData() {
        HttpHelper.getInstance().getVipReceiveList(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                gLoadHolder.showLoadSuccess()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                var bean = GsonUtil.GsonToBean(data, Frag_VipGmDataBean::class.java)
                bean?.let {
                    // If the body or its data is null, the list is unchanged.
                    it.data?.let {d ->
                        if (page != 0) {
                            // Example: with 20 items shown and page 1 returning 10, items are
                            // inserted at positions 20 to 29 and only that range is redrawn.
                            var size = dataList.size
                            dataList.addAll(d)
                            vipAdapter?.notifyItemRangeInserted(size, d.size)
                        } else {
                            // Page 0 replaces the contents and installs a fresh adapter and layout
                            // manager, so a refresh discards every earlier page.
                            dataList.clear()
                            dataList.addAll(d)
                            vipAdapter = VipReceiveAdapter(activity!!, dataList)
                            rvSearchResult.adapter = vipAdapter
                            rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        }
                    }
                }


            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Code 4001 on page 0 shows the empty view; any other failure, or a failed later
                // page, keeps the existing content visible.
                if (code == 4001 && page == 0) {
                    gLoadHolder.showEmpty()
                }else{
                    gLoadHolder.showLoadSuccess()
                }
                if (page > 0) page--
            }
        })
    }
}
