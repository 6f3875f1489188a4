/*
 * Lists user complaint records and lets the viewer settle them or send feedback on them. Each row
 * shows the reporting and reported users, a state label derived from manageway, the report text,
 * times and an optional image grid. Taps open a user's profile, a handling menu or a feedback
 * popup. Handling posts a state code through HttpHelper, and only on success writes that code into
 * the row's item and rebinds the row. Feedback posts a type and text but leaves the local data
 * unchanged.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.UserInfoAdminMaskRecyclerAdapter
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.bean.UserComplaintsListItem
import com.ralbedex.shengmo.kt.ui.view.FeedbackComplainsPop
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity
import java.io.Serializable

/**
 * Rows are bound from the dataList held by SimpleRecyclerAdapter, which the methods below index by
 * adapter position.
 */
class UserComplaintsAdapter(context: Context, dataList: MutableList<UserComplaintsListItem>) :
        SimpleRecyclerAdapter<UserComplaintsListItem>(context, dataList) {
    override fun createItemHolder(itemView: View): SimpleHolder {
        return UserComplaintsHolder(itemView)
    }

    fun showHandlerPop(index: Int) {
        val normalItemList = mutableListOf<NormalMenuItem>()
        normalItemList.add(NormalMenuItem(0, "证据不足"))
        normalItemList.add(NormalMenuItem(0, "有效举报"))
        normalItemList.add(NormalMenuItem(0, "无效举报"))
        // The three handling options are always offered; the option mapped to "0" is added only
        // when the item is already handled, so an unhandled item cannot be reset to unhandled.
        if (dataList[index].manageway != "0") {
            normalItemList.add(NormalMenuItem(0, "未处理"))
        }
        val menuPop = NormalMenuPopup(context, normalItemList)
        menuPop.showPopupWindow()
        menuPop.setOnSimpleItemListener(object : OnSimpleItemListener {
            override fun onItemListener(position: Int) {
                menuPop.dismiss()
                // The choice is matched by label text rather than by position, because the menu
                // has three or four entries depending on the current state.
                if (normalItemList[position].content.contains("证据不足")) {
                    handlerComplains(index, "1")
                } else if (normalItemList[position].content.contains("有效举报")) {
                    handlerComplains(index, "2")
                } else if (normalItemList[position].content.contains("无效举报")) {
                    handlerComplains(index, "3")
                } else if (normalItemList[position].content.contains("未处理")) {
                    handlerComplains(index, "0")
                }
            }
        })
    }

    /**
     * state is sent as-is with the item's rpid; for example, choosing the second menu entry sends
     * "2".
     */
    fun handlerComplains(index: Int, state: String) {
        HttpHelper.getInstance().handleUserComplaints(dataList[index].rpid, state, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
                // The local item is updated only after the server accepts the change, so a failed
                // request leaves the row's label as it was.
                dataList[index].manageway = state
                // Rebinding makes display recompute tvState from the new manageway.
                notifyItemChanged(index)
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }

        })
    }

    /**
     * type selects the party the feedback concerns: 1 from the reporter's button, 2 from the
     * reported user's button. It is passed to the popup and later to the request.
     */
    fun feedbackComplainsUser(index: Int, type: Int) {
        val pop = FeedbackComplainsPop(context, type, dataList[index])
        pop.showPopupWindow()
        pop.setOnFeedbackListener(object : FeedbackComplainsPop.OnFeedbackListener {
            override fun doFeedback(content: String) {
                doFeedback(index, type, content);
            }
        })
    }

    /**
     * 反馈
     */
    fun doFeedback(index: Int, type: Int, content: String) {
        // type is sent as its string form, for example 1 becomes "1"; the server's message is
        // shown either way.
        HttpHelper.getInstance().feedbackComplaintsUser(dataList[index].rpid, type.toString(), content, object : HttpCodeMsgListener {
            override fun onSuccess(data: String?, msg: String?) {
                msg?.showToast()
            }

            override fun onFail(code: Int, msg: String?) {
                msg?.showToast()
            }
        })
    }

    override fun itemView(): Int = R.layout.app_item_user_complaints

    inner class UserComplaintsHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvFromUser by lazy { itemView.findViewById<TextView>(R.id.tv_from_user) }
        private val tvToUser by lazy { itemView.findViewById<TextView>(R.id.tv_to_user) }
        private val tvState by lazy { itemView.findViewById<TextView>(R.id.tv_state) }
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        private val tvFeedbackFromUser by lazy { itemView.findViewById<TextView>(R.id.tv_feedback_from_user) }
        private val tvFeedbackToUser by lazy { itemView.findViewById<TextView>(R.id.tv_feedback_to_user) }
        private val tvHandle by lazy { itemView.findViewById<TextView>(R.id.tv_handle_complaints) }
        private val tvAddTime by lazy { itemView.findViewById<TextView>(R.id.tv_add_time) }
        private val tvHandleTime by lazy { itemView.findViewById<TextView>(R.id.tv_handle_time) }
        private val rvPic by lazy { itemView.findViewById<RecyclerView>(R.id.rv_pic) }

        /**
         * Listeners are reassigned on every bind, so each one captures the index and item of the
         * current binding rather than a recycled row's old data.
         */
        override fun display(index: Int) {
            val item = dataList[index]
            tvFromUser.text = item.nickname
            tvToUser.text = item.othername
            tvFromUser.showSexColor(item.sex)
            tvToUser.showSexColor(item.othersex)

            // Any value other than "0", "1" or "2", including "3", falls into the last label.
            tvState.text = when(item.manageway) {
                "0" -> "未处理"
                "1" -> "证据不足"
                "2" -> "有效举报"
                else -> "无效举报"
            }
            tvContent.text = item.report
            tvAddTime.text = "投诉：" + item.addtime
            tvHandleTime.text = "处理：" + item.returntime

            // The grid is hidden for items without images, and an adapter is set only when there
            // is something to show.
            rvPic.showWith(item.images.isNotEmpty())
            if (item.images.isNotEmpty()) {
                val adapter = UserInfoAdminMaskRecyclerAdapter(item.images, context, 0)
                rvPic.adapter = adapter
                // Images are laid out six per row.
                rvPic.layoutManager = GridLayoutManager(context, 6)
                adapter.setOnItemClickLitener { view, position ->
                    val list = mutableListOf<ImageInfo>()
                    // The preview list is rebuilt from all of the item's images on each tap, using
                    // the same URL for the thumbnail and the large image.
                    for (i in item.images.indices) {
                        val info = ImageInfo()
                        info.thumbnailUrl = item.images[i]
                        info.bigImageUrl = item.images[i]
                        list.add(info)
                    }
                    val intent = Intent(context, ImagePreviewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("IMAGE_INFO", list as Serializable)
                    // The tapped position makes the preview open at that image, for example the
                    // third thumbnail opens at index 2.
                    bundle.putInt("CURRENT_ITEM", position)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }

            tvFromUser.setOnClickListener {
                UserInfoActivity.start(context, item.uid)
            }
            tvToUser.setOnClickListener {
                UserInfoActivity.start(context, item.otheruid)
            }
            tvHandle.setOnClickListener {
                showHandlerPop(index)
            }
            // The two feedback buttons differ only in the type they pass, 1 or 2.
            tvFeedbackFromUser.setOnClickListener {
                feedbackComplainsUser(index, 1)
            }
            tvFeedbackToUser.setOnClickListener {
                feedbackComplainsUser(index, 2)
            }
        }
    }
}
