package com.ralbedex.shengmo.kt.bean

/** 套餐权限 */
data class GuardPackagePerm(val id: String, val name: String, val icon: String, val tips: String)
