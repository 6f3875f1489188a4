/*
 * Wraps a single UserAddressData payload together with the retcode and msg values.
 */
package com.ralbedex.shengmo.kt.bean

data class UserAddressBean(
    val data: UserAddressData,
    val msg: String,
    val retcode: Int
)
