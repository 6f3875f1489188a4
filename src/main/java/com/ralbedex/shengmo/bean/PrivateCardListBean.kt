/*
 * Wraps a PrivateCardListData payload with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class PrivateCardListBean(
    val data: PrivateCardListData,
    val msg: String,
    val retcode: Int
)
