/*
 * Immutable data class pairing a DynamicPermissionData payload with a message and integer code.
 */
package com.ralbedex.shengmo.kt.bean

data class DynamicPermissionBean(
        val data: DynamicPermissionData,
        val msg: String,
        val retcode: Int
)
