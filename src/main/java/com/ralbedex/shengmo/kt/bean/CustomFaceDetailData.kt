/*
 * Holds one custom face set's detail-page data; is_used is a var and the emoticon list is mutable,
 * so both can change after creation.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceDetailData(
    val children: MutableList<CustomFaceDetailItem>,
    var is_used: String,
    val type_banner: String,
    val type_desc: String,
    val type_id: String,
    val type_name: String,
    val type_num: String,
    val type_pic: String,
    val type_role: String,
    val button_text: String
)
