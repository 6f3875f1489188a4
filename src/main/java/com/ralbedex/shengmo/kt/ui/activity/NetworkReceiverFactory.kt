/*
 * A function object that builds a new NetworkReceiver each time it is invoked.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.utils.NetworkReceiver

internal object NetworkReceiverFactory : () -> NetworkReceiver {
    override fun invoke(): NetworkReceiver {
        return NetworkReceiver()
    }
}
