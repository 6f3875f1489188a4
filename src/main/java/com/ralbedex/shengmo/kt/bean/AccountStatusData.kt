package com.ralbedex.shengmo.kt.bean

/**
 * 账户目前状态
 */
data class AccountStatusData(
        val block_data: List<AccountBlockData>,
        val block_text: String = ""
)
