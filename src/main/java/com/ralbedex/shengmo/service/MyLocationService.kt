/*
 * Runs a short-lived service that obtains one location fix and broadcasts it. On Android 8.0 and
 * later, onCreate first creates a low-importance channel and goes foreground with notification id
 * 1. It then requests updates from the best enabled coarse, low-power provider. The first non-null
 * fix is posted on the default EventBus as a MyLocationEvent carrying latitude and longitude
 * strings, after which the service stops itself and onDestroy unregisters the listener. If no
 * provider is enabled, nothing is requested and the service never stops on its own.
 */
package com.ralbedex.shengmo.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import com.ralbedex.shengmo.R
import com.ralbedex.shengmo.eventbus.MyLocationEvent
import com.ralbedex.shengmo.kt.util.showLog

import org.greenrobot.eventbus.EventBus

class MyLocationService : Service() {
    lateinit var listener: MyLocationListener
    lateinit var lm:LocationManager

    /**
     * The lint check is suppressed, so the app must already hold location permission when the
     * service starts, or requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        // Android 8.0 以上需要创建通知渠道并显示前台通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(this)
            // This channel id must match the one created in createNotificationChannel, which runs
            // just before.
            val notification = Notification.Builder(this, "location_service_channel")
                .setContentTitle("定位服务运行中")
                .setSmallIcon(R.drawable.smallapplogo)
                .build()
            startForeground(1, notification)
        }

        lm = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listener = MyLocationListener()

        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false
        criteria.isCostAllowed = true
        criteria.powerRequirement = Criteria.POWER_LOW

        // Passing true limits the choice to enabled providers, and a null result means nothing
        // matches, so no updates are requested.
        val provider = lm.getBestProvider(criteria, true)
        if (provider != null) {
            // Updates arrive at most every 3000 ms and only after a move of 10 m, delivered on the
            // main thread's Looper because onCreate runs there.
            lm.requestLocationUpdates(provider, 3000, 10f, listener)
        }
    }

    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "location_service_channel",
                "定位服务",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "用于持续定位的前台服务"
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止服务后不再接收定位更新
        if (::lm.isInitialized && ::listener.isInitialized) {
            lm.removeUpdates(listener)
        }
    }

    /**
     * Returning null makes this a start-only service that cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    inner class MyLocationListener: LocationListener {
        override fun onLocationChanged(location: Location?) {
            location?.let {
                val latitude = it.latitude
                val longitude = it.longitude
                showLog("lat $latitude -- lng $longitude")
                EventBus.getDefault().post(MyLocationEvent(latitude.toString(), longitude.toString()))
                // Stopping after the first fix leads to onDestroy, which removes the updates.
                stopSelf()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String?) {}

        override fun onProviderDisabled(provider: String?) {}

    }
}
