/*
 * Pairs a retcode and msg with a RegisterStaticsBean payload that holds the item list.
 */
package com.ralbedex.shengmo.kt.bean

data class RegisterStaticsData(
    val retcode: Int,
    val msg: String,
    val data: RegisterStaticsBean
)
