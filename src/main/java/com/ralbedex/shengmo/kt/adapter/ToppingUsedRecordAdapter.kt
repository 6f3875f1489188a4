/*
 * Binds a list of topping-use records to rows that all come from one item layout. onBindViewHolder
 * passes the position to the holder's display method. That method fills the name, time and avatar,
 * then shows either a cover image or the text content. A tap on the avatar opens the user info
 * screen for the record's fuid. A tap on the row passes the row index to the optional listener.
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
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.UsedToppingRecordBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

/*
 *   置顶的使用记录
 */
class ToppingUsedRecordAdapter(val context: Context, val recordList: List<UsedToppingRecordBean.DataBean.ListBean>) : RecyclerView.Adapter<ToppingUsedRecordAdapter.ToppingUseHolder>() {

    /**
     * The listener is read when a row is tapped, not when it is bound, so a listener set after
     * binding still works; when it is null, row taps do nothing.
     */
    @JvmField var onSimpleItemListener: OnSimpleItemListener? = null
    fun setOnSimpleItemListener(onSimpleItemListener: OnSimpleItemListener?) {
        this.onSimpleItemListener = onSimpleItemListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ToppingUseHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_dynamic_topping_used, parent, false)
        return ToppingUseHolder(inflate)
    }

    override fun onBindViewHolder(holder: ToppingUseHolder?, position: Int) {
        if (holder == null) return
        holder.display(position)
    }

    override fun getItemCount() = recordList.size

    inner class ToppingUseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder, on first use, and then reused every time the
         * holder is rebound.
         */
        val tvItemName by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val tvItemTime by lazy { itemView.findViewById<TextView>(R.id.tv_item_time) }
        val tvItemInfo by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        val tvItemContent by lazy { itemView.findViewById<TextView>(R.id.tv_item_content) }
        val ivItemCover by lazy { itemView.findViewById<ImageView>(R.id.iv_item_cover) }
        val ivItemIcon by lazy { itemView.findViewById<ImageView>(R.id.civ_item_icon) }

        fun display(index: Int) {
            val bean = recordList[index]
            tvItemName.text = bean.nickname
            tvItemTime.text = bean.addtime
            tvItemInfo.text = "置顶了你的动态"
            ImageLoader.loadImage(context, bean.head_pic, ivItemIcon)
            // The text is shown only when both fields are empty; for example, an empty coverUrl
            // with a non-empty pic goes to the image branch and loads pic. INVISIBLE keeps the
            // hidden view's space in the layout.
            if (bean.coverUrl.isEmpty() && bean.pic.isEmpty()) {
                // 封面和图片为空,只显示文字
                ivItemCover.visibility = View.INVISIBLE
                tvItemContent.visibility = View.VISIBLE
                tvItemContent.text = bean.content
            } else {
                ivItemCover.visibility = View.VISIBLE
                tvItemContent.visibility = View.INVISIBLE
                // The else branch ensures that one field is non-empty, so coverUrl wins whenever
                // both are set.
                when {
                    bean.coverUrl.isNotEmpty() -> // 视频的封面不为空
                        ImageLoader.loadImage(context, bean.coverUrl, ivItemCover)
                    bean.pic.isNotEmpty() -> ImageLoader.loadImage(context, bean.pic, ivItemCover)
                }

            }
            // Both listeners are set again on every bind, so a recycled holder uses the current
            // record's fuid and index.
            ivItemIcon.setOnClickListener { UserInfoActivity.start(context, bean.fuid) }
            itemView.setOnClickListener { onSimpleItemListener?.onItemListener(index) }
        }
    }
}
