/*
 * SystemAddressTask posts this Runnable to the UI thread when geocoding throws, and it uploads
 * only the latitude and longitude as strings.
 */
package com.ralbedex.shengmo.kt.ui.activity

import com.ralbedex.shengmo.net.HttpHelper

class GeocodeErrorUploadTask(private val task: SystemAddressTask) : Runnable {
    override fun run() {
        HttpHelper.getInstance().uploadLocation(task.lat.toString(), task.lng.toString())
    }
}
