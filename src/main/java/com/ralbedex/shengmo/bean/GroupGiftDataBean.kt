/*
 * Pairs a message and integer code with a GroupGiftDetailBean payload; no field has a default.
 */
package com.ralbedex.shengmo.bean

data class GroupGiftDataBean(
    var msg:String,
    var retCode:Int,
    var data: GroupGiftDetailBean
)
