/*
 * Wraps a dynamic count reply: one SearchDynamicNumData, a message and an Int retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class SearchDynamicNumBean(
    val data: SearchDynamicNumData,
    val msg: String,
    val retcode: Int
)
