package com.ralbedex.shengmo.kt.bean

/**
 * 账户状态记录
 */
data class AccountStatusRecordBean(
        val data: List<AccountBlockData>,
        val msg: String,
        val retcode: Int
)
