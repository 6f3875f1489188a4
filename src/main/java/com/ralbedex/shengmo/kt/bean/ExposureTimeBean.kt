/*
 * Pairs ExposureTimeData with msg and retcode, the same shape as ExposureStartTimeBean.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureTimeBean(val data: ExposureTimeData, val msg: String, val retcode: Int)
