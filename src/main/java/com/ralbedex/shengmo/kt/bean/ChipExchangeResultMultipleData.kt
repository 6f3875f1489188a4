/*
 * Holds a multi-item exchange result whose string fields default to empty, but whose list must be
 * supplied.
 */
package com.ralbedex.shengmo.kt.bean

data class ChipExchangeResultMultipleData(
        var gift_suipian_times: String = "", // 剩余碎片数量
        var wallet: String = "",
        var star_times: String = "", //本次次获得天降流星数量
        val tips: String = "",
        val list: List<ChipExchangeResultMultipleItem>
)
