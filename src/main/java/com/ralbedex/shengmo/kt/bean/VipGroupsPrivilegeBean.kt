/*
 * Pairs a NormalGroupsPrivilegeData payload with a message string and a numeric retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class VipGroupsPrivilegeBean(
    val data: NormalGroupsPrivilegeData,
    val msg: String,
    val retcode: Int
)
