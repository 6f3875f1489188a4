/*
 * Shows the invite reward ranking as one list without paging, built on the NormalListActivity list
 * screen. loadData sends a single request. On success, the JSON is parsed and a fresh adapter and
 * linear layout manager are attached to rvList. On failure, the message returned with the error is
 * shown as a toast.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.InviteRewardRankBean
import com.ralbedex.shengmo.kt.adapter.InviteRewardRankAdapter
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.getResourceString
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil
import com.ralbedex.shengmo.utils.ToastUtil

class InviteRewardRankActivity : NormalListActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteRewardRankActivity::class.java))
        }
    }

    override fun getPageTitle(): String = getResourceString(R.string.invite_reward_rank)

    override fun initViewComplete() {
        super.initViewComplete()
        // Load-more is turned off because the whole ranking comes back from one request.
        refreshLayout.setEnableLoadMore(false)
    }

    override fun loadData() {
        getRankData()
    }

    private fun getRankData() {
        HttpHelper.getInstance().getInviteRankList(0, 0, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                val rankBean = GsonUtil.GsonToBean(data, InviteRewardRankBean::class.java)
                // Each successful load replaces the adapter instead of adding to it, so a refresh
                // shows only the latest list.
                rankBean.data.apply {
                    rvList.adapter = InviteRewardRankAdapter(this@InviteRewardRankActivity, this.list)
                    rvList.layoutManager = LinearLayoutManager(rvList.context)
                }
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.show(msg)
            }
        })
    }
}
