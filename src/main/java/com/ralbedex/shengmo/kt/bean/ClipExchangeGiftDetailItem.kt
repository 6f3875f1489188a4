/*
 * Describes one exchangeable gift; the class is open for subclassing, and every field defaults to
 * an empty string, including the bean count.
 */
package com.ralbedex.shengmo.kt.bean

open class ClipExchangeGiftDetailItem(
    val obj_id: String = "",
    val obj_name: String = "",
    val obj_pic: String = "",
    val obj_beans: String = "",
    val svga_url: String = "",
    val desc:String=""
)
