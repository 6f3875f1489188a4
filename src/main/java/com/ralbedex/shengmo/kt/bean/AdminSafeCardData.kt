/*
 * Payload of AdminSafeCardBean, holding only a list of AdminSafeCardItem entries.
 */
package com.ralbedex.shengmo.kt.bean

data class AdminSafeCardData(
    val list: List<AdminSafeCardItem>
)
