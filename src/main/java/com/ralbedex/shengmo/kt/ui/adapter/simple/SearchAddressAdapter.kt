/*
 * Lists address search results. Each row shows the item's name as a title with a joined location
 * line beneath it, and a tap reports that row's position to the listener.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.SearchAddressItem
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class SearchAddressAdapter(context: Context, dataList: List<SearchAddressItem>) : SimpleRecyclerAdapter<SearchAddressItem>(context, dataList) {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }


    override fun itemView(): Int {
        return R.layout.app_item_map_address
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return SearchAddressViewHolder(itemView)
    }

    inner class SearchAddressViewHolder(itemView: View) : SimpleHolder(itemView) {

        private val tvTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        private val tvInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }

        override fun display(index: Int) {
            val item = this@SearchAddressAdapter.dataList[index]

            // The city is only shown when it differs from the province
            val builder = StringBuilder()
            // Despite its name, this value holds the city when the two names differ, and in that
            // case the province is already in the builder. For example, province P and city C give
            // P, C, then adname and address, while equal names give P only once.
            val pname=if (item.pname == item.cityname){
                item.pname
            }else{
                builder.append(item.pname)
                item.cityname
            }

            // The parts are appended with no separator between them.
            this.tvInfo.text = builder.append(pname).append(item.adname).append(item.address).toString()
            this.tvTitle.text = item.name

            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }

        }


    }

}
