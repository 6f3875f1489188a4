/*
 * Wraps a list of EarlyUnblockingData entries with a message string and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class EarlyUnblockingBean(
    val data: List<EarlyUnblockingData>,
    val msg: String,
    val retcode: Int
)
