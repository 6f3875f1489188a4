/*
 * Holds content and author fields, all non-null strings except role_type, the only Int.
 */
package com.ralbedex.shengmo.kt.bean

data class ExposureDetailDynamicData(
    val content: String,
    val did: String,
    val head_pic: String,
    val nickname: String,
    val pic: String,
    val role_frame: String,
    val role_type: Int,
    val role_url: String,
    val uid: String
)
