/*
 * Shows a list of safe-card goods as RecyclerView rows and keeps exactly one row marked as chosen.
 * onCreateViewHolder inflates each row, and onBindViewHolder passes the position to the holder's
 * display, which fills the texts, hides empty optional prices and highlights the row equal to
 * chooseIndex. A click on another row moves chooseIndex, rebinds the old and new rows, and reports
 * the new index to the listener.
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

/**
 * 功能说明：安全卡商品的适配器
 */
class SafeCardGoodsAdapter(val context: Context, private val goodsList: List<GoodsBean.DataBean>) : RecyclerView.Adapter<SafeCardGoodsAdapter.DynamicToppingHolder>() {
    /**
     * Called only when the chosen row actually changes, never on a tap of the already chosen row.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    /**
     * Position of the chosen row, read on every bind; 0 makes the first item chosen at start.
     * Changing it elsewhere needs a notify call for rows to redraw.
     */
    var chooseIndex = 0
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): DynamicToppingHolder {
        // Passing parent with false takes the parent's layout params without attaching, since
        // RecyclerView adds the view itself.
        return DynamicToppingHolder(LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_topping, parent, false))
    }

    override fun onBindViewHolder(holder: DynamicToppingHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    inner class DynamicToppingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and then reused whenever the holder is rebound.
         */
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvDisCount: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_discount) }
        val tvPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_price) }
        val tvAveragePrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_average_price) }
        val tvOriginalPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_original_price) }
        val ivRocket: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_dynamic_push_rocket) }
        val viewBg: View by lazy { itemView.findViewById<View>(R.id.view_item_bg) }
        fun display(index: Int) {
            ivRocket.setImageResource(R.drawable.ic_safe_card_small)
            val bean = goodsList[index]
            tvName.text = bean.bag_name
            tvPrice.text = bean.bag_total_desc
            // Both visibility branches are set because holders are recycled: a row reused from one
            // that showed a price must hide it when this bean's text is empty.
            if (bean.bag_average_desc.isNotEmpty()) {
                tvAveragePrice.text = bean.bag_average_desc
                tvAveragePrice.visibility = View.VISIBLE
            } else {
                tvAveragePrice.visibility = View.GONE
            }
            if (bean.bag_original_desc.isNotEmpty()) {
                tvOriginalPrice.visibility = View.VISIBLE
                tvOriginalPrice.text = bean.bag_original_desc
            } else {
                tvOriginalPrice.visibility = View.GONE
            }
            if (bean.bag_discount_desc.isNotEmpty()) {
                tvDisCount.visibility = View.VISIBLE
                tvDisCount.text = bean.bag_discount_desc
            } else {
                tvDisCount.visibility = View.GONE
            }
            ivRocket.apply {
                if (chooseIndex == index) {

                    visibility = View.VISIBLE
                    viewBg.setBackgroundResource(R.drawable.bg_dynamic_push_item_choose)
                } else {
                    visibility = View.GONE
                    viewBg.setBackgroundResource(R.drawable.bg_dynamic_push_item_normal)
                }
            }
            // The lambda captures this bind's index. Example: chooseIndex 0, tap row 2 gives
            // beforeIndex 0, chooseIndex 2, rows 2 and 0 rebind, listener receives 2.
            itemView.setOnClickListener {
                if (chooseIndex != index) {
                    val beforeIndex = chooseIndex
                    chooseIndex = index
                    notifyItemChanged(chooseIndex)
                    notifyItemChanged(beforeIndex)
                    onSimpleItemListener?.onItemListener(chooseIndex)
                }
            }
        }
    }
}
