/*
 * A flat list of privilege items plus a tips string that defaults to empty.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalPrivilegeData(
    val list: MutableList<NormalPrivilegeItem>,
    val tips: String = ""
)
