/*
 * Holds four required user strings; none has a default, so callers must supply each.
 */
package com.ralbedex.shengmo.bean

data class MessageUserData(
    val head_pic: String, val nickname: String, val uid: String,val sex:String
)
