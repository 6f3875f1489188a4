/*
 * Returns a new empty picture list each time it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

object PreviewSecretCardPicListInitializer : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> = ArrayList()
}
