/*
 * Shows a paged, pull-to-refresh list of DynamicDetailBean entries fetched through HttpHelper, and
 * opens NewDynamicDetailActivity for a tapped item. onCreate sets up the shared list and loading
 * holder and wires the refresh callbacks, which set page and then call loadData. On success, page
 * 0 rebuilds the adapter and later pages append. On failure, page is rolled back.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.adapter.PushTopUsAdapter
import com.ralbedex.shengmo.bean.DynamicDetailBean
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class PushTopUsActivity : NormalListActivity() {

    /**
     * Page index sent to the server; 0 means replace the whole list, higher values append to it.
     */
    var page = 0
    /**
     * The adapter holds this same list, so appending here and notifying the adapter is enough to
     * show new rows.
     */
    lateinit var pushTopList: ArrayList<DynamicDetailBean.DataBean>
    var pushTopAdapter : PushTopUsAdapter? = null
    lateinit var gLoadingHolder: Gloading.Holder

    override fun getPageTitle(): String =
            "推顶过我的"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pushTopList = arrayListOf<DynamicDetailBean.DataBean>()
        // Wraps rvList so the empty and success states can be drawn over it.
        gLoadingHolder = Gloading.getDefault().wrap(rvList)
        initListener()
    }

    fun initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Incremented before the request; onFail decrements it again, so a failed page is
                // requested again on the next load-more.
                page++
                loadData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 0  // 判断是否为刷新数据
                loadData()
            }

        })
    }

    override fun loadData() {
        HttpHelper.getInstance().getPushTopUsData(page, object : HttpCodeMsgListener{
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // If the response or its data parses to null, the method returns after stopping
                // the indicators, leaving the list and the loading state unchanged.
                val dynamicDetailBean = GsonUtil.GsonToBean(data, DynamicDetailBean::class.java) ?: return
                val dataBean = dynamicDetailBean?.data ?: return
                gLoadingHolder.showLoadSuccess()
                if (page != 0) {
                    // With 20 rows shown and 10 new ones, rows 20 to 29 are reported as inserted.
                    val position = pushTopList.size
                    pushTopList.addAll(dataBean)
                    pushTopAdapter?.notifyItemRangeInserted(position, dataBean.size)
                } else {
                    pushTopList.clear()
                    pushTopList.addAll(dataBean)
                    // Every page-0 load builds a new adapter and layout manager instead of
                    // notifying the old adapter.
                    pushTopAdapter = PushTopUsAdapter(this@PushTopUsActivity,pushTopList)
                    rvList.adapter = pushTopAdapter
                    rvList.layoutManager = LinearLayoutManager(this@PushTopUsActivity)
                    pushTopAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                        override fun onItemListener(position: Int) {
                            val intent = Intent(this@PushTopUsActivity, NewDynamicDetailActivity::class.java)
                            // The list is read at click time, so a tap uses the item currently at
                            // that position.
                            intent.putExtra("did", pushTopList[position].did)
                            startActivity(intent)
                        }

                    })
                }
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The empty view is shown only for code 3000 on the first page; other failures
                // leave the holder as it was.
                if (errorCode==3000&&page==0){
                    gLoadingHolder.showEmpty()
                }
                if (page > 0) {
                    page--
                }
            }

        })
    }

}
