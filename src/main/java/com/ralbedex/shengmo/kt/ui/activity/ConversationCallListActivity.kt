/*
 * Pages through getCallList with mPage, starting from 0 on the first loadData and on
 * pull-to-refresh, and moving one page on for each load-more. Page 0 replaces the list and builds
 * a new adapter and layout manager. Later pages append to the same list and notify only the
 * inserted range. A failed load-more steps mPage back, so the next attempt asks for the same page
 * again.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * The users calling now, page by page; a row opens the user's profile.
 */
class ConversationCallListActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ConversationCallListActivity::class.java))
        }
    }

    /**
     * The adapter is given this same list, and the row click indexes into it, so the list must
     * always hold exactly what the adapter shows.
     */
    private val userList = ArrayList<HomeNewListData.DataBean>()
    private var userAdapter: HomePageUserListAdapter? = null
    private var mPage = 0

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            mPage = 0
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            mPage++
            loadData()
        }
    }

    override fun loadData() {
        HttpHelper.getInstance().getCallList(mPage, "1", object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // Both indicators stop before the reply is parsed, so a reply without data still
                // ends the spinner and changes nothing else.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val users = GsonUtil.GsonToBean(data, HomeNewListData::class.java)?.data ?: return
                if (mPage == 0) {
                    userList.clear()
                    userList.addAll(users)
                    // A fresh adapter is created for every first page; its click listener opens
                    // the profile of userList[it].uid.
                    userAdapter = HomePageUserListAdapter(this@ConversationCallListActivity, userList, false)
                    rvList.adapter = userAdapter
                    rvList.layoutManager = LinearLayoutManager(this@ConversationCallListActivity)
                    userAdapter?.setOnSimpleItemListener(OnSimpleItemListener {
                        UserInfoActivity.start(this@ConversationCallListActivity, userList[it].uid)
                    })
                } else {
                    val size = userList.size
                    userList.addAll(users)
                    // Example: with 20 rows shown and 15 new users, size is 20 and rows 20 to 34
                    // are announced as inserted.
                    userAdapter?.notifyItemRangeInserted(size, users.size)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Only a page after 0 is stepped back, so mPage never drops below 0.
                if (mPage > 0) mPage--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.showToast()
            }
        })
    }

    override fun getPageTitle(): String = getResourceString(R.string.call_user_list)
}
