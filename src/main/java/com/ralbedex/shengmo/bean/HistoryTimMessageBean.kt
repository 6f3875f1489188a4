/*
 * Wraps a list of HistoryTimMessageItem with a msg text and an Int retcode.
 */
package com.ralbedex.shengmo.bean

data class HistoryTimMessageBean (
        val data: List<HistoryTimMessageItem>,
        val msg: String,
        val retcode: Int
)
