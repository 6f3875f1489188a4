/*
 * Contract for receiving the outcome of a posted request.
 */
package com.ralbedex.shengmo.net

interface HttpCallback {
    fun doSucCallback(code: Int, msg: String, response: String)

    fun doFailCallback(code: Int, msg: String, response: String)
}
