/*
 * A bottom-anchored popup that runs a simulated card draw when the start text is tapped. A
 * background thread repeatedly shuffles a pool of 200 number cards and seven colours, takes five
 * numbers and one colour per draw, and earns extra draws from colour repeats, clearing the colour
 * set, or colour 7. Each step is appended to a shared log shown in the info text, and the grid of
 * drawn-card counts is rebuilt on the UI thread. After the loop it totals the numbers, adds
 * bonuses for repeated 50s and 100s, and re-enables the start button.
 */
package com.ralbedex.shengmo.kt.ui.view

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.kt.util.showLog
import com.ralbedex.shengmo.kt.adapter.RewardCardAdapter
import razerdp.basepopup.BasePopupWindow
import android.content.Context
import java.util.Collections

class LotteryBagPop(context: Context) : BasePopupWindow(context ){
    val rvCard by lazy { findViewById<RecyclerView>(R.id.rv_card) }
    val rvBag by lazy { findViewById<RecyclerView>(R.id.rv_bag) }
    val rvReward by lazy { findViewById<RecyclerView>(R.id.rv_reward) }
    val tvStart by lazy { findViewById<TextView>(R.id.tv_start) }
    val tvInfo by lazy { findViewById<TextView>(R.id.tv_info) }
    val scrollView by lazy { findViewById<ScrollView>(R.id.scrollview) }

    init {
        popupGravity = Gravity.BOTTOM
        tvStart.setOnClickListener { lotteryCard() }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.app_pop_lottery_bag)
    }

    /**
     * Shared by the worker thread and the UI thread. Appends go through the lock in
     * showRewardText, and the log is cleared at the start of each run.
     */
    val sb by lazy { StringBuilder() }

       fun lotteryCard() {
        // Disabled until the worker posts it back on at the end, so a second draw thread cannot
        // start while one is running.
        tvStart.isEnabled = false
        val list = ArrayList<Int>()
        for (i in 1..70) {
            list.add(1)
        }
        for (i in 1..60) {
            list.add(2)
        }
        for (i in 1..40) {
            list.add(5)
        }
        for (i in 1..27) {
            list.add(10)
        }
        list.add(50)
        list.add(50)
        list.add(100)
        val colorList = arrayListOf(1, 2, 3, 4, 5, 6, 7)
        // times is the number of draws left. rewardTimes counts the extra draws earned and drives
        // both the cap and the minimum.
        var times = 5
        val numberRewardList = ArrayList<Int>()
        val colorRewardList = ArrayList<Int>()
        var rewardTimes = 0

        sb.clear()
        showRewardText("开始抽取")
        Thread(object : Runnable {
            override fun run() {
                while (times > 0) {
                    times--
                    if (rewardTimes > 100) {
                        showLog("奖励次数封顶")
                        showRewardText("奖励次数封顶")
                        times = 0
                        continue
                    }
                    // The pool is reshuffled rather than consumed, so every draw picks from all
                    // 200 cards again.
                    Collections.shuffle(list)
                    Collections.shuffle(colorList)
                    numberRewardList.addAll(list.take(5))
                    showLog("抽到了 " + list.take(5).toString())
                    showRewardText("抽到了 " + list.take(5).toString())
                    // Colours 1 to 6 toggle in colorRewardList: the first hit adds the colour, and
                    // a repeat removes it and grants one draw. For example, drawing 3 gives [3];
                    // drawing 3 again gives [], which grants +1 and then +5 because the list is
                    // now empty.
                    if (colorList[0] != 7) {
                        //普通属性
                        if (colorRewardList.contains(colorList[0])) {
                            showLog("抽到了${colorList[0]},次数加1")
                            showRewardText("抽到了${colorList[0]},次数加1")
                            colorRewardList.remove(colorList[0])
                            times++
                            rewardTimes++
                            if (colorRewardList.isEmpty()) {
                                showLog("清盘，次数加5")
                                showRewardText("清盘，次数加5")
                                times += 5
                                rewardTimes += 5
                            }
                            showLog(colorRewardList.toString())
                        } else {
                            showLog("抽到了${colorList[0]}")
                            showRewardText("抽到了${colorList[0]}")
                            colorRewardList.add(colorList[0])
                        }
                    } else {
                        //超级属性
                        showLog("抽到了7,次数加2")
                        showRewardText("抽到了7,次数加2")
                        colorRewardList.remove(colorList[0])
                        times += 2
                        rewardTimes += 2
                    }
                    // The copy is handed to the UI thread so the worker can keep appending to
                    // numberRewardList meanwhile.
                    val snapshot = ArrayList(numberRewardList)
                    (context as? Activity)?.runOnUiThread {
                        refreshRewardList(snapshot)
                    }
                    try {
                        Thread.sleep(100)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    // rewardTimes is not raised here, so single draws keep being added until
                    // earned extras reach 8 or more.
                    if (times == 0 && rewardTimes < 8) {
                        times += 1
                        showLog("不足保底，增加次数")
                        showRewardText("不足保底，增加次数")
                    }
                }
                var rewardCount = 0
                numberRewardList.forEach { number ->
                    rewardCount += number
                }
                // A bonus applies only from two hits upward. Three 50s add 3 * 25 = 75, and two
                // 100s add 2 * 100 = 200.
                val count50 = numberRewardList.count { it == 50 }
                if (count50 > 1) {
                    val count = count50 * 25
                    rewardCount += count
                    showLog("抽到了${count50}次50，额外奖励$count")
                    showRewardText("抽到了${count50}次50，额外奖励$count")
                }
                val count100 = numberRewardList.count { it == 100 }
                if (count100 > 1) {
                    val count = count100 * 100
                    rewardCount += count
                    showLog("抽到了${count100}次100，额外奖励$count")
                    showRewardText("抽到了${count100}次100，额外奖励$count")
                }
                showLog("共抽取了${rewardTimes}次，共获得${rewardCount}")
                showRewardText("共抽取了${rewardTimes}次，共获得${rewardCount}")
                // The worker must not touch the view directly, so the re-enable is posted to the
                // view's thread.
                tvStart.post { tvStart.isEnabled = true }
            }
        }
        ).start()
    }

    /**
     * Produces one entry per card value that was drawn, ordered from 100 down to 1. A fresh
     * adapter and six-column grid are set on each call.
     */
    fun refreshRewardList(rewardList: ArrayList<Int>) {
        val count100 = rewardList.count { it == 100 }
        val count50 = rewardList.count { it == 50 }
        val count10 = rewardList.count { it == 10 }
        val count5 = rewardList.count { it == 5 }
        val count2 = rewardList.count { it == 2 }
        val count1 = rewardList.count { it == 1 }
        val list = ArrayList<RewardCardBean>()
        if (count100 > 0) {
            list.add(RewardCardBean(100, count100))
        }
        if (count50 > 0) {
            list.add(RewardCardBean(50, count50))
        }
        if (count10 > 0) {
            list.add(RewardCardBean(10, count10))
        }
        if (count5 > 0) {
            list.add(RewardCardBean(5, count5))
        }
        if (count2 > 0) {
            list.add(RewardCardBean(2, count2))
        }
        if (count1 > 0) {
            list.add(RewardCardBean(1, count1))
        }
        val rewardCardAdapter = RewardCardAdapter(context, list)
        rvCard.adapter = rewardCardAdapter
        rvCard.layoutManager = GridLayoutManager(context, 6)
    }

    fun showRewardText(info: String) {
        // The whole log is captured while the lock is held, so each UI update shows every line
        // written so far.
        val text = synchronized(sb) { sb.append(info).append("\r\n").toString() }
        (context as? Activity)?.runOnUiThread { tvInfo.text = text }
    }

    /**
     * A card value together with how many times it has been drawn.
     */
    inner class RewardCardBean(val reward: Int, val num: Int)
}
