/*
 * Single callback interface whose doSimplePop takes and returns nothing.
 */
package com.ralbedex.shengmo.kt.listener

interface OnSimplePopListener {
    fun doSimplePop()
}
