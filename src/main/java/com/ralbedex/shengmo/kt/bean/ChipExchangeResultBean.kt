/*
 * Wraps chip exchange result data with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class ChipExchangeResultBean(
	val data: ChipExchangeResultData,
	val msg: String,
	val retcode: Int
)
