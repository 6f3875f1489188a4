package com.ralbedex.shengmo.bean

/**
 * 头像框分类接口
 */
data class AvatarFrameCateBean(
    /**
     * 数据
     */
    val data: AvatarFrameCateData,
    /**
     * 提示
     */
    val msg: String,
    /**
     * 状态码
     */
    val retcode: Int
)
