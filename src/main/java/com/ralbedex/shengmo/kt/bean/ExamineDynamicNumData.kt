/*
 * Holds one total, typed as String, so callers must parse it before arithmetic.
 */
package com.ralbedex.shengmo.kt.bean

data class ExamineDynamicNumData(val total: String)
