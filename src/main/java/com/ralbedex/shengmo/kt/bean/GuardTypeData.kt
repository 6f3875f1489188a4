/*
 * Holds the GuardTypeItem list alongside a single guard_rule text string.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardTypeData(val list: List<GuardTypeItem>,
                         val guard_rule: String
)
