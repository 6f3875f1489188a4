/*
 * Wraps the list of RegisterStaticsItem entries carried as the data of RegisterStaticsData.
 */
package com.ralbedex.shengmo.kt.bean

data class RegisterStaticsBean(
    val list: List<RegisterStaticsItem>
)
