/*
 * Response envelope with a return code, a message and an AuthOpenStateData payload.
 */
package com.ralbedex.shengmo.kt.bean

data class AuthOpenStateBean(val retcode: Int, val msg: String, val data: AuthOpenStateData)
