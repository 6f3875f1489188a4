/*
 * Wraps a SessionBgBean payload with msg and retcode, like SendDynamicResultBean.
 */
package com.ralbedex.shengmo.kt.bean

data class SessionBgData(
    val data: SessionBgBean,
    val msg: String,
    val retcode: Int
)
