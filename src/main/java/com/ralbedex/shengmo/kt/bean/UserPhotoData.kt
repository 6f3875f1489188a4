/*
 * Wraps a UserPhotoBean with a numeric return code and message.
 */
package com.ralbedex.shengmo.kt.bean

data class UserPhotoData(val retcode:Int,val msg:String,val data:UserPhotoBean)
