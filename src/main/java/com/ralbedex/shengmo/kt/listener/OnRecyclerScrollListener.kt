/*
 * Two no-argument callbacks, one for scrolling up and one for scrolling down.
 */
package com.ralbedex.shengmo.kt.listener

interface OnRecyclerScrollListener {

    fun onScrollUp()

    fun onScrollDown()

}
