/*
 * Response envelope holding a list of BadKeyWordData entries with a message and return code.
 */
package com.ralbedex.shengmo.kt.bean

data class BadKeyWordBean(val data: List<BadKeyWordData>, val msg: String, val retcode: Int)
