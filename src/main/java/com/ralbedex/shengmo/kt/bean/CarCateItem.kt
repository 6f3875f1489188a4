/*
 * Describes one car category by a type string and a name.
 */
package com.ralbedex.shengmo.kt.bean

data class CarCateItem(
	val type: String,
	val name: String
)
