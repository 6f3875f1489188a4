/*
 * Response envelope with a return code and message around one AuthPicTipBean.
 */
package com.ralbedex.shengmo.kt.bean

data class AuthPicTipDataBean(val retcode: Int, val msg: String, val data: AuthPicTipBean)
