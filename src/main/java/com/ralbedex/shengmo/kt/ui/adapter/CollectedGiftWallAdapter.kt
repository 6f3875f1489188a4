/*
 * Binds a list of gift entries to RecyclerView rows, one row per entry. onCreateViewHolder
 * inflates the row layout, and the inner CollectedGiftWallHolder looks up its views lazily.
 * onBindViewHolder passes the position to display, which reads giftList at that index and sets the
 * icon, name, count, value, background and an optional avatar. Because holders are recycled,
 * display sets each view state it changes in both branches. Row clicks go to simpleItemListener
 * with the bound index.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.activity.user.UserInfoActivity
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.kt.util.showToast
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class CollectedGiftWallAdapter(
        val context: Context,
        var giftList: List<UserGiftWallBean.DataBean.GiftArrBean>
):RecyclerView.Adapter<CollectedGiftWallAdapter.CollectedGiftWallHolder>(){

    /**
     * May stay null, in which case row clicks do nothing.
     */
    @JvmField var simpleItemListener:OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CollectedGiftWallHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycler_gift_arr,parent,false)
        return CollectedGiftWallHolder(view)
    }

    override fun onBindViewHolder(holder: CollectedGiftWallHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    inner class CollectedGiftWallHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val tvItemName:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_name)
        }
        val tvItemNum:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_num)
        }
        val tvItemValue:TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_value)
        }
        val ivItemIcon:ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_gift_arr_icon)
        }
        val viewItemBg:View by lazy {
            itemView.findViewById<View>(R.id.view_item_gift_arr)
        }
        /**
         * Read at construction, which forces the lazy view lookup. This keeps the layout's own
         * background before any bind replaces it, so it can be restored for type "0" rows.
         */
        private val defaultItemBg: Drawable? = viewItemBg.background
        val viewItemPeople:View by lazy {
            itemView.findViewById<View>(R.id.view_item_people)
        }
        val ivItemPeople:ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_people)
        }
        fun display(index:Int){
            val bean = giftList[index]
            ImageLoader.loadImage(context,bean.gift_img,ivItemIcon)
            tvItemName.text = bean.gift_name
            val num = "x" + bean.num
            // The span starts after the "x", so only the count digits get 12dp text. For num "15"
            // the text is "x15" and the span covers indices 1 to 3.
            val span = AbsoluteSizeSpan(12, true)
            SpannableStringBuilder(num).apply {
                setSpan(span, 1, bean.num.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tvItemNum.text = this
            }
            tvItemValue.text = "${bean.gift_sum} 银魔豆"
            if(bean.type != "0"){
                viewItemBg.setBackgroundResource(R.drawable.ic_item_person_present_bg)
            }else{
                viewItemBg.background = defaultItemBg
            }
            // The listener captures the index from this bind, and each rebind replaces it.
            itemView.setOnClickListener {
                simpleItemListener?.onItemListener(index)
            }
            if (!bean.head_pic.isNullOrEmpty()){
                viewItemPeople.visibility = View.VISIBLE
                ivItemPeople.visibility = View.VISIBLE
                ImageLoader.loadImage(context,ivItemPeople,bean.head_pic)
                ivItemPeople.setOnClickListener {
                    // An avatar with an empty uid opens no profile and shows a toast instead.
                    if (bean.uid.isEmpty()){
                        showToast("该礼物被神秘人冠名")
                        return@setOnClickListener
                    }
                    UserInfoActivity.start(context,bean.uid)
                }
            }else{
                // INVISIBLE keeps the avatar's space in the layout, so rows without an avatar keep
                // the same layout as rows with one.
                ivItemPeople.visibility = View.INVISIBLE
                viewItemPeople.visibility = View.INVISIBLE
            }
        }
    }
}
