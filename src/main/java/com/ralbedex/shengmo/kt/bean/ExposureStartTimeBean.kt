/*
 * Wraps ExposureStartTimeData with a msg string and an integer retcode, all declared non-null.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureStartTimeBean(val data: ExposureStartTimeData, val msg: String, val retcode: Int)
