/*
 * Wraps the list of car category items in a read-only list.
 */
package com.ralbedex.shengmo.kt.bean

data class CarCateData(val list: List<CarCateItem>)
