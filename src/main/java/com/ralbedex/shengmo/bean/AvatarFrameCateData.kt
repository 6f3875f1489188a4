package com.ralbedex.shengmo.bean

/**
 * 头像框分类数据
 */
data class AvatarFrameCateData(
    /**
     * 列表
     */
    val list: List<AvatarFrameCateItem> = emptyList(),
    /**
     * 头像图片
     */
    val head_pic: String = "",
    val role_frame: String = "",   // 角色头像框
    val svga_url: String = "",     // SVGA 动画地址
)
