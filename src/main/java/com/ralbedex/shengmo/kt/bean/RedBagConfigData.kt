/*
 * Holds four string values, name, pic, tip1 and tip2, carried as the data of RedBagConfigBean.
 */
package com.ralbedex.shengmo.kt.bean

data class RedBagConfigData(
    val name: String,
    val pic: String,
    val tip1: String,
    val tip2: String
)
