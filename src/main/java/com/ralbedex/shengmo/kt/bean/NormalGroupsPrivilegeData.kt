/*
 * Holds privilege items sorted into titled groups, each with its own item list.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalGroupsPrivilegeData(
    val list: MutableList<NormalGroupsPrivilegeItem>
)
