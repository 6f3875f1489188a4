/*
 * Describes one avatar frame entry; its beans_data list carries the AvatarFramePriceData price
 * options that go with it.
 */
package com.ralbedex.shengmo.bean

/**
 * Every field except beans_data defaults to an empty string or zero, so callers must still pass
 * beans_data.
 */
data class AvatarFrameItem(
    val id: String = "",
    val type: Int = 0,
    val title: String = "",
    val url: String = "",
    val use_value: String = "",
    val use_desc: String = "",
    val use_tips: String = "",
    val is_lock: String = "",
    val role_frame: String = "",
    val svga_url: String = "",
    val head_pic: String = "",
    val use_type: String = "",
    val beans_data: List<AvatarFramePriceData>
)
