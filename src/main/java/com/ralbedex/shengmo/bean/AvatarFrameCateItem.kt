package com.ralbedex.shengmo.bean

/**
 * 头像框列表分类实体
 */
data class AvatarFrameCateItem(
    /**
     * 分类ID
     */
    val type: Int,
    /**
     * 分类名称
     */
    val name: String
)
