/*
 * Holds one exchange result as string fields that all default to empty.
 */
package com.ralbedex.shengmo.kt.bean

data class ChipExchangeResultData(
        var gift_suipian_times: String = "", // 剩余碎片数量
        var obj_name: String = "",
        var obj_pic: String = "",
        var obj_beans: String = "",
        var svga_url: String = ""
)
