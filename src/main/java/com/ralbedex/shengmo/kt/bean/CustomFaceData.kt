package com.ralbedex.shengmo.kt.bean

/**
 * 定制表情
 */
data class CustomFaceData(
    val children: List<CustomFaceItem>,
    val type_id: String,
    val type_name: String,
    val type_pic: String
)
