/*
 * loadData fills groupList, and the inline adapter reads it by position. Pull-to-refresh and a
 * successful delete both call loadData again. Load-more is switched off, so one request must hold
 * the whole list. Tapping a row asks for confirmation and then deletes that grouping by its name.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.ui.activity.normallist.NormalListActivity
import com.ralbedex.shengmo.kt.util.showSimpleTipPopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import org.json.JSONObject

/**
 * 分组管理: the groupings of the own follows with the number of users in each; a tapped grouping
 * may be deleted (its users stay followed, without a grouping).
 */
class GroupingDetailActivity : NormalListActivity() {

    val groupList = ArrayList<JSONObject>()

    override fun getPageTitle(): String = getString(R.string.grouping_manage)

    override fun initViewComplete() {
        super.initViewComplete()
        refreshLayout.setOnRefreshListener { loadData() }
        refreshLayout.setEnableLoadMore(false)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.app_item_user_account_info, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val group = groupList[position]
                // A grouping named Work with num 3 shows as "Work(3)"; when num is missing it
                // shows "Work(0)".
                holder.itemView.findViewById<TextView>(R.id.tv_item_name).text =
                    "${group.optString("group_name")}(${group.optString("num", "0")})"
                // The delete is keyed by group_name, not by any id.
                holder.itemView.setOnClickListener { deleteGrouping(group.optString("group_name")) }
            }

            override fun getItemCount() = groupList.size
        }
    }

    override fun loadData() {
        HttpHelper.getInstance().getFollowGroupList(object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                refreshLayout.finishRefresh()
                // Null data is parsed as "{}", so it yields no "data" array, an empty list and the
                // empty state.
                val list = JSONObject(data ?: "{}").optJSONArray("data")
                groupList.clear()
                // Entries that are not JSON objects are skipped.
                for (i in 0 until (list?.length() ?: 0)) list?.optJSONObject(i)?.let { groupList.add(it) }
                rvList.adapter?.notifyDataSetChanged()
                if (groupList.isEmpty()) loadingHolder.showEmpty() else loadingHolder.showLoadSuccess()
            }

            // A failure also shows the empty state, but groupList keeps its previous rows.
            override fun onFail(code: Int, msg: String?) {
                refreshLayout.finishRefresh()
                loadingHolder.showEmpty()
            }
        })
    }

    fun deleteGrouping(name: String) {
        showSimpleTipPopup(getString(R.string.grouping_delete_tip, name)) {
            HttpHelper.getInstance().deleteFollowGroup(name, object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.let { showToast(it) }
                    // Reloading after the delete takes the rows and counts from the server again.
                    loadData()
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.let { showToast(it) }
                }
            })
        }
    }
}
