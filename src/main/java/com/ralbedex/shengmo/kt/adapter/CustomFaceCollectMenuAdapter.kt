/*
 * Shows a list of collected faces after a fixed add entry. Position 0 opens CollectFaceActivity,
 * and each later position p shows faceList[p - 1]. Taps and long presses on a face report that
 * shifted index to the two optional listeners, which are read only when an event fires.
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
import com.ralbedex.shengmo.kt.ui.activity.normallist.CollectFaceActivity
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class CustomFaceCollectMenuAdapter(
    val context: Context,
    val faceList: ArrayList<CollectFaceData>
) : RecyclerView.Adapter<CustomFaceCollectMenuAdapter.FaceCollectHolder>() {

    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onFaceLongClickListener: OnFaceClickListener? = null
    fun setOnFaceLongClickListener(onFaceLongClickListener: OnFaceClickListener?) {
        this.onFaceLongClickListener = onFaceLongClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): FaceCollectHolder {
        return FaceCollectHolder(
            LayoutInflater.from(context).inflate(
                R.layout.app_item_collect_face_menu,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FaceCollectHolder?, position: Int) {
        holder?.display(position)
    }

    //第一项为添加入口
    override fun getItemCount(): Int {
        // Adds one row for the add entry, so an empty faceList still gives a count of 1 and the
        // add entry always shows.
        return faceList.size + 1
    }

    inner class FaceCollectHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivFace: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }

        fun display(index: Int) {
            if (index != 0) {
                // Position 3 maps to faceList[2]. asBitmap makes Glide decode gif_pic as a single
                // still image rather than an animation.
                Glide.with(context).asBitmap().load(faceList[index - 1].gif_pic).into(ivFace)

                ivFace.setOnClickListener {
                    onSimpleItemListener?.onItemListener(index - 1)
                }

                // Returning true consumes the long press, so the click listener does not also fire
                // for the same touch.
                ivFace.setOnLongClickListener {
                    onFaceLongClickListener?.doFaceClick(index - 1, itemView)
                    true
                }
            } else {
                ivFace.setImageResource(R.drawable.ic_add_collect_face)
                ivFace.setOnClickListener {
                    CollectFaceActivity.start(context)
                }
                // Holders are recycled, so the add entry clears any long-press handler left over
                // from a face it showed before.
                ivFace.setOnLongClickListener(null)

            }
        }
    }

    /**
     * Receives the index in faceList (already shifted past the add entry) and the row view that
     * was long-pressed.
     */
    interface OnFaceClickListener {
        fun doFaceClick(index: Int, itemView: View)
    }
}
