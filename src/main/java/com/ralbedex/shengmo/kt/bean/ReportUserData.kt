/*
 * Mutable pair of uid and head_pic, compared for equality on both fields.
 */
package com.ralbedex.shengmo.kt.bean

data class ReportUserData(
    var uid:String,
    var head_pic:String
)
