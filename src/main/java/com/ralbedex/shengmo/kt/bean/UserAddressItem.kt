/*
 * Holds one user address record with every field a String; Serializable allows whole instances to
 * be Java-serialized.
 */
package com.ralbedex.shengmo.kt.bean

import java.io.Serializable

data class UserAddressItem (
    val address: String,
    val addtime: String,
    val city: String,
    val id: String,
    val is_default: String,
    val province: String,
    val tel: String,
    val user_name: String,
    val copy_text: String
): Serializable
