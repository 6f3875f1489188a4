/*
 * Carries VIP upgrade details as strings plus a NormalPrivilegeItem list; every property has a
 * default, so omitted values read as "" or an empty list.
 */
package com.ralbedex.shengmo.kt.bean

data class VipUpgradeInfoData(
    val role_vip: String = "",
    val role_vip_url: String = "",
    val upgrade_vip: String = "",
    val upgrade_vip_url: String = "",
    val day: String = "",//剩余天数
    val str: String = "",
    val beans: String = "",
    val head_pic: String = "",
    val bag_type: String = "",
    val list: List<NormalPrivilegeItem> = emptyList(),
    val `private`: String = ""
)
