/*
 * Shows daily sign-in reward gifts in a RecyclerView, one row per gift, with each row's background
 * marking whether the sign-in count has reached that gift. Tapping a row opens a detail popup for
 * that gift. getItemCount and the holder's display share one rule: when the list has more than
 * four entries, row position maps to list index position + 4; otherwise it maps directly. signTime
 * is compared against that list index, never against the row position.
 */
package com.ralbedex.shengmo.kt.ui.adapter.simple

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.bean.DailyGiftItem
import com.ralbedex.shengmo.kt.ui.view.DailyGiftDetailPop
import com.ralbedex.shengmo.utils.ImageLoader

/**
 * Entries whose list index is below signTime get the signed tint. For example, a signTime of 3
 * tints indices 0 to 2.
 */
class AttendanceRewordAdapter2(val context: Context, val giftList: List<DailyGiftItem>, val signTime:Int) : RecyclerView.Adapter<AttendanceRewordAdapter2.AttendanceHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceHolder {
        return AttendanceHolder(LayoutInflater.from(context).inflate(R.layout.app_item_attendance_reword, parent, false))
    }

    override fun onBindViewHolder(holder: AttendanceHolder, position: Int) {
        holder.display(position)
    }

    // With more than four gifts, the first four are skipped
    override fun getItemCount(): Int {
        if (giftList.size > 4) {
            // For example, 7 gifts give 3 rows, showing list indices 4, 5 and 6.
            return giftList.size - 4
        }
        return giftList.size
    }

    inner class AttendanceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * These views are looked up once per holder on first access, then reused on every rebind.
         */
        val tvIndex: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_index) }
        val tvInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
        val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
        val ivReword: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_reword) }
        val flContent by lazy { itemView.findViewById<View>(R.id.fl_content) }

        fun display(index: Int) {
            if (giftList.size>4){
                // This stays in bounds because getItemCount returned size - 4.
                val data = giftList[index + 4]
                tvIndex.setText(data.sign_num.toString())
                tvName.setText(data.giftName)
                tvInfo.setText(data.giftStr)
                ImageLoader.loadImage(context, ivReword, data.giftImage)
                // With 7 gifts and a signTime of 5, only row 0 (index 4) gets the signed tint.
                if (index + 4 < signTime) {
                    flContent.setBackgroundColor(Color.parseColor("#6666ccff"))
                } else {
                    // This unsigned tint differs from the one used when there are four or fewer
                    // gifts.
                    flContent.setBackgroundColor(Color.parseColor("#99f5f5f5"))
                }
                // The listener is replaced on each bind, so a recycled row opens the popup for its
                // current gift.
                itemView.setOnClickListener{
                    DailyGiftDetailPop(context,data.giftNo.toString()).showPopupWindow()
                }
            }else{
                val data = giftList[index]
                tvIndex.setText(data.sign_num.toString())
                tvName.setText(data.giftName)
                tvInfo.setText(data.giftStr)
                ImageLoader.loadImage(context, ivReword, data.giftImage)
                if (index < signTime) {
                    flContent.setBackgroundColor(Color.parseColor("#6666ccff"))
                } else {
                    flContent.setBackgroundColor(Color.parseColor("#66f9f9f9"))
                }
                itemView.setOnClickListener{
                    DailyGiftDetailPop(context,data.giftNo.toString()).showPopupWindow()
                }
            }

        }
    }
}
