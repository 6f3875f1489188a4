/*
 * Holds a HistoryMessageNumData payload with message and return code; equality compares all three.
 */
package com.ralbedex.shengmo.kt.bean

data class HistoryMessageNumBean(val data: HistoryMessageNumData, val msg: String, val retcode: Int)
