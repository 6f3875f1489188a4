/*
 * Shows the rules a user must meet to create a group. onCreate sets the layout, page title and
 * status-bar style, then calls getCondition. getCondition requests the rules from the server
 * through HttpHelper and parses the reply into GroupCreateConditionBean. It then binds the list
 * inside that reply's data to the rv_normal RecyclerView through a GroupConditionAdapter. If the
 * request fails, the server's message is shown as a toast and the list stays empty.
 */
package com.ralbedex.shengmo.kt.ui.activity.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.base.BaseActivity
import com.ralbedex.shengmo.kt.adapter.GroupConditionAdapter
import com.ralbedex.shengmo.kt.bean.GroupCreateConditionBean
import com.ralbedex.shengmo.kt.util.setPageTitle
import com.ralbedex.shengmo.kt.util.showLightBarFit
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.GsonUtil

class GroupConditionActivity : BaseActivity() {

    /**
     * The lookup is lazy, so it runs when the success callback first touches rvNormal, which is
     * after setContentView; reading it before the layout is set would find no view.
     */
    private val rvNormal by lazy { findViewById<RecyclerView>(R.id.rv_normal) }
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupConditionActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before getCondition, because the callback reads views from this layout.
        setContentView(R.layout.app_activity_group_condition)
        setPageTitle(this,"创建群条件")
        showLightBarFit(this)
        getCondition()
    }

    fun getCondition() {
        HttpHelper.getInstance().getCreateGroupRule(object :HttpCallback{
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val groupCreateConditionBean = GsonUtil.GsonToBean(response, GroupCreateConditionBean::class.java)
                val data = groupCreateConditionBean.data
                // The list is read from the parsed reply's data, and both an adapter and a layout
                // manager are set before any rows can appear.
                val groupConditionAdapter = GroupConditionAdapter(this@GroupConditionActivity, groupCreateConditionBean.data.list)
                rvNormal.adapter = groupConditionAdapter
                rvNormal.layoutManager = LinearLayoutManager(this@GroupConditionActivity)
            }

            override fun doFailCallback(code: Int, msg: String, response: String) {
                // Only the message is shown; no retry is made, so the screen remains without rows.
                showToast(msg)
            }
        })
    }
}
