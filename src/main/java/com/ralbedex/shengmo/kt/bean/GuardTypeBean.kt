/*
 * Pairs an integer return code and message with one GuardTypeData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardTypeBean(val retcode: Int,
                         val msg: String,
                         val data: GuardTypeData)
