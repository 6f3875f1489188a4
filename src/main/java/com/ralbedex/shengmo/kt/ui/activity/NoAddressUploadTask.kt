/*
 * SystemAddressTask runs this on the UI thread when geocoding returns no address, and it uploads
 * just the coordinates as strings.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.net.HttpHelper

class NoAddressUploadTask(private val task: SystemAddressTask) : Runnable {
    override fun run() {
        HttpHelper.getInstance().uploadLocation(task.lat.toString(), task.lng.toString())
    }
}
