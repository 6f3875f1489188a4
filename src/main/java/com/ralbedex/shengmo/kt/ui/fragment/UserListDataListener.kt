/*
 * Loads recommended users into rvRecommend for both refresh and paging. Every response first ends
 * the refresh and load-more animations and hides the loading view. When page is 0, the shared
 * userList is replaced and a fresh list or grid adapter is installed, wrapped in a
 * HeaderViewAdapter that carries the fragment's headerView. On later pages the new users are
 * appended, and only the inserted range is reported to the adapter for the current layout. onFail
 * either shows the empty state or the loaded state, and steps page back by one when it is above
 * zero.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.RecyclerView.ViewHolder
import com.ralbedex.shengmo.adapter.HomePageUserGridAdapter
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.decoration.GridHeaderItemDecoration
import com.ralbedex.shengmo.kt.util.clearAllItemDecorations
import com.ralbedex.shengmo.kt.util.getDp
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * 推荐用户列表接收
 */
class UserListDataListener(val fragment: HomePageRecommendFragment) : HttpCodeMsgListener {

    override fun onSuccess(data: String?, msg: String?) {
        fragment.refreshLayout.finishRefresh()
        fragment.refreshLayout.finishLoadMore()
        fragment.gLoadHolder.showLoadSuccess()
        fragment.viewLoading?.showWith(false)

        // A null parse result or null data leaves the lists untouched, though the spinners were
        // already stopped above.
        val listBean = GsonUtil.GsonToBean(data, HomeNewListData::class.java) ?: return
        listBean.data?.let {
            if(fragment.page != 0) { // loadmore
                // For example, with 20 users shown and 10 arriving, lastSize is 20 and
                // notifyItemRangeInserted(20, 10) covers positions 20 to 29.
                val lastSize = fragment.userList.size // 之前的size
                fragment.userList.addAll(it) // 添加到原有list中
                fragment.layout.run {
                    // Only the adapter for the current layout is notified, so it must be the one
                    // installed by the page 0 branch.
                    when(this) {
                        HomePageNearFragment.LayOutType.List -> {
                            fragment.userAdapter?.notifyItemRangeInserted(lastSize, it.size)
                        }
                        HomePageNearFragment.LayOutType.Grid -> {
                            fragment.gridAdapter?.notifyItemRangeInserted(lastSize, it.size)
                        }
                    }
                }
            } else {
                // clear then addAll keeps the same userList object, which the click handlers below
                // read from by index.
                fragment.userList.clear()
                fragment.userList.addAll(it)
                fragment.layout.run {
                    when(this) {
                        HomePageNearFragment.LayOutType.List -> {
                            fragment.userAdapter = HomePageUserListAdapter(fragment.activity,
                                    fragment.userList, (fragment.type == 7))
                            val headerViewAdapter = HeaderViewAdapter(fragment.userAdapter)
                            headerViewAdapter.addHeaderView(fragment.headerView)
                            fragment.rvRecommend.adapter = headerViewAdapter
                            // Span count 1 gives a single column; the grid branch uses 3 with the
                            // same header wrapping.
                            fragment.rvRecommend.layoutManager = HeaderViewGridLayoutManager(fragment.activity, 1, headerViewAdapter)
                            // Old decorations are removed so that switching layouts doesn't stack
                            // spacing; the list branch adds none back.
                            clearAllItemDecorations(fragment.rvRecommend)
                            fragment.userAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                                override fun onItemListener(index: Int) {
                                    // The index is looked up in userList when the click happens,
                                    // so it also covers users appended by later pages.
                                    val uid = fragment.userList[index].uid
                                    fragment.gotoUserInfoPage(uid)
                                }
                            })
                        }
                        HomePageNearFragment.LayOutType.Grid -> {
                            fragment.gridAdapter = HomePageUserGridAdapter(fragment.activity, fragment.userList)
                            val headerViewAdapter = HeaderViewAdapter(fragment.gridAdapter)
                            headerViewAdapter.addHeaderView(fragment.headerView)
                            fragment.rvRecommend.adapter = headerViewAdapter
                            fragment.rvRecommend.layoutManager = HeaderViewGridLayoutManager(fragment.activity, 3, headerViewAdapter)
                            clearAllItemDecorations(fragment.rvRecommend)
                            // Added after clearing, so exactly one grid spacing decoration is
                            // present, with its sizes converted from dp by getDp.
                            fragment.rvRecommend.addItemDecoration(GridHeaderItemDecoration(10.getDp(), 1, true, 3.getDp(), 5.getDp()))
                            fragment.gridAdapter?.setOnSimpleItemListener(object : OnSimpleItemListener{
                                override fun onItemListener(index: Int) {
                                    val uid = fragment.userList[index].uid
                                    fragment.gotoUserInfoPage(uid)
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    override fun onFail(errCode: Int, msg: String?) {
        fragment.refreshLayout.finishRefresh()
        fragment.refreshLayout.finishLoadMore()
        fragment.viewLoading?.showWith(false)

        // 首页无数据时显示空页面
        if(errCode == 4001 && fragment.page == 0) {
            fragment.gLoadHolder.showEmpty()
        } else {
            // Any other error code, or 4001 after the first page, shows the loaded state rather
            // than the empty page.
            fragment.gLoadHolder.showLoadSuccess()
        }
        // For example, a failed page 3 leaves page at 2, while page 0 is never pushed below zero.
        if (fragment.page > 0) fragment.page--
    }

}
