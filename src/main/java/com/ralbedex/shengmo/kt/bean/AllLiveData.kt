/*
 * Holds two immutable strings; data-class equality compares both fields together.
 */
package com.ralbedex.shengmo.kt.bean

data class AllLiveData(
    val room_id: String,
    val uid: String
)
