/*
 * Shows a noble record list on top of NormalListActivity. loadData asks HttpHelper for the record
 * list, and the success callback parses the response JSON into a NobleRecordBean and hands its
 * data.list to a NobleRecordAdapter on rvList. getPageTitle and getContentViewId override the base
 * class to give the page title and the app_activity_noble_record layout.
 */
package com.ralbedex.shengmo.kt.ui.activity.noble

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.NobleRecordBean
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.NobleRecordAdapter
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 贵族记录
 */
class NobleRecordActivity : NormalListActivity() {

    override fun loadData() {
        HttpHelper.getInstance().getNobleRecordList(object : HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val bean = GsonUtil.GsonToBean(response, NobleRecordBean::class.java)
                // Each successful load installs a new adapter and layout manager, replacing any
                // earlier list rather than appending to it.
                rvList.adapter = NobleRecordAdapter(this@NobleRecordActivity,bean.data.list)
                rvList.layoutManager = LinearLayoutManager(this@NobleRecordActivity)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NobleRecordActivity::class.java))
        }
    }

    override fun getPageTitle(): String {
        return "贵族记录"
    }

    override fun getContentViewId(): Int {
        return R.layout.app_activity_noble_record
    }
}
