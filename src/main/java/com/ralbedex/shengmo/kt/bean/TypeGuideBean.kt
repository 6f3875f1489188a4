/*
 * Holds the list of TypeGuideItem entries that TypeGuideData carries as its payload.
 */
package com.ralbedex.shengmo.kt.bean

data class TypeGuideBean(
    val list: List<TypeGuideItem>
)
