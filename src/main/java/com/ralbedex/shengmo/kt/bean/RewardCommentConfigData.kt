/*
 * Two mutable integers that take the values 200 and 2 when they are not passed to the constructor.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardCommentConfigData(
    var total_jp: Int = 200,
    var per_jp: Int = 2
)
