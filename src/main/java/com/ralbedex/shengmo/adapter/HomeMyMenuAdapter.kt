/*
 * Binds a fixed list of menu beans to RecyclerView rows, each showing an icon, a name and an
 * optional "new" badge. Each bound holder's display reads its bean by position and wires a row
 * click that passes the index to the listener.
 */
package com.ralbedex.shengmo.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.HomeMyMenuBean
import com.ralbedex.shengmo.kt.util.SpKey
import com.ralbedex.shengmo.kt.util.setTextSizeWithDp
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class HomeMyMenuAdapter(val context: Context, val menuList: List<HomeMyMenuBean>) : RecyclerView.Adapter<HomeMyMenuAdapter.HomeMyMenuHolder>() {
    /**
     * Read only when a row is clicked, so it can be set after rows are bound; while null, clicks
     * are ignored.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): HomeMyMenuAdapter.HomeMyMenuHolder {
        return HomeMyMenuHolder(LayoutInflater.from(context)
                .inflate(R.layout.app_item_home_menu, parent, false))
    }

    override fun onBindViewHolder(holder: HomeMyMenuAdapter.HomeMyMenuHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    inner class HomeMyMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs once per holder on first access and is then reused when the holder is
         * rebound.
         */
        val ivIcon: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_icon) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val ivNew: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_new) }
        fun display(index: Int) {
            val bean = menuList[index]
            ivIcon.setImageResource(bean.menuIcon)
            tvName.text = bean.menuName
            showWith(ivNew, bean.isNew)
            // The index is captured at bind time; each rebind replaces the click listener with one
            // for the new position.
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
            // When SpKey.isOutSide() is true, names shrink to 12dp and take two lines.
            if (SpKey.isOutSide()) {
                setTextSizeWithDp(tvName, 12f)
                tvName.setLines(2)
            }

        }
    }
}
