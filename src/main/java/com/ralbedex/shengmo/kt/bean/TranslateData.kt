package com.ralbedex.shengmo.kt.bean

/**
 * The capitalised property name is used as is, so callers must write TargetText.
 */
data class TranslateData(
    val TargetText: String
)
