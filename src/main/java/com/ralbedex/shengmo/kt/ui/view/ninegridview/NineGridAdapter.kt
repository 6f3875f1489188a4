/*
 * Shows a list of image strings as RecyclerView cells, loading each with Glide into an inflated
 * item layout and showing an error drawable if loading fails. Each bound holder forwards a tap to
 * onSimpleItemListener with its position. It forwards a long press to onSimpleItemLongListener
 * only when SpKey.isAdmin() is true at bind time. The listener fields are read when the event
 * fires, so they can be assigned after the cells are bound.
 */
package com.ralbedex.shengmo.kt.ui.view.ninegridview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide

class NineGridAdapter : RecyclerView.Adapter<NineGridAdapter.NineGridHolder> {

    val context: Context
    /**
     * Read by getItemCount and display; assigning a new list does not notify the RecyclerView by
     * itself.
     */
    var imagelist = listOf<String>()
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    @JvmField var onSimpleItemLongListener: OnSimpleItemListener? = null
    fun setOnSimpleItemLongListener(onSimpleItemLongListener: OnSimpleItemListener?) {
        this.onSimpleItemLongListener = onSimpleItemLongListener
    }

    constructor(context: Context, imagelist: List<String>) : super() {
        this.context = context
        this.imagelist = imagelist
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NineGridHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_nine_grid,parent,false)
        return NineGridHolder(view)
    }

    override fun onBindViewHolder(holder: NineGridHolder, position: Int) {
        holder.display(position)
    }

    override fun getItemCount(): Int {
        return imagelist.size
    }

    inner class NineGridHolder : RecyclerView.ViewHolder {

        private val ivItem: ImageView

        constructor(itemView: View) : super(itemView) {
            this.ivItem = itemView.findViewById(R.id.iv_item_nine_grid)
        }

        /**
         * index is captured by both lambdas below, so a tap reports the position this holder was
         * last bound to.
         */
        fun display(index: Int) {
            Glide.with(context)
                    .load(imagelist[index])
                    .error(R.drawable.rc_image_error)
                    .into(ivItem)

            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }

            // Long press is only offered to admins
            if (SpKey.isAdmin()) {
                itemView.setOnLongClickListener {
                    onSimpleItemLongListener?.onItemListener(index)
                    // Returning true consumes the long press, so no tap is delivered for the same
                    // gesture.
                    true
                }
            }

        }

    }

}
