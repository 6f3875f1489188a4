/*
 * Shows the users the server returns for one IP address, which start passes in through the
 * "content" extra. loadData, the base-class hook overridden here, sends that address to
 * HttpHelper.searchIPUser. It parses the reply into HomeNewListData, copies the users into
 * userList and binds a new HomePageUserListAdapter to rvList. Tapping a row opens UserInfoActivity
 * with that user's uid.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.HomePageUserListAdapter
import com.ralbedex.shengmo.bean.HomeNewListData
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class IPUserActivity : NormalListActivity() {

    /**
     * Read once, on first access; getStringExtra gives null when the activity was opened without
     * the "content" extra.
     */
    val mIp by lazy { intent.getStringExtra("content") }

    val userList by lazy { arrayListOf<HomeNewListData.DataBean>() }

    override fun loadData() {
        HttpHelper.getInstance().searchIPUser(mIp,object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val tempUserList = GsonUtil.GsonToBean(data, HomeNewListData::class.java)
                    ?.data ?: emptyList<HomeNewListData.DataBean>()
                // Clearing first makes a repeat load replace the list instead of appending to it.
                userList.clear()
                userList.addAll(tempUserList)
                // Every successful load sets a new adapter and layout manager, so the list is
                // rebuilt rather than updated in place.
                val userAdapter =
                    HomePageUserListAdapter(this@IPUserActivity, userList, false)
                rvList.layoutManager = LinearLayoutManager(this@IPUserActivity)
                rvList.adapter = userAdapter
                userAdapter.setOnSimpleItemListener(object : OnSimpleItemListener {
                    override fun onItemListener(position: Int) {
                        val intent = Intent(this@IPUserActivity, UserInfoActivity::class.java)
                        // Indexes the parsed list, which holds the same items in the same order as
                        // userList after the copy above.
                        val userData = tempUserList[position]
                        intent.putExtra("uid", userData.uid)
                        startActivity(intent)
                    }
                })
            }

            override fun onFail(code: Int, msg: String?) {
                // A failure shows the server message only when it is non-null, and whatever list
                // is already shown stays as it is.
                msg?.let { showToast(it) }
            }
        })
    }

    override fun getPageTitle() = "同一IP用户"

    companion object {
        fun start(context: Context,ip: String) {
            val intent = Intent(context, IPUserActivity::class.java)
            intent.putExtra("content",ip)
            context.startActivity(intent)
        }
    }
}
