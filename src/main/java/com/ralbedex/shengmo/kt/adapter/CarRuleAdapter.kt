/*
 * Lists one effect's purchasable products through SimpleRecyclerAdapter and keeps a single-choice
 * index that the host learns of through the listener callback. A null product list is turned into
 * an empty one, so the adapter then shows no rows instead of failing.
 */
package com.ralbedex.shengmo.kt.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.CarInfoModel
import com.ralbedex.shengmo.kt.ui.adapter.simple.SimpleRecyclerAdapter
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/**
 * An effect's products to buy (how long, how many beans); the first starts chosen, and a tap
 * chooses another and tells the listener.
 */
class CarRuleAdapter(context: Context, dataList: List<CarInfoModel.DataBean.ProductBean>?) :
    SimpleRecyclerAdapter<CarInfoModel.DataBean.ProductBean>(context, dataList.orEmpty()) {

    private var onSimpleItemListener: OnSimpleItemListener? = null
    /**
     * Index of the chosen product in dataList. It starts at 0, so the first row is marked before
     * any tap, and nothing here resets it when the list changes.
     */
    private var chosen = 0

    fun setOnSimpleItemListener(listener: OnSimpleItemListener?) {
        onSimpleItemListener = listener
    }

    override fun itemView(): Int = R.layout.app_item_car_rule

    override fun createItemHolder(itemView: View): SimpleHolder = RuleHolder(itemView)

    inner class RuleHolder(itemView: View) : SimpleHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_name)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_price)

        override fun display(index: Int) {
            val bean = dataList[index]
            tvName.text = bean.name
            tvPrice.text = bean.wallet + "魔豆"
            // The choice is drawn only through the view's selected state, so the item layout must
            // react to that state for it to show.
            itemView.isSelected = index == chosen
            itemView.setOnClickListener {
                chosen = adapterPosition
                // The whole list is rebound so that the old row loses its selected state as the
                // new one gains it; for example, tapping row 2 while row 0 is chosen redraws both,
                // and the listener then gets 2.
                notifyDataSetChanged()
                onSimpleItemListener?.onItemListener(chosen)
            }
        }
    }
}
