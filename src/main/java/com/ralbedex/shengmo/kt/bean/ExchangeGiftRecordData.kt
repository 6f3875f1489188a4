/*
 * Reuses LotteryDrawRecordBean.DataBean as the entry type; tips is optional when constructing.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.LotteryDrawRecordBean

data class ExchangeGiftRecordData(
    val list: List<LotteryDrawRecordBean.DataBean>,
    val tips: String = ""
)
