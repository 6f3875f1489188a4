/*
 * Pairs an integer retcode and msg with a UserComplaintsListData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class UserComplaintsListBean(val retcode: Int, val msg: String,
    val data: UserComplaintsListData
)
