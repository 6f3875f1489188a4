/*
 * Shows a paged list of one user's history conversations inside a pull-to-refresh list.
 * Pull-to-refresh sets the page back to 0 and load-more raises it; both then call
 * getUserConversation, which requests that page through HttpHelper. On success, page 0 replaces
 * the list and gets a new adapter, while later pages are appended.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.kt.bean.UserHistoryConversationData
import com.ralbedex.shengmo.kt.bean.UserHistoryConversationItem
import com.ralbedex.shengmo.kt.ui.adapter.simple.UserHistoryConversationAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import java.util.ArrayList
import java.util.HashMap

class UserHistoryConversationFragment: NormalListFragment() {

    companion object {
        /**
         * The uid travels in the fragment arguments under "uid" and is read back in the lazy
         * property below.
         */
        fun newInstance(uid: String) = UserHistoryConversationFragment().apply {
            arguments = Bundle().apply {
                putString("uid", uid)
            }
        }
    }

    /**
     * Falls back to an empty string when no arguments or no "uid" entry exist.
     */
    val uid by lazy { arguments?.getString("uid")?: "" }
    val conversationList by lazy { ArrayList<UserHistoryConversationItem>() }
    var conversationAdapter: UserHistoryConversationAdapter? = null

    /**
     * Zero-based page index; 0 means a fresh first-page load rather than an append.
     */
    var mPage = 0

    override fun loadData() {
        getUserConversation()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        refreshLayout.setOnRefreshListener {
            mPage = 0
            getUserConversation()
        }

        refreshLayout.setOnLoadMoreListener {
            mPage++
            getUserConversation()
        }
    }


    fun getUserConversation() {
        HashMap<String, String>().apply {
            put("uid", uid)
            put("page", mPage.toString())
        }
        HttpHelper.getInstance().getUserHistoryConversation(uid, mPage, object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                // Both indicators are closed because either a refresh or a load-more may have
                // started this request.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val userHistoryConversationData = GsonUtil.GsonToBean(response, UserHistoryConversationData::class.java)
                // For example, with 20 items shown and page 1 returning 10, lastSize is 20 and
                // positions 20 to 29 are reported as inserted.
                if (mPage != 0) {
                    val lastSize = conversationList.size
                    conversationList.addAll(userHistoryConversationData.data.list)
                    conversationAdapter?.notifyItemRangeInserted(lastSize, userHistoryConversationData.data.list.size)
                }else {
                    conversationList.clear()
                    conversationList.addAll(userHistoryConversationData.data.list)
                    // A new adapter and layout manager are attached on every first-page load.
                    conversationAdapter = UserHistoryConversationAdapter(activity as Context, conversationList, uid)
                    rvSearchResult.adapter = conversationAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                }
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Undoes the increment from load-more so the next attempt asks for the same page,
                // for example 2 back to 1; it never goes below 0.
                if (mPage > 0) mPage--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                showToast(msg)
            }
        })
    }

}
