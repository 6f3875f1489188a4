/*
 * Holds a list of avatar frame items alongside head_pic and role_frame strings.
 */
package com.ralbedex.shengmo.bean

data class AvatarFrameData(
    val list: List<AvatarFrameItem>,
    val head_pic: String,
    val role_frame: String
)
