package com.ralbedex.shengmo.bean

// 数据包装类
data class AvatarFrameRecordData(
    val list: List<AvatarFrameRecordItem>
)
