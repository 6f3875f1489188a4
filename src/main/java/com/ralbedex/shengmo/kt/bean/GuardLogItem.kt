package com.ralbedex.shengmo.kt.bean

/** 日志列表项 */
data class GuardLogItem(val uid: String, val text: String, val addtime: String)
