/*
 * Shows a paged list of topping records for one dynamic, whose id comes from the "id" argument
 * that newInstance sets. loadData turns off the refresh and load-more controls, adds a hidden
 * empty view and fetches page 0. After that, the scroll listener calls loadMore whenever the list
 * reaches its bottom. page, isLoading and hasMore are shared by the listener and the request
 * callbacks, and together they decide whether another page may be requested.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UsedToppingRecordBean
import com.ralbedex.shengmo.kt.adapter.DynamicDetailToppingAdapter
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

class DynamicDetailToppingFragment: NormalListFragment() {

    var toppingAdapter: DynamicDetailToppingAdapter? = null

    /**
     * Set while a request is in flight so the scroll listener does not start a second one; both
     * callbacks clear it.
     */
    var isLoading = false
    /**
     * Becomes false once a page comes back with an empty list, which stops any more loading from
     * scrolling.
     */
    var hasMore = true

    val toppingList by lazy { ArrayList<UsedToppingRecordBean.DataBean.ListBean>() }

    var mDid = ""
    /**
     * Zero-based page index sent with the request; loadMore raises it before fetching and onFail
     * lowers it again.
     */
    var page = 0

    override fun loadData() {
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        mDid =  this@DynamicDetailToppingFragment.arguments.getString("id") ?: ""
        initEmptyView()
        getToppingData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        rvSearchResult.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Bottom check: for example, extent 800 plus offset 1200 against a range of 2000
            // counts as the bottom and may request the next page.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 判断条件为 可以滑动的长度+ 偏移量  是否大于 内容的长度 ，这里可以直接使用recyclerView.canScrollVertically(1)来判断
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    // 还有数据 且没加载中
                    if (hasMore && !isLoading) {
                        LogUtil.d("加载下一页")
                        loadMore()
                    }
                }
            }
        })
    }

    companion object {
        fun newInstance(did: String): DynamicDetailToppingFragment {
            val toppingFragment = DynamicDetailToppingFragment()
            val bundle = Bundle()
            bundle.putString("id", did)
            toppingFragment.arguments = bundle
            return toppingFragment
        }
    }

    /**
     * 初始化空白页面
     */
    private fun initEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.app_layout_normal_empty_view, null)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty_title)
        tvEmpty.text = getResourceString(R.string.empty_data)
        rlLocation.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The empty view stays hidden until page 0 comes back with an empty list.
        rlLocation.visibility = View.GONE
    }

    /**
     * Single fetch path for the first page, refresh and every later page; the current page value
     * decides whether results replace or extend toppingList.
     */
    private fun getToppingData() {
        isLoading = true
        HttpHelper.getInstance().getDynamicToppingRecord(mDid, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                isLoading = false
                // A failed parse, a null data or a null list leaves toppingList and hasMore as
                // they were; isLoading is already cleared above.
                GsonUtil.GsonToBean(data, UsedToppingRecordBean::class.java)?.apply {
                    if (this.data != null) {
                        if (this.data?.list != null) {
                            isLoading = false
                            hasMore = !this.data?.list.isNullOrEmpty()
                            // Page 0 with 10 items fills toppingList; page 1 with 5 items then
                            // appends at positionStart 10 and notifies the adapter of 5 inserted
                            // rows.
                            if (page != 0) {
                                //加载一下页，在上次的列表基础往后加载数据，同时更新该基础列表数据
                                val positionStart = toppingList.size
                                toppingList.addAll(this.data?.list ?: return)
                                toppingAdapter?.notifyItemRangeInserted(positionStart, this.data?.list!!.size)
                            } else {
                                toppingList.clear()
                                toppingList.addAll(this.data?.list ?: return)
                                if (this.data?.list!!.isEmpty()) {
                                    rlLocation.visibility = View.VISIBLE
                                } else {
                                    rlLocation.visibility = View.GONE
                                }
                                // Page 0, including a refresh, builds a new adapter and layout
                                // manager instead of notifying the old adapter.
                                toppingAdapter = DynamicDetailToppingAdapter(activity, toppingList)
                                rvSearchResult.adapter = toppingAdapter
                                rvSearchResult.layoutManager = LinearLayoutManager(activity)
                            }
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                isLoading = false
                // Undoes the increment from loadMore so the next scroll to the bottom asks for the
                // same page again; page 0 is never lowered.
                if (page > 0) page--
            }
        })
    }

    /**
     * Restarts from page 0, so the success callback clears toppingList and rebuilds the adapter.
     */
    fun refresh() {
        this.page = 0
        getToppingData()
    }

    fun loadMore() {
        this.page = this.page + 1
        getToppingData()
    }
}
