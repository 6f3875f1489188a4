/*
 * Immutable data class carrying a single integer field, nested inside DynamicPermissionBean.
 */
package com.ralbedex.shengmo.kt.bean

data class DynamicPermissionData(
        val total_jp: Int
)
