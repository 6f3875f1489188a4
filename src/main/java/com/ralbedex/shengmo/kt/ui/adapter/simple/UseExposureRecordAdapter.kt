/*
 * Lists exposure-use records, previewing each record's linked dynamic by an image or its text,
 * with name and time. Tapping a row opens that dynamic's detail screen. The holder binds the
 * record at the given index of dataList, and the adapter provides the layout and holder.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.newui.NewDynamicDetailActivity
import com.ralbedex.shengmo.kt.bean.UseExposureRecordData
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * 使用曝光记录adapter
 */
class UseExposureRecordAdapter(context: Context, dataList: MutableList<UseExposureRecordData>) : SimpleRecyclerAdapter<UseExposureRecordData>(context, dataList) {

    inner class UseExposureRecordHolder(itemView: View) : SimpleHolder(itemView){
        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        private val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        private val tvDynamic by lazy { itemView.findViewById<TextView>(R.id.tv_dynamic) }
        private val ivDynamic by lazy { itemView.findViewById<ImageView>(R.id.iv_dynamic) }

        override fun display(index: Int) {
            val data = dataList[index]
            // The preview prefers coverUrl, then pic, then the text content. For example, a record
            // with both a coverUrl and a pic shows only the cover. Every branch sets the
            // visibility of both views because holders are reused, so a previous row's state must
            // not carry over.
            when {
                data.coverUrl.isNotEmpty() -> {
                    ImageLoader.loadImage(context, data.coverUrl, ivDynamic)
                    ivDynamic.visibility = View.VISIBLE
                    tvDynamic.visibility = View.GONE
                }
                data.pic.isNotEmpty() -> {
                    ImageLoader.loadImage(context, data.pic, ivDynamic)
                    ivDynamic.visibility = View.VISIBLE
                    tvDynamic.visibility = View.GONE
                }
                else -> {
                    tvDynamic.text = data.content
                    ivDynamic.visibility = View.GONE
                    tvDynamic.visibility = View.VISIBLE
                }
            }

            tvName.text = data.text
            tvTime.text = data.addtime
            // The info line is hidden on every bind, whatever the record holds.
            tvInfo.visibility = View.GONE

            // The listener captures this bind's record. Rebinding replaces it, so a reused row
            // opens the dynamic it currently shows.
            itemView.setOnClickListener {
                //跳转到动态内容界面
                NewDynamicDetailActivity.start(context, data.did)
            }
        }
    }

    override fun createItemHolder(itemView: View): SimpleHolder = UseExposureRecordHolder(itemView)

    override fun itemView() = R.layout.app_item_use_exposure_record

}
