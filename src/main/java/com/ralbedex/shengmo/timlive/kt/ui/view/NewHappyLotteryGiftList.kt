/*
 * Lambda that builds a new empty gift list on each call.
 */
package com.ralbedex.shengmo.timlive.kt.ui.view

import com.ralbedex.shengmo.bean.LotteryDrawGiftBean

val NewHappyLotteryGiftList = { arrayListOf<LotteryDrawGiftBean.DataBean.ListBean>() }
