/*
 * Pairs a PageIntroduceData payload with a message string and an integer retcode.
 */
package com.ralbedex.shengmo.bean

data class PageIntroduceBean(
    val data: PageIntroduceData,
    val msg: String,
    val retcode: Int
)
