/*
 * Pairs an integer return code and message with one GuardPrivilegeData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardPrivilegeBean(val retcode:Int,
                              val msg:String,
                              val data: GuardPrivilegeData
)
