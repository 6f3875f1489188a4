package com.ralbedex.shengmo.kt.bean

/**
 * MY话题 包含的数据集
 */
data class UserJoinTopicData(
        val retcode: Int,
        val msg: String,
        val data: UserJoinTopicBean
)
