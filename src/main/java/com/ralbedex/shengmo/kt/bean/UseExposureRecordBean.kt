/*
 * Pairs a list of UseExposureRecordData entries with the retcode and msg values.
 */
package com.ralbedex.shengmo.kt.bean

data class UseExposureRecordBean(
    val data: List<UseExposureRecordData>,
    val msg: String,
    val retcode: Int
)
