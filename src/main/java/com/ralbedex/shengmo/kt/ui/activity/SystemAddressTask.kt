/*
 * A Runnable that reverse-geocodes one latitude and longitude pair with the default locale. It
 * then posts one upload task to the activity's UI thread. That task is ShowAddressTask with the
 * first address, NoAddressUploadTask when the list is empty, or GeocodeErrorUploadTask when
 * anything throws.
 */
package com.ralbedex.shengmo.kt.ui.activity

import android.location.Geocoder
import java.util.Locale

/**
 * 根据经纬度获取地址的线程
 */
class SystemAddressTask(
    private val activity: HomePageActivity,
    val lat: Double,
    val lng: Double
) : Runnable {
    override fun run() {
        try {
            // 根据经纬度获取地址
            val locale = Locale.getDefault()
            val geocoder = Geocoder(activity, locale)
            // Asks for at most one result, and this call blocks, so the task belongs off the main
            // thread.
            val addresses = geocoder.getFromLocation(lat, lng, 1)

            // A null list throws here and, like any geocoder failure, ends in the catch branch.
            if (addresses!!.isNotEmpty()) {
                val address = addresses[0]
                activity.runOnUiThread(ShowAddressTask(this@SystemAddressTask, address))
            } else {
                activity.runOnUiThread(NoAddressUploadTask(this@SystemAddressTask))
            }
        } catch (e: Exception) {
            activity.runOnUiThread(GeocodeErrorUploadTask(this@SystemAddressTask))
        }
    }
}
