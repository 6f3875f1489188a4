/*
 * Response envelope wrapping the admin safe card payload, message and return code.
 */
package com.ralbedex.shengmo.kt.bean

data class AdminSafeCardBean(
    val data: AdminSafeCardData,
    val msg: String,
    val retcode: Int
)
