/*
 * Holds the list of PageIntroduceItem entries, with no default value.
 */
package com.ralbedex.shengmo.bean

data class PageIntroduceData(
    val list: List<PageIntroduceItem>
)
