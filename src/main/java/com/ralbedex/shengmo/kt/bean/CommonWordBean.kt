/*
 * Holds common word items in a mutable list, so callers can add or remove entries in place.
 */
package com.ralbedex.shengmo.kt.bean

data class CommonWordBean(
    val list: MutableList<CommonWordItem>
)
