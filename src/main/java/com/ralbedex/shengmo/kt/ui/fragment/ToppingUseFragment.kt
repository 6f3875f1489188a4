/*
 * Shows a paged list of records from the server, reloading from page 0 on refresh and appending
 * later pages on load-more. The initial load and both refresh-layout listeners all go through
 * getRecordData. It uses the shared page counter to choose between rebuilding the adapter over
 * recordList and appending to it. A failed load-more steps page back, so the next attempt requests
 * the same page again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.bean.UseToppingRecordBean
import com.ralbedex.shengmo.bean.UseToppingRecordBean.DataBean.ListBean
import com.ralbedex.shengmo.kt.adapter.ToppingUseRecordAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @Describe 置顶使用记录
 */
class ToppingUseFragment : NormalListFragment() {
    /**
     * Zero-based page index sent with each request; 0 means a full reload rather than an append.
     */
    var page = 0
    val recordList: ArrayList<ListBean> by lazy { ArrayList<ListBean>() }

    /**
     * Recreated on every successful page-0 response and null until then, so an append arriving
     * earlier only fills recordList.
     */
    var recordAdapter: ToppingUseRecordAdapter? = null

    override fun loadData() {
        getGLoadHolder()!!.showLoading()
        getRecordData()
    }


    override fun initView(rootView: View) {
        super.initView(rootView)

        getRefreshLayout()!!.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                getRecordData()
            }

        })
        getRefreshLayout()!!.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so page 2 asks for 3; onFail undoes this.
                page++
                getRecordData()
            }

        })
    }

    private fun getRecordData() {
        HttpHelper.getInstance().getUseToppingRecord(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                getRefreshLayout()!!.finishRefresh()
                getRefreshLayout()!!.finishLoadMore()
                getGLoadHolder()!!.showLoadSuccess()
                // If parsing yields null, or data or its list is null, the loaders are already
                // finished but the shown list stays unchanged.
                GsonUtil.GsonToBean(data, UseToppingRecordBean::class.java)?.let { bean ->
                    if (bean.data == null) return
                    if (bean.data.list == null) return
                    val list = bean.data.list
                    if (page != 0) {
                        // With 10 rows held and 5 new ones, positions 10 to 14 are reported as
                        // inserted.
                        val originSize = recordList.size
                        recordList.addAll(list)
                        recordAdapter?.notifyItemRangeInserted(originSize, list.size)
                    } else {
                        // The empty view is shown first, but the adapter is still built and
                        // attached over the empty list.
                        if (list.isEmpty()){
                            getGLoadHolder()!!.showEmpty()
                        }
                        recordList.clear()
                        recordList.addAll(list)
                        recordAdapter =  ToppingUseRecordAdapter(activity, recordList)
                        rvSearchResult.apply {
                            adapter = recordAdapter
                            layoutManager = LinearLayoutManager(activity)
                        }
                        recordAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                            override fun onItemListener(position: Int) {
                                // Indexes recordList at click time, so the position maps into the
                                // current contents.
                                NewDynamicDetailActivity.start(activity, recordList[position].getDid())
                            }
                        })
                    }

                }
            }

            override fun onFail(what: Int, msg: String?) {
                // A failed first page shows the empty state, while a failed later page only rolls
                // back the counter.
                if (page == 0) {
                    getGLoadHolder()!!.showEmpty()
                } else {
                    page--
                }
                getRefreshLayout()!!.finishRefresh()
                getRefreshLayout()!!.finishLoadMore()
            }

        })
    }
}
