/*
 * Lists the seal records of one user in one seal kind. The record list owned here is shared with
 * the adapter. Each loadData call sets up the list view around it, then asks the server and
 * replaces the list's contents with the reply.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.UnblockRecordBean
import com.ralbedex.shengmo.kt.bean.UnblockRecordItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.UnblockRecordAdapter
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * The live seals of the user "uid" of one kind ("type": 1 banned from going live, 2 from
 * watching, 3 the live info sealed), as an admin's message span opens it.
 */
class LiveSealDetailActivity : NormalListActivity() {

    /**
     * This is the one list the adapter reads, so it is changed in place and never reassigned.
     */
    private val sealList = ArrayList<UnblockRecordItem>()

    override fun getPageTitle(): String = "封禁详情"

    override fun loadData() {
        val uid = intent.getStringExtra("uid") ?: ""
        // The type travels as a string and is passed on unchanged; a missing one is sent as "".
        val type = intent.getStringExtra("type") ?: ""
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = UnblockRecordAdapter(this, sealList)
        HttpHelper.getInstance().getLiveSealDetail(uid, type, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                // The pull-to-refresh is ended on both success and failure, so the spinner never
                // stays on.
                refreshLayout.finishRefresh()
                GsonUtil.GsonToBean(data, UnblockRecordBean::class.java)?.let {
                    // Clearing before adding makes a refresh replace the records instead of
                    // appending duplicates; if the reply can't be parsed, the old list stays as it
                    // was.
                    sealList.clear()
                    sealList.addAll(it.data)
                    rvList.adapter?.notifyDataSetChanged()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                msg?.showToast()
            }
        })
    }
}
