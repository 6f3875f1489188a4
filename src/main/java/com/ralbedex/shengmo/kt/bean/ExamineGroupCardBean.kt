/*
 * Data class wrapping a read-only List of ExamineGroupCardItem entries.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineGroupCardBean(val list: List<ExamineGroupCardItem>)
