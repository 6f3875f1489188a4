/*
 * Pairs a retcode and msg with a GuardLogData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardLogBean(val retcode: Int, val msg: String, val data: GuardLogData)
