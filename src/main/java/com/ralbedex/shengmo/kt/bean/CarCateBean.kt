/*
 * Pairs car category data with a message and an integer return code.
 */
package com.ralbedex.shengmo.kt.bean

data class CarCateBean(
	val data: CarCateData,
	val msg: String,
	val retcode: Int
)
