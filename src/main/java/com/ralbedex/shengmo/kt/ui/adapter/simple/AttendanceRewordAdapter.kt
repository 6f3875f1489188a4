/*
 * Shows up to four daily gift rewards in a RecyclerView, each row with its number, name,
 * description and image. The holder binds a row's data, gives rows whose position is below
 * signTime one background colour and the rest another, and opens a DailyGiftDetailPop for the
 * tapped gift.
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

class AttendanceRewordAdapter(val context: Context, val giftList: List<DailyGiftItem>, val signTime: Int) :
  RecyclerView.Adapter<AttendanceRewordAdapter.AttendanceHolder>() {
  override fun onBindViewHolder(holder: AttendanceHolder, position: Int) {
    holder.display(position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceHolder {
    val inflate = LayoutInflater.from(context).inflate(R.layout.app_item_attendance_reword, parent, false)
    return AttendanceHolder(inflate)
  }

  override fun getItemCount(): Int {
    // Caps the row count at four, so a list of 2 shows 2 rows and a list of 9 shows 4.
    return Math.min(giftList.size, 4)
  }

  inner class AttendanceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up once per holder on first use and reused on every later bind.
     */
    val tvIndex: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_index) }
    val tvInfo: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_info) }
    val tvName: TextView by lazy { itemView.findViewById<TextView>(R.id.tv_item_name) }
    val ivReword: ImageView by lazy { itemView.findViewById<ImageView>(R.id.iv_item_reword) }
    val flContent by lazy { itemView.findViewById<View>(R.id.fl_content) }

    fun display(index: Int) {
      val bean = giftList[index]
      tvIndex.text = bean.giftNo.toString()
      tvName.text = bean.giftName
      tvInfo.text = bean.giftStr
      ImageLoader.loadImage(context, ivReword, bean.giftImage)
      // With signTime 2, positions 0 and 1 get the first colour and positions 2 and 3 get the
      // second.
      if (index < signTime) {
        flContent.setBackgroundColor(Color.parseColor("#6666ccff"))
      } else {
        flContent.setBackgroundColor(Color.parseColor("#99f5f5f5"))
      }
      // The listener is set again on each bind, so a recycled row always opens the gift it
      // currently shows.
      itemView.setOnClickListener { DailyGiftDetailPop(context, bean.giftNo.toString()).showPopupWindow() }
    }
  }
}
