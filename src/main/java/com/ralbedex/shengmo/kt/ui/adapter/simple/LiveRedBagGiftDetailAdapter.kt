/*
 * Binds each gift entry to a row that shows its name with count, its price and its image, and
 * colours the name by price tier. Tapping a row opens a detail popup for that gift's id. Each
 * holder looks up its views lazily, once. Each `display` call then rebinds them from the adapter's
 * `dataList` at the given index.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.LiveRedBagGiftItemGoods
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.timlive.kt.ui.view.CommonGiftDetailPop
import com.opensource.svgaplayer.SVGAImageView

class LiveRedBagGiftDetailAdapter(context: Context, dataList: List<LiveRedBagGiftItemGoods>)
    : SimpleRecyclerAdapter<LiveRedBagGiftItemGoods>(context, dataList){

    override fun itemView(): Int {
        return R.layout.app_item_chip_box_gift
    }

    override fun createItemHolder(itemView: View): SimpleHolder {
        return ChipBoxGiftHolder(itemView)
    }

    /**
     * 封装所有的View
     */
    inner class ChipBoxGiftHolder(itemView: View) : SimpleHolder(itemView) {

        /**
         * Lazy lookups run on first access only and stay cached for the holder's lifetime, so
         * recycled rows skip repeated `findViewById` calls.
         */
        val ivPic by lazy { itemView.findViewById<ImageView>(R.id.iv_pic) }
        val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        val tvPrice by lazy { itemView.findViewById<TextView>(R.id.tv_beans) }
        val mSVGAImage by lazy { itemView.findViewById<SVGAImageView>(R.id.svga_view) }
        val llBeans by lazy { itemView.findViewById<TextView>(R.id.tv_beans) }

        override fun display(index: Int) {
            val giftDetail = dataList[index]
            // A gift named "Rose" with count 3 shows as "Rosex3".
            tvName.text = "${giftDetail.gift_name}x${giftDetail.gift_num}"
            tvPrice.text = giftDetail.gift_beans.toString()
            ivPic.loadUrlPic(giftDetail.gift_image)
            // The listener is replaced on every bind, so a recycled row opens the popup for the
            // gift it currently shows, not an earlier one.
            itemView.setOnClickListener {
                CommonGiftDetailPop(context, giftDetail.gift_id).showPopupWindow()
            }
            // Name colour follows the gift's price level; non-numeric prices leave it unchanged
            giftDetail.gift_beans.toIntOrNull()?.let { giftBeans ->
                when (giftBeans) {
                    in 0..35 -> {
                        tvName.setTextColor(context.resources.getColor(R.color.white))
                    }
                    in 36..179 -> {
                        tvName.setTextColor(context.resources.getColor(R.color.gift_level_two))
                    }
                    in 180..799 -> {
                        tvName.setTextColor(context.resources.getColor(R.color.gift_level_three))
                    }
                    in 800..Int.MAX_VALUE -> {
                        tvName.setTextColor(context.resources.getColor(R.color.gift_level_four))
                    }
                    else -> {
                        tvName.setTextColor(context.resources.getColor(R.color.white))
                    }
                }
            }
        }

    }
}
