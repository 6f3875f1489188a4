/*
 * Shows album-apply entries from getAlbumMeApply page by page, in a one-column grid under the
 * shared header view. The refresh listener sets mPage to 0 and the load-more listener increments
 * it, and both then call getApplyData, as loadData does. A page-0 response replaces mUserList and
 * builds a new adapter chain. Any later page is appended to the same list and reported as an
 * inserted range. mPage is the only state linking the listeners to the response handler, so it
 * must be set before each request goes out.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.RecyclerView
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

/**
 * @description: 相册申请
 */
class AlbumMeApplyFragment : NormalListFragment() {

    /**
     * Zero-based page index sent with each request; the response handler reads it again to choose
     * between rebuilding and appending.
     */
    var mPage = 0
    /**
     * Backing list handed to the adapter, so adding to it and then notifying is how new rows
     * appear.
     */
    val mUserList by lazy { ArrayList<PhotoUserListItem>() }
    var mUserAdapter: AlbumApplyAdapter? = null

    override fun initView(rootView: View) {
        super.initView(rootView)
        initNormalHeaderView()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getApplyData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            getApplyData()
        }
    }

    override fun loadData() {
        getApplyData()
    }

    private fun getApplyData() {
        HttpHelper.getInstance().getAlbumMeApply(mPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val photoUser = GsonUtil.GsonToBean(data, PhotoUserData::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val userData = photoUser.data
                // Page 0 comes from both the first load and a refresh, so the list is cleared and
                // a new adapter is wrapped with the header instead of appending.
                if (mPage == 0) {
                    mUserList.clear()
                    mUserList.addAll(userData.list)
                    mUserAdapter = AlbumApplyAdapter(activity, mUserList, 2)
                    val headerViewAdapter = HeaderViewAdapter(mUserAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    // Passes whether this first page came back empty to showWith on llEmpty.
                    llEmpty showWith mUserList.isEmpty()
                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    mUserAdapter?.setOnItemHideListener { }
                    return
                }
                // The size taken before addAll is the start of the new rows; with 20 rows held and
                // 10 received, positions 20 to 29 are reported as inserted.
                val oldSize = mUserList.size
                mUserList.addAll(userData.list)
                mUserAdapter?.notifyItemRangeInserted(oldSize, userData.list.size)
            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; a failed page 0 leaves mPage at 0.
                if (mPage > 0) mPage --
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }
}
