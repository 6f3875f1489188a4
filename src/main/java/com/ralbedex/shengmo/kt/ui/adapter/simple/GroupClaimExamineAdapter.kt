/*
 * Binds group claim examination items into list rows. Each row shows the prefixed group name, the
 * group picture, the newest claim time and the claim count. Tapping a row opens a popup built from
 * that item's gid and group name. The two overrides give the base adapter the row layout id and a
 * holder factory.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineGroupClaimItem
import com.ralbedex.shengmo.kt.ui.view.GroupClaimUserPop
import com.ralbedex.shengmo.kt.util.loadUrlPic

class GroupClaimExamineAdapter(context: Context, dataList: List<ExamineGroupClaimItem>) : SimpleRecyclerAdapter<ExamineGroupClaimItem>(context, dataList) {

    override fun createItemHolder(itemView: View): SimpleHolder {
        return GroupClaimExamineHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_group_claim_examine
    }

    inner class GroupClaimExamineHolder(itemView: View) : SimpleHolder(itemView) {
        /**
         * Each view is looked up on first access only, then reused whenever the holder is rebound.
         */
        val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val civIcon by lazy { itemView.findViewById<ImageView>(R.id.civ_icon) }
        override fun display(index: Int) {
            dataList[index].run {
                tvTitle.text = "[群]" + groupname
                loadUrlPic(civIcon, group_pic)
                tvTime.text = new_claim_time
                tvContent.text = "${claim_count}人申请认领"
                // The click handler captures index and rereads dataList only when tapped, so it
                // uses whatever item sits at that index at that moment.
                itemView.setOnClickListener { GroupClaimUserPop(context,this@GroupClaimExamineAdapter.dataList[index].gid,this@GroupClaimExamineAdapter.dataList[index].groupname).showPopupWindow() }
            }
        }
    }
}
