/*
 * Shows a paged list of users from the homepage-user endpoint and opens a user's profile when a
 * row is tapped. The initial loadData and pull-to-refresh reset mPage to 0 and call getUserList,
 * while load-more increments mPage first. The response handler either appends to the shared
 * userList or, on page 0, clears it and rebuilds the adapter, so mPage must be set before each
 * request.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.PrivateCardUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/*
* 名片用户列表
* */
class PrivateCardUserActivity : NormalListActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivateCardUserActivity::class.java))
        }
    }

    override fun getPageTitle(): String {
        return "名片用户列表"
    }

    /**
     * The initial load starts from the first page, just as a pull-to-refresh does.
     */
    override fun loadData() {
        mPage = 0
        getUserList()
    }

    /**
     * Zero-based page index sent with each request; it decides whether a response replaces or
     * extends userList.
     */
    var mPage = 0

    /**
     * One list instance is shared with the adapter, so appended rows reach it without rebinding.
     */
    val userList by lazy {
        arrayListOf<HomeNewListData.DataBean>()
    }

    var userAdapter: PrivateCardUserListAdapter? = null

    override fun initViewComplete() {
        super.initViewComplete()

        refreshLayout.setOnRefreshListener{
            mPage = 0
            getUserList()
        }

        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request; onFail undoes this so a failed load-more
            // retries the same page.
            mPage++
            getUserList()
        }
    }

    /*
    * 分页获取名片用户列表
    * */
    fun getUserList() {
        HttpHelper
            .getInstance()
            .getHomepageUser(8, mPage, null, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()

                    val userData = GsonUtil.GsonToBean(data, HomeNewListData::class.java)
                    val users = userData.data

                    // A non-zero page appends: with 20 rows already shown and 10 returned,
                    // positions 20–29 are reported as inserted.
                    if (mPage != 0) {
                        val startPos = userList.size

                        userList.addAll(users)
                        userAdapter?.notifyItemRangeInserted(startPos, users.size)
                    } else {
                        // Page 0 discards any earlier rows and binds a fresh adapter and layout
                        // manager.
                        userList.clear()
                        userList.addAll(users)
                        userAdapter =
                            PrivateCardUserListAdapter(this@PrivateCardUserActivity, userList, false)
                        rvList.adapter = userAdapter
                        rvList.layoutManager = LinearLayoutManager(this@PrivateCardUserActivity)

                        // The tapped position indexes userList, the same list the adapter
                        // displays.
                        userAdapter?.setOnSimpleItemListener {
                            UserInfoActivity.start(this@PrivateCardUserActivity, userList[it].uid)
                        }
                    }
                }

                override fun onFail(code: Int, msg: String?) {
                    // Rolls back the load-more increment; page 0 stays at 0.
                    if (mPage > 0) mPage--
                    if (msg != null) {
                        showToast(msg)
                    }
                    // Both indicators are stopped, whichever gesture started the request.
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }
            })
    }
}
