package com.ralbedex.shengmo.eventbus

/**
 * The location service found the device at latitude, longitude.
 */
data class MyLocationEvent(val latitude: String, val longitude: String)
