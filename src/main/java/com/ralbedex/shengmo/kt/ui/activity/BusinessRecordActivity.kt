/*
 * Shows the merchant-setting records for one uid inside the NormalListActivity frame. All records
 * are loaded in one request, with refresh and load-more turned off. loadData parses the JSON reply
 * into AccountOperateRecordBean and attaches a new adapter on each success. A failure only shows
 * the server message.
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

/*
    商户设置记录
 */

class BusinessRecordActivity : NormalListActivity() {

    override fun initViewComplete() {
        super.initViewComplete()
        // Both gestures are off, so the list shows only what a single loadData reply contains.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        // A missing extra becomes an empty uid, and the request is still sent with it.
        val uid = intent.getStringExtra("uid") ?: ""
        HttpHelper.getInstance().getBusinessRecordList(uid, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                var resultBean = GsonUtil.GsonToBean(data, AccountOperateRecordBean::class.java)
                var list= resultBean.data.list
                // The records are copied into a new list that the adapter receives.
                var mDataList = ArrayList<AccountOperateRecordBean.DataBean.ListBean>()
                mDataList.addAll(list)
                val mAdapter =
                    AccountOperateRecordAdapter(this@BusinessRecordActivity, mDataList)
                // Each successful load sets a new adapter and layout manager, replacing any
                // earlier ones.
                rvList.adapter = mAdapter
                rvList.layoutManager = LinearLayoutManager(this@BusinessRecordActivity)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.let { msg.showToast() }
            }
        })
    }

    override fun getPageTitle(): String =
            "商户设置记录"

    companion object {
        //方便引用的静态方法
        fun start(context: Context, uid: String) {
            val intent = Intent(context, BusinessRecordActivity::class.java)
            // loadData reads this uid back under the same key.
            intent.putExtra("uid", uid)
            context.startActivity(intent)
        }
    }
}
