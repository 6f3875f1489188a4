/*
 * Shows a list of gift entries in a RecyclerView, with each row drawing a grayscale icon, the
 * gift's name and its bean value. RecyclerView creates rows through onCreateViewHolder and then
 * fills them through onBindViewHolder, which hands the position to the holder's display. The
 * holder reads the gift from the adapter's giftList and reports row clicks to the optional
 * simpleItemListener.
 */
package com.ralbedex.shengmo.kt.ui.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.bean.UserGiftWallBean
import com.ralbedex.shengmo.utils.ImageLoader
import com.ralbedex.shengmo.utils.OnSimpleItemListener

class UnCollectedGiftWallAdapter(val context: Context, var giftList: List<UserGiftWallBean.DataBean.GiftArrBean>) : RecyclerView.Adapter<UnCollectedGiftWallAdapter.CollectedGiftWallHolder>() {

    /**
     * While this is null, row clicks are ignored, because display calls it through a safe call.
     */
    @JvmField var simpleItemListener: OnSimpleItemListener? = null
    fun setSimpleItemListener(simpleItemListener: OnSimpleItemListener?) {
        this.simpleItemListener = simpleItemListener
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): CollectedGiftWallHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.item_recycler_gift_arr, parent, false)
        return CollectedGiftWallHolder(view)
    }

    override fun onBindViewHolder(holder: CollectedGiftWallHolder?, position: Int) {
        // A null holder is skipped without binding.
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return giftList.size
    }

    inner class CollectedGiftWallHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val tvItemName: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_name)
        }
        val tvItemNum: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_num)
        }
        val tvItemValue: TextView by lazy {
            itemView.findViewById<TextView>(R.id.tv_item_gift_arr_value)
        }
        val ivItemIcon: ImageView by lazy {
            itemView.findViewById<ImageView>(R.id.iv_item_gift_arr_icon)
        }

        val viewItemBg: View by lazy {
            itemView.findViewById<View>(R.id.view_item_gift_arr)
        }
        /**
         * This is read when the holder is built, before any bind changes the background, so
         * recycled rows can get the layout's own background back.
         */
        private val defaultItemBg = viewItemBg.background
        fun display(index: Int)
        {
            // The index must be within giftList, or the lookup throws.
            val bean = giftList[index]
            ImageLoader.loadImage(context,bean.gift_img,ivItemIcon)
            tvItemName.text = bean.gift_name
            // A gift_beans of 50 shows as "50魔豆".
            tvItemValue.text = "${bean.gift_beans}魔豆"
            val  matrix =  ColorMatrix()
            //饱和度：设置为0，变成黑白照片
            matrix.setSaturation(0F)
            val colorFilter =  ColorMatrixColorFilter(matrix)
            // The grayscale filter goes on every icon, whatever the gift's type.
            ivItemIcon.colorFilter = colorFilter
            // Only gifts whose type is not "0" get the present background; type "0" gets the
            // layout's original background back.
            if (bean.type != "0")
            {
                viewItemBg.setBackgroundResource(R.drawable.ic_item_person_present_bg)
            }
            else
            {
                viewItemBg.setBackgroundDrawable(defaultItemBg)
            }
            // The listener is set again on each bind, so it reports the position this row was last
            // bound to.
            itemView.setOnClickListener { simpleItemListener?.onItemListener(index) }


        }

    }
}
