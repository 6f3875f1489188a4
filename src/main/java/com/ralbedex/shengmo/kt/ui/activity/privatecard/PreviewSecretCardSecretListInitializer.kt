/*
 * Supplies a new empty list of card items each time it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity.privatecard

import com.ralbedex.shengmo.kt.bean.SecretCardItem

object PreviewSecretCardSecretListInitializer : () -> ArrayList<SecretCardItem> {
    override fun invoke(): ArrayList<SecretCardItem> = ArrayList()
}
