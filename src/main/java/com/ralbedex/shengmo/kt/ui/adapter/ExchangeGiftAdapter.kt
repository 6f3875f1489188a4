/*
 * Displays a list of gift entries in a RecyclerView, one row per element of giftList. Each row
 * shows the gift's image, name, bean price and count. Rows are filled from giftList by position at
 * bind time, and a tap passes that position to the optional itemListener.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.SynthesisGiftBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

import java.util.ArrayList

class ExchangeGiftAdapter(val context: Context, val giftList: ArrayList<SynthesisGiftBean.DataBean.ListBean>):RecyclerView.Adapter<ExchangeGiftAdapter.SynthesisHolder>() {



    /**
     * When this is null, tapping a row does nothing.
     */
    @JvmField var itemListener: OnSimpleItemListener? = null
    fun setItemListener(itemListener: OnSimpleItemListener?) {
        this.itemListener = itemListener
    }

    /**
     * Passing parent with attachToRoot false gives the row its layout params but leaves attaching
     * it to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): SynthesisHolder  = SynthesisHolder(LayoutInflater.from(context).inflate(R.layout.app_item_exchange_gift, parent, false))

    override fun onBindViewHolder(holder: SynthesisHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int  = giftList.size


    inner class SynthesisHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivItemIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_item_gift_synthesis_icon)
        private val tvItemName: TextView = itemView.findViewById<TextView>(R.id.tv_item_gift_synthesis_name)
        private val tvItemPrice: TextView = itemView.findViewById<TextView>(R.id.tv_item_gift_synthesis_bean)
        private val tvItemNum: TextView = itemView.findViewById<TextView>(R.id.tv_item_gift_synthesis_num)


        fun display(index: Int) {
            // giftList is read directly at bind time, so the adapter must be notified after the
            // list changes.
            val bean = giftList.get(index)

            ImageLoader.loadImageWithoutHolder(context, bean.gift_image, ivItemIcon)

            tvItemName.setText(bean.gift_name)
            tvItemPrice.setText("${bean.gift_beans} 魔豆")
            tvItemNum.setText(bean.num.toString())

            // The listener is read when the row is tapped, so calling setItemListener later still
            // applies to rows already shown.
            itemView.setOnClickListener{ itemListener?.onItemListener(index) }
        }
    }
}
