package com.ralbedex.shengmo.kt.bean

/**
 * The answer's envelope around data of type T (which its callers may make nullable); data comes
 * first, so component1 is data.
 */
data class NormalResultBean<T>(
        val data: T,
        val msg: String,
        val retcode: Int
)
