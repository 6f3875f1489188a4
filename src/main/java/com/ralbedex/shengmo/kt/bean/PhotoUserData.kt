/*
 * Wraps a PhotoUserListBean payload with retcode and msg; data is component3.
 */
package com.ralbedex.shengmo.kt.bean

data class PhotoUserData(
        val retcode: Int,
        val msg: String,
        val data: PhotoUserListBean
)
