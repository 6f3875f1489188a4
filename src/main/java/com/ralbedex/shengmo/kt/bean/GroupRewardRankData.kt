/*
 * Holds the list of reward rank items plus the member, max_member and sendtotal strings, which
 * take defaults when not given.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupRewardRankData(
    val list: MutableList<GroupRewardRankItem>,
    val member: String = "",
    val max_member: String = "",
    val sendtotal: String = ""
)
