/*
 * Lists POI search results as rows with a title and one line of address text. The address line
 * joins the province, the city and the snippet, and the city is left out when it repeats the
 * province. A tap on a row passes its position to simpleItemListener, and the caller looks the
 * item up by that index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.amap.api.services.core.PoiItem

class MapAddressAdapter(context: Context, addressList: List<PoiItem>): SimpleRecyclerAdapter<PoiItem>(context, addressList) {

    /**
     * The holder reads items from this property, which holds the same list passed to the base
     * class, so positions match the adapter's rows.
     */
    private val addressList = addressList

    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }

    override fun createItemHolder(itemView: View): SimpleHolder = MapAddressHolder(itemView)

    override fun itemView(): Int = R.layout.app_item_map_address

    inner class MapAddressHolder(itemView: View): SimpleHolder(itemView) {

        private val tvTitle by lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        private val tvInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }

        override fun display(index: Int) {
            // The parts are joined with no separator: a province and city both "Beijing" with
            // snippet "Chaoyang Rd" shows as "BeijingChaoyang Rd".
            val addressItem = addressList[index]
            tvTitle.text = addressItem.title
            // Skip the city when it equals the province (municipalities)
            tvInfo.text = if (addressItem.provinceName == addressItem.cityName) {
                "${addressItem.provinceName}${addressItem.snippet}"
            } else {
                "${addressItem.provinceName}${addressItem.cityName}${addressItem.snippet}"
            }

            // The whole row is clickable, and the position captured at bind time is the one
            // reported.
            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }
        }
    }

}
