/*
 * Pairs a return code and a message with a TypeGuideBean, which holds the guide item list.
 */
package com.ralbedex.shengmo.kt.bean

data class TypeGuideData(
    val retcode: Int,
    val msg: String,
    val data: TypeGuideBean
)
