/*
 * Describes one list entry, with its num kept as a string.
 */
package com.ralbedex.shengmo.kt.bean

data class ChipExchangeResultMultipleItem(
        var obj_name: String = "",
        var obj_pic: String = "",
        var obj_beans: String = "",
        var svga_url: String = "",
        var num: String=""
)
