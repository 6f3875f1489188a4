/*
 * Handles the second draw-gift response. It parses the JSON the same way, but it only refills the
 * pop's luckyLotteryGiftList and binds a padded copy to rvTwo through an adapter created with type
 * = 2. It updates none of the config labels. Its finish listener re-enables the same llOne and
 * llTen buttons, then shows llResult and resets this adapter after one second. Failures leave the
 * pop unchanged.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import com.ralbedex.shengmo.bean.LotteryDrawGiftBean
import com.ralbedex.shengmo.kt.adapter.LotteryDrawItemAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

class LuckyLotteryGiftCallback(private val pop: LiveLotteryDrawPop2) : HttpCallback {
    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, LotteryDrawGiftBean::class.java)
        bean?.run {
            data?.run {

                pop.run {
                    //礼物数量不足以插入补位item时不加载
                    luckyLotteryGiftList.clear()
                    luckyLotteryGiftList.addAll(data.list)
                    // Fewer than five gifts returns early. The list is still refilled, but rvTwo
                    // keeps its old adapter.
                    if (luckyLotteryGiftList.size < 5) return
                    val mergeList = arrayListOf<LotteryDrawGiftBean.DataBean.ListBean>()
                    mergeList.addAll(luckyLotteryGiftList)
                    //前2个元素拷贝补齐高点那个item尺寸
                    mergeList.add(5, luckyLotteryGiftList[0])
                    // This duplicates gifts 0 and 1 at positions 5 and 6, as in the first
                    // callback.
                    mergeList.add(6, luckyLotteryGiftList[1])

                    //创建适配器
                    luckLotteryAdapter = LotteryDrawItemAdapter(context, mergeList, type = 2)
                    //绑定
                    rvTwo.adapter = luckLotteryAdapter
                    rvTwo.layoutManager = GridLayoutManager(context, 4)

                    luckLotteryAdapter?.setOnLotteryListener(object : LotteryDrawItemAdapter.OnLotteryListener {
                        override fun doLotteryFinish() {
                            //启动按钮可点击
                            pop.llOne.isEnabled = true
                            pop.llTen.isEnabled = true


                            // The delayed reset touches only luckLotteryAdapter, not the first
                            // grid's adapter.
                            pop.llOne.postDelayed({
                                //播放完毕弹出奖品列表
                                llResult.showWith(true)
                                //恢复初始状态
                                luckLotteryAdapter?.resetLottery()
                            }, 1000L)

                        }
                    })
                }

            }
        }
    }

    override fun doFailCallback(code: Int, msg: String, response: String) {
    }
}
