/*
 * Holds one permission entry; every field is a String defaulting to empty, so
 * NoblePermissionItem() can be built with no arguments.
 */
package com.ralbedex.shengmo.bean

data class NoblePermissionItem(
    val id: String = "",
    val name: String = "",
    val icon: String = "",
    val tips: String = "",
    val pic: String = "",
    val nobles_ids: String = "",
    val status: String = ""
)
