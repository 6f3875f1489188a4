/*
 * Shows a grid of gifts for a lottery draw and animates a highlight that steps around the outer
 * cells until it stops on a chosen one. startLottery(id) turns a gift id into a step count, and
 * startLottery(time) runs a Timer that moves chooseIndex every 100 ms and redraws. display dims
 * every visible cell except the highlighted one while a draw is running. After the last step the
 * listener hears that the draw finished, and resetLottery clears the highlight.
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
import com.ralbedex.shengmo.bean.LotteryDrawGiftBean
import com.ralbedex.shengmo.kt.util.loadUrlPic
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.timlive.kt.ui.view.NormalGiftDetailPop
import com.aliyun.svideo.common.utils.ThreadUtils
import java.util.Random
import java.util.Timer
import java.util.TimerTask

/**
 * type picks the bubble and shine drawables: 1 gives the happy set, any other value gives the
 * lucky set.
 */
class LotteryDrawItemAdapter(val context: Context, private val resultList: List<LotteryDrawGiftBean.DataBean.ListBean>, val type: Int = 1) : RecyclerView.Adapter<LotteryDrawItemAdapter.LotteryResultHolder>() {
    interface OnLotteryListener {
        fun doLotteryFinish()
    }

    var time = 0
    var chooseIndex = -1
    var mIsLotteryIng = false
    var lotteryList = arrayListOf(0, 1, 2, 3, 7, 11, 10, 9, 8, 4)  // outer cells in clockwise order; 5 and 6 are the hidden center cells

    @JvmField var onLotteryListener: OnLotteryListener? = null
    fun setOnLotteryListener(onLotteryListener: OnLotteryListener?) {
        this.onLotteryListener = onLotteryListener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): LotteryResultHolder {
        return LotteryResultHolder(LayoutInflater.from(context).inflate(R.layout.app_item_lottery_draw_goods, parent, false))
    }

    override fun onBindViewHolder(holder: LotteryResultHolder?, position: Int) {
        holder?.display(position)
    }

    override fun getItemCount(): Int {
        return resultList.size
    }

    inner class LotteryResultHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val ivItemIcon = itemView.findViewById<ImageView>(R.id.iv_item_lottery_draw_icon)
        private val tvItemName = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_name)
        private val tvItemBean = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_bean)
        private val tvItemCount = itemView.findViewById<TextView>(R.id.tv_item_lottery_draw_count)
        private val ivBg by lazy { itemView.findViewById<ImageView>(R.id.iv_item_lottery_draw_result_bg) }
        private val viewLuckyBg by lazy { itemView.findViewById<View>(R.id.view_luck_bg) }

        fun display(index: Int) {
            val bean = resultList[index]
            ivBg.setImageResource(if (type == 1) R.drawable.ic_happy_bubble else R.drawable.ic_lucky_bubble)
            viewLuckyBg.setBackgroundResource(if (type == 1) R.drawable.slot_fun_item_shining else R.drawable.slot_luck_item_shining)
            ivItemIcon.loadUrlPic(bean.gift_image)
            tvItemName.text = bean.gift_name
            tvItemBean.text = ""
            tvItemCount.text = ""

            // Positions 5 and 6 are fully transparent, but they still take their grid space and
            // still get the click listener below.
            if (index == 5 || index == 6) {
                itemView.alpha = 0f
            } else {
                // Dimming applies only while mIsLotteryIng is set, so before a draw or after
                // resetLottery every visible cell shows at full alpha.
                if (chooseIndex != index && mIsLotteryIng) {
                    itemView.alpha = 0.6f
                } else {
                    itemView.alpha = 1f
                }
            }

            itemView.setOnClickListener { NormalGiftDetailPop(context, bean).showPopupWindow() }
            viewLuckyBg.showWith(bean.gift_lucky_state == "1")
        }

    }

    fun startLottery(time: Int) {
        var tempTime = 0
        mIsLotteryIng = true
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer thread, and tempTime counts ticks. Tick n highlights
                // lotteryList[n % 10], so the highlight loops the ring of ten cells.
                chooseIndex = lotteryList[tempTime % lotteryList.size]
                tempTime++
                if (tempTime >= time) {
                    // After exactly time ticks the timer stops with chooseIndex at
                    // lotteryList[(time - 1) % 10]. The finish callback is queued on the UI thread
                    // ahead of the final redraw.
                    ThreadUtils.runOnUiThread { onLotteryListener?.doLotteryFinish() }
                    timer.cancel()
                }
                ThreadUtils.runOnUiThread { notifyDataSetChanged() }
            }
        }, 0, 100)
    }

    fun startLottery(id: String) {  // 自动封装计算属于礼物的index
        // tempIndex is the 1-based ring position of the gift's adapter position. A gift at
        // position 7 sits at ring index 4, which gives 5.
        val tempIndex = lotteryList.indexOfFirst { it == resultList.indexOfFirst { bean -> bean.gift_id == id } } + 1
        // Adds one or two full laps. With tempIndex 5 the draw takes 15 or 25 ticks, and both end
        // on lotteryList[4], which is position 7.
        val lotteryIndex = (Random().nextInt(2) + 1) * 10 + tempIndex
        showLog("tempIndex = $tempIndex | lotteryIndex = $lotteryIndex")
        startLottery(lotteryIndex)
    }

    fun resetLottery() {
        chooseIndex = -1
        mIsLotteryIng = false
        notifyDataSetChanged()
    }
}
