/*
 * Pairs a single DeviceHiddenStateData payload with a message and an integer return code.
 */
package com.ralbedex.shengmo.bean

data class DeviceHiddenStateBean(
    val `data`: DeviceHiddenStateData,
    val msg: String,
    val retcode: Int
)
