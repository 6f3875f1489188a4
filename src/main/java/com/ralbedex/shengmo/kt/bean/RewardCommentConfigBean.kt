/*
 * Wraps a RewardCommentConfigData payload in data, together with a msg string and an integer
 * retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardCommentConfigBean(
    val data: RewardCommentConfigData,
    val msg: String,
    val retcode: Int
)
