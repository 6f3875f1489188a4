/*
 * Pairs an integer return code and message with one GuardRecordData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardRecordBean(val retcode: Int,
                           val msg: String,
                           val data: GuardRecordData)
