/*
 * Pairs a GuardGiftData payload with a numeric retcode and a msg string.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardGiftBean(
    val data: GuardGiftData,
    val msg: String,
    val retcode: Int
) {
}
