/*
 * Holds the claim entries carried inside the claim response wrapper.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupClaimData(

        val list: List<ExamineGroupClaimItem>
)
