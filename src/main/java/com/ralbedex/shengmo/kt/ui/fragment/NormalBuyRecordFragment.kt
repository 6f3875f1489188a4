/*
 * Shows a paged list of buy records in the list fragment's RecyclerView, loading pages from the
 * server through pull-to-refresh and load-more. loadData reads the type argument, shows the
 * loading state and requests page 0. The refresh listener resets page to 0, and the load-more
 * listener increments it before calling getRecordData, which parses each response. Page 0 replaces
 * the list and builds a new adapter, while later pages append and notify only the inserted range.
 * Subclasses can override requestRecords to use another server path while keeping the same paging
 * and display logic.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ralbedex.shengmo.bean.BuyRecordBean
import com.ralbedex.shengmo.kt.adapter.NormalBuyRecordAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 购买记录fragment
 */
open class NormalBuyRecordFragment : NormalListFragment() {

    /**
     * The adapter is given this same list object, so records appended on later pages appear once
     * the inserted range is notified.
     */
    val recordList:ArrayList<BuyRecordBean.DataBean> by lazy {
        arrayListOf<BuyRecordBean.DataBean>()
    }

    var recordAdapter: NormalBuyRecordAdapter? = null

    var mType: Int = 0
    /**
     * Zero-based index of the last requested page: load-more increments it before the request, and
     * a failed request rolls it back.
     */
    var page: Int = 0

    override fun loadData() {

        gLoadHolder.showLoading()

        // The record lists of one kind come without arguments (type 0).
        mType = arguments?.getInt("type") ?: 0

        getRecordData()

    }

    override fun initView(rootView: View) {

        super.initView(rootView)

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0
                getRecordData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                page++
                getRecordData()
            }
        })

    }

    fun getRecordData(){

        requestRecords(object :HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                val bean = GsonUtil.GsonToBean(data, BuyRecordBean::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (bean != null && bean.data != null){
                    gLoadHolder.showLoadSuccess()
                    // Later pages append, so with 20 records held and 10 arriving, start is 20 and
                    // rows 20 to 29 are inserted.
                    if (page != 0){
                        val start = recordList.size
                        recordList.addAll(bean.data)
                        recordAdapter?.notifyItemRangeInserted(start,bean.data.size)
                    }else{
                        // An empty first page shows the empty view but still clears the list and
                        // installs a fresh adapter.
                        if (bean.data.isEmpty())
                            gLoadHolder.showEmpty()
                        recordList.clear()
                        recordList.addAll(bean.data)
                        recordAdapter = NormalBuyRecordAdapter(activity!!,recordList)
                        rvSearchResult.adapter = recordAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    }
                }else if (page == 0){
                    gLoadHolder.showEmpty()
                }

            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Code 3000 on the first page counts as no records, and other failure codes leave
                // the load holder as it is.
                if (code == 3000 && page == 0){
                    gLoadHolder.showEmpty()
                }
                // Undoes the load-more increment so the next load-more asks for the same page
                // again.
                if (page > 0) page--
            }

        })

    }

    /** Asks for the current page; the record lists of other kinds ask their own server path. */
    open fun requestRecords(listener: HttpCodeMsgListener) =
        HttpHelper.getInstance().getBuyRecord(mType, page, listener)

    companion object {
        // Stores the type in the arguments, where loadData reads it back.
        fun newInstance(type: Int): NormalBuyRecordFragment {
            val fragment = NormalBuyRecordFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

}
