/*
 * Bundles an ExposureDetailData payload with a msg string and integer retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailBean(
    val data: ExposureDetailData,
    val msg: String,
    val retcode: Int
)
