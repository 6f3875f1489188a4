/*
 * Holds one group claim detail record, keeping its id, owner ids, state, content and add time as
 * strings.
 */
package com.ralbedex.shengmo.kt.bean

data class GroupClaimDetailItem(
    val id: String,
    val uid: String,
    val gid: String,
    val state: String,
    val content: String,
    val addtime: String
)
