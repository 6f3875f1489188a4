/*
 * Supplies a fresh, empty list of secret card items each time it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.bean.SecretCardItem

internal object CardListInitializer : () -> ArrayList<SecretCardItem> {

    override fun invoke(): ArrayList<SecretCardItem> {
        return ArrayList()
    }
}
