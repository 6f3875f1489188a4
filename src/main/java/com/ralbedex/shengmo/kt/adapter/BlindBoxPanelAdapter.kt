/*
 * Binds a possibly null list of blind-box beans into rows built from the gift item layout that
 * GiftPanelAdapter also uses. The host registers its listener through setBlindBoxListener. Each
 * bound row reports its current adapter position on click, and the host indexes back into its own
 * boxList with it.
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
import com.ralbedex.shengmo.bean.NormalGiftBean
import com.ralbedex.shengmo.utils.ImageLoader

/** The gift panel's blind boxes: picture, name, price; a tap goes to OnBlindBoxListener. */
class BlindBoxPanelAdapter(val context: Context, val boxList: List<NormalGiftBean.DataBean.BlindBoxBean>?) :
    RecyclerView.Adapter<BlindBoxPanelAdapter.BlindBoxHolder>() {

    interface OnBlindBoxListener {
        fun doBlindBoxClick(position: Int)
    }

    /**
     * Stays null until setBlindBoxListener runs, and while it is null, taps on rows do nothing.
     */
    private var listener: OnBlindBoxListener? = null

    fun setBlindBoxListener(listener: OnBlindBoxListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlindBoxHolder =
        BlindBoxHolder(LayoutInflater.from(context).inflate(R.layout.app_item_contact_gift, parent, false))

    override fun onBindViewHolder(holder: BlindBoxHolder, position: Int) {
        // getItemCount reports 0 when boxList is null, so a bind only happens with a non-null list
        // and the !! here cannot fail.
        val bean = boxList!![position]
        ImageLoader.loadImage(context, bean.blindbox_image, holder.ivBox)
        holder.tvName.text = bean.blindbox_name
        // The price goes through the money_gift_beans format string instead of being shown raw.
        holder.tvBeans.text = context.getString(R.string.money_gift_beans, bean.beans)
        // adapterPosition is read when the tap happens rather than captured at bind time, so it
        // follows later moves; it is RecyclerView.NO_POSITION (-1) for a row being removed.
        holder.itemView.setOnClickListener { listener?.doBlindBoxClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = boxList?.size ?: 0

    class BlindBoxHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivBox: ImageView = itemView.findViewById(R.id.iv_item_gift_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_item_gift_name)
        val tvBeans: TextView = itemView.findViewById(R.id.tv_item_gift_beans)
    }
}
