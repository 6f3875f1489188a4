/*
 * Shows apply entries for one card from getCardApplyMe page by page, in a one-column grid under
 * the shared header view. The card id is read once from the host activity's intent and sent with
 * every request. The refresh listener sets mPage to 0 and the load-more listener increments it,
 * and both then call getApplyData, as loadData does. Page 0 replaces mUserList and builds a new
 * adapter chain. Later pages are appended and reported as an inserted range.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralbedex.shengmo.kt.bean.PhotoUserData
import com.ralbedex.shengmo.kt.bean.PhotoUserListItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.CardApplyAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.view.headerviewadapter.adapter.HeaderViewAdapter
import com.ralbedex.shengmo.view.headerviewadapter.layoutmanager.HeaderViewGridLayoutManager

/**
 * @description: 名片申请
 */
class CardApplyMeFragment : NormalListFragment() {
    /**
     * Read lazily on first use, from the intent's "id" extra, falling back to an empty string when
     * the activity, intent or extra is missing.
     */
    val mCard by lazy { activity?.intent?.getStringExtra("id") ?: "" }

    /**
     * Zero-based page index, set by the listeners before each request and read back in onSuccess.
     */
    var mPage = 0
    val mUserList by lazy { ArrayList<PhotoUserListItem>() }
    var mUserAdapter: CardApplyAdapter? = null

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
        HttpHelper.getInstance().getCardApplyMe(mCard, mPage, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val photoUser = GsonUtil.GsonToBean(data, PhotoUserData::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val userData = photoUser.data
                // Page 0 comes from both the first load and a refresh, so the list is cleared and
                // a new adapter with the header is installed.
                if (mPage == 0) {
                    mUserList.clear()
                    mUserList.addAll(userData.list)
                    mUserAdapter = CardApplyAdapter(activity, mUserList)
                    // Inside run, this is the header wrapper, so the same object is set as the
                    // adapter and handed to the layout manager.
                    HeaderViewAdapter(mUserAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?).run {
                        addHeaderView(mHeaderView)
                        llEmpty showWith mUserList.isEmpty()
                        rvSearchResult.adapter = this
                        rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, this)
                    }
                    mUserAdapter?.setOnItemHideListener { }
                    return
                }
                // The size taken before addAll marks where the new rows start; with 20 rows held
                // and 10 received, positions 20 to 29 are reported as inserted.
                val oldSize = mUserList.size
                mUserList.addAll(userData.list)
                mUserAdapter?.notifyItemRangeInserted(oldSize, userData.list.size)
            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so the next load-more retries the same page; a
                // failed page 0 keeps mPage at 0.
                if (mPage > 0) mPage --
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
    }
}
