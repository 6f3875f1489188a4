/*
 * Wraps the list of GuardLogItem entries, each with uid, text and addtime.
 */
package com.ralbedex.shengmo.kt.bean

data class GuardLogData(val list: List<GuardLogItem>)
