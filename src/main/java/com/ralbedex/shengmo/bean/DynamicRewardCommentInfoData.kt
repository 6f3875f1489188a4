/*
 * Holds six reward-related fields, all typed as strings, so any numeric use must parse them first.
 */
package com.ralbedex.shengmo.bean

data class DynamicRewardCommentInfoData(
    val edit_reward_botton: String,
    val is_check: String,
    val reward_beans: String,
    val reward_num: String,
    val words_min: String,
    val reward_id: String
)
