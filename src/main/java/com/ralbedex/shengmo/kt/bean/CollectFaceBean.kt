/*
 * Pairs a list of collected face entries with a message and a return code.
 */
package com.ralbedex.shengmo.kt.bean

data class CollectFaceBean(
    val data: List<CollectFaceData>,
    val msg: String,
    val retcode: Int
)
