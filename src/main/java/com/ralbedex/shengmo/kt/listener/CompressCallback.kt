/*
 * Single callback that hands one file path string to its implementer.
 */
package com.ralbedex.shengmo.kt.listener

interface CompressCallback {
    fun doSuc(filePath: String)
}
