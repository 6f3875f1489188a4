/*
 * Wraps one TypeIntroBean payload together with an Int retcode and msg text.
 */
package com.ralbedex.shengmo.kt.bean

data class TypeIntroData(
        val retcode: Int,
        val msg: String,
        val data: TypeIntroBean
)
