/*
 * Adds a split_num string, empty by default, to what KnapsackBean already has.
 */
package com.ralbedex.shengmo.kt.bean

import com.ralbedex.shengmo.bean.NormalGiftBean

data class DisintegrateGiftItem(
    val split_num: String = ""
) : NormalGiftBean.DataBean.KnapsackBean()
