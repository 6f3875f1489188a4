/*
 * Holds four bean amounts, each as a String, carried inside RewardNumData.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardNumBean(
    val gift_beans: String,
    val comment_reward_beans: String,
    val red_beans: String,
    val invite_beans: String,
)
