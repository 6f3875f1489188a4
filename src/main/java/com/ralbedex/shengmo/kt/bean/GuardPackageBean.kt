/*
 * Pairs a retcode and msg with a GuardPackageData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardPackageBean(val retcode: Int, val msg: String, val data: GuardPackageData)
