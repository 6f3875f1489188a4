/*
 * Returns a new, empty ArrayList of strings on each invoke call.
 */
package com.ralbedex.shengmo.kt.ui.activity

internal object ChooseStyleIdListInitializer : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = ArrayList()
}
