/*
 * Wraps the history conversation items in a single list field for deserialization.
 */
package com.ralbedex.shengmo.kt.bean

data class UserHistoryConversationBean(
    val list: List<UserHistoryConversationItem>
)
