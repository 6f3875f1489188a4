/*
 * Shows a server-paged list of card applications in a one-column grid under a header view.
 * Pull-to-refresh sets the page to zero and load-more increments it, and both then call
 * getApplyData. Its callback either rebuilds the whole adapter stack (page zero) or appends the
 * new items and notifies the inserted range. On failure, the page counter is rolled back so that
 * the next load-more asks for the same page again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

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

class CardMeApplyFragment : NormalListFragment() {
    /**
     * Zero-based page index sent with each request. Zero means the list is replaced rather than
     * appended to.
     */
    var mPage = 0

    val mUserList by lazy { arrayListOf<PhotoUserListItem>() }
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
        HttpHelper.getInstance().getCardMeApply(mPage, object : HttpCodeMsgListener {
            override fun onSuccess(result: String?, msg: String?) {
                val cardApplyBean = GsonUtil.GsonToBean(result, PhotoUserData::class.java)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val cardList = cardApplyBean.data
                // Example: with 20 items shown and 10 arriving for a later page, the insert notice
                // covers 10 items starting at position 20.
                if (mPage != 0) {
                    val size = mUserList.size
                    mUserList.addAll(cardList.list)
                    mUserAdapter?.notifyItemRangeInserted(size, cardList.list.size)
                } else {
                    mUserList.clear()
                    mUserList.addAll(cardList.list)
                    // For page zero, a new adapter, header wrapper and layout manager are built
                    // each time. The empty-state view is also updated only on this path.
                    mUserAdapter = CardApplyAdapter(requireActivity(), mUserList, 2)
                    val headerViewAdapter = HeaderViewAdapter(mUserAdapter)
                    headerViewAdapter.addHeaderView(mHeaderView)
                    llEmpty.showWith(mUserList.isEmpty())
                    rvSearchResult.adapter = headerViewAdapter
                    rvSearchResult.layoutManager = HeaderViewGridLayoutManager(activity, 1, headerViewAdapter)
                    mUserAdapter?.setOnItemHideListener { }
                }

            }

            override fun onFail(code: Int, msg: String?) {
                // Undoes the load-more increment so a retry asks for the same page, and never goes
                // below zero.
                if (mPage > 0) mPage --
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })
    }

}
