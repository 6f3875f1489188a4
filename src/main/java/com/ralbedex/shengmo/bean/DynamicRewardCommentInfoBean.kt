/*
 * Pairs a single DynamicRewardCommentInfoData payload with a message and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class DynamicRewardCommentInfoBean(
    val `data`: DynamicRewardCommentInfoData,
    val msg: String,
    val retcode: Int
)
