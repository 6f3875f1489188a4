/*
 * One comparison row holding a tag's id and name plus a value and description for each of vip,
 * svip, syvip and csvip. All are strings read from JSON keys named exactly like the properties.
 */
package com.ralbedex.shengmo.kt.bean

data class VipComparisonItem(
    val tag_id: String,
    val tag_name: String,
    val tag_vip: String,
    val tag_svip: String,
    val tag_vip_desc: String,
    val tag_svip_desc: String,
    val tag_syvip: String,
    val tag_csvip: String,
    val tag_syvip_desc: String,
    val tag_csvip_desc: String
)
