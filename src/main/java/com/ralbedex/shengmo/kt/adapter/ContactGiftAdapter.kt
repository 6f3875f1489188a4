/*
 * Shows gift entries in a RecyclerView, one row each with an image, a name and a bean count. The
 * adapter inflates the rows, and the inner holder reads the gift at the bound position from the
 * shared list and sets a click that reports that position to the optional listener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.ContactConfigBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ContactGiftAdapter(val context: Context,
                         val giftList: List<ContactConfigBean.DataBean.MkGiftBean>)
    : RecyclerView.Adapter<ContactGiftAdapter.ContactGiftHolder>() {
    /**
     * When null, row clicks do nothing.
     */
    var itemClickListener: OnSimpleItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ContactGiftHolder {
        // Passing false lets RecyclerView attach the row itself while parent still supplies layout
        // params.
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.app_item_contact_gift, parent, false)
        return ContactGiftHolder(itemView)
    }

    override fun onBindViewHolder(holder: ContactGiftHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    inner class ContactGiftHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and reused on later rebinds.
         */
        val ivGift: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_gift_icon) }
        val tvGift: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_gift_name) }
        val tvBeans: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_gift_beans) }

        fun display(index: Int) {
            val bean = giftList[index]
            ImageLoader.loadImage(context, bean.gift_image, ivGift)
            tvGift.text = bean.gift_name
            // A gift_beans of 20 shows "20魔豆".
            tvBeans.text = "${bean.gift_beans}魔豆"

            // The click is set again on every bind, so a reused holder reports its current index.
            itemView.setOnClickListener { itemClickListener?.onItemListener(index) }
        }
    }
}
