/*
 * Success and failure callbacks that take no arguments and return nothing.
 */
package com.ralbedex.shengmo.kt.listener

interface SimpleCallback {
    fun doSuc()

    fun doFail()
}
