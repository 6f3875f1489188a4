/*
 * Wraps a list of UserHistoryChatItem values and carries no status fields.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryChatBean(
    val list: List<UserHistoryChatItem>
)
