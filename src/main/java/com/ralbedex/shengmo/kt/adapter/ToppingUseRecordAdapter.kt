/*
 * Shows topping-card usage records in a RecyclerView, one row per record, each inflated from a
 * fixed layout. Each holder fills its row in display, which picks either a cover image or a text
 * preview and forwards taps to an optional listener with the row's index. The row count is simply
 * the size of the record list.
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
import com.ralbedex.shengmo.bean.UseToppingRecordBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class ToppingUseRecordAdapter(val context: Context, val recordList: List<UseToppingRecordBean.DataBean.ListBean>) : RecyclerView.Adapter<ToppingUseRecordAdapter.ToppingUseHolder>() {

    /**
     * Null means row taps do nothing; the field can also be set through the setter below.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ToppingUseHolder {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_topping_use, parent, false)
        return ToppingUseHolder(inflate)
    }

    override fun onBindViewHolder(holder: ToppingUseHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return recordList.size
    }

    inner class ToppingUseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder on first use, then reused on every rebind.
         */
        val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvItemTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        val tvItemContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        val ivItemCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_cover) }

        fun display(index: Int) {
            val bean = recordList[index]
            tvItemName.text = "使用了${bean.num}张置顶卡"
            tvItemTime.text = bean.addtime
            val coverUrl = bean.coverUrl
            // Text shows only when both coverUrl and pic are empty; INVISIBLE keeps the hidden
            // view's space in the layout.
            if (coverUrl.isEmpty() && bean.pic.isEmpty()) {
                ivItemCover.visibility = View.INVISIBLE
                tvItemContent.visibility = View.VISIBLE
                tvItemContent.text = bean.content
            } else {
                ivItemCover.visibility = View.VISIBLE
                tvItemContent.visibility = View.INVISIBLE
                // When both are set, coverUrl wins over pic.
                if (bean.coverUrl.isNotEmpty()) {
                    ImageLoader.loadImage(context, bean.coverUrl, ivItemCover)
                } else if (bean.pic.isNotEmpty()) {
                    ImageLoader.loadImage(context, bean.pic, ivItemCover)
                }
            }

            // The listener is replaced on each bind, so a tap reports the index from the latest
            // bind.
            itemView.setOnClickListener {
                onSimpleItemListener?.onItemListener(index)
            }
        }
    }
}
