/*
 * Pairs a VipUpgradeInfoData payload with a message string and a numeric retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class VipUpgradeInfoBean(
    val `data`: VipUpgradeInfoData,
    val msg: String,
    val retcode: Int
)
