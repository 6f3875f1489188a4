/*
 * Shows a list of integer result codes as icon cards and animates a highlight that steps around
 * the cards in a fixed ring order. startLottery runs a Timer that sets chooseIndex on a background
 * thread every 100 ms and posts notifyDataSetChanged to the UI thread, which rebinds every card.
 * display then dims each card except the one at chooseIndex. Tapping any card also moves the
 * highlight one step, using the shared time counter. chooseIndex and the ring order in lotteryList
 * are the state that links the timer, the click handler and the binding.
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
import com.ralbedex.shengmo.kt.util.showLog
import com.aliyun.svideo.common.utils.ThreadUtils

import java.util.Timer
import java.util.TimerTask

class LucyCardResultAdapter2(val context: Context, private val resultList: List<Int>) :
        RecyclerView.Adapter<LucyCardResultAdapter2.LotteryResultHolder>() {

    // Item positions in the order the highlight moves through them
    var lotteryList = arrayListOf(0, 1, 2, 3, 7, 11, 10, 9, 8, 4)
    /**
     * Position of the highlighted card; -1 matches no position, so every visible card starts
     * dimmed.
     */
    var chooseIndex = -1


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LotteryResultHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.app_item_lottery_draw_result, parent, false)
        return LotteryResultHolder(view)
    }

    override fun onBindViewHolder(holder: LotteryResultHolder?, position: Int) {
        holder?.display(position)

    }

    override fun getItemCount(): Int {
        return resultList.size
    }

    /**
     * Step counter for clicks; it keeps growing across clicks, and the modulo in the click handler
     * wraps it onto the ring.
     */
    var time = 0
    /**
     * The parameter shadows the time property, so the timer counts its own ticks in tempTime. The
     * first tick fires at once, then one every 100 ms; with time = 12 the highlight visits 0, 1,
     * 2, 3, 7, 11, 10, 9, 8, 4, 0, 1 and stops on 1. With time of zero or less, one tick still
     * runs before the cancel.
     */
    fun startLottery(time: Int) {
        var tempTime = 0
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {

                chooseIndex = lotteryList[tempTime % lotteryList.size]
                // The timer thread must not touch views, so the refresh is posted to the UI
                // thread.
                ThreadUtils.runOnUiThread {
                    notifyDataSetChanged()
                }
                tempTime++
                if (tempTime >= time) {
                    this.cancel()
                    timer.cancel()
                }
            }

        }, 0, 100)
    }


    inner class LotteryResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val ivItemIcon: ImageView = itemView.findViewById(R.id.iv_item_lottery_draw_icon)
        private val tvItemName: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_name)
        private val tvItemBean: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_bean)
        private val tvItemCount: TextView = itemView.findViewById(R.id.tv_item_lottery_draw_count)


        fun display(index: Int) {

            val intValue = resultList[index]

            when (intValue) {
                1 -> ivItemIcon.setImageResource(R.mipmap.presentnew10)
                2 -> ivItemIcon.setImageResource(R.mipmap.presentnew11)
                3 -> ivItemIcon.setImageResource(R.mipmap.presentnew12)
                4 -> ivItemIcon.setImageResource(R.mipmap.presentnew13)
                5 -> ivItemIcon.setImageResource(R.mipmap.presentnew16)
                6 -> ivItemIcon.setImageResource(R.drawable.ic_live_level_anchor)
            }

            tvItemName.text = when (intValue) {
                5 -> "幸运"
                6 -> "钻石"
                else -> ""
            }

            tvItemBean.text = ""
            tvItemCount.text = ""

            showLog("current Index = $chooseIndex")

            // Positions 5 and 6 are not in lotteryList, so the highlight never lands on them; they
            // are drawn fully transparent.
            if (index == 5 || index == 6) {
                itemView.alpha = 0f
            } else {
                if (chooseIndex == index) {
                    itemView.alpha = 1f
                } else {
                    itemView.alpha = 0.5f
                }
            }

            itemView.setOnClickListener {
                val temp = chooseIndex
                // Reads the time property, not the timer's count; for example, time = 4 selects
                // lotteryList[4], which is 7.
                chooseIndex = lotteryList[time % lotteryList.size]

                notifyDataSetChanged()

                showLog("chooseIndex = $chooseIndex ||||  temp = $temp")
                time++
            }
        }
    }
}
