package com.ralbedex.shengmo.bean

/**
 * 定义一个大的数据类，用于表示从JSON数据中解析出的对象
 */
data class AvatarFrameBean(
    val data: AvatarFrameData,
    val msg: String,
    val retcode: Int
)
