/*
 * Shows a list of goods bags in a RecyclerView and lets the user pick one of them.
 * onCreateViewHolder inflates each row, and the holder's display fills it in. display hides empty
 * price texts and highlights the row whose position equals chooseIndex. A click on another row
 * moves chooseIndex, redraws the old and new rows, and passes the new position to
 * onSimpleItemListener.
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
import com.ralbedex.shengmo.bean.GoodsBean
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class DynamicToppingAdapter(val context: Context, private val goodsList: List<GoodsBean.DataBean>) :
    RecyclerView.Adapter<DynamicToppingAdapter.DynamicToppingHolder>() {
    /**
     * This is the selected position. It starts at 0, so the first row is drawn as chosen before
     * any click. Setting it from outside does not redraw any rows.
     */
    var chooseIndex = 0
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): DynamicToppingHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_topping, parent, false)
        return DynamicToppingHolder(view)
    }

    override fun onBindViewHolder(holder: DynamicToppingHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    inner class DynamicToppingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, on first access, and then kept for every later bind of this
         * recycled holder.
         */
        val tvName: TextView by lazy { itemView.findViewById(R.id.tv_item_name) as TextView }
        val tvDisCount: TextView by lazy { itemView.findViewById(R.id.tv_item_discount) as TextView }
        val tvPrice: TextView by lazy { itemView.findViewById(R.id.tv_item_price) as TextView }
        val tvAveragePrice: TextView by lazy { itemView.findViewById(R.id.tv_item_average_price) as TextView }
        val tvOriginalPrice: TextView by lazy { itemView.findViewById(R.id.tv_item_original_price) as TextView }
        val ivRocket: ImageView by lazy { itemView.findViewById(R.id.iv_item_dynamic_push_rocket) as ImageView }
        val viewBg: View by lazy { itemView.findViewById(R.id.view_item_bg) as View }

        fun display(index: Int) {
            val goodsDataBean = goodsList.get(index)
            tvName.text = goodsDataBean.bag_name
            tvPrice.text = goodsDataBean.bag_total_desc
            // Every branch sets visibility, so a recycled row never keeps the state from its
            // earlier item. GONE also removes the view's space.
            if (goodsDataBean.bag_average_desc.isNotEmpty()) {
                tvAveragePrice.text = goodsDataBean.bag_average_desc
                tvAveragePrice.visibility = View.VISIBLE
            } else {
                tvAveragePrice.visibility = View.GONE
            }

            if (goodsDataBean.bag_original_desc.isNotEmpty()) {
                tvOriginalPrice.visibility = View.VISIBLE
                tvOriginalPrice.text = goodsDataBean.bag_original_desc
            } else {
                tvOriginalPrice.visibility = View.GONE
            }

            if (goodsDataBean.bag_discount_desc.isNotEmpty()) {
                tvDisCount.visibility = View.VISIBLE
                tvDisCount.text = goodsDataBean.bag_discount_desc
            } else {
                tvDisCount.visibility = View.GONE
            }

            if (chooseIndex == index) {
                ivRocket.visibility = View.VISIBLE
                viewBg.setBackgroundResource(R.drawable.bg_dynamic_push_item_choose)
            } else {
                ivRocket.visibility = View.GONE
                viewBg.setBackgroundResource(R.drawable.bg_dynamic_push_item_normal)
            }

            // The listener is replaced on each bind and captures the position it was bound with.
            itemView.setOnClickListener {
                if (chooseIndex != index) {
                    val oldIndex = chooseIndex
                    chooseIndex = index
                    // Both rows are notified so that the rocket and background move. For example,
                    // going from 0 to 2 rebinds rows 2 and 0. A click on the row that is already
                    // chosen does nothing.
                    notifyItemChanged(chooseIndex)
                    notifyItemChanged(oldIndex)
                    onSimpleItemListener?.onItemListener(chooseIndex)
                }

            }
        }

    }
}
