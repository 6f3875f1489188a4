/*
 * One update log entry; every field, addtime included, is kept as a String.
 */
package com.ralbedex.shengmo.bean

data class UpdateLogItem(
    val id: String,
    val android_version: String,
    val log_describe: String,
    val addtime: String
)
