/*
 * Lists reward comments for the dynamic whose id comes from the host activity's "did" intent
 * extra. The list loads one page at a time. A scroll listener requests the next page when the list
 * reaches its bottom, but only while hasMore is true and isLoading is false. getRewardCommentData
 * sets isLoading before each request, and both callbacks clear it. On page 0 showUserData rebuilds
 * the adapter, and on later pages it appends. refreshData restarts from page 0.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.DynamicRewardCommentListData
import com.ralbedex.shengmo.kt.ui.adapter.simple.DynamicRewardCommentAdapter
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.LogUtil

class DynamicRewardCommentFragment : LazyFragment() {
    lateinit var emptyView: View
    lateinit var rvData: RecyclerView
    var userAdapter: DynamicRewardCommentAdapter? = null
    /**
     * Zero-based page index. It is advanced before a next-page request and stepped back if that
     * request fails.
     */
    var mPage = 0
    var mDid: String = ""
    /**
     * This becomes false once a page comes back empty, which stops scroll-triggered loading.
     */
    var hasMore: Boolean = true
    /**
     * This guard stops repeated onScrolled events from sending overlapping requests while one is
     * still in flight.
     */
    var isLoading: Boolean = false

    val userList: ArrayList<DynamicRewardCommentListData.DataBean> by lazy {
        arrayListOf<DynamicRewardCommentListData.DataBean>()
    }

    companion object {
        fun newInstance(): DynamicRewardCommentFragment {
            val args = Bundle()
            val fragment = DynamicRewardCommentFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.app_fragment_dynamic_detail_reward_comment
    }

    override fun loadData() {
        // If the extra is missing, the id becomes an empty string.
        mDid = activity.intent.getStringExtra("did") ?: ""
        getRewardCommentData()
    }

    override fun initView(rootView: View) {
        emptyView = rootView.findViewById<View>(R.id.nested_scroll_empty)
        rvData = rootView.findViewById<RecyclerView>(R.id.rv_reward_comment)
        rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The list is at its bottom when the visible extent plus the scroll offset reaches
                // the total range. For example, 800 + 1200 >= 2000 triggers a load.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    if (hasMore && !isLoading) {
                        LogUtil.d("加载下一页")
                        mPage = mPage.plus(1)
                        getRewardCommentData()
                    }

                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun getRewardCommentData() {
        // This is set before the request so the scroll listener cannot start a second one; both
        // callbacks clear it.
        isLoading = true
        HttpHelper.getInstance().getDynamicRewardCommentList(mDid, mPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The empty view is hidden on any success, even when the page holds no items.
                emptyView.visibility = View.GONE
                isLoading = false
                val userData = GsonUtil.GsonToBean<DynamicRewardCommentListData>(data, DynamicRewardCommentListData::class.java)
                showUserData(userData)
            }

            override fun onFail(code: Int, msg: String?) {
                isLoading = false
                // A failure on the first page shows the empty view. On a later page it only undoes
                // the page increment, so scrolling can retry the same page.
                if (mPage == 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    mPage = mPage.minus(1)
                }
            }
        })

    }

    fun showUserData(userData: DynamicRewardCommentListData) {
        userData.data?.let {
            // An empty page marks the end of the data. On page 0 it also leaves the list cleared.
            hasMore = it.isNotEmpty()
            if (mPage != 0) {
                // 通知加载更多数据
                val positionStart = userList.size
                userList.addAll(it)
                userAdapter?.notifyItemRangeInserted(positionStart, it.size)
            } else {
                //  通知刷新数据
                userList.clear()
                userList.addAll(it)
                // A first-page response replaces the adapter and layout manager instead of
                // notifying the old adapter.
                userAdapter = DynamicRewardCommentAdapter(activity, userList)
                rvData.adapter = userAdapter
                rvData.layoutManager = LinearLayoutManager(activity)
            }

        }

    }

    fun refreshData() {
        // With the page back at 0, showUserData replaces the list instead of appending to it.
        mPage = 0
        getRewardCommentData()
    }

}
