/*
 * Wraps a List of CustomFaceShopData with a msg string and an Int retcode.
 */
package com.ralbedex.shengmo.kt.bean

data class CustomFaceShopBean(val data: List<CustomFaceShopData>, val msg: String, val retcode: Int)
