/*
 * Wraps a list of AllLiveData records with a string and integer.
 */
package com.ralbedex.shengmo.kt.bean

data class AllLiveDataBean(
    val data: List<AllLiveData>,
    val msg: String,
    val retcode: Int
)
