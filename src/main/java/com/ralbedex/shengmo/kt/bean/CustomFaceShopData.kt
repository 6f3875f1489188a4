/*
 * Holds one face-shop type as strings; only is_used is var, so it can change after construction.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceShopData
(
    var is_used:String,
    val type_banner: String,
    val type_desc: String,
    val type_id: String,
    val type_name: String,
    val type_num: String,
    val type_pic: String,
    val type_role: String,
    val button_text: String
)
