/*
 * Pairs a WishBoxRankData payload with a message string and a numeric retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class WishBoxRankBean(
    val data: WishBoxRankData,
    val msg: String,
    val retcode: Int
)
