/*
 * Parses a draw-gift JSON response into LotteryDrawGiftBean and writes its config into the
 * LiveLotteryDrawPop2 views: slogan, button labels, bean cost, chip count, rule text, rule URL,
 * luck value and progress bar. It then replaces the pop's happyLotteryGiftList with the response
 * list and binds a padded copy to a four-column grid on rvOne. The adapter's finish listener
 * re-enables llOne and llTen and, one second later, shows llResult and resets the adapter.
 * doFailCallback is empty, so a failed request changes nothing.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import android.support.v7.widget.GridLayoutManager
import com.ralbedex.shengmo.bean.LotteryDrawGiftBean
import com.ralbedex.shengmo.kt.adapter.LotteryDrawItemAdapter
import com.ralbedex.shengmo.kt.util.showWith
import com.ralbedex.shengmo.net.HttpCallback
import com.ralbedex.shengmo.utils.GsonUtil

/**
 * 乾隆转盘礼物回调处理
 */
class HappyLotteryGiftCallback(private val pop: LiveLotteryDrawPop2) : HttpCallback {

    override fun doSucCallback(code: Int, msg: String, response: String) {
        val bean = GsonUtil.GsonToBean(response, LotteryDrawGiftBean::class.java)
        // A null bean or null data skips every view update, and the pop keeps its previous state.
        bean?.run {
            data?.run {

                //加载配置数据
                pop.run {
                    //顶部标语
                    tvSlogan.text = data.config.tip

                    //右侧两个按钮文字配置
                    tvContinuousTen.text = "${data.config.button_left.tip} ${data.config.button_left.name}"
                    tvContinuousHundred.text = "${data.config.button_right.tip} ${data.config.button_right.name}"


                    //本次抽奖所需消耗星豆
                    tvBeans.text = data.config.star_times.toString()
                    //礼物奖励问题 碎片num
                    tvChipNum.text = data.config.prize_suipian_times
                    //一键兑换页面数量初始
                    giftChipExchangeView.initChipBalance(data.config.prize_suipian_times)

                    //规则详情
                    tvRuleText.text = data.config.rule_text
                    // Clearing first means a repeated response replaces the list instead of
                    // appending to it.
                    happyLotteryGiftList.clear()
                    happyLotteryGiftList.addAll(data.list)
                    //辅助记录数据
                    mRuleUrl = data.config.rule_url
                    //幸运值及进度条进度
                    tvLucky.text = data.config.star_lucky_num
                    // Non-numeric luck text leaves the progress bar unchanged; for example, "35"
                    // sets progress to 35.
                    data.config.star_lucky_num.toIntOrNull()?.let {
                        //设置当前进度
                        pbLucky.progress = it
                    }


                    //礼物数量不足以插入补位item时不加载
                    if (happyLotteryGiftList.size < 5) return
                    // The return above leaves doSucCallback early, because run is inline. The
                    // labels are already set, but no adapter is built.
                    val mergeList = arrayListOf<LotteryDrawGiftBean.DataBean.ListBean>()
                    mergeList.addAll(happyLotteryGiftList)
                    //前2个元素拷贝补齐高点那个item尺寸
                    mergeList.add(5, happyLotteryGiftList[0])
                    // For example, with 8 gifts the result is g0..g4, g0, g1, g5..g7, which is 10
                    // items. With exactly 5 gifts, both inserts append at the end, giving 7 items.
                    mergeList.add(6, happyLotteryGiftList[1])

                    //创建适配器
                    happyLotteryAdapter = LotteryDrawItemAdapter(context, mergeList)
                    //绑定
                    rvOne.adapter = happyLotteryAdapter
                    rvOne.layoutManager = GridLayoutManager(context, 4)

                    // The listener replaces any earlier one, because each response creates a new
                    // adapter.
                    happyLotteryAdapter?.setOnLotteryListener(object : LotteryDrawItemAdapter.OnLotteryListener {
                        override fun doLotteryFinish() {
                            //启动按钮可点击
                            pop.llOne.isEnabled = true
                            pop.llTen.isEnabled = true

                            // The delay is posted on llOne, so the result panel and reset run on
                            // the UI thread after 1000 ms.
                            pop.llOne.postDelayed({
                                //播放完毕弹出奖品列表
                                llResult.showWith(true)
                                //恢复初始状态
                                happyLotteryAdapter?.resetLottery()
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
