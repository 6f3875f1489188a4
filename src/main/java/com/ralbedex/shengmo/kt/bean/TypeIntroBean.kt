/*
 * Holds a single string field, type_introduce, kept under its snake_case name.
 */
package com.ralbedex.shengmo.kt.bean

data class TypeIntroBean(
    val type_introduce: String
)
