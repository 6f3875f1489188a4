/*
 * Shows a list of face items in a RecyclerView, one row per entry in faceList. Each row is
 * inflated from a layout, and its holder loads the item's picture through ImageLoader and shows
 * its name. Tapping a row passes that row's position to whatever OnSimpleItemListener is set at
 * tap time.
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
import com.ralbedex.shengmo.kt.bean.CustomFaceItem
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CustomFaceAdapter(val context: Context, val faceList: List<CustomFaceItem>) : RecyclerView.Adapter<CustomFaceAdapter.CustomFaceMenuHolder>() {
    /**
     * Exposed to Java as a plain field alongside the setter; while it is null, taps on rows do
     * nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CustomFaceMenuHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.app_item_custom_face, parent, false)
        return CustomFaceMenuHolder(view)
    }

    /**
     * The holder parameter is nullable in this signature, so a null holder simply skips binding.
     */
    override fun onBindViewHolder(holder: CustomFaceMenuHolder?, index: Int) {
        holder?.display(index)
    }

    override fun getItemCount(): Int = faceList.size


    inner class CustomFaceMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder on first use, so later rebinds of a recycled holder reuse the
         * same view reference.
         */
        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }

        fun display(index: Int) {
            val item = faceList[index]
            ImageLoader.loadImage(context, item.emoticon_pic, ivIcon)
            tvName.text = item.emoticon_name
            // The listener is read when the tap happens, so one set after binding still receives
            // taps; the index is the position captured at bind time.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
