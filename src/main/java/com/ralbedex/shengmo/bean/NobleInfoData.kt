/*
 * Pairs required noble and permission lists with defaulted beans, tips and a mutable rule_url.
 */
package com.ralbedex.shengmo.bean

data class NobleInfoData(
    val nobles: List<NobleInfoItem>,
    val nobles_permission: List<NoblePermissionItem>,
    val beans: Int = 0,
    val tips: String = "",
    var rule_url:String = ""
)
