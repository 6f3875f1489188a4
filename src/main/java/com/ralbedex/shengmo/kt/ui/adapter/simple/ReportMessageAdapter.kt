/*
 * Binds report-message rows in a recycler list: the reported user's avatar and name, optional
 * report text and image, the time added, and a nested horizontal list of reporting users. The
 * adapter supplies the row layout and creates a ReportMessageHolder for each row. The holder's
 * display(index) reads dataList[index] and fills the views. Tapping a row opens the user's info,
 * previews the image, or passes the row index to the examine listener. Name taps do nothing until
 * a listener is set.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.kt.adapter.ReportUserAdapter
import com.ralbedex.shengmo.kt.bean.ReportMsgListItem
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showWith
import com.lzy.ninegrid.preview.ImagePreviewActivity

class ReportMessageAdapter(context: Context, dataList: List<ReportMsgListItem>)
    : SimpleRecyclerAdapter<ReportMsgListItem>(context, dataList) {

    /**
     * Null by default, so name taps are ignored through the safe call until a listener is assigned
     * here or through the setter.
     */
    @JvmField var onMessageReportExamineListener: OnMessageReportExamineListener? = null
    fun setOnMessageReportExamineListener(onMessageReportExamineListener: OnMessageReportExamineListener?) {
        this.onMessageReportExamineListener = onMessageReportExamineListener
    }

    override fun itemView() = R.layout.app_item_report_message

    override fun createItemHolder(itemView: View)
            : SimpleRecyclerAdapter.SimpleHolder {
        return ReportMessageHolder(itemView)
    }

    inner class ReportMessageHolder(itemView: View)
        : SimpleRecyclerAdapter.SimpleHolder(itemView) {

        /**
         * Each view is looked up on first access and then cached for the life of the holder, so
         * later binds of a recycled holder skip findViewById.
         */
        val ivIcon: ImageView by lazy {
            itemView.findViewById< ImageView>(R.id.civ_item_icon) }
        val tvName: TextView by lazy { itemView.findViewById< TextView>(R.id.tv_item_name) }
        val ivContent: ImageView by lazy {
            itemView.findViewById< ImageView>(R.id.iv_item_content) }
        val tvContent: TextView by lazy {
            itemView.findViewById< TextView>(R.id.tv_item_content) }
        private val llReport: View by lazy { itemView.findViewById< View>(R.id.ll_report) }
        private val rvReport: RecyclerView by lazy {
            itemView.findViewById< RecyclerView>(R.id.rv_report) }
        val tvAddTime: TextView by lazy { itemView.findViewById< TextView>(R.id.tv_add_time) }

        override fun display(index: Int) {
            val item = dataList[index]
            ivIcon.loadUrlPic(item.other_head_pic)
            tvName.text = item.othername
            // The text and image views are hidden when their strings are empty; for example, a
            // report of "" hides tvContent.
            tvContent.showWith(item.report.length > 0)
            tvContent.text = item.report

            ivContent.showWith(item.images.length > 0)
            ivContent.loadUrlPic(item.images)

            tvAddTime.text = item.addtime

            // The container is hidden when there are no reporting users. Otherwise a new
            // ReportUserAdapter and horizontal layout manager are attached on every bind.
            llReport.showWith(!item.report_user_data.isEmpty())
            if(!item.report_user_data.isEmpty()){
                val adapter = ReportUserAdapter(
                    this@ReportMessageAdapter.context, item.report_user_data
                )
                rvReport.adapter = adapter
                rvReport.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Listeners are replaced on every bind and capture this row's item, so a recycled
            // holder acts on the data it currently shows.
            ivIcon.setOnClickListener {
                UserInfoActivity.start(
                    this@ReportMessageAdapter.context,
                    item.otheruid
                )
            }
            ivContent.setOnClickListener {
                ImagePreviewActivity.previewImage(
                    this@ReportMessageAdapter.context, item.images
                )
            }
            tvName.setTextColor(ContextCompat.getColor(this@ReportMessageAdapter.context, R.color.purple_main))
            tvName.setOnClickListener {
                // Passes the index given to display, which is a position in dataList.
                onMessageReportExamineListener?.doMessageExamine(index)
            }
        }
    }

    /**
     * Callback for name taps in a row.
     */
    interface OnMessageReportExamineListener {
        fun doMessageExamine(index: Int)
    }
}
