/*
 * Pairs a mutable list of PrivateCardItem with a message string and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class PrivateCardBean(
    val data: MutableList<PrivateCardItem>,
    val msg: String,
    val retcode: Int
)
