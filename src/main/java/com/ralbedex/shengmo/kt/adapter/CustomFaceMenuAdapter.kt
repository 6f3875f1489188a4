/*
 * Shows face categories as a single-choice list. currentChooseIndex holds the chosen position,
 * with -1 meaning none. The click handlers update it, and display reads it to paint the chosen row
 * white and every other row in the panel colour. A tap always reaches the optional listener, even
 * when the row was already chosen.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CustomFaceData
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * 描述: 表情列表适配器
 **/
class CustomFaceMenuAdapter(
    val context: Context,
    val faceList: List<CustomFaceData>
) : RecyclerView.Adapter<CustomFaceMenuAdapter.CustomFaceMenuHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * Any value of 0 or more is a position in faceList.
     */
    var currentChooseIndex = -1

    //取消选择表情
    fun unChooseFace() {
        // Keeps the old index before clearing it, so only that row is redrawn. With nothing
        // chosen, no redraw is requested.
        val lastIndex = currentChooseIndex
        currentChooseIndex = -1
        if (lastIndex >= 0) {
            notifyItemChanged(lastIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CustomFaceMenuHolder {
        return CustomFaceMenuHolder(
            LayoutInflater.from(context).inflate(
                R.layout.app_item_face_menu,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CustomFaceMenuHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return faceList.size
    }

    inner class CustomFaceMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }

        fun display(index: Int) {
            val menuItem = faceList[index]
            ImageLoader.loadImage(context, menuItem.type_pic, ivIcon)

            //处理点击事件
            itemView.setOnClickListener {
                // Tapping the already-chosen row skips the redraw. For example, if row 2 is chosen
                // and row 5 is tapped, currentChooseIndex becomes 5 and rows 5 and 2 rebind to
                // swap their backgrounds.
                if (currentChooseIndex != index) {
                    val lastIndex = currentChooseIndex
                    currentChooseIndex = index
                    notifyItemChanged(currentChooseIndex)
                    if (lastIndex >= 0) {
                        notifyItemChanged(lastIndex)
                    }
                }
                onSimpleItemListener?.onItemListener(index)
            }
            // Both branches set the background because a recycled holder keeps whatever colour it
            // had before.
            if (currentChooseIndex == index) {
                itemView.setBackgroundResource(R.color.white)
            } else {
                itemView.setBackgroundResource(R.color.bottom_panel_color)
            }
        }
    }
}
