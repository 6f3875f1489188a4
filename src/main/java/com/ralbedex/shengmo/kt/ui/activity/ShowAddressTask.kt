/*
 * Runs on the UI thread and uploads the task's coordinates together with the geocoded address's
 * admin area and locality.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.location.Address
import com.ralbedex.shengmo.net.HttpHelper

class ShowAddressTask(
    private val task: SystemAddressTask,
    private val address: Address
) : Runnable {
    override fun run() {
        // maxAddressLineIndex is -1 when the Address has no lines. So getAddressLine(0) is read
        // only at 0 or above, and otherwise an empty string is sent in its place.
        if (address.maxAddressLineIndex >= 0) {
            HttpHelper.getInstance().uploadLocation(
                task.lat.toString(),
                task.lng.toString(),
                address.adminArea,
                address.locality,
                address.getAddressLine(0)
            )
        } else {
            HttpHelper.getInstance().uploadLocation(
                task.lat.toString(),
                task.lng.toString(),
                address.adminArea,
                address.locality,
                ""
            )
        }
    }
}
