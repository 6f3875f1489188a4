/*
 * Response envelope holding the account status payload, message and return code.
 */
package com.ralbedex.shengmo.kt.bean

data class AccountStatusBean(
        val data: AccountStatusData,
        val msg: String,
        val retcode: Int
)
