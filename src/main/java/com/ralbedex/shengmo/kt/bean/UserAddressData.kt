/*
 * Holds only a list of UserAddressItem entries and carries no retcode or msg.
 */
package com.ralbedex.shengmo.kt.bean

data class UserAddressData(
    val list: List<UserAddressItem>
)
