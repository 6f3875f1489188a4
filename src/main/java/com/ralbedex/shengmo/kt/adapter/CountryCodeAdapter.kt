/*
 * Shows country entries in a RecyclerView, one row each with the country name and mobile prefix,
 * and reports row taps by position to an optional listener. The inner holder reads the adapter's
 * shared list and listener, and the listener is looked up at tap time, so one set after binding
 * still takes effect.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CountryCodeBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CountryCodeAdapter(val context: Context, val codeList: List<CountryCodeBean.DataBean>) :
        RecyclerView.Adapter<CountryCodeAdapter.CountryCodeHolder>() {

    /**
     * When null, taps are ignored.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CountryCodeHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // supplies layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_country_code, parent, false)
        return CountryCodeHolder(view)
    }

    override fun onBindViewHolder(holder: CountryCodeHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return codeList.size
    }

    inner class CountryCodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder, on first display, then reused across rebinds.
         */
        private val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        private val tvItemCode by lazy { itemView.findViewById<TextView>(R.id.tv_item_code) }

        fun display(index: Int) {
            val bean = codeList[index]
            tvItemName.text = bean.c_country
            tvItemCode.text = bean.mobile_prefix

            // Each bind replaces the previous listener, which reports the index given at bind
            // time.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
