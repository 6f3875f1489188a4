/*
 * Loads the getAlbumApplyMe list page by page into a one-column grid with a header.
 * Pull-to-refresh sets mPage to 0, which makes getApplyData clear the list and build a new adapter
 * chain. Load-more increments mPage, which makes it append to the same list and notify only the
 * inserted range. Both paths finish the refresh and load-more indicators on success and on
 * failure, and a failed later page rolls mPage back.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.view.View

import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.AlbumApplyAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

class AlbumApplyMeFragment : NormalListFragment() {

    override fun initView(rootView: View) {
        super.initView(rootView)

        initNormalHeaderView()

        refreshLayout.setOnRefreshListener {
            // Page 0 tells getApplyData to replace the list and rebuild the adapters instead of
            // appending.
            mPage = 0
            getApplyData()
        }

        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; onFail decrements it, so the next load-more asks for
            // the same page again.
            mPage ++
            getApplyData()
        }
    }

    override fun loadData() {
        getApplyData()
    }

    /**
     * List passed to AlbumApplyAdapter; it is cleared and refilled on page 0 and appended to on
     * later pages.
     */
    val mUserList by lazy { ArrayList<PhotoUserListItem>() }
    var mUserAdapter: AlbumApplyAdapter ?= null

    var mPage = 0

    private fun getApplyData() {
        HttpHelper.getInstance().getAlbumApplyMe(mPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val userData = GsonUtil.GsonToBean(data, PhotoUserData::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val pageData = userData.data
                if (mPage != 0) {
                    // The insert start is the old size. For example, 20 items plus a page of 10
                    // reports positions 20 through 29 as inserted.
                    val positionStart = mUserList.size
                    mUserList.addAll(pageData.list)

                    mUserAdapter?.notifyItemRangeInserted(positionStart, pageData.list.size)

                } else {
                    mUserList.clear()
                    mUserList.addAll(pageData.list)
                    // Each first-page load builds a new adapter and header wrapper, and the layout
                    // manager takes the wrapper so the header row is laid out too.
                    mUserAdapter = AlbumApplyAdapter(activity, mUserList)
                    val adapter = HeaderViewAdapter(mUserAdapter).apply {
                        addHeaderView(mHeaderView)
                    }
                    // The empty view is updated only here, so results from later pages never
                    // change it.
                    llEmpty.showWith(mUserList.isEmpty())
                    rvSearchResult.apply {
                        this.adapter = adapter//如果添加了头部和或者底部必须使用HeaderViewAdapter
                        layoutManager = HeaderViewGridLayoutManager(activity, 1, adapter)
                    }
                    mUserAdapter?.apply {
                        setOnItemHideListener(AlbumApplyItemHideListener())
                    }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // The check stops mPage from going below 0 when the first page fails.
                if (mPage > 0) mPage --
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }


}
