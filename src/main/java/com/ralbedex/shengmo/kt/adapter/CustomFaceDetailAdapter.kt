/*
 * Binds each CustomFaceDetailItem to one row, loading its emoticon_pic through ImageLoader, with
 * positions mapping directly to list indices. A tap anywhere on the row reports that index to the
 * optional OnSimpleItemListener.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CustomFaceDetailItem
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 描述: 表情详情适配器
 **/
class CustomFaceDetailAdapter(
    val context: Context,
    val faceList: List<CustomFaceDetailItem>
) : RecyclerView.Adapter<CustomFaceDetailAdapter.CustomFaceMenuHolder>() {

    /**
     * The click handler reads this field when a row is tapped, not when the row is bound. Setting
     * it after the list is already shown still takes effect.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CustomFaceMenuHolder {
        return CustomFaceMenuHolder(
            LayoutInflater.from(context).inflate(
                R.layout.app_item_custom_face_detail,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CustomFaceMenuHolder?, position: Int) {
        // A null holder is skipped instead of bound.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return faceList.size
    }

    inner class CustomFaceMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder on first use, then reused across rebinds.
         */
        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }

        fun display(index: Int) {
            val detailItem = faceList[index]
            ImageLoader.loadImage(context, detailItem.emoticon_pic, ivIcon)

            // The handler is replaced on every bind, so a recycled row reports the index of the
            // item it now shows. That index is fixed at bind time.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
