/*
 * Binds threshold-refund review records into a RecyclerView and lets a reviewer approve or reject
 * each one. The holder fills in both users, a state label, the background, the remark, the times
 * and an optional image grid, and wires taps to the user pages, an image preview and the handle
 * menu. The menu choice becomes state "1" or "2" for examineThresholdRefund. On success the
 * adapter rewrites that item's lock_status in dataList and calls notifyItemChanged, so display
 * runs again for the row and shows the new label and colour.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.adapter.UserInfoAdminMaskRecyclerAdapter
import com.ralbedex.shengmo.kt.bean.ExamineThresholdRefundItem
import com.ralbedex.shengmo.kt.bean.NormalMenuItem
import com.ralbedex.shengmo.kt.ui.view.NormalMenuPopup
import com.ralbedex.shengmo.kt.util.showSexColor
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.net.HttpCodeMsgListener
import com.ralbedex.shengmo.net.HttpHelper
import com.ralbedex.shengmo.net.HttpHelper2
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.ImagePreviewActivity

/**
 * 门槛退款审核列表适配器
 */
class ExamineThresholdRefundAdapter(context: Context, dataList: List<ExamineThresholdRefundItem>) :
    SimpleRecyclerAdapter<ExamineThresholdRefundItem>(context, dataList) {

    /**
     * Every row uses UserComplaintsHolder, bound to the layout returned by itemView().
     */
    override fun createItemHolder(itemView: View): SimpleHolder {
        return UserComplaintsHolder(itemView)
    }

    override fun itemView(): Int {
        return R.layout.app_item_examine_threshold_refund
    }

    inner class UserComplaintsHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Views are found lazily, once per holder, and reused each time the recycled holder is
         * bound again.
         */
        private val tvFromUser by lazy { itemView.findViewById<TextView>(R.id.tv_from_user) }
        private val tvToUser by lazy { itemView.findViewById<TextView>(R.id.tv_to_user) }
        private val tvState by lazy { itemView.findViewById<TextView>(R.id.tv_state) }
        private val tvContent by lazy { itemView.findViewById<TextView>(R.id.tv_content) }
        private val tvHandle by lazy { itemView.findViewById<TextView>(R.id.tv_handle_complaints) }
        private val tvAddTime by lazy { itemView.findViewById<TextView>(R.id.tv_add_time) }
        private val tvHandleTime by lazy { itemView.findViewById<TextView>(R.id.tv_handle_time) }
        private val rvPic by lazy { itemView.findViewById<RecyclerView>(R.id.rv_pic) }

        @SuppressLint("SetTextI18n")
        override fun display(index: Int) {
            val item = dataList[index]
            tvFromUser.text = item.nickname
            tvToUser.text = item.fnickname
            tvFromUser.showSexColor(item.sex)
            tvToUser.showSexColor(item.fsex)

            // Codes outside "1" to "5" show an empty label rather than failing.
            tvState.text = when (item.lock_status) {
                /* 处理状态 1-主播未到账 2-主播已到账 3-已退款 4-未处理 5-拒绝退款 */
                "1" -> "主播未到账"
                "2" -> "主播已到账"
                "3" -> "已退款"
                "4" -> "未处理"
                "5" -> "拒绝退款"
                else -> ""
            }

            // Only pending rows ("4") are white; every other code, unknown ones included, is grey,
            // so handled records stand apart from open ones.
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context, if (item.lock_status == "4") R.color.white else R.color.line_gray2
                )
            )

            tvContent.text = item.remark
            tvAddTime.text = "投诉：${item.addtime}"
            tvHandleTime.text = "处理：${item.updatetime}"

            // The grid is hidden when there are no images, and an adapter is built only in the
            // non-empty case.
            rvPic.showWith(item.images.isNotEmpty())
            if (item.images.isNotEmpty()) {
                val adapter = UserInfoAdminMaskRecyclerAdapter(item.images, context, 0)
                rvPic.adapter = adapter
                // Six columns, so for example eight images fill one full row and two cells of a
                // second.
                rvPic.layoutManager = GridLayoutManager(context, 6)
                adapter.setOnItemClickLitener(object : UserInfoAdminMaskRecyclerAdapter.OnItemClickLitener {
                    override fun onItemClick(view: View?, position: Int) {
                        // The preview list is rebuilt on each tap from the item's URLs, with the
                        // same URL as thumbnail and large image.
                        val imageList = arrayListOf<ImageInfo>()
                        for (i in item.images.indices) {
                            ImageInfo().apply {
                                thumbnailUrl = item.images[i]
                                bigImageUrl = item.images[i]
                            }.let { imageList.add(it) }
                        }
                        Intent(context, ImagePreviewActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                // The whole list goes in with the tapped position, so the preview
                                // opens on the tapped image and can page to the others.
                                putSerializable("IMAGE_INFO", imageList)
                                putInt("CURRENT_ITEM", position)
                            })
                        }.let { context.startActivity(it) }
                    }
                })
            }

            tvFromUser.setOnClickListener { UserInfoActivity.start(context, item.uid) }
            tvToUser.setOnClickListener { UserInfoActivity.start(context, item.fuid) }
            // The bound index is passed on and later used to find the record in dataList.
            tvHandle.setOnClickListener { showHandlerPop(index) }
        }
    }

    /**
     * 展示处理弹窗
     */
    fun showHandlerPop(index: Int) {
        // The middle entry is only whitespace, so choosing it matches neither branch below and the
        // popup just closes.
        val normalItemList = ArrayList<NormalMenuItem>().apply {
            add(NormalMenuItem(0, "通过"))
            add(NormalMenuItem(0, "    "))
            add(NormalMenuItem(0, "拒绝"))
        }

        val menuPop = NormalMenuPopup(context, normalItemList).apply {
            showPopupWindow()
            setOnSimpleItemListener(object : OnSimpleItemListener {
                override fun onItemListener(position: Int) {
                    dismiss()
                    when {
                        // Choices are matched by their text, not by position: "通过" sends "1" and
                        // "拒绝" sends "2".
                        normalItemList[position].content.contains("通过") -> handlerComplains(index, "1")
                        normalItemList[position].content.contains("拒绝") -> handlerComplains(index, "2")
                    }
                }
            })
        }
    }

    fun feedbackComplainsUser(index: Int, type: Int) {

    }

    /**
     * 处理投诉
     */
    fun handlerComplains(index: Int, state: String) {
        // The state sent here is the request value ("1" approve, "2" reject), not a lock_status
        // code.
        HttpHelper2.examineThresholdRefund(dataList[index].id, state, object : HttpCallback {
            override fun doSucCallback(code: Int, msg: String, response: String) {
                msg.showToast()
                /* 处理状态 1-主播未到账 2-主播已到账 3-已退款 4-未处理 5-拒绝退款 */
                dataList[index].lock_status = if (state == "1") "3" else "5"
                notifyItemChanged(index)
            }

            // On failure only the message is shown; lock_status and the row stay as they were.
            override fun doFailCallback(code: Int, msg: String, response: String) {
                msg.showToast()
            }
        })
    }

    /**
     * 对用户投诉、反馈进行处理
     */
    fun doFeedback(index: Int, type: Int, content: String) {
        // Sends the record id, the type as a string and the text; on either outcome only a
        // non-null message is shown and dataList is not changed.
        HttpHelper.getInstance().feedbackComplaintsUser(dataList[index].id, type.toString(), content,
            object : HttpCodeMsgListener {
                override fun onSuccess(data: String?, msg: String?) {
                    msg?.showToast()
                }

                override fun onFail(code: Int, msg: String?) {
                    msg?.showToast()
                }
            })
    }

}
