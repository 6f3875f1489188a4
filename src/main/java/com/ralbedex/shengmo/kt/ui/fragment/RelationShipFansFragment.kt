/*
 * Loads one page at a time of a user's relation list through getSocialUser and shows it in
 * rvSearchResult, with refreshLayout setting the page number before each request. Page 0 replaces
 * userList and builds a new NormalUserAdapter over it; a later page is appended and only its range
 * is notified. A failed request steps page back, so the next load-more asks for the same page
 * again.
 */
package com.ralbedex.shengmo.kt.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.ralbedex.shengmo.adapter.NormalUserAdapter
import com.ralbedex.shengmo.application.MyApp
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * One relation list of the user its screen names by the "uid" extra (the own user without one):
 * 0 follows, 1 fans, 2 friends, 3 the follows by their groupings. A row opens the profile.
 */
open class RelationShipFansFragment : NormalListFragment() {

    /**
     * Read from the "type" argument that newInstance stores; with no arguments or no such key the
     * list is type 0.
     */
    open val relationType: Int get() = arguments?.getInt("type") ?: 0

    val userList = ArrayList<HomeNewListData.DataBean>()
    var userAdapter: NormalUserAdapter? = null
    /**
     * Page of the next or last request; 0 means the list is rebuilt on success.
     */
    var page = 0

    override fun initView(rootView: View) {
        super.initView(rootView)
        // A refresh restarts at page 0, so its success clears the list instead of appending.
        refreshLayout.setOnRefreshListener {
            page = 0
            getUserData()
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more asks for the next page; onFail undoes this step when the request fails.
            page++
            getUserData()
        }
    }

    override fun loadData() {
        gLoadHolder.showLoading()
        getUserData()
    }

    fun getUserData() {
        val uid = activity?.intent?.getStringExtra("uid") ?: MyApp.uid
        HttpHelper.getInstance().getSocialUser(uid, relationType, page, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // A failed parse or missing data is handled as an empty page.
                val users = GsonUtil.GsonToBean(data, HomeNewListData::class.java)?.data ?: emptyList()
                if (page == 0) {
                    userList.clear()
                    userList.addAll(users)
                    userAdapter = NormalUserAdapter(activity, userList)
                    rvSearchResult.adapter = userAdapter
                    rvSearchResult.layoutManager = LinearLayoutManager(activity)
                } else {
                    // The old size is where the new rows start, e.g. 20 users shown and 15 arrive:
                    // notifyItemRangeInserted(20, 15).
                    val start = userList.size
                    userList.addAll(users)
                    userAdapter?.notifyItemRangeInserted(start, users.size)
                }
                if (users.isEmpty()) showLoadError(false, page == 0, msg) else showLoadComplete()
            }

            override fun onFail(code: Int, msg: String?) {
                // Codes 4001 and 3000 pass false as the first argument, every other code true; a
                // failed page 2 sets page back to 1.
                showLoadError(code != 4001 && code != 3000, page == 0, msg)
                if (page > 0) page--
            }
        })
    }

    companion object {
        /**
         * The type lands in the arguments under "type", where relationType reads it.
         */
        fun newInstance(type: Int): RelationShipFansFragment = RelationShipFansFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
