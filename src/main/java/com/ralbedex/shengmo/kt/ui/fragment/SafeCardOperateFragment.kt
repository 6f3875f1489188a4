/*
 * Shows a paged, pull-to-refresh list of admin safe-card records fetched by getAdminSafeCardList
 * with 0 as its first argument, and opens a handling dialog when a row is tapped. Pull-to-refresh
 * resets page to 0 and load-more advances it, and both then call getSafeOperateData. Its success
 * callback either rebuilds the list and adapter for page 0 or appends to recordList for later
 * pages. page, recordList and safeAdapter are shared by the listeners, the network callback and
 * the dialog, and a successful dialog action runs the refresh path again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.adapter.SafeCardOperateAdapter
import com.ralbedex.shengmo.kt.bean.AdminSafeCardBean
import com.ralbedex.shengmo.kt.bean.AdminSafeCardItem
import com.ralbedex.shengmo.kt.ui.view.HandleSafeCardDialog
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class SafeCardOperateFragment : NormalListFragment() {

    /**
     * Zero-based page index sent with each request; the listeners set it before fetching, and
     * onFail rolls back a failed load-more.
     */
    var page = 0

    /**
     * The same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    val recordList by lazy {
        arrayListOf<AdminSafeCardItem>()
    }
    var safeAdapter: SafeCardOperateAdapter? = null

    /**
     * The success or fail callback replaces the loading state shown here.
     */
    override fun loadData() {
        gLoadHolder.showLoading()
        getSafeOperateData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            page = 0
            getSafeOperateData()
        }
        refreshLayout.setOnLoadMoreListener {
            page += 1
            getSafeOperateData()
        }
    }

    private fun getSafeOperateData() {
        HttpHelper.getInstance().getAdminSafeCardList(0, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
                val recordBean = GsonUtil.GsonToBean(data, AdminSafeCardBean::class.java)
                val list = recordBean.data.list
                // Later pages append. For example, with 20 rows shown and 10 arriving, rows 20 to
                // 29 are announced as inserted.
                if (page != 0) {
                    val lastSize = recordList.size
                    recordList.addAll(list)
                    safeAdapter?.notifyItemRangeInserted(lastSize, list.size)
                } else {
                    // Page 0 replaces the content and builds a fresh adapter and layout manager on
                    // every refresh.
                    recordList.clear()
                    recordList.addAll(list)
                    // showEmpty runs after showLoadSuccess, so an empty first page ends in the
                    // empty state.
                    if (recordList.isEmpty()) {
                        gLoadHolder.showEmpty()
                    }
                    safeAdapter = SafeCardOperateAdapter(activity, recordList)
                    rvSearchResult.adapter = safeAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                    safeAdapter?.run {
                        setSimpleItemListener { index ->
                            this@SafeCardOperateFragment.showHandleCardDialog(index)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 0 stays 0.
                if (page > 0) {
                    page -= 1
                }
                // Both indicators are finished because either listener may have started this
                // request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                gLoadHolder.showLoadSuccess()
            }

        })
    }

    /**
     * 处理安全卡
     */
    fun showHandleCardDialog(position: Int) {
        // position comes from the adapter's item listener and indexes recordList directly.
        val handleAdmin = recordList[position]
        val id = handleAdmin.id
        val title = handleAdmin.nickname + " 查询 " + handleAdmin.fnickname
        val dialog = HandleSafeCardDialog.newInstance(id, title)
        dialog.setHandleListener(object : HandleSafeCardDialog.HandleListener {
            override fun handlerSuc() {
                // Triggers the refresh listener, reloading from page 0 so the handled card's new
                // state is fetched.
                refreshLayout.autoRefresh()
            }
        })
        dialog.show(fragmentManager, "handle")
    }

}
