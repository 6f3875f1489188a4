/*
 * Success and failure callbacks, each carrying an untyped Any payload to the implementer.
 */
package com.ralbedex.shengmo.kt.listener

interface SimpleCallBack2 {

    fun doSuc(data: Any)

    fun doFail(data: Any)
}
