/*
 * Pairs a single GuardDetailItem payload with an integer return code and a message.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardDetailBean(
    val retcode: Int,
    val msg: String,
    val data: GuardDetailItem
)
