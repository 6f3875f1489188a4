package com.ralbedex.shengmo.bean

// 主数据类
data class AvatarFrameRecordBean(
    val data: AvatarFrameRecordData,
    val msg: String,
    val retcode: Int
)
