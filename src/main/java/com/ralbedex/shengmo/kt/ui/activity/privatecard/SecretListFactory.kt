/*
 * Creates a new, empty list of secret card items whenever it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.bean.SecretCardItem

internal object SecretListFactory : () -> ArrayList<SecretCardItem> {
    override fun invoke(): ArrayList<SecretCardItem> {
        return ArrayList()
    }
}
