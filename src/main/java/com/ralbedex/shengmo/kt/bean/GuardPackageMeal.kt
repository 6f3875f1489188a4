package com.ralbedex.shengmo.kt.bean

/** 套餐信息 */
data class GuardPackageMeal(
    val id: String,
    val type: String,
    val day_desc: String,
    val beans: String,
    val discount_desc: String,
    val meal_desc: String
)
