/*
 * Loads a paged list of DynamicDetailBean.DataBean records from HttpHelper.getMePushToData into
 * the inherited rvSearchResult, with refreshLayout driving reloads and paging. The shared page
 * counter picks the branch: page 0 replaces pushTopList and builds a fresh adapter, while any
 * higher page appends and notifies only the new range. initView must run before a response
 * arrives, since both callbacks use gLoadingHolder.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.PushTopUsAdapter
import com.ralbedex.shengmo.bean.DynamicDetailBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading

class DynamicMePushTopFragment : NormalListFragment() {

    /**
     * Zero-based index of the page last requested; refresh resets it to 0 and load-more raises it
     * before sending.
     */
    var page = 0
    var pushTopAdapter: PushTopUsAdapter? = null

    val pushTopList by lazy { arrayListOf<DynamicDetailBean.DataBean>() }

    lateinit var gLoadingHolder: Gloading.Holder

    override fun initView(rootView: View) {
        super.initView(rootView)
        gLoadingHolder = Gloading.getDefault().wrap(rvSearchResult)
        refreshLayout.setOnRefreshListener {
            page = 0
            getMePushTopData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            getMePushTopData()
        }
    }

    override fun loadData() {
        getMePushTopData()
    }

    fun getMePushTopData() {
        HttpHelper.getInstance().getMePushToData(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val listBean = GsonUtil.GsonToBean(data, DynamicDetailBean::class.java)
                // Both indicators are finished, whichever gesture started the request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // If the body parses to null or has no data, the list stays as it was and page
                // keeps its raised value.
                listBean?.data?.let {
                    gLoadingHolder.showLoadSuccess()
                    if (page != 0) {
                        // Example: with 20 items shown and 10 received, 10 rows are inserted
                        // starting at position 20.
                        val position = pushTopList.size
                        pushTopList.addAll(it)
                        pushTopAdapter?.notifyItemRangeInserted(position, it.size)
                    } else {
                        pushTopList.clear()
                        pushTopList.addAll(it)
                        pushTopAdapter = PushTopUsAdapter(activity, pushTopList)
                        rvSearchResult.adapter = pushTopAdapter
                        rvSearchResult.layoutManager = LinearLayoutManager(activity)
                        pushTopAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener {
                            override fun onItemListener(position: Int) {
                                val intent = Intent(activity, NewDynamicDetailActivity::class.java)
                                intent.putExtra("did", pushTopList[position].did)
                                startActivity(intent)
                            }
                        })
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The empty view is shown only for code 3000 on the first page; other failures
                // keep the current view.
                if (code == 3000 && page == 0) {
                    gLoadingHolder.showEmpty()
                }
                // Undoes the load-more increment, so a failed request for page 3 leaves page at 2
                // and the next load-more asks for page 3 again.
                if (page > 0) {
                    page--
                }
            }

        })
    }
}
