/*
 * Shows a non-paging list of account lock records for the user id passed in the launch intent.
 * start packs that id as the "uid" extra, and loadData, overriding NormalListActivity, reads it
 * back and requests the records through HttpHelper. On success the JSON is parsed and a new
 * adapter and layout manager are attached to rvList. On failure only the server message is shown
 * as a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.bean.AccountOperateRecordBean
import com.ralbedex.shengmo.kt.adapter.AccountOperateRecordAdapter
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class AccountLockRecordActivity : NormalListActivity() {

    companion object {

        fun start(context: Context, uid: String) {
            val intent = Intent(context, AccountLockRecordActivity::class.java)
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // With both pull gestures off, this screen gives the list no pull-to-refresh or load-more
        // path.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        // A missing extra becomes an empty uid, which is still sent in the request rather than
        // stopping here.
        val uid = intent.getStringExtra("uid") ?: ""
        HttpHelper.getInstance().getLockRecordList(
            uid,
            object : HttpCodeMsgListener {

                override fun onSuccess(data: String?, msg: String?) {
                    val bean = GsonUtil.GsonToBean(data, AccountOperateRecordBean::class.java)
                    // Rows are copied into a fresh ArrayList, and the adapter receives that list.
                    val list = ArrayList<AccountOperateRecordBean.DataBean.ListBean>()
                    list.addAll(bean.data.list)
                    val normalAdapter =
                        AccountOperateRecordAdapter(
                            this@AccountLockRecordActivity,
                            list
                        )
                    // Each success sets the adapter and layout manager together, replacing
                    // whatever rvList showed before.
                    rvList.adapter = normalAdapter
                    rvList.layoutManager = LinearLayoutManager(this@AccountLockRecordActivity)

                }

                override fun onFail(code: Int, msg: String?) {
                    // A null message shows no toast, and the list is left as it was.
                    msg?.showToast()
                }
            })
    }


    override fun getPageTitle(): String {
        return "账号锁定记录"
    }

}
