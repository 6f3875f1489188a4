/*
 * Carries the benefit list plus the current level, progress and diff_tips text.
 */
package com.ralbedex.shengmo.kt.bean

data class LiveLevelBenefitsData(
    val list: List<LiveLevelBenefitsItem>,
    val level: Int,
    val progress: Int,
    val diff_tips:String
)
