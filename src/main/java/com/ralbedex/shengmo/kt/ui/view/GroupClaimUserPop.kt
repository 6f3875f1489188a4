/*
 * Shows, in a popup pinned to the bottom of the screen, the users who claimed one group.
 * Construction sets the title from name and then requests the claim list for gid. On success the
 * response is parsed into ExamineGroupUserBean and its list is bound to the RecyclerView.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineGroupUserBean
import com.ralbedex.shengmo.kt.ui.adapter.simple.GroupClaimUserAdapter
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil
import razerdp.basepopup.BasePopupWindow

class GroupClaimUserPop(context: Context, val gid: String, val name: String) : BasePopupWindow(context) {


    /**
     * Resolved on first access, which happens inside init after the BasePopupWindow constructor
     * has run.
     */
    val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }
    val rvList by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    init {
        setPopupGravity(Gravity.BOTTOM)

        tvTitle.text = "[群]" + name + " - 认领用户"


        // The request runs once per popup instance, and the list appears only when it succeeds.
        HttpHelper2.getClaimGroupUserList(gid, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                var beanData = GsonUtil.GsonToBean(response, ExamineGroupUserBean::class.java).data
                // The adapter and layout manager are set only here, so the RecyclerView stays
                // empty until data arrives.
                rvList.adapter = GroupClaimUserAdapter(context, beanData.list)
                rvList.layoutManager = LinearLayoutManager(context)
            }

            // Failures are ignored, so the popup keeps only its title.
            override fun doFailCallback(code: Int, msg: String, response: String) {

            }
        })
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.app_pop_group_claim_user)


}
