/*
 * Reward text; reward_tip is a var, so it can change after construction.
 */
package com.ralbedex.shengmo.kt.bean

data class PassRewardData(
        val reward_beans_str: String,
        var reward_tip: String = ""
)
