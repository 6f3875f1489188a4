/*
 * Wraps a TotalCostData payload together with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class TotalCostBean(
    val data: TotalCostData,
    val msg: String,
    val retcode: Int
)
