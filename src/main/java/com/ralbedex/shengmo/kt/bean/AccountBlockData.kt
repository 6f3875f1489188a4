package com.ralbedex.shengmo.kt.bean

/**
 * 账号状态记录item
 */
data class AccountBlockData(
        val addtime_str: String,
        val block_id: String,
        val block_price: String,
        val block_str: String,
        val deblockingtime_str: String,
        val zf_url: String,
        val deblock_status_str: String = ""
)
