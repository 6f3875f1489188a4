/*
 * Lists the suspicious-setting records for the uid passed to start. Refresh and load-more are both
 * switched off, so the records are never paged. loadData fetches the whole list in one request.
 * The success callback builds a fresh adapter and layout manager and installs them on rvList.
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

class LikeliarRecordActivity : NormalListActivity() {

    override fun getPageTitle() = "可疑设置记录"

    companion object {
        fun start(context: Context, uid: String) {
            val intent = Intent(context, LikeliarRecordActivity::class.java).apply {
                putExtra("uid", uid)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewComplete() {
        super.initViewComplete()
        // With both gestures disabled, the single loadData call is the only thing that fills the
        // list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }


    override fun loadData() {
        // A missing extra falls back to an empty uid, which is still sent in the request.
        val uid = intent.getStringExtra("uid") ?: ""
        HttpHelper.getInstance().getLikeliarRecordList(uid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val recordBean =
                        GsonUtil.GsonToBean(data, AccountOperateRecordBean::class.java)
                // The parsed records are copied into a new ArrayList, and that copy is what the
                // adapter receives.
                val beanList = ArrayList<AccountOperateRecordBean.DataBean.ListBean>()
                beanList.addAll(recordBean.data.list)
                rvList.adapter = AccountOperateRecordAdapter(this@LikeliarRecordActivity, beanList)
                rvList.layoutManager = LinearLayoutManager(this@LikeliarRecordActivity)
            }

            override fun onFail(code: Int, msg: String?) {
                // On failure rvList keeps no adapter, so the list stays empty; a null message
                // shows no toast at all.
                msg?.showToast()
            }
        })
    }
}
