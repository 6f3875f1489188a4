/*
 * Shows a list of school entries in a RecyclerView, one row per entry. onBindViewHolder passes the
 * position to the holder, which reads that entry from schoolList, fills the row and makes a tap
 * report the position to the optional listener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.SchoolDataBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ChooseSchoolAdapter(val context: Context, val schoolList: List<SchoolDataBean.DataBean.SchoolListBean>)
    : RecyclerView.Adapter<ChooseSchoolAdapter.CountryCodeHolder>() {
    /**
     * Read when a row is tapped, not when it is bound, so setting it later still takes effect;
     * null makes taps do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CountryCodeHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_country_code, parent, false)
        return CountryCodeHolder(view)
    }

    override fun onBindViewHolder(holder: CountryCodeHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return schoolList.size
    }


    inner class CountryCodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder on first use, then reused on every rebind.
         */
        private val tvItemName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvItemCode: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_code) }

        fun display(index: Int) {
            val bean = schoolList[index]

            tvItemName.text = bean.name
            // Cleared on each bind, so a recycled row keeps no earlier text.
            tvItemCode.text = ""

            // The lambda captures the index from the most recent bind, and a tap reports that
            // index.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }

}
