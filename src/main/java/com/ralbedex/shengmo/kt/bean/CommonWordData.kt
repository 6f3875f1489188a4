/*
 * Pairs a common word list holder with a message and a return code.
 */
package com.ralbedex.shengmo.kt.bean

data class CommonWordData(
    val data: CommonWordBean,
    val msg: String,
    val retcode: Int
)
