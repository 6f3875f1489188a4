package com.ralbedex.shengmo.kt.bean

/**
 * 定制表情 - 详情页
 */
data class CustomFaceDetailBean(
    val data: CustomFaceDetailData,
    val msg: String,
    val retcode: Int
)
