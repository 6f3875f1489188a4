/*
 * Shows collected faces behind one extra leading "add" cell, so position 0 is the add button and
 * position n shows faceList[n - 1]. An empty list still yields one item, the add cell. Each bind
 * sets the image and both tap handlers for its branch. Recycled holders can move between the add
 * cell and face cells, so nothing from a previous bind remains. Taps go to OnCollectFaceListener:
 * face taps report the shifted list index and the row view, and add taps call doFaceAdd.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.CollectFaceData
import com.bumptech.glide.Glide

/**
 * 自定义表情 收藏的adapter
 */
class CustomFaceCollectAdapter(val context: Context, val faceList: ArrayList<CollectFaceData>) : RecyclerView.Adapter<CustomFaceCollectAdapter.FaceCollectHolder>() {
    /**
     * While this is null, taps on faces and on the add cell are ignored.
     */
    @JvmField var onCollectFaceListener: OnCollectFaceListener ? = null
    fun setOnCollectFaceListener(onCollectFaceListener: OnCollectFaceListener ?) {
        this.onCollectFaceListener = onCollectFaceListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): FaceCollectHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.app_item_collect_face, parent, false)
        return FaceCollectHolder(view)
    }

    override fun onBindViewHolder(holder: FaceCollectHolder?, index: Int) {
        holder?.display(index)
    }

    // The first item is the "add" button
    override fun getItemCount(): Int = faceList.size + 1

    inner class FaceCollectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivFace: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }

        /**
         * For example, index 3 shows faceList[2], and taps report 2 to the listener.
         */
        fun display(index: Int) {
            if (index != 0) {
                // asBitmap makes Glide decode a still image, so even an animated gif_pic is shown
                // as a single frame here.
                Glide.with(context).asBitmap().load(faceList[index - 1].gif_pic).into(ivFace)
                ivFace.setOnClickListener { onCollectFaceListener?.doFaceClick(index - 1, itemView) }
                // A long press triggers the same callback as a tap; returning true consumes the
                // event so no tap follows it.
                ivFace.setOnLongClickListener {
                    onCollectFaceListener?.doFaceClick(index - 1, itemView)
                    true
                }
            } else {
                ivFace.setImageResource(R.drawable.ic_add_collect_face)
                ivFace.setOnClickListener { onCollectFaceListener?.doFaceAdd() }
                // Clears any long-press handler left from a face binding, since this holder may
                // have been recycled from a face position.
                ivFace.setOnLongClickListener(null)
            }
        }
    }

    /**
     * doFaceClick receives the index already shifted into faceList, not the adapter position,
     * along with the tapped row's view.
     */
    interface OnCollectFaceListener {
        fun doFaceClick(index: Int, itemView: View)
        fun doFaceAdd()
    }
}
