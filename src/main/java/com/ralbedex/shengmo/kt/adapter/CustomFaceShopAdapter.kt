/*
 * Shows face-shop entries as RecyclerView rows, each with an icon, a name, a description and a
 * state label. Every bind reads faceList at the given position and restyles the label from the
 * entry's is_used flag. Whether id was passed also picks the label text for entries already in
 * use. Taps on the label and on the whole row go to an optional OnFaceListener, which gets the row
 * position and, for the label, its current text.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CustomFaceShopData
import com.ralbedex.shengmo.utils.ImageLoader

class CustomFaceShopAdapter(val context: Context, val faceList: ArrayList<CustomFaceShopData>, val id: String = "") : RecyclerView.Adapter<CustomFaceShopAdapter.CustomFaceShopHolder>() {
    /**
     * Set it before or after binding; while it is null, both click handlers do nothing.
     */
    @JvmField var onFaceListener: OnFaceListener? = null
    fun setOnFaceListener(onFaceListener: OnFaceListener?) {
        this.onFaceListener = onFaceListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CustomFaceShopAdapter.CustomFaceShopHolder {
        return CustomFaceShopHolder(LayoutInflater.from(context).inflate(R.layout.app_item_custom_face_shop, parent, false))
    }

    override fun onBindViewHolder(holder: CustomFaceShopAdapter.CustomFaceShopHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return faceList.size
    }

    inner class CustomFaceShopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on its first display, and reused when the holder
         * is recycled.
         */
        private val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_face) }
        private val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_face_name) }
        private val tvDesc: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_face_desc) }
        private val tvState: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_face_state) }

        fun display(position: Int) {
            val customFaceShopData = faceList[position]
            ImageLoader.loadImage(context, customFaceShopData.type_pic, ivIcon)
            tvName.text = customFaceShopData.type_name
            tvDesc.text = customFaceShopData.type_desc
            // Any is_used value other than "1" or "0" leaves the label's background, colour and
            // text as the last row bound to this holder set them.
            when (customFaceShopData.is_used) {
                "1" -> {
                    tvState.setBackgroundResource(R.drawable.bg_round_face_used)
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.normalGray))
                    // With the default empty id an in-use entry shows one fixed label, with a
                    // non-empty id the other.
                    tvState.text = if (id.isEmpty()) "已使用" else "移除"
                }
                "0" -> {
                    tvState.setBackgroundResource(R.drawable.bg_round_face_use)
                    tvState.setTextColor(ContextCompat.getColor(context, R.color.white))
                    tvState.text = customFaceShopData.button_text
                }
            }
            // The listener gets the label text as shown at tap time, so it can tell which action
            // was offered; the position is the one captured at bind time.
            tvState.setOnClickListener {
                onFaceListener?.doFaceUse(position, tvState.text.toString())
            }
            itemView.setOnClickListener {
                onFaceListener?.doFaceClick(position)
            }
        }
    }

    interface OnFaceListener {
        fun doFaceUse(index: Int, content: String)

        fun doFaceClick(index: Int)
    }
}
