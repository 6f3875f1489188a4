/*
 * Shows group-claim requests waiting for review, loaded from the server through HttpHelper2.
 * loadData parses the JSON reply into ExamineGroupClaimBean, then branches on page. When page is
 * not zero, the new entries are appended to claimList and only the added rows are announced. When
 * page is zero, the list is replaced and a new adapter and layout manager are attached. claimList
 * is the list object the adapter reads, so in-place changes reach the screen once notified.
 */
package com.ralbedex.shengmo.kt.ui.activity.examine

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import com.ralbedex.shengmo.kt.bean.ExamineGroupClaimBean
import com.ralbedex.shengmo.kt.bean.ExamineGroupClaimItem
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.ui.adapter.simple.GroupClaimExamineAdapter
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.GsonUtil

class GroupClaimExamineActivity : NormalListActivity() {

    /**
     * The list is created lazily and never reassigned, because the adapter keeps a reference to
     * it.
     */
    val claimList by lazy { arrayListOf<ExamineGroupClaimItem>() }
    var claimAdapter: GroupClaimExamineAdapter? = null
    var page = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GroupClaimExamineActivity::class.java))
        }
    }

    override fun getPageTitle(): String {
        return "群组认领审核"
    }

    override fun loadData() {
        HttpHelper2.getExamineGroupClaimList(0, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                val beans = GsonUtil.GsonToBean(response, ExamineGroupClaimBean::class.java)
                val dataBean = beans.data
                // Example: with 10 rows already shown and 5 arriving, oldSize is 10 and rows 10 to
                // 14 are reported as inserted.
                if (page != 0) {
                    val oldSize = claimList.size
                    claimList.addAll(dataBean.list)
                    claimAdapter?.notifyItemRangeInserted(oldSize, dataBean.list.size)
                } else {
                    // The list is cleared before filling, so a first page replaces any earlier
                    // rows instead of stacking on them.
                    claimList.clear()
                    claimList.addAll(dataBean.list)
                    claimAdapter = GroupClaimExamineAdapter(this@GroupClaimExamineActivity,claimList)
                    rvList.adapter = claimAdapter
                    rvList.layoutManager = LinearLayoutManager(this@GroupClaimExamineActivity)
                }
            }

            // Failures are ignored, so the list stays as it was.
            override fun doFailCallback(code: Int, msg: String, response: String) {
            }

        })
    }
}
