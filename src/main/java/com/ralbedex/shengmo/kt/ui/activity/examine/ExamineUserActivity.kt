/*
 * Shows a paged list of users awaiting review and lets an admin act on each one. Pull-to-refresh
 * resets page to 0 and load-more increments it; both call getExamineUser, which on page 0 replaces
 * the list, records startId and builds a new adapter, and on later pages appends rows and notifies
 * only the inserted range. Tapping a row opens that user's profile. The review callback opens a
 * menu that either marks the user suspicious or batch-passes from startId to that user, after
 * which the list reloads from page 0.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.bean.HomePageUserScreen
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpListener
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ExamineUserActivity : NormalListActivity() {

    /**
     * Zero-based page index; 0 means first page and triggers a full rebuild of the list and
     * adapter.
     */
    var page = 0
    var userAdapter: HomePageUserListAdapter? = null
    /**
     * The adapter holds this same list, so every change here must be followed by an adapter
     * notification.
     */
    val userList by lazy { ArrayList<HomeNewListData.DataBean>() }
    // uid of the first user on the first page, used as the start point for batch passing
    var startId = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExamineUserActivity::class.java))
        }
    }

    override fun getPageTitle() = "审核用户"

    override fun loadData() {
        getExamineUser()
    }

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener {
            page = 0
            getExamineUser()
        }
        refreshLayout.setOnLoadMoreListener {
            // Incremented before the request is sent; onFail undoes it so the next load-more
            // retries the same page.
            page++
            getExamineUser()
        }
    }

    private fun getExamineUser() {
        val homePageUserScreen = HomePageUserScreen()
        HttpHelper.getInstance().getHomepageUser(9, page, homePageUserScreen, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                val userData = GsonUtil.GsonToBean(data, HomeNewListData::class.java)
                val userListArr = userData.data
                // Later pages append: with 20 rows shown and 20 returned for page 1, start is 20
                // and rows 20 to 39 are announced as inserted.
                if (page != 0) {
                    val start = userList.size
                    userList.addAll(userListArr)
                    userAdapter?.notifyItemRangeInserted(start, userListArr.size)
                } else {
                    userList.clear()
                    userList.addAll(userListArr)
                    // An empty first page leaves startId empty, which passUser then sends as the
                    // range start.
                    startId = if (userListArr.isNotEmpty()) userListArr[0].uid else ""
                    // A fresh adapter and layout manager are installed on every page-0 load,
                    // replacing the previous ones and their listeners.
                    userAdapter = HomePageUserListAdapter(this@ExamineUserActivity, userList, false).also { adapter ->
                        rvList.adapter = adapter
                        rvList.layoutManager = LinearLayoutManager(this@ExamineUserActivity)
                        adapter.setOnSimpleItemListener(OnSimpleItemListener { index ->
                            UserInfoActivity.start(this@ExamineUserActivity, userList[index].uid)
                        })
                        adapter.setOnExamineListener(HomePageUserListAdapter.OnExamineUserListener { index ->
                            showAdminPop(index)
                        })
                    }
                }
            }

            override fun onFail(code: Int, msg: String?) {
                // Page 0 is never decremented, so page stays non-negative.
                if (page > 0) page--
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                msg?.let { showToast(it) }
            }
        })
    }

    /**
     * Menu position 0 marks the user suspicious and position 1 batch-passes; the popup is
     * dismissed before either request starts.
     */
    fun showAdminPop(index: Int) {
        val items = ArrayList<NormalMenuItem>()
        items.add(NormalMenuItem(0, "设为可疑"))
        items.add(NormalMenuItem(0, "上方批量通过"))
        val popup = NormalMenuPopup(this, items)
        popup.showPopupWindow()
        popup.setOnSimpleItemListener(OnSimpleItemListener {
            popup.dismiss()
            when (it) {
                0 -> setUserLikeLiar(index)
                1 -> passUser(index)
            }
        })
    }

    /**
     * Sends startId from the last page-0 load together with the chosen uid; on success it reloads
     * from page 0, which also refreshes startId.
     */
    fun passUser(index: Int) {
        val uid = userList[index].uid
        HttpHelper.getInstance().checkPassUser(startId, uid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.let { showToast(it) }
                page = 0
                getExamineUser()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

    /**
     * Sends the uid with flag 1; the list is not reloaded afterwards, so the row stays visible.
     */
    fun setUserLikeLiar(index: Int) {
        val uid = userList[index].uid
        HttpHelper.getInstance().editLikeLiar(uid, 1, object : HttpListener {
            override fun onSuccess(data: String?) {
                showToast("成功")
            }

            override fun onFail(msg: String?) {
                msg?.let { showToast(it) }
            }
        })
    }

}
