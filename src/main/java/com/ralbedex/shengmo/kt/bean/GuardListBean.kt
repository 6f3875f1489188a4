/*
 * Pairs a GuardListData payload with a numeric retcode and a msg string.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardListBean(
    val retcode: Int,
    val msg: String,
    val data: GuardListData
) {
}
