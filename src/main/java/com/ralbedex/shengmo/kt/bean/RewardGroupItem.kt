/*
 * Three read-only strings per entry, beans, beans_str and desc, all required at construction.
 */
package com.ralbedex.shengmo.kt.bean

data class RewardGroupItem(
    val beans: String,
    val beans_str: String,
    val desc: String
)
