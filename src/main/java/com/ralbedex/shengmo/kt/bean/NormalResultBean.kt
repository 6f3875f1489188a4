package com.ralbedex.shengmo.kt.bean

/**
 * T is bounded to Any, so data can never be null; data comes first, so component1 is data.
 */
data class NormalResultBean<T : Any>(
        val data: T,
        val msg: String,
        val retcode: Int
)
