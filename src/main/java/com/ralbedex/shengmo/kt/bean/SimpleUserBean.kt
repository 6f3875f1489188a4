package com.ralbedex.shengmo.kt.bean

/**
 * Wraps a list of SimpleUserItem entries with a msg and a retcode, and none of them has a default.
 */
data class SimpleUserBean(
    val `data`: List<SimpleUserItem>,
    val msg: String,
    val retcode: Int
)
