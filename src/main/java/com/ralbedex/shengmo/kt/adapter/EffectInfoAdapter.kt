/*
 * Shows a list of CarListModel.DataBean entries as app_item_effect_info rows, each with a cover
 * image, a name and jg text. onCreateViewHolder inflates a row, onBindViewHolder passes the
 * position to the holder's display, and display reads list at that position and ties the row click
 * to the shared onSimpleItemListener.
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
import com.ralbedex.shengmo.bean.CarListModel
import com.ralbedex.shengmo.utils.OnSimpleItemListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class EffectInfoAdapter(val context: Context, val list: List<CarListModel.DataBean>)
    : RecyclerView.Adapter<EffectInfoAdapter.CarInfoViewHolder>() {

    /**
     * Every holder reads this when its row is tapped, so it can be set after rows are bound. While
     * it is null, taps do nothing.
     */
    @JvmField var onSimpleItemListener:OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    inner class CarInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, on first use in display, and then reused when the holder is
         * bound again.
         */
        private val ivImg: ImageView by lazy {
            itemView!!.findViewById<ImageView>(R.id.iv_img)
        }
        private val tvName: TextView by lazy {
            itemView!!.findViewById<TextView>(R.id.tv_name)
        }
        private val tvPrice: TextView by lazy {
            itemView!!.findViewById<TextView>(R.id.tv_price)
        }

        fun display(position: Int){
            val dataBean = list[position]
            // The cover skips both memory and disk caching, so every bind loads it again. A failed
            // load shows default_error.
            Glide.with(context)
                    .load(dataBean.cover)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(RequestOptions().error(R.mipmap.default_error))
                    .into(ivImg)
            tvName.text = dataBean.name
            tvPrice.text = dataBean.jg
            // The listener gets the position passed to this bind.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CarInfoViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_effect_info,parent,false)
        return CarInfoViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CarInfoViewHolder?, position: Int) {
        holder?.display(position)

    }
}
