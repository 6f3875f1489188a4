/*
 * One titled group whose _child list holds the privilege items shown under that title.
 */
package com.ralbedex.shengmo.kt.bean

data class NormalGroupsPrivilegeItem(
    val title: String,
    val _child: MutableList<NormalPrivilegeItem>
)
