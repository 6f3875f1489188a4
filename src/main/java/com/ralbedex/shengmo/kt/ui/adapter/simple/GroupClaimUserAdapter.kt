/*
 * Lists group claim applications and lets the viewer approve or reject each pending one. Each
 * holder binds one ExamineGroupUserItem from dataList by position, and its two buttons open a
 * confirmation popup through showAgreeTip or showRejectTip. When the popup is confirmed,
 * HttpHelper2.examineGroupClaim is sent with the item's gid, uid and a decision code of 1 or 2.
 * Only on success is the item's state changed in place and the row redrawn, so its buttons give
 * way to the state label.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.ExamineGroupUserItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showSimpleEditPopup
import com.ralbedex.shengmo.kt.util.showSimpleNoticePopup
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpHelper2

class GroupClaimUserAdapter(context: Context, dataList: List<ExamineGroupUserItem>) :
    SimpleRecyclerAdapter<ExamineGroupUserItem>(context, dataList) {

    override fun itemView() = R.layout.app_item_group_claim_user

    override fun createItemHolder(itemView: View): SimpleHolder = ClaimUserHolder(itemView)

    /**
     * Each view is looked up once per holder, on first access, and reused on every later bind.
     */
    inner class ClaimUserHolder(itemView: View) : SimpleHolder(itemView) {
        val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_title) }
        val tvContent: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        val tvTime: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_time) }
        val civIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.civ_icon) }
        val tvReject: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_reject) }
        val tvAgree: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_agree) }
        val tvState: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_state) }

        override fun display(index: Int) {
            val item = dataList[index]
            tvTitle.text = item.nickname
            // An empty reason shows fixed placeholder text rather than a blank line.
            tvContent.text = if (item.reason.isEmpty()) "未填写理由" else item.reason
            civIcon.loadUrlPic(item.head_pic)
            tvTime.text = item.addtime

            // State "0" marks a pending application; only then are both buttons shown, and any
            // other state shows the label instead. An unlisted state such as "5" shows the label
            // with empty text.
            tvReject.showWith(item.state == "0")
            tvAgree.showWith(item.state == "0")

            tvState.showWith(item.state != "0")
            tvState.text =
                when (item.state) {
                    "0" -> "待审核"
                    "1" -> "已同意"
                    "2" -> "已拒绝"
                    else -> ""
                }

            // Listeners are set again on every bind with this bind's index, so a recycled holder
            // acts on the row it now shows.
            tvAgree.setOnClickListener {
                showAgreeTip(index)
            }

            tvReject.setOnClickListener {
                showRejectTip(index)
            }
        }
    }

    /**
     * The index is read from dataList again inside the callbacks, so the list must still hold the
     * same item at that position when the response arrives.
     */
    fun showAgreeTip(index: Int) {
        showSimpleNoticePopup(
            context,
            "是否同意${dataList[index].nickname}的认领申请？"
        ) {
            HttpHelper2.examineGroupClaim(
                dataList[index].gid,
                dataList[index].uid,
                1,
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                        // Setting "1" matches the when branch above; notifyItemChanged rebinds the
                        // row, which hides both buttons.
                        dataList[index].state = "1"
                        notifyItemChanged(index)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        // On failure the state is left as it was, so the buttons stay for another
                        // try.
                        showToast(msg)
                    }
                }
            )
        }
    }

    fun showRejectTip(index: Int) {
        showSimpleEditPopup(
            context,
            "拒绝",
            "输入拒绝的理由,选填",
            "取消",
            "确认"
        ) {
            // Same request as in showAgreeTip, but with decision code 2, and success stores state
            // "2".
            HttpHelper2.examineGroupClaim(
                dataList[index].gid,
                dataList[index].uid,
                2,
                object : HttpCallback {
                    override fun doSucCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                        dataList[index].state = "2"
                        notifyItemChanged(index)
                    }

                    override fun doFailCallback(code: Int, msg: String, response: String) {
                        showToast(msg)
                    }
                }
            )
        }
    }
}
