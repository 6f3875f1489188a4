/*
 * Response wrapper pairing AppUpdateConfigData with a message and return code.
 */
package com.ralbedex.shengmo.bean

data class AppUpdateConfigBean(
        val data: AppUpdateConfigData,
        val msg: String,
        val retcode: Int
)
