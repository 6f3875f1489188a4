/*
 * Returns a new, empty list of picture strings on each invocation.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

internal object PicListFactory : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = ArrayList()
}
