/*
 * Shows a paged list of paid-for dynamics fetched from the server one page at a time. Refresh
 * resets the page counter to zero, and loadData then rebuilds the list and adapter; load-more
 * advances the counter, and the new items are appended. The same list instance is shared with the
 * scroll listener, which plays the video of whichever item becomes visible.
 */
package com.ralbedex.shengmo.kt.ui.activity.normallist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.adapter.DynamicRecyclerAdapter
import com.ralbedex.shengmo.bean.DynamicListData
import com.ralbedex.shengmo.kt.util.OnDynamicItemScrollVisibleListener
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.gloading.Gloading
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * Description:付费动态记录
 */
class PayedDynamicActivity : NormalListActivity() {
    override fun getPageTitle(): String {
        return "付费查看"
    }

    companion object{
        fun start(context:Context){
            context.startActivity(Intent(context,PayedDynamicActivity::class.java))
        }
    }


    /**
     * Zero-based page index; a value of 0 tells loadData to replace the list instead of appending
     * to it.
     */
    var page = 0
    lateinit var dynamicList:ArrayList<DynamicListData.DataBean>
    var adapter:DynamicRecyclerAdapter?=null
    /**
     * Wraps rvList so that the loaded and empty states can be shown in its place.
     */
    lateinit var gLoadingHolder: Gloading.Holder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gLoadingHolder = Gloading.getDefault().wrap(rvList)
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Adapter stays null until a first page succeeds, hence the safe call.
        adapter?.releasePlayer()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        dynamicList = arrayListOf()
    }

    override fun loadData() {
        HttpHelper.getInstance().getPayDynamicList(page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both finish calls run whichever gesture started the load, so neither indicator
                // is left spinning.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadingHolder.showLoadSuccess()
                val dynamicListData: DynamicListData =
                    GsonUtil.GsonToBean(data, DynamicListData::class.java)
                        ?: return
                val moreDynamics = dynamicListData.data ?: return
                // Clearing and refilling keeps the same list object that the scroll listener
                // captured, while a fresh adapter and layout manager are installed.
                if (page == 0) {
                    //刷新

                    dynamicList.clear()
                    dynamicList.addAll(moreDynamics)
                    adapter = DynamicRecyclerAdapter(this@PayedDynamicActivity, dynamicList, 2000, "3")
                    val layoutManager = LinearLayoutManager(this@PayedDynamicActivity)
                    rvList.adapter = adapter
                    rvList.layoutManager = layoutManager
                }else{
                    //加载

                    val count = dynamicList.size
                    dynamicList.addAll(moreDynamics)
                    // With 10 items shown and 10 more arriving, count is 10, so positions 10 to 19
                    // are notified.
                    adapter?.notifyItemRangeInserted(count,moreDynamics.size)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // The empty view is shown only when this code comes back for the first page.
                if (code==4344 && page==0){
                    gLoadingHolder.showEmpty()
                }
                // A failed later page is requested again on the next load-more.
                if (page > 0) page--
            }


        })

    }



    fun initListener() {

        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page=0
                loadData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The increment happens before the request; onFail undoes it.
                page++
                loadData()
            }

        })

        // dynamicList must already be assigned here, because the listener is constructed with it.
        rvList.addOnScrollListener(object : OnDynamicItemScrollVisibleListener(dynamicList,1){
            override fun onItemScrollVisible(index: Int) {
                // The size check skips stale indexes after a refresh has shortened the list.
                if (dynamicList.size > index) adapter?.tryToPlayVideo(rvList,index,dynamicList[index].playUrl)
            }
        })
    }



}
