/*
 * Binds each opening record's content and addtime strings into the name and time views of a shared
 * detail row layout, with no selection or click handling.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.AvatarFrameRecordItem

/**
 * @Description 开通记录数据
 **/
class AvatarFrameRecordAdapter(context: Context, dataList: MutableList<AvatarFrameRecordItem>)
    : SimpleRecyclerAdapter<AvatarFrameRecordItem>(context,dataList){

    override fun itemView(): Int {
        return R.layout.app_item_normal_detailed
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return RecordHolder(itemView)
    }

    inner class RecordHolder(itemView: View) : SimpleRecyclerAdapter.SimpleHolder(itemView) {

        /**
         * The views are looked up lazily, once per holder, and reused each time the holder is
         * rebound to another position.
         */
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }

        override fun display(index: Int) {
            // The item is read from dataList at the bound position on every bind.
            val itemData = dataList[index]

            tvName.text = itemData.content
            tvTime.text = itemData.addtime
        }
    }
}
