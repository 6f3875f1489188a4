/*
 * Holds one immutable record of registration and activity counts for an id and a date string, with
 * every field non-null.
 */
package com.ralbedex.shengmo.kt.bean

/**
 * The sm, sm2 and sm3 groups repeat one six-field layout: user, ios, android and three sex counts.
 */
data class RegisterStaticsItem(
    val id: String,
    val total: Int,
    val date: String,
    val sm_reg_user: Int,
    val sm_reg_ios: Int,
    val sm_reg_android: Int,
    val sm_reg_sex1: Int,
    val sm_reg_sex2: Int,
    val sm_reg_sex3: Int,
    val sm2_reg_user: Int,
    val sm2_reg_ios: Int,
    val sm2_reg_android: Int,
    val sm2_reg_sex1: Int,
    val sm2_reg_sex2: Int,
    val sm2_reg_sex3: Int,
    val sm3_reg_user: Int,
    val sm3_reg_ios: Int,
    val sm3_reg_android: Int,
    val sm3_reg_sex1: Int,
    val sm3_reg_sex2: Int,
    val sm3_reg_sex3: Int,
    val active: Int,
    val active_android: Int,
    val active_ios: Int
)
